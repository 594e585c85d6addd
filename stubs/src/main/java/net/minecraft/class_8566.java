// Stand-in for Minecraft's CraftingContainer (class_8566): only what the mod calls.
package net.minecraft;

public interface class_8566 extends class_1263 {
}

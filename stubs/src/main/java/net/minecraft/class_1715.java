// Stand-in for Minecraft's TransientCraftingContainer (class_1715): only what the mod calls.
package net.minecraft;

public class class_1715 extends class_1277 implements class_8566 {
    public class_1715(int width, int height) {
        super(width * height);
    }
}

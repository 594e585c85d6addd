// Stand-in for Minecraft's LevelReader (class_4538): what reading a level offers; the stand-in level is one.
package net.minecraft;

public interface class_4538 extends class_1922 {
}

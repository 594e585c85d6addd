// Stand-in for Minecraft's LevelHeightAccessor (class_5539): passed along by world generation; the level is one.
package net.minecraft;

public interface class_5539 {
}

// Stand-in for Minecraft's RandomState (class_7138): passed along by world generation; the stand-in's terrain needs no noise.
package net.minecraft;

public final class class_7138 {
}

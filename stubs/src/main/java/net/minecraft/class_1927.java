// Stand-in for Minecraft's Explosion (class_1927): only handed to the damage calculator, which does not read it.
package net.minecraft;

public class class_1927 {
}

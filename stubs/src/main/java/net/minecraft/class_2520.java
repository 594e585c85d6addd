// Stand-in for Minecraft's Tag (class_2520): what a compound or list can hold as a value object.
package net.minecraft;

public interface class_2520 {
}

// Stand-in for Minecraft's Packet (class_2596): marks what a connection can send.
package net.minecraft;

public interface class_2596<T> {
}

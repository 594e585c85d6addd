// Stand-in for Minecraft's ClientPacketListener (class_634): the connection handed to DISCONNECT listeners.
package net.minecraft;

public class class_634 {
}

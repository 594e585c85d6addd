// Stand-in for Minecraft's StructurePieceSerializationContext (class_6625): passed along when pieces save and load.
package net.minecraft;

public final class class_6625 {
}

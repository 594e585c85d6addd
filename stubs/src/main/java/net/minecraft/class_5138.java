// Stand-in for Minecraft's StructureManager (class_5138): reads the structure starts kept by chunks.
package net.minecraft;

public class class_5138 {
    /** getStartForStructure: the start of the structure in the section's chunk, or null. */
    public class_3449 method_26975(class_4076 section, class_3195 structure, class_2791 chunk) {
        return chunk.method_12201(structure);
    }
}

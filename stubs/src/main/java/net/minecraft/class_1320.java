// Stand-in for Minecraft's Attribute (class_1320): a name and a default value.
package net.minecraft;

public class class_1320 {
    public final String name;
    public final double defaultValue;

    public class_1320(String name, double defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}

// Stand-in for Minecraft's ParticleType (class_2396): a kind of particle, by name.
package net.minecraft;

public class class_2396<T extends class_2394> {
    private final String name;

    class_2396(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

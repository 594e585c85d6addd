// Stand-in for Minecraft's DamageType (class_8110): only named as the type of damage tags.
package net.minecraft;

public final class class_8110 {
    private class_8110() {
    }
}

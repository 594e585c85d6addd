// Stand-in for Minecraft's Input (class_744): the local player's movement keys.
package net.minecraft;

public class class_744 {
    /** forwardImpulse, leftImpulse: -1..1 */
    public float field_3905;
    public float field_3907;
    /** jumping */
    public boolean field_3904;
}

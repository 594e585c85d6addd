// Stand-in for Minecraft's WalkAnimationState (class_8080): how fast and how far the limbs swing.
package net.minecraft;

public class class_8080 {
    private float prevSpeed, speed, position;

    /** Host: the living entity's tick reports the distance it moved. */
    void update(float distance) {
        prevSpeed = speed;
        speed += (Math.min(distance * 4f, 1f) - speed) * 0.4f;
        position += speed;
    }

    /** speed at a partial tick. */
    public float method_48570(float partialTick) {
        return prevSpeed + (speed - prevSpeed) * partialTick;
    }

    /** position at a partial tick. */
    public float method_48572(float partialTick) {
        return position - speed * (1 - partialTick);
    }
}

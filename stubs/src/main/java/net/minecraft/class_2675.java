// Stand-in for Minecraft's ClientboundLevelParticlesPacket (class_2675): particles sent to a client, as plain fields.
package net.minecraft;

public class class_2675 implements class_2596<Object> {
    public final class_2394 particle;
    public final boolean overrideLimiter;
    /**
     * Spreads and speed stay doubles here, while Minecraft's packet holds them as floats.
     */
    public final double x, y, z, xDist, yDist, zDist, maxSpeed;
    public final int count;

    public class_2675(class_2394 particle, boolean overrideLimiter, double x, double y, double z,
                      double xDist, double yDist, double zDist, double maxSpeed, int count) {
        this.particle = particle;
        this.overrideLimiter = overrideLimiter;
        this.x = x;
        this.y = y;
        this.z = z;
        this.xDist = xDist;
        this.yDist = yDist;
        this.zDist = zDist;
        this.maxSpeed = maxSpeed;
        this.count = count;
    }
}

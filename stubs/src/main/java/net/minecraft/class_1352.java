// Stand-in for Minecraft's Goal (class_1352): only what the mod calls or overrides.
package net.minecraft;

import java.util.EnumSet;

public abstract class class_1352 {
    private EnumSet<class_4134> controls = EnumSet.noneOf(class_4134.class);

    /** canUse. */
    public abstract boolean method_6264();

    /** canContinueToUse. */
    public boolean method_6266() { return method_6264(); }

    /** start. */
    public void method_6269() {
    }

    /** stop. */
    public void method_6270() {
    }

    /** tick. */
    public void method_6268() {
    }

    /** requiresUpdateEveryTick: the stand-in's selector ticks every goal every tick anyway. */
    public boolean method_38846() { return false; }

    /** setFlags. */
    public void method_6265(EnumSet<class_4134> controls) {
        this.controls = EnumSet.copyOf(controls);
    }

    /** Host: the controls this goal holds while it runs. */
    EnumSet<class_4134> controls() { return controls; }

    /** reducedTickDelay: goals run every tick here, so a delay in goal ticks is the same in server ticks. */
    public static int method_38848(int serverTicks) { return serverTicks; }

    /** Goal.Flag. */
    public enum class_4134 { field_18405, field_18406 }
}

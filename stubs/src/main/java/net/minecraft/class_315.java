// Stand-in for Minecraft's Options (class_315): only what the mod calls.
package net.minecraft;

public class class_315 {
    /** Text background opacity, used where the background is not limited to the chat. */
    public double textBackgroundOpacity = 0.5;
    public boolean backgroundForChatOnly = true;

    /** getBackgroundOpacity: the caller's default unless backgrounds are shown everywhere. */
    public float method_19343(float defaultOpacity) {
        return backgroundForChatOnly ? defaultOpacity : (float) textBackgroundOpacity;
    }
}

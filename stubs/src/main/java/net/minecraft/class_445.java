// Stand-in for Minecraft's WinScreen (class_445), the credits: closing them runs what comes after.
package net.minecraft;

public class class_445 extends class_437 {
    /** Whether the End poem comes before the credits. */
    public final boolean poem;
    private final Runnable onFinished;

    public class_445(boolean poem, Runnable onFinished) {
        super(class_2561.method_43471("gui.credits"));
        this.poem = poem;
        this.onFinished = onFinished;
    }

    /** onClose: the credits are over. */
    @Override
    public void method_25419() {
        onFinished.run();
    }
}

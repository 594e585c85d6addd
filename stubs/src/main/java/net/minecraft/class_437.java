// Stand-in for Minecraft's Screen (class_437): only what the mod calls; buttons are plain widgets a test presses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    /** title */
    protected final class_2561 field_22785;
    /** minecraft, width, height, font: set when the screen is opened */
    protected class_310 field_22787;
    protected int field_22789;
    protected int field_22790;
    protected class_327 field_22793;
    private final List<class_4185> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** init(Minecraft, int, int): lays the screen out afresh. */
    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        method_25426();
    }

    /** init */
    protected void method_25426() {
    }

    /** addRenderableWidget */
    protected <T extends class_4185> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    /** children */
    public List<class_4185> method_25396() {
        return children;
    }

    /** render: draws the widgets. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4185 button : children) button.render(context, field_22793);
    }

    /** renderBackground: a dark fill over the whole screen. */
    public void method_25420(class_332 context) {
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    /** tick */
    public void method_25393() {
    }

    /** shouldCloseOnEsc */
    public boolean method_25422() {
        return true;
    }

    /** onClose: back to the game. */
    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** isPauseScreen */
    public boolean method_25421() {
        return true;
    }

    /** Host: the Escape key, which closes the screen where it allows it. */
    public void pressEscape() {
        if (method_25422()) method_25419();
    }
}

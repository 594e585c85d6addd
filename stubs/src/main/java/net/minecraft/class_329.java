// Stand-in for Minecraft's Gui (class_329), the HUD: the tool highlight, the chat, and the HUD callback.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_329 {
    /** Ticks a newly held item's name stays shown. */
    private static final int HIGHLIGHT_TICKS = 40;

    private final class_310 client;
    private final class_338 chat = new class_338();
    /** toolHighlightTimer */
    private int field_2040;
    private class_1799 highlighted;

    public class_329(class_310 client) {
        this.client = client;
    }

    /** getChat */
    public class_338 method_1743() {
        return chat;
    }

    /** Host: the GUI's tick - a newly held item restarts the highlight, which then runs down. */
    public void tick() {
        if (client.field_1724 == null) return;
        class_1799 held = client.field_1724.method_6047();
        if (held != highlighted) {
            highlighted = held;
            field_2040 = held.method_7947() > 0 ? HIGHLIGHT_TICKS : 0;
        } else if (field_2040 > 0) {
            field_2040--;
        }
    }

    /** render: the highlighted item's name while its timer runs, then the HUD callback. */
    public void method_1753(class_332 context, float partialTick) {
        if (field_2040 > 0 && highlighted != null) {
            class_327 font = client.field_1772;
            for (class_5481 name : font.method_1728(highlighted.method_7964(), class_310.GUI_WIDTH)) {
                context.method_35719(font, name, class_310.GUI_WIDTH / 2, class_310.GUI_HEIGHT - 59, 0xFFFFFF);
            }
        }
        HudRenderCallback.EVENT.invoker().onHudRender(context, partialTick);
    }
}

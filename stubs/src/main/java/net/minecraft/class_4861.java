// Stand-in for Minecraft's ItemCombinerMenu (class_4861): only what the mod calls.
package net.minecraft;

public abstract class class_4861 extends class_1703 {
    protected final class_1731 field_22479 = new class_1731();
    protected final class_1263 field_22480 = new class_1277(2);

    public class_4861(class_3917<?> type, int containerId, class_1661 inventory, class_3914 access) {
        super(type, containerId);
        method_7621(new class_1735(field_22480, 0, 27, 47));
        method_7621(new class_1735(field_22480, 1, 76, 47));
        method_7621(new class_1735(field_22479, 0, 134, 47));
    }

    /** createResult: works out the result slot from the input slots. */
    public abstract void method_24928();
}

// Stand-in for Minecraft's FurnaceResultSlot (class_1719): only what the mod calls.
package net.minecraft;

public class class_1719 extends class_1735 {
    private final class_1657 field_7818;
    private int field_7819;

    public class_1719(class_1657 player, class_1263 container, int slot, int x, int y) {
        super(container, slot, x, y);
        this.field_7818 = player;
    }

    @Override
    public class_1799 method_7671(int amount) {
        if (!method_7677().method_7960()) field_7819 += Math.min(amount, method_7677().method_7947());
        return super.method_7671(amount);
    }

    @Override
    public void method_7667(class_1657 player, class_1799 stack) {
        method_7669(stack);
        super.method_7667(player, stack);
    }

    /** checkTakeAchievements: the take is over, its count is reset. */
    @Override
    protected void method_7669(class_1799 stack) {
        field_7819 = 0;
    }
}

// Stand-in for Minecraft's DiggerItem (class_1766): only what the mod calls.
package net.minecraft;

public class class_1766 extends class_1831 {
    public class_1766(float attackDamage, float attackSpeed, class_1832 tier, class_1793 properties) {
        super(tier, properties);
    }

    /** Mining a block that takes time to break wears the tool by one. */
    @Override
    public boolean method_7879(class_1799 stack, class_1937 level, class_2680 state, class_2338 pos, class_1309 miner) {
        if (state.method_26214(level, pos) != 0.0f) {
            stack.method_7956(1, miner, entity -> entity.method_20235(class_1304.field_6173));
        }
        return true;
    }
}

// Stand-in for Minecraft's AbstractContainerMenu (class_1703): only what the mod calls.
package net.minecraft;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    /** What was last sent for each slot. */
    private final class_2371<class_1799> field_7764 = class_2371.method_10211();
    public final int field_7763;

    protected class_1703(class_3917<?> type, int containerId) {
        this.field_7763 = containerId;
    }

    /** addSlot */
    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        field_7764.add(class_1799.field_8037);
        return slot;
    }

    /** broadcastChanges: notes the slots that changed since last time as sent. */
    public void method_7623() {
        for (int i = 0; i < field_7761.size(); i++) {
            class_1799 now = field_7761.get(i).method_7677();
            class_1799 sent = field_7764.get(i);
            if (now.method_7909() != sent.method_7909() || now.method_7947() != sent.method_7947()) {
                field_7764.set(i, now.method_7972());
            }
        }
    }
}

// Stand-in for Minecraft's InventoryMenu (class_1723): only what the mod calls.
package net.minecraft;

public class class_1723 extends class_1703 {
    private final class_1715 field_7630 = new class_1715(2, 2);
    private final class_1731 field_7627 = new class_1731();

    /**
     * Only the result and 2x2 crafting slots are added here; Minecraft's InventoryMenu also adds
     * armour, inventory and off-hand slots.
     */
    public class_1723(class_1661 inventory, boolean active, class_1657 owner) {
        super(null, 0);
        method_7621(new class_1735(field_7627, 0, 154, 28));
        for (int i = 0; i < 4; i++) method_7621(new class_1735(field_7630, i, 98 + i % 2 * 18, 18 + i / 2 * 18));
    }

    /** getCraftSlots */
    public class_8566 method_29281() {
        return field_7630;
    }
}

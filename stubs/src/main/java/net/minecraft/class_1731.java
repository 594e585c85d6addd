// Stand-in for Minecraft's ResultContainer (class_1731): only what the mod calls.
package net.minecraft;

public class class_1731 implements class_1263 {
    private class_1799 item = class_1799.field_8037;

    @Override
    public int method_5439() {
        return 1;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return item;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        item = stack;
    }
}

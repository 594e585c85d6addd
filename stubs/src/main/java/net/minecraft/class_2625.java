// Stand-in for Minecraft's SignBlockEntity (class_2625): keeps its loaded data; the front text decodes from it.
package net.minecraft;

public class class_2625 extends class_2586 {
    public class_2625(class_2338 pos, class_2680 state) {
        super(pos, state);
    }

    /** getFrontText: the "front_text" entry read through the sign text codec. */
    public class_8242 method_49853() {
        return class_8242.field_43298.decode(data.method_10562("front_text"));
    }

    /** isWaxed. */
    public boolean method_49855() {
        return data.method_10577("is_waxed");
    }
}

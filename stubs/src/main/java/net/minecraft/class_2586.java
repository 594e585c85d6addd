// Stand-in for Minecraft's BlockEntity (class_2586): the data a placed block keeps, as a compound tag.
package net.minecraft;

public class class_2586 {
    /** What was loaded into this block entity. */
    protected final class_2487 data = new class_2487();

    public class_2586(class_2338 pos, class_2680 state) {
    }

    /** load: takes the tag's entries. */
    public void method_11014(class_2487 tag) {
        data.method_10543(tag);
    }

    /** saveWithoutMetadata: a copy of the block entity's data. */
    public class_2487 method_38244() {
        return data.method_10553();
    }
}

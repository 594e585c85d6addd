// Stand-in for Minecraft's SavedData (class_18): data saved with the world when marked dirty.
package net.minecraft;

public abstract class class_18 {
    private boolean dirty;

    /** save: writes the data into the tag and returns it. */
    public abstract class_2487 method_75(class_2487 tag);

    /** setDirty. */
    public void method_80() {
        method_78(true);
    }

    /** setDirty(value). */
    public void method_78(boolean dirty) {
        this.dirty = dirty;
    }

    /** isDirty. */
    public boolean method_79() {
        return dirty;
    }
}

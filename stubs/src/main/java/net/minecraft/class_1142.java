// Stand-in for Minecraft's MusicManager (class_1142): starts the game music whenever none plays.
package net.minecraft;

public class class_1142 {
    private static final class_2960 GAME_MUSIC = new class_2960("minecraft", "music.game");

    /** currentMusic */
    private class_1113 field_5574;

    /** tick */
    public void method_18669() {
        if (field_5574 == null) field_5574 = () -> GAME_MUSIC;
    }

    /** stopPlaying */
    public void method_4859() {
        field_5574 = null;
    }

    /** Host: whether music is playing. */
    public boolean isPlaying() {
        return field_5574 != null;
    }
}

// Stand-in for Minecraft's ServerPlayerGameMode (class_3225): the player's game mode and block breaking.
package net.minecraft;

public class class_3225 {
    private final class_3222 player;
    private class_1934 mode = class_1934.field_9215;

    class_3225(class_3222 player) {
        this.player = player;
    }

    public class_1934 method_14257() {
        return mode;
    }

    /** destroyBlock: the block goes, then, outside creative, the tool in hand is told it mined it. */
    public boolean method_14266(class_2338 pos) {
        class_3218 world = player.method_51469();
        class_2680 state = world.method_8320(pos);
        if (state.method_26215() || player.method_21701(world, pos, mode)) return false;
        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        if (mode != class_1934.field_9220) {
            player.method_6047().method_7952(world, state, pos, player);
        }
        return true;
    }
}

/*
 * Places the abandoned_mine structure at chunk (0, 0) with seed 7 in a prefilled block of stone,
 * then checks its pieces, the block entities it leaves, what MineLocator reports, and that each
 * MineCellPiece rebuilds the same blocks after a save and load. MineLocator.nearest is asked
 * before placement as well, and the null it returns there shows it finds nothing until the mine
 * exists. Every step works in the same world, so the placed blocks carry through to the rebuild
 * check.
 */
package renlera.dioriteisntuseless.worldgen

import renlera.dioriteisntuseless.Dioriteisntuseless
import renlera.dioriteisntuseless.StartedHostTest
import net.minecraft.class_1923
import net.minecraft.class_2246
import net.minecraft.class_2338
import net.minecraft.class_2487
import net.minecraft.class_2625
import net.minecraft.class_2636
import net.minecraft.class_2794
import net.minecraft.class_3341
import net.minecraft.class_5819
import net.minecraft.class_6625
import net.minecraft.class_7924
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import renlera.dioriteisntuseless.registry.ModStructures

class AbandonedMineTest : StartedHostTest() {
    /** The mine generates into solid ground with all its parts, and the locator finds the way in from the surface. */
    @Test
    fun mineGeneratesAndIsLocated() {
        val level = host.server.method_30002()
        val from = class_2338(0, 64, 0)
        assertNull(MineLocator.nearest(level, from))
        val stone = class_2246.field_10340.method_9564()
        // Fills x and z from -12 to 76 and y 0 to 40 with stone before placement.
        for (x in -12..76) for (z in -12..76) for (y in 0..40) level.method_8652(class_2338(x, y, z), stone, 2)
        val mine = level.method_30349().method_30530(class_7924.field_41246).method_10223(Dioriteisntuseless.id("abandoned_mine"))
        // Placement uses seed 7, the same seed the rebuild below uses.
        val start = level.placeStructure(mine, class_1923(0, 0), 7L)
        val pieces = start.method_14963()
        // Exactly one shaft, one entrance cell and one crib room are required.
        val shaft = pieces.filterIsInstance<MineShaftPiece>().single()
        val entrance = pieces.filterIsInstance<MineCellPiece>().single { it.isEntrance }
        assertEquals(1, pieces.count { it is CribRoomPiece })

        // Every block position inside a box, with bounds inclusive on all three axes.
        fun positions(b: class_3341) = (b.method_35415()..b.method_35418()).flatMap { x ->
            (b.method_35416()..b.method_35419()).flatMap { y -> (b.method_35417()..b.method_35420()).map { z -> class_2338(x, y, z) } }
        }
        val box = start.method_14969()
        val placed = positions(box).mapNotNull { level.method_8321(it) }
        // Exactly two class_2636 entities and at least two class_2625; exactly one block entity
        // has a non-empty LootTable, and it must name the mod's chest table, which also exists as
        // a resource.
        assertEquals(2, placed.count { it is class_2636 })
        assertTrue(placed.filterIsInstance<class_2625>().size >= 2)
        val loot = placed.map { it.method_38244().method_10558("LootTable") }.single { it.isNotEmpty() }
        assertEquals("dioriteisntuseless:chests/abandoned_mine", loot)
        assertNotNull(javaClass.classLoader.getResource("data/dioriteisntuseless/loot_tables/chests/abandoned_mine.json"))

        val found = MineLocator.nearest(level, from)!!
        // The way in is the shaft top and the floor is one above the entrance room's lower y
        // bound; the block at the way in and the one at that floor height in the same column must
        // both be air.
        assertEquals(shaft.top, found.wayIn)
        assertEquals(entrance.method_14935().method_35416() + 1, found.floorY)
        assertTrue(level.method_8320(found.wayIn).method_26215())
        assertTrue(level.method_8320(class_2338(found.wayIn.method_10263(), found.floorY, found.wayIn.method_10260())).method_26215())
        // Nothing is found near (3000, 64, 3000).
        assertNull(MineLocator.nearest(level, class_2338(3000, 64, 3000)))

        // Each room, saved and read back, builds the very blocks it built when first placed.
        val save = MineCellPiece::class.java.getDeclaredMethod("method_14943", class_6625::class.java, class_2487::class.java)
        // Made accessible so the test can call the piece's save method directly.
        save.isAccessible = true
        for (room in pieces.filterIsInstance<MineCellPiece>()) {
            val b = room.method_14935()
            val tag = class_2487()
            // The bounds are written under BB before saving, so the loaded piece reads back the
            // same box.
            tag.method_10539("BB", intArrayOf(b.method_35415(), b.method_35416(), b.method_35417(), b.method_35418(), b.method_35419(), b.method_35420()))
            save.invoke(room, class_6625(), tag)
            val built = positions(b).map { level.method_8320(it) }
            // The loaded piece is placed again with seed 7, clipped to the whole structure box;
            // the blocks in its box must match those recorded before.
            ModStructures.MINE_CELL.load(class_6625(), tag).method_14931(level, level.method_27056(), class_2794(level), class_5819.method_43049(7L), box, class_1923(0, 0), from)
            assertEquals(built, positions(b).map { level.method_8320(it) })
        }
    }
}

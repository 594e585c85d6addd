package renlera.dioriteisntuseless.registry

import renlera.dioriteisntuseless.Dioriteisntuseless
import renlera.dioriteisntuseless.worldgen.AbandonedMineStructure
import renlera.dioriteisntuseless.worldgen.CribRoomPiece
import renlera.dioriteisntuseless.worldgen.MineCellPiece
import renlera.dioriteisntuseless.worldgen.MineShaftPiece
import net.minecraft.class_2378
import net.minecraft.class_3773
import net.minecraft.class_7151
import net.minecraft.class_7923

/**
 * The Abandoned Mine's structure type and its piece types. Saved pieces are read back through
 * their tag constructors.
 */
object ModStructures {
    val ABANDONED_MINE: class_7151<AbandonedMineStructure> = class_2378.method_10230(
        class_7923.field_41147,
        Dioriteisntuseless.id("abandoned_mine"),
        class_7151 { AbandonedMineStructure.CODEC },
    )

    val MINE_SHAFT: class_3773 = piece("mine_shaft") { MineShaftPiece(it) }
    val MINE_CELL: class_3773 = piece("mine_cell") { MineCellPiece(it) }
    val CRIB_ROOM: class_3773 = piece("crib_room") { CribRoomPiece(it) }

    private fun piece(name: String, type: class_3773.class_6615): class_3773 =
        class_2378.method_10230(class_7923.field_41146, Dioriteisntuseless.id(name), type)

    /** Empty; calling it loads this object and so registers the types. */
    fun init() {}
}

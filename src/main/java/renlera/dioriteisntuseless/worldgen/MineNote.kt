package renlera.dioriteisntuseless.worldgen

import net.minecraft.class_2561

/**
 * The notes placed as signs inside an Abandoned Mine. Each note has a number of
 * lines, translated under the keys `sign.dioriteisntuseless.mine.<id>.1`,
 * `sign.dioriteisntuseless.mine.<id>.2`, …, and the zone of the mine it belongs to.
 */
enum class MineNote(val id: String, val lines: Int, val zone: Zone) {
    /**
     * lines should stay within 1..SIGN_LINES, or some translated lines never reach the sign.
     */
    BAD_IDEA("bad_idea", 1, Zone.ENTRANCE),
    GO_BACK("go_back", 1, Zone.ENTRANCE),
    WARM("warm", 3, Zone.MIDDLE),
    WHY_HERE("why_here", 3, Zone.CENTER),
    LAMPS("lamps", 3, Zone.CENTER),
    DONT_DIG("dont_dig", 3, Zone.CENTER);

    /** The part of the mine a note belongs to. */
    enum class Zone { ENTRANCE, MIDDLE, CENTER }

    /**
     * The four sign lines with the note vertically centred; rows outside the
     * note are empty, and an odd leftover row goes to the bottom.
     */
    fun signLines(): List<class_2561> {
        // This counts the blank rows above the note. One line gives top 1, so it sits on the
        // second row; three lines give top 0, leaving the last row blank.
        val top = (SIGN_LINES - lines) / 2
        return (0 until SIGN_LINES).map { row ->
            val i = row - top + 1
            // Keys count from 1, so the row at top uses suffix 1.
            if (i in 1..lines) class_2561.method_43471("sign.dioriteisntuseless.mine.$id.$i")
            else class_2561.method_43473()
        }
    }

    companion object {
        private const val SIGN_LINES = 4

        /**
         * Unknown ids give null.
         */
        fun byId(id: String): MineNote? = entries.firstOrNull { it.id == id }
    }
}

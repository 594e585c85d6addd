package renlera.dioriteisntuseless.client.warning

import renlera.dioriteisntuseless.Dioriteisntuseless
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_4185
import net.minecraft.class_437
import net.minecraft.class_5481

/**
 * The warning shown in place of the title screen ([WarningGate]). Its one
 * button records the warning as shown and opens the title screen it replaced.
 */
@Environment(EnvType.CLIENT)
class WarningScreen(private val parent: class_437?) : class_437(class_2561.method_43471("$LANG.title")) {

    /** The warning text, wrapped to the screen's width when the screen is laid out. */
    private var lines: List<class_5481> = emptyList()

    override fun method_25426() {
        lines = field_22793.method_1728(class_2561.method_43471("$LANG.text"), field_22789 - MARGIN * 2)
        method_37063(
            class_4185.method_46430(class_2561.method_43471("$LANG.confirm")) { confirm() }
                .method_46434(
                    (field_22789 - BUTTON_WIDTH) / 2, field_22790 - BUTTON_HEIGHT - MARGIN,
                    BUTTON_WIDTH, BUTTON_HEIGHT,
                )
                .method_46431()
        )
    }

    override fun method_25394(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        method_25420(context)
        context.method_27534(field_22793, field_22785, field_22789 / 2, TITLE_Y, TITLE_COLOR)
        lines.forEachIndexed { index, line ->
            context.method_35719(field_22793, line, field_22789 / 2, TEXT_Y + index * LINE_HEIGHT, TEXT_COLOR)
        }
        // The button draws last, over the background.
        super.method_25394(context, mouseX, mouseY, delta)
    }

    /** Escape does not skip the warning; only the button does. */
    override fun method_25422(): Boolean = false

    private fun confirm() {
        // markShown opens the gate before it saves, so a failed save still lets the title through.
        try {
            WarningGate.markShown()
        } catch (e: Exception) {
            Dioriteisntuseless.LOGGER.error("Could not save that the warning was shown.", e)
        }
        class_310.method_1551().method_1507(parent)
    }

    companion object {
        private const val LANG = "screen.dioriteisntuseless.warning"

        private const val MARGIN = 20
        private const val TITLE_Y = 30
        private const val TEXT_Y = 55
        private const val LINE_HEIGHT = 10
        private const val BUTTON_WIDTH = 200
        private const val BUTTON_HEIGHT = 20

        private const val TITLE_COLOR = 0xFFFFFF
        private const val TEXT_COLOR = 0xD0D0D0
    }
}

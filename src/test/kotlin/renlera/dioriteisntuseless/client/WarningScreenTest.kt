package renlera.dioriteisntuseless.client

import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_442
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import renlera.dioriteisntuseless.client.warning.WarningScreen
import java.nio.file.Files

class WarningScreenTest {
    @Test
    fun theWarningReplacesTheTitleScreenUntilItsButtonIsPressedOnce() {
        val host = ClientTestSupport.start()
        try {
            val client = ClientTestSupport.client
            // Asking for the title screen yields the warning in its place.
            client.method_1507(class_442())
            val warning = assertInstanceOf(WarningScreen::class.java, client.field_1755)
            val drawn = client.render(0f).gui().drawn.mapNotNull { it.text() }
            assertTrue("Warning" in drawn && "I understand" in drawn, drawn.toString())
            // Escape does not skip it, and the title opened again still shows it.
            warning.pressEscape()
            assertSame(warning, client.field_1755)
            client.method_1507(class_442())
            val again = assertInstanceOf(WarningScreen::class.java, client.field_1755)
            // The screen has exactly one child, and method_25306 presses it.
            again.method_25396().single().method_25306()
            assertInstanceOf(class_442::class.java, client.field_1755)
            val file = FabricLoader.getInstance().configDir.resolve("dioriteisntuseless.json")
            // A plain string check on the saved JSON, so it expects the key and value written as
            // "warning_shown": true.
            assertTrue(Files.readString(file).contains("\"warning_shown\": true"))
            client.method_1507(class_442())
            assertInstanceOf(class_442::class.java, client.field_1755)
        } finally {
            host.stop()
        }
    }
}

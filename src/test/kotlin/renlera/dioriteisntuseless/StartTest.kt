/*
 * Starts a full host and, after 20 ticks, checks that the config file was written and that every
 * mixin listed in the mixins json took effect. It reads that json from the test classpath, reads
 * each mixin's bytecode with ASM to find its @Mixin targets, and then inspects the loaded target
 * classes by reflection.
 */
package renlera.dioriteisntuseless

import com.google.gson.JsonParser
import net.fabricmc.loader.api.FabricLoader
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.objectweb.asm.ClassReader
import org.objectweb.asm.Opcodes
import org.objectweb.asm.Type
import org.objectweb.asm.tree.ClassNode
import java.nio.file.Files

class StartTest {
    /** The host starts, the config file is written, and every mixin of the config lands on its targets once loaded. */
    @Test
    fun startsWithEveryMixinApplied() {
        val host = StartTestSupport.start()
        try {
            host.tick(20)
            assertTrue(Files.exists(FabricLoader.getInstance().configDir.resolve("dioriteisntuseless.json")))
            val loader = javaClass.classLoader
            val config = loader.getResourceAsStream("dioriteisntuseless.mixins.json")!!.reader().use { JsonParser.parseReader(it).asJsonObject }
            // Both the common and the client lists are checked, and each entry is prefixed with
            // the config's package to get its class name.
            val listed = (config["mixins"].asJsonArray + config["client"].asJsonArray).map { "${config["package"].asString}.${it.asString}" }
            for (mixin in listed) {
                val node = ClassNode().also { ClassReader(loader.getResourceAsStream(mixin.replace('.', '/') + ".class")).accept(it, 0) }
                // The annotation's values list alternates names and values, so index 1 is the
                // value of its first element, read here as the list of target types.
                val targets = node.invisibleAnnotations.single { it.desc == "Lorg/spongepowered/asm/mixin/Mixin;" }.values[1] as List<*>
                // Only methods with the mod's prefix count; a non-accessor mixin that has none
                // fails the check.
                val own = node.methods.map { it.name }.filter { it.startsWith("dioriteisntuseless$") }
                for (target in targets.map { Class.forName((it as Type).className) }) {
                    // An accessor is implemented by its target; any other mixin merges its own methods into it.
                    val merged = if (node.access and Opcodes.ACC_INTERFACE != 0) Class.forName(mixin).isAssignableFrom(target)
                    else own.isNotEmpty() && own.all { name -> target.declaredMethods.any { it.name.endsWith(name) } }
                    assertTrue(merged, "$mixin on $target")
                }
            }
            // The count pins the list size, so adding or removing a mixin in the json means
            // changing this number.
            assertEquals(14, listed.size)
        } finally {
            // The host is stopped in finally, so a failed assertion still shuts it down.
            host.stop()
        }
    }
}

package renlera.dioriteisntuseless

import host.Host
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.BeforeAll
import java.nio.file.Files
import java.nio.file.Path

/** Starts the host as the launcher does, on a fresh temp world, with the game folder in a temp dir. */
object StartTestSupport {
    fun loadMods() {
        if (System.getProperty("host.gameDir") == null) {
            System.setProperty("host.gameDir", Files.createTempDirectory("diu-game").toString())
        }
        Host.loadMods()
    }

    fun start(world: Path = Files.createTempDirectory("diu-world")): Host {
        loadMods()
        return Host.start(world)
    }
}

/** A test class that runs on its own started host, stopped after its tests. */
abstract class StartedHostTest {
    companion object {
        lateinit var host: Host

        @BeforeAll
        @JvmStatic
        fun startHost() { host = StartTestSupport.start() }

        @AfterAll
        @JvmStatic
        fun stopHost() = host.stop()
    }
}

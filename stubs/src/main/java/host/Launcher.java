// The start: does what Fabric Loader and the game would do, and no more. Arguments: ticks to run, world folder.
package host;

import java.nio.file.Path;

public final class Launcher {
    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 200;
        Path world = Path.of(args.length > 1 ? args[1] : "run/world");
        Host host = Host.start(world);
        host.tick(ticks);
        host.stop();
        System.out.println("Ran " + ticks + " ticks on " + world + ".");
    }
}

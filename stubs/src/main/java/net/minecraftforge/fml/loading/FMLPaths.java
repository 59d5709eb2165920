// Stand-in for the host (Forge): a plain replacement so the mod runs without Minecraft; not the real code.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

/** Paths under the game directory, which the host sets before the server starts. */
public enum FMLPaths {
    GAMEDIR(""),
    CONFIGDIR("config");

    private static Path gameDir = Path.of("run");
    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public static void setGameDir(Path directory) {
        gameDir = directory;
    }

    public Path get() {
        return this.relative.isEmpty() ? gameDir : gameDir.resolve(this.relative);
    }
}

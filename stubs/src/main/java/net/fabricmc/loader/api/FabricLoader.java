package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** Stand-in for Fabric Loader's FabricLoader: the config folder under the game directory. */
public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private static Path gameDir = Path.of("");

    public static FabricLoader getInstance() { return INSTANCE; }

    /**
     * Fabric Loader has no such setter; launch fixes its directory.
     */
    public static void setGameDir(Path dir) { gameDir = dir; }

    public Path getConfigDir() {
        try {
            return Files.createDirectories(gameDir.resolve("config"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

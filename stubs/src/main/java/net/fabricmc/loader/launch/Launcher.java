package net.fabricmc.loader.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Stands in for Fabric Loader's launcher: reads fabric.mod.json, applies the mod's mixins with the
 * Mixin library, creates the stand-in client, calls the client entrypoints, then plays the game
 * from typed commands.
 *
 * <p>Usage: Launcher [--gameDir DIR] [SESSION]; with no session file, commands come from standard
 * input.</p>
 */
public final class Launcher {
    static IMixinTransformer transformer;
    static ClassLoader gameLoader;

    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of("");
        String session = null;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--gameDir")) gameDir = Path.of(args[++i]);
            else if (!args[i].isEmpty()) session = args[i];
        }
        try (BufferedReader in = session == null
                ? new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))
                : Files.newBufferedReader(Path.of(session))) {
            run(gameDir, in);
        }
    }

    /** One start of the game, with a fresh class loader, so nothing is kept from an earlier start. */
    public static synchronized void run(Path gameDir, BufferedReader commands) throws Exception {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        ClassLoader parent = Launcher.class.getClassLoader();
        JsonObject mod;
        try (Reader in = new InputStreamReader(parent.getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(in).getAsJsonObject();
        }
        System.out.println("Loading " + mod.get("name").getAsString() + " (" + mod.get("id").getAsString() + ")");
        // Mixin is bootstrapped once per JVM, so later starts reuse its transformer and the mixin
        // configs read on the first start.
        if (transformer == null) bootstrap(mod);

        // A new loader on each start gives the game and mod classes fresh static state, unlike
        // Fabric Loader, which starts the game once.
        gameLoader = new GameClassLoader(parent);
        Class<?> main = gameLoader.loadClass("net.minecraft.client.main.Main");
        main.getMethod("start", Path.class).invoke(null, gameDir);
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            Object initializer = gameLoader.loadClass(entrypoint.getAsString()).getConstructor().newInstance();
            initializer.getClass().getMethod("onInitializeClient").invoke(initializer);
        }
        main.getMethod("play", BufferedReader.class).invoke(null, commands);
    }

    /** Once per JVM: the Mixin library is started and the mod's configs are added before any class is woven. */
    private static void bootstrap(JsonObject mod) throws Exception {
        MixinBootstrap.init();
        for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
    }

    /** Child-first over the launcher's class path: the game and the mod are defined from woven bytes. */
    private static final class GameClassLoader extends ClassLoader {
        private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.",
                "org.objectweb.asm.", "com.google.", "org.spongepowered.", "net.fabricmc.loader.launch."};

        GameClassLoader(ClassLoader parent) { super(parent); }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            for (String prefix : PARENT_FIRST) {
                if (name.startsWith(prefix)) return super.loadClass(name, resolve);
            }
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                if (loaded != null) return loaded;
                byte[] bytes = MixinServiceLauncher.classBytes(name);
                if (bytes == null) throw new ClassNotFoundException(name);
                bytes = transformer.transformClassBytes(name, name, bytes);
                return defineClass(name, bytes, 0, bytes.length);
            }
        }
    }
}

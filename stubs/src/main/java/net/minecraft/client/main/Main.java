/*
 * Unlike the game's own entry point, which parses launch arguments, start only sets the game
 * directory and creates the client, and play drives that client from text: each non-blank line not
 * starting with # is echoed, split on whitespace and dispatched on its first word, and a runtime
 * error is printed so that later lines still run.
 */
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11910;
import net.minecraft.class_1294;
import net.minecraft.class_1293;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_312;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;
import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for Minecraft's main class: creates the client, then plays it from typed commands, one
 * a line, as a player's input.
 */
public class Main {
    public static void start(Path gameDir) {
        FabricLoader.setGameDir(gameDir);
        new class_310();
    }

    public static void play(BufferedReader commands) throws IOException {
        class_310 client = class_310.method_1551();
        for (String line; (line = commands.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                run(client, line.split("\\s+"));
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    private static void run(class_310 client, String[] a) {
        class_746 player = client.field_1724;
        class_312 mouse = client.mouse;
        switch (a[0]) {
            case "join" -> {
                client.field_1687 = new class_638();
                client.field_1724 = new class_746();
                client.networkHandler = new class_634();
                client.networkHandler.add(client.field_1724.method_5667());
            }
            case "player" -> {
                player.x = num(a[1]);
                player.y = num(a[2]);
                player.z = num(a[3]);
                player.yaw = (float) num(a[4]);
            }
            case "equip" -> {
                class_1799 stack = new class_1799(class_1802.byName(a[2]));
                stack.damage = count(a[3]);
                player.equip(class_1304.byName(a[1]), stack);
            }
            // Duration is typed in seconds and turned into ticks at 20 per second, and the level
            // is made a zero-based amplifier: effect X 10 2 gives 200 ticks at amplifier 1.
            case "effect" -> player.addEffect(new class_1293(class_1294.byName(a[1]), count(a[2]) * 20, count(a[3]) - 1));
            case "slot" -> {
                class_1799 stack = new class_1799(class_1802.byName(a[2]));
                stack.count = count(a[3]);
                player.method_31548().set(count(a[1]), stack);
            }
            case "ping" -> client.networkHandler.method_2871(player.method_5667()).latency = count(a[1]);
            case "fps" -> client.fps = count(a[1]);
            case "forward" -> player.field_3913.forward = a[1].equals("on");
            case "key" -> {
                int code = switch (a[1]) {
                    case "right_shift" -> GLFW.GLFW_KEY_RIGHT_SHIFT;
                    case "escape" -> GLFW.GLFW_KEY_ESCAPE;
                    default -> throw new IllegalArgumentException("no key " + a[1]);
                };
                if (client.field_1755 == null) class_304.onKeyPressed(code);
                else if (code == GLFW.GLFW_KEY_ESCAPE) client.field_1755.method_25419();
                // The game ticks before the next frame, which is when bindings are read.
                client.method_1574();
            }
            case "click" -> {
                mouse.onCursorPos(num(a[1]), num(a[2]));
                class_11910 input = new class_11910(a.length > 3 && a[3].equals("right") ? 1 : 0, 0);
                mouse.method_1601(0L, input, GLFW.GLFW_PRESS);
                mouse.method_1601(0L, input, GLFW.GLFW_RELEASE);
            }
            case "drag" -> {
                class_11910 left = new class_11910(0, 0);
                mouse.onCursorPos(num(a[1]), num(a[2]));
                mouse.method_1601(0L, left, GLFW.GLFW_PRESS);
                for (int i = 3; i + 1 < a.length; i += 2) mouse.onCursorPos(num(a[i]), num(a[i + 1]));
                mouse.method_1601(0L, left, GLFW.GLFW_RELEASE);
            }
            case "tick" -> {
                for (int i = a.length > 1 ? count(a[1]) : 1; i > 0; i--) client.method_1574();
            }
            case "frame" -> client.renderFrame();
            case "resize" -> {
                client.method_22683().setScaledSize(count(a[1]), count(a[2]));
                client.method_15993();
            }
            default -> throw new IllegalArgumentException("no command " + a[0]);
        }
    }

    private static double num(String s) { return Double.parseDouble(s); }

    private static int count(String s) { return Integer.parseInt(s); }
}

package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's KeyBinding: queues the presses of its key. */
public class class_304 {
    private static final List<class_304> BOUND = new ArrayList<>();

    private final int code;
    private int presses;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        // Stores only the code; the other three arguments are ignored.
        this.code = code;
    }

    /** Takes one queued press, if there is one. */
    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    /** Adds a binding to the game's key handling. */
    public static void register(class_304 binding) { BOUND.add(binding); }

    public static void onKeyPressed(int code) {
        for (class_304 binding : BOUND) if (binding.code == code) binding.presses++;
    }

    /** Stand-in for KeyBinding.Category. */
    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) { return new class_11900(id); }
    }
}

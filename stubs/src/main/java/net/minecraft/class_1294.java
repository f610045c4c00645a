package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's StatusEffects: four effects, registered under minecraft:. */
public class class_1294 {
    public static final class_6880<class_1291> field_5910 = register("strength", "Strength");
    public static final class_6880<class_1291> field_5904 = register("speed", "Speed");
    public static final class_6880<class_1291> field_5924 = register("regeneration", "Regeneration");
    public static final class_6880<class_1291> field_5918 = register("fire_resistance", "Fire Resistance");

    private static class_6880<class_1291> register(String path, String name) {
        class_1291 effect = new class_1291(name, true);
        class_7923.field_41174.register(class_2960.method_60655("minecraft", path), effect);
        return new class_6880<>(effect);
    }

    /**
     * Minecraft's StatusEffects has no such lookup; an unknown path throws here.
     */
    public static class_6880<class_1291> byName(String path) {
        for (class_6880<class_1291> entry : List.of(field_5910, field_5904, field_5924, field_5918)) {
            if (class_7923.field_41174.method_10221(entry.comp_349()).method_12832().equals(path)) return entry;
        }
        throw new IllegalArgumentException("no effect " + path);
    }
}

package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's Items: the diamond armour, and any other item by its name. */
public class class_1802 {
    public static final class_1792 field_8805 = new class_1792("diamond_helmet", 363);
    public static final class_1792 field_8058 = new class_1792("diamond_chestplate", 528);
    public static final class_1792 field_8348 = new class_1792("diamond_leggings", 495);
    public static final class_1792 field_8285 = new class_1792("diamond_boots", 429);

    public static class_1792 byName(String name) {
        for (class_1792 item : List.of(field_8805, field_8058, field_8348, field_8285)) {
            if (item.name().equals(name)) return item;
        }
        return new class_1792(name, 0);
    }
}

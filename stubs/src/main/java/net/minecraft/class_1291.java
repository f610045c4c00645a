package net.minecraft;

/** Stand-in for Minecraft's StatusEffect: a name and whether it is beneficial. */
public class class_1291 {
    private final class_2561 name;
    private final boolean beneficial;

    public class_1291(String name, boolean beneficial) {
        // Names here are literal text; the game's effects give translatable text.
        this.name = class_2561.method_43470(name);
        this.beneficial = beneficial;
    }

    public boolean method_5573() { return beneficial; }

    public class_2561 method_5560() { return name; }
}

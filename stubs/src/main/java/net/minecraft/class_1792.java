package net.minecraft;

/** Stand-in for Minecraft's Item: a name and a maximum damage (0 when it takes none). */
public record class_1792(String name, int maxDamage) {
}

package net.minecraft;

/** Stand-in for Minecraft's RegistryEntry: a registered value. */
public record class_6880<T>(T comp_349) {
}

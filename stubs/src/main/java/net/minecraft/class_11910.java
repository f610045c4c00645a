package net.minecraft;

/** Stand-in for Minecraft's MouseInput: a button (0 left, 1 right) and the modifier keys. */
public record class_11910(int comp_4801, int comp_4797) {
}

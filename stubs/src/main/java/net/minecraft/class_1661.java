package net.minecraft;

import java.util.Arrays;

/** Stand-in for Minecraft's PlayerInventory: 36 slots, 0-8 the hotbar. */
public class class_1661 {
    private final class_1799[] stacks = new class_1799[36];

    public class_1661() { Arrays.fill(stacks, class_1799.EMPTY); }

    /**
     * Only 0-35 exist here; slot numbers from 36, armour and offhand in the game, throw instead.
     */
    public class_1799 method_5438(int slot) { return stacks[slot]; }

    public void set(int slot, class_1799 stack) { stacks[slot] = stack; }
}

package net.minecraft;

/** Stand-in for Minecraft's RenderTickCounter: frames are drawn on whole ticks here. */
public class class_9779 {
    /**
     * Fixed at 1; the game returns partial tick progress.
     */
    public float method_60637(boolean ignoreFreeze) { return 1.0f; }
}

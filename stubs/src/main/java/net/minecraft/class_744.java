package net.minecraft;

/** Stand-in for Minecraft's Input: whether the forward key is held. */
public class class_744 {
    public boolean forward;

    public boolean method_20622() { return forward; }
}

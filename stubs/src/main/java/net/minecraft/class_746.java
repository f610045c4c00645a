package net.minecraft;

/** Stand-in for Minecraft's ClientPlayerEntity: the local player and its movement input. */
public class class_746 extends class_1657 {
    public final class_744 field_3913 = new class_744();
}

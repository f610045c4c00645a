package net.minecraft;

/** Stand-in for Minecraft's InputUtil. */
public class class_3675 {
    /** Stand-in for InputUtil.Type: keyboard keys. */
    public enum class_307 { field_1668 }
}

package net.minecraft;

/** Stand-in for Minecraft's ItemStack: an item with a count and the damage taken. */
public class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null);

    private final class_1792 item;
    public int count = 1;
    public int damage;

    public class_1799(class_1792 item) { this.item = item; }

    public boolean method_7960() { return item == null || count <= 0; }
    public boolean method_7963() { return !method_7960() && item.maxDamage() > 0; }
    public int method_7936() { return item == null ? 0 : item.maxDamage(); }
    public int method_7919() { return damage; }

    @Override
    public String toString() { return method_7960() ? "empty" : item.name(); }
}

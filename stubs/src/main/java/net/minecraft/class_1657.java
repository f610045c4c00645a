package net.minecraft;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Minecraft's PlayerEntity: position, yaw, UUID, armour, active effects, inventory
 * and the sprinting flag.
 */
public class class_1657 {
    public double x = 0.5, y = 64, z = 0.5;
    public float yaw;
    private final UUID uuid = UUID.randomUUID();
    private final Map<class_1304, class_1799> armor = new EnumMap<>(class_1304.class);
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private final class_1661 inventory = new class_1661();
    private boolean sprinting;

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public float method_36454() { return yaw; }
    public UUID method_5667() { return uuid; }

    public class_1799 method_6118(class_1304 slot) { return armor.getOrDefault(slot, class_1799.EMPTY); }
    public void equip(class_1304 slot, class_1799 stack) { armor.put(slot, stack); }

    public Collection<class_1293> method_6026() { return effects.values(); }
    /**
     * Same-type effects are replaced outright; Minecraft merges amplifier and duration instead.
     */
    public void addEffect(class_1293 effect) { effects.put(effect.method_5579().comp_349(), effect); }

    /** Counts every effect down by one tick and drops those that run out. */
    public void tickEffects() { effects.values().removeIf(class_1293::tick); }

    public class_1661 method_31548() { return inventory; }

    /**
     * Unlike Minecraft, a change of the flag also prints a line.
     */
    public void method_5728(boolean sprinting) {
        if (sprinting != this.sprinting) System.out.println("sprinting: " + sprinting);
        this.sprinting = sprinting;
    }
}

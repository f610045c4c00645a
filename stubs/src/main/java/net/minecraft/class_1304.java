package net.minecraft;

/** Stand-in for Minecraft's EquipmentSlot: the four armour slots. */
public enum class_1304 {
    /**
     * Minecraft's hand and body slots are absent.
     */
    field_6169("head"), field_6174("chest"), field_6172("legs"), field_6166("feet");

    private final String slotName;

    class_1304(String slotName) { this.slotName = slotName; }

    public static class_1304 byName(String name) {
        for (class_1304 slot : values()) if (slot.slotName.equals(name)) return slot;
        throw new IllegalArgumentException("no armour slot " + name);
    }
}

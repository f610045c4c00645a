package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

/** Stand-in for Fabric API's KeyBindingHelper: hands a mod's key binding to the game. */
public final class KeyBindingHelper {
    /**
     * No duplicate check here; Fabric API throws when a binding or its translation key is
     * registered twice.
     */
    public static class_304 registerKeyBinding(class_304 binding) {
        class_304.register(binding);
        return binding;
    }
}

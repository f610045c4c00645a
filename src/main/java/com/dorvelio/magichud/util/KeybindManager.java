/*
 * Registers one key binding, named key.magichud.open_gui with right shift as its default key, in a
 * category built from the id magichud:magic_hud. A listener that runs at the end of every client
 * tick checks the binding and opens MainMenuScreen when no screen is showing. getOpenMenuKey
 * exposes the registered binding.
 */
package com.dorvelio.magichud.util;

import com.dorvelio.magichud.gui.MainMenuScreen;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

    public class KeybindManager {

    private final class_304 openMenuKey;

        public KeybindManager() {
            class_2960 id = class_2960.method_60655("magichud", "magic_hud");

            openMenuKey = KeyBindingHelper.registerKeyBinding(new class_304(
                    "key.magichud.open_gui",
                    class_3675.class_307.field_1668,
                    GLFW.GLFW_KEY_RIGHT_SHIFT,
                    class_304.class_11900.method_74698(id)));

            ClientTickEvents.END_CLIENT_TICK.register(client -> {
                // Loops for as long as method_1436() returns true; if a screen (field_1755) is
                // already open, nothing new is opened.
                while (openMenuKey.method_1436()) {

                    if (client.field_1755 == null) {
                        // MainMenuScreen gets null as its constructor argument.
                        client.method_1507(new MainMenuScreen(null));
                    }
                }
            });
        }

        public class_304 getOpenMenuKey() { return openMenuKey; }
}

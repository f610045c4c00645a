/*
 * Fabric client entry point that creates the config, module and keybind managers and then applies
 * saved state from disk. It stores itself in a static field, so other code, including
 * ConfigManager, reaches the managers through getInstance().
 */
package com.dorvelio.magichud;

import com.dorvelio.magichud.config.ConfigManager;
import com.dorvelio.magichud.module.ModuleManager;
import com.dorvelio.magichud.util.KeybindManager;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class MagicHudClient implements ClientModInitializer {
    public static final String MOD_ID   = "magichud";
    public static final String MOD_NAME = "Magic HUD";
    public static final Logger LOGGER   = LoggerFactory.getLogger(MOD_NAME);

    private static MagicHudClient instance;

    private ModuleManager  moduleManager;
    private ConfigManager  configManager;
    private KeybindManager keybindManager;

    @Override
    public void onInitializeClient() {
        // Set before anything else because configManager.load() finds the modules through
        // getInstance(). getInstance() returns null until this line runs.
        instance = this;
        LOGGER.info("[" + MOD_NAME + "] Initializing...");

        configManager = new ConfigManager();
        // The ModuleManager must exist before load() is called, since load iterates over its
        // modules.
        moduleManager = new ModuleManager();
        keybindManager = new KeybindManager();

        // Restore saved module states, settings and HUD positions
        configManager.load();

        LOGGER.info("[" + MOD_NAME + "] Initialized successfully!");
    }

    public static MagicHudClient getInstance()           { return instance; }
    public ModuleManager  getModuleManager()             { return moduleManager; }
    public ConfigManager  getConfigManager()             { return configManager; }
    public KeybindManager getKeybindManager()            { return keybindManager; }
}

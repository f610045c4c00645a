/*
 * Writes each module's enabled flag and settings to magichud.json under the Fabric config
 * directory, and for HUD-capable modules also the element position, then reads them back. save()
 * rebuilds the whole JSON object from getAll() on every call and overwrites the file, so the file
 * only holds modules that getAll() returns. load() walks the same list and applies only the keys
 * it finds, so anything absent keeps its current value. Both reach the module list through
 * MagicHudClient.getInstance(), so neither may run before onInitializeClient has set that instance
 * and created the ModuleManager.
 */
package com.dorvelio.magichud.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.dorvelio.magichud.MagicHudClient;
import com.dorvelio.magichud.hud.HudElement;
import com.dorvelio.magichud.hud.IHudModule;
import com.dorvelio.magichud.module.Module;
import com.dorvelio.magichud.module.modules.hud.PotionEffectsHudModule;
import com.dorvelio.magichud.setting.Setting;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;

/**
 * Persists module states, settings, and HUD element positions to
 * magichud.json in the Fabric config directory.
 *
 * HUD positions are stored as pixel coordinates PLUS the element centre as
 * fractions of the screen size (0-1 range).  This lets the position
 * scale correctly when the user changes resolution.
 */
public class ConfigManager {

    /**
     * Shared by save and load. Pretty printing only changes the layout of the written file.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final Path configPath;

    public ConfigManager() {
        // Resolved once here and reused by every save and load.
        this.configPath = FabricLoader.getInstance()
                .getConfigDir()
                .resolve("magichud.json");
    }

    // =========================================================================
    // Save
    // =========================================================================

    public void save() {
        // Built fresh on each call, so keys from a previously loaded file that match no current
        // module name are dropped on the next save.
        JsonObject root = new JsonObject();

        for (Module module : MagicHudClient.getInstance().getModuleManager().getAll()) {
            JsonObject moduleObj = new JsonObject();
            moduleObj.addProperty("enabled", module.isEnabled());

            // Module settings
            JsonObject settingsObj = new JsonObject();
            for (Setting<?> setting : module.getSettings()) {
                // Every value is stored as a string, so load must read it back with getAsString
                // and setValueFromString. A later setting with the same name replaces the earlier
                // one in this object.
                settingsObj.addProperty(setting.getName(), setting.getValueAsString());
            }
            moduleObj.add("settings", settingsObj);

            // HUD position (pixel + relative offset)
            if (module instanceof IHudModule) {
                // Both branches write the same six fields. load needs w and h together with relX
                // and relY to rebuild the position for a different screen size.
                IHudModule hudMod = (IHudModule) module;
                JsonObject posObj = new JsonObject();
                HudElement el = hudMod.getHudElement();
                posObj.addProperty("x",    el.getX());
                posObj.addProperty("y",    el.getY());
                posObj.addProperty("relX", el.getRelX());
                posObj.addProperty("relY", el.getRelY());
                posObj.addProperty("w",    el.getLastWidth());
                posObj.addProperty("h",    el.getLastHeight());
                moduleObj.add("hudPos", posObj);
            } else if (module instanceof PotionEffectsHudModule) {
                // PotionEffectsHudModule doesn't implement IHudModule; handle separately
                PotionEffectsHudModule pot = (PotionEffectsHudModule) module;
                JsonObject posObj = new JsonObject();
                HudElement el = pot.getHudElement();
                posObj.addProperty("x",    el.getX());
                posObj.addProperty("y",    el.getY());
                posObj.addProperty("relX", el.getRelX());
                posObj.addProperty("relY", el.getRelY());
                posObj.addProperty("w",    el.getLastWidth());
                posObj.addProperty("h",    el.getLastHeight());
                moduleObj.add("hudPos", posObj);
            }

            // Keyed by module name, so two modules with the same name share one entry and the
            // later one overwrites the earlier.
            root.add(module.getName(), moduleObj);
        }

        // A write failure is only logged, so callers such as the editor's mouse release and the
        // menu toggle carry on without knowing the save failed.
        try (Writer writer = new FileWriter(configPath.toFile())) {
            GSON.toJson(root, writer);
        } catch (IOException e) {
            MagicHudClient.LOGGER.error("[Magic HUD] Failed to save config", e);
        }
    }

    // =========================================================================
    // Load
    // =========================================================================

    public void load() {
        // With no file, nothing is applied and modules keep the state they were constructed with.
        if (!configPath.toFile().exists()) return;

        try (Reader reader = new FileReader(configPath.toFile())) {
            JsonObject root = GSON.fromJson(reader, JsonObject.class);
            // Gson returns null for an empty file, which is then treated the same as a missing
            // file.
            if (root == null) return;

            for (Module module : MagicHudClient.getInstance().getModuleManager().getAll()) {
                // Modules with no entry in the file keep their current state.
                if (!root.has(module.getName())) continue;
                JsonObject moduleObj = root.getAsJsonObject(module.getName());

                // Enabled state
                if (moduleObj.has("enabled")) {
                    module.setEnabled(moduleObj.get("enabled").getAsBoolean());
                }

                // Module settings
                if (moduleObj.has("settings")) {
                    JsonObject settingsObj = moduleObj.getAsJsonObject("settings");
                    for (Setting<?> setting : module.getSettings()) {
                        if (settingsObj.has(setting.getName())) {
                            // Settings missing from the file keep their current values.
                            setting.setValueFromString(
                                    settingsObj.get(setting.getName()).getAsString());
                        }
                    }
                }

                // HUD position
                if (moduleObj.has("hudPos")) {
                    JsonObject posObj = moduleObj.getAsJsonObject("hudPos");
                    // x and y are read without has() checks. If either is missing or not numeric,
                    // the exception lands in the catch below and ends the loop, so later modules
                    // are not loaded.
                    int x = posObj.get("x").getAsInt();
                    int y = posObj.get("y").getAsInt();
                    HudElement el = null;
                    if (module instanceof IHudModule) {
                        el = ((IHudModule) module).getHudElement();
                    } else if (module instanceof PotionEffectsHudModule) {
                        el = ((PotionEffectsHudModule) module).getHudElement();
                    }
                    if (el != null) {
                        // The saved pixel position is applied first. It stays in place when the
                        // relative fields are absent or negative, or when mc or its method_22683()
                        // is null.
                        el.setPosition(x, y);
                        // Store relative semantics if present — prefer relative on resolution change
                        if (posObj.has("relX") && posObj.has("relY") && posObj.has("w") && posObj.has("h")) {
                            double relX = posObj.get("relX").getAsDouble();
                            double relY = posObj.get("relY").getAsDouble();
                            int w = posObj.get("w").getAsInt();
                            int h = posObj.get("h").getAsInt();
                            if (relX >= 0.0 && relY >= 0.0) {
                                // convert relative to absolute for current screen size
                                class_310 mc = class_310.method_1551();
                                if (mc != null && mc.method_22683() != null) {
                                    int sw = mc.method_22683().method_4486();
                                    int sh = mc.method_22683().method_4502();
                                    if (sw > 0 && sh > 0) {
                                        // Turns the saved centre fraction back into a top-left
                                        // corner for the current size. For example, relX 0.5 with
                                        // sw 1920 and w 100 gives nx = 960 - 50 = 910.
                                        int nx = (int) (relX * sw - w * 0.5);
                                        int ny = (int) (relY * sh - h * 0.5);
                                        // clamp to screen
                                        nx = Math.max(0, Math.min(sw - Math.max(1, w), nx));
                                        ny = Math.max(0, Math.min(sh - Math.max(1, h), ny));
                                        el.setPosition(nx, ny);
                                        // ensure internal relative stored correctly
                                        el.initRelative(sw, sh, w, h);
                                    } else {
                                        // When sw or sh is not positive, a size is back-computed
                                        // from the saved dimensions instead. For example, w 100 at
                                        // relX 0.5 gives 200.
                                        el.initRelative((int) (w / relX), (int) (h / relY), w, h);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is logged here, including a malformed file or a value of the wrong
            // JSON type. Modules handled before the failure keep what was already applied.
            MagicHudClient.LOGGER.error("[Magic HUD] Failed to load config", e);
        }
    }
}

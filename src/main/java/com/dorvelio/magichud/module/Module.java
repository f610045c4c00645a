package com.dorvelio.magichud.module;

import com.dorvelio.magichud.setting.Setting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_332;

/**
 * A feature the player can switch on and off from the menu, with its own settings.
 */
public abstract class Module {

    /**
     * The only category, so every module is a HUD module.
     */
    public enum Category { HUD }

    private final String name;
    private final String description;
    private final Category category;
    /**
     * Off until the player turns the module on, or the config restores it.
     */
    private boolean enabled = false;
    /**
     * Kept in the order addSetting was called; getSettings hands out this list itself, and index
     * lookups such as get(1) for FPS Scale depend on that order.
     */
    private final List<Setting<?>> settings = new ArrayList<>();

    /**
     * The name is also the module's key in magichud.json and the text the menu and tests look it
     * up by.
     */
    protected Module(String name, String description, Category category) {
        this.name = name;
        this.description = description;
        this.category = category;
    }

    public String getName()         { return name; }
    public Category getCategory()   { return category; }

    public boolean isEnabled()              { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public void toggle()                    { enabled = !enabled; }

    /**
     * Returns the setting it was given, so a module can keep it in a field.
     */
    protected <S extends Setting<?>> S addSetting(S setting) {
        // No check for a duplicate or a null setting; each is listed in the order added.
        settings.add(setting);
        return setting;
    }

    /** In the order they were added; the settings screen lists them so. */
    public List<Setting<?>> getSettings() { return settings; }

    /** Draws the module's HUD; nothing unless a module overrides it. */
    public void onRenderHud(class_332 context, float tickDelta) {}

    /** Runs each client tick while the module is enabled; nothing unless a module overrides it. */
    public void onTick() {}
}

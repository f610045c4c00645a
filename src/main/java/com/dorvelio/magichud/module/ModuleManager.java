/*
 * Creates each HUD module once, when the manager is constructed, and hands the same list to every
 * caller.
 */
package com.dorvelio.magichud.module;

import com.dorvelio.magichud.module.modules.hud.ArmorHudModule;
import com.dorvelio.magichud.module.modules.hud.CoordsHudModule;
import com.dorvelio.magichud.module.modules.hud.CpsHudModule;
import com.dorvelio.magichud.module.modules.hud.FpsHudModule;
import com.dorvelio.magichud.module.modules.hud.InventoryHudModule;
import com.dorvelio.magichud.module.modules.hud.PingHudModule;
import com.dorvelio.magichud.module.modules.hud.PotionEffectsHudModule;
import com.dorvelio.magichud.module.modules.hud.SprintHudModule;

import java.util.List;

/**
 * Holds every module, in the fixed order the menu lists them.
 */
public class ModuleManager {

    /**
     * List.of gives an unmodifiable list, so no module can be added or removed at run time; this
     * order is the order of the menu rows.
     */
    private final List<Module> modules = List.of(
            new ArmorHudModule(),
            new CoordsHudModule(),
            new CpsHudModule(),
            new FpsHudModule(),
            new InventoryHudModule(),
            new PingHudModule(),
            new PotionEffectsHudModule(),
            new SprintHudModule());

    public List<Module> getAll() { return modules; }
}

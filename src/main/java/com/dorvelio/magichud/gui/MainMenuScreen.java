/*
 * Lists every module from ModuleManager as a row with a toggle button and a square settings
 * button, plus footer buttons that open HudEditorScreen and return to the parent screen. Toggling
 * flips the module, saves the config and rebuilds all widgets so the label's enabled prefix is
 * refreshed. Right-clicking inside a toggle button's area opens ModuleSettingsScreen for that row,
 * and this hit test repeats the row layout from rebuildWidgets.
 */
package com.dorvelio.magichud.gui;

import com.dorvelio.magichud.MagicHudClient;
import com.dorvelio.magichud.module.Module;

import java.util.List;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class MainMenuScreen extends class_437 {

    private final class_437 parent;

    // Layout constants
    private static final int MOD_X     = 20;
    /**
     * Row geometry shared by rebuildWidgets and the right-click test. Rows are BTN_HEIGHT +
     * BTN_SPACING = 24 apart.
     */
    private static final int MOD_WIDTH = 160;
    private static final int BTN_HEIGHT = 20;
    private static final int BTN_SPACING = 4;

    public MainMenuScreen(class_437 parent) {
        super(class_2561.method_43470("Magic HUD"));
        this.parent = parent;
    }

    public class_437 getParent() { return parent; }

    @Override
    protected void method_25426() {
        super.method_25426();
        rebuildWidgets();
    }

    private void rebuildWidgets() {
        // Runs on init and again after each toggle, so every button is recreated with current
        // labels. method_37067 is called before any button is added.
        this.method_37067();
        List<Module> modules = MagicHudClient.getInstance().getModuleManager().getAll();
        // Must match the startY in the right-click handler, or clicks would map to the wrong row.
        int startY = 38;

        for (int i = 0; i < modules.size(); i++) {
            final Module module = modules.get(i);
            // Row i sits at 38 + i * 24, so the third row (i = 2) is at y 86.
            int y = startY + i * (BTN_HEIGHT + BTN_SPACING);

            // Toggle button
            String label = (module.isEnabled() ? "§a " : "§c ") + module.getName();
            class_4185 toggleBtn = class_4185.method_46430(class_2561.method_43470(label), b -> {
                module.toggle();
                MagicHudClient.getInstance().getConfigManager().save();
                rebuildWidgets();
            }).method_46434(MOD_X, y, MOD_WIDTH, BTN_HEIGHT).method_46431();
            method_37063(toggleBtn);

            // Settings shortcut button
            class_4185 settingsBtn = class_4185.method_46430(
                    class_2561.method_43470("§7⚙"), b -> {
                        assert field_22787 != null;
                        // Passes this screen as the parent of the settings screen.
                        field_22787.method_1507(new ModuleSettingsScreen(this, module));
                    }).method_46434(MOD_X + MOD_WIDTH + 4, y, BTN_HEIGHT, BTN_HEIGHT).method_46431();
            method_37063(settingsBtn);
        }

        // Footer row
        method_37063(class_4185.method_46430(class_2561.method_43470("§bHUD Editor"), b -> {
            assert field_22787 != null;
            // Opens the editor with this screen as its parent. The button is centred, 150 wide,
            // 40px above the bottom edge.
            field_22787.method_1507(new HudEditorScreen(this));
        }).method_46434(this.field_22789 / 2 - 75, this.field_22790 - 40, 150, BTN_HEIGHT).method_46431());

        // 80 wide and BTN_HEIGHT - 6 = 14 high, 16px above the bottom edge. It switches back to
        // the screen this menu was opened from.
        method_37063(class_4185.method_46430(class_2561.method_43470("Close"), b -> {
            assert field_22787 != null;
            field_22787.method_1507(parent);
        }).method_46434(this.field_22789 / 2 - 40, this.field_22790 - 16, 80, BTN_HEIGHT - 6).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27534(this.field_22793,
                class_2561.method_43470("✦ Magic HUD ✦"),
                this.field_22789 / 2, 10, 0xFFFFFFAA);

        // Hint drawn at (20, 26), above the first row at y 38.
        context.method_27535(this.field_22793,
                class_2561.method_43470("§7Click: toggle  |  §7⚙ : settings"),
                MOD_X, MOD_X + 6, 0xFF888888);

        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();
        int    button = click.method_74245();
        // Right-click on module row opens settings
        if (button == 1) {
            List<Module> modules = MagicHudClient.getInstance().getModuleManager().getAll();
            int startY = 38;
            for (int i = 0; i < modules.size(); i++) {
                int y = startY + i * (BTN_HEIGHT + BTN_SPACING);
                if (mouseX >= MOD_X && mouseX <= MOD_X + MOD_WIDTH
                        && mouseY >= y && mouseY <= y + BTN_HEIGHT) {
                    assert field_22787 != null;
                    field_22787.method_1507(new ModuleSettingsScreen(this, modules.get(i)));
                    return true;
                }
            }
        }
        return super.method_25402(click, doubled);
    }

    @Override public boolean method_25421() { return false; }
}

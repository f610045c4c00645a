/*
 * Builds an editing panel for one module's settings. method_25426 walks module.getSettings() and
 * adds one control per setting type, skipping any setting named "Scale". method_25394 walks the
 * same list with the same y arithmetic to draw each name label and each number's current value in
 * the gaps between controls. Every change is written straight into the setting object and then
 * saves the whole config through MagicHudClient's config manager. The number arrows re-run the
 * build pass, and the Back button hands control to the parent given at construction.
 */
package com.dorvelio.magichud.gui;

import com.dorvelio.magichud.MagicHudClient;
import com.dorvelio.magichud.module.Module;
import com.dorvelio.magichud.setting.BooleanSetting;
import com.dorvelio.magichud.setting.ModeSetting;
import com.dorvelio.magichud.setting.NumberSetting;
import com.dorvelio.magichud.setting.Setting;
import com.dorvelio.magichud.setting.TextSetting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ModuleSettingsScreen extends class_437 {
    private final class_437 parent;
    private final Module module;
    /**
     * Holds the text inputs added during the latest build pass; it is cleared at the start of each
     * pass so rebuilds do not pile up old entries.
     */
    private final List<class_342> textFields = new ArrayList<>();

    /**
     * These layout values are shared by the build pass and the render pass; both must use the same
     * numbers or labels drift away from their controls.
     */
    private static final int WIDGET_WIDTH = 200;
    private static final int WIDGET_HEIGHT = 20;
    private static final int SPACING = 6;

    public ModuleSettingsScreen(class_437 parent, Module module) {
        super(class_2561.method_43470(module.getName() + " Settings"));
        this.parent = parent;
        this.module = module;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Clearing first keeps the list matching only the widgets created by this pass.
        textFields.clear();

        int startY = 40;
        // Centres a 200-wide column, so a width of 400 gives cx = 100.
        int cx = this.field_22789 / 2 - WIDGET_WIDTH / 2;
        int y = startY;

        for (Setting<?> setting : module.getSettings()) {
            // The render pass skips the same name, which keeps the two passes' y positions in
            // step.
            if (setting.getName().equals("Scale")) continue;
            // Reserves 12 px above each control for the label drawn in method_25394, so rows step
            // 12+20+6 = 38: the first control sits at y=52 and the second at y=90.
            y += 12;

            if (setting instanceof BooleanSetting bool) {
                class_4185 toggle = class_4185.method_46430(
                        boolLabel(bool),
                        b -> {
                            // Flips the value, relabels this same button in place, then saves.
                            bool.toggle();
                            b.method_25355(boolLabel(bool));
                            saveConfig();
                        }
                ).method_46434(cx, y, WIDGET_WIDTH, WIDGET_HEIGHT).method_46431();
                method_37063(toggle);
            } else if (setting instanceof ModeSetting mode) {
                class_4185 modeBtn = class_4185.method_46430(
                        class_2561.method_43470("§e" + mode.getValue()),
                        b -> {
                            // Cycles to the next mode and shows it in yellow on the same button.
                            mode.cycle();
                            b.method_25355(class_2561.method_43470("§e" + mode.getValue()));
                            saveConfig();
                        }
                ).method_46434(cx, y, WIDGET_WIDTH, WIDGET_HEIGHT).method_46431();
                method_37063(modeBtn);
            } else if (setting instanceof NumberSetting num) {
                // Minus button
                method_37063(class_4185.method_46430(
                        class_2561.method_43470("§c◀"),
                        b -> {
                            // Clamps at the minimum, so with value 0.1, step 0.05 and min 0.1 the
                            // value stays 0.1.
                            num.setValue(Math.max(num.getMin(), num.getValue().doubleValue() - num.getStep()));
                            saveConfig();
                            // Re-runs the whole build pass from the current setting values.
                            rebuildWidgets();
                        }
                ).method_46434(cx, y, WIDGET_HEIGHT, WIDGET_HEIGHT).method_46431());
                // Plus button
                method_37063(class_4185.method_46430(
                        class_2561.method_43470("§a▶"),
                        b -> {
                            // Clamps at the maximum the same way the minus button clamps at the
                            // minimum.
                            num.setValue(Math.min(num.getMax(), num.getValue().doubleValue() + num.getStep()));
                            saveConfig();
                            rebuildWidgets();
                        }
                ).method_46434(cx + WIDGET_WIDTH - WIDGET_HEIGHT, y, WIDGET_HEIGHT, WIDGET_HEIGHT).method_46431());
            } else if (setting instanceof TextSetting txt) {
                class_342 field = new class_342(
                        field_22793, cx, y, WIDGET_WIDTH, WIDGET_HEIGHT,
                        class_2561.method_43470(setting.getName())
                );
                // Prefills the field, and the listener then writes and saves on every change to
                // its text.
                field.method_1852(txt.getValue());
                field.method_1863(val -> {
                    txt.setValue(val);
                    saveConfig();
                });
                method_37063(field);
                textFields.add(field);
            }

            // Moves to the next row even for setting types that add no control, so their label
            // still gets a slot.
            y += WIDGET_HEIGHT + SPACING;
        }

        // Back button
        method_37063(class_4185.method_46430(
                class_2561.method_43470("Back"),
                b -> {
                    assert field_22787 != null;
                    // Back shows the parent that opened this panel; the assert is only checked
                    // when assertions are enabled.
                    field_22787.method_1507(parent);
                }
        ).method_46434(field_22789 / 2 - 50, field_22790 - 30, 100, WIDGET_HEIGHT).method_46431());
    }

    private class_2561 boolLabel(BooleanSetting bool) {
        // Produces text such as "§7Name: §aON" using section-sign colour codes.
        String state = bool.getValue() ? "§aON" : "§cOFF";
        return class_2561.method_43470("§7" + bool.getName() + ": " + state);
    }

    private void rebuildWidgets() {
        // This rebuilds the whole screen
        this.method_37067();
        // The clear call must come before the re-run, or the new widgets would be added next to
        // the old ones.
        this.method_25426();
    }

    private void saveConfig() {
        // Saves the entire config on every single change.
        MagicHudClient.getInstance().getConfigManager().save();
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Draw module name at top
        ctx.method_27534(field_22793,
                class_2561.method_43470("§e" + module.getName() + " §7Settings"),
                field_22789 / 2, 10, 0xFFFFFFFF);

        // Draw labels for each setting
        int startY = 40;
        // The same cx and y steps as the build pass, so each label lands 12 px above its control.
        int cx = this.field_22789 / 2 - WIDGET_WIDTH / 2;
        int y = startY;

        for (Setting<?> setting : module.getSettings()) {
            if (setting.getName().equals("Scale")) continue;
            ctx.method_27535(field_22793, class_2561.method_43470("§7" + setting.getName()), cx, y, 0xFFAAAAAA);
            y += 12;

            if (setting instanceof NumberSetting num) {
                // Shows two decimals, so 1.05 prints as "1.05", centred between the arrows at the
                // row's vertical middle.
                String val = String.format("%.2f", num.getValue());
                ctx.method_27534(field_22793, class_2561.method_43470("§f" + val), field_22789 / 2, y + 6, 0xFFFFFFFF);
            }
            y += WIDGET_HEIGHT + SPACING;
        }

        // Called last so the widgets are drawn over the labels.
        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25421() { return false; }
}

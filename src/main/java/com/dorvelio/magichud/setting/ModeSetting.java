package com.dorvelio.magichud.setting;

import java.util.ArrayList;
import java.util.List;

/**
 * One of a fixed list of modes; the first given is the default.
 */
public class ModeSetting extends Setting<String> {
    private final List<String> modes;

    public ModeSetting(String name, String description, String defaultMode, String... otherModes) {
        super(name, description, defaultMode);
        this.modes = new ArrayList<>();
        modes.add(defaultMode);
        modes.addAll(List.of(otherModes));
    }

    /** Moves to the next mode, after the last back to the first. */
    public void cycle() {
        // A value not among the modes gives indexOf -1, so the cycle lands on the first mode.
        setValue(modes.get((modes.indexOf(getValue()) + 1) % modes.size()));
    }

    /**
     * Any text is stored, even one outside the modes.
     */
    @Override
    public void setValueFromString(String text) { setValue(text); }
}

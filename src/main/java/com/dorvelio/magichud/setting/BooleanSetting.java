/*
 * An on/off setting; when loaded, any text other than "true", in any case, reads as false.
 */
package com.dorvelio.magichud.setting;

public class BooleanSetting extends Setting<Boolean> {

    public BooleanSetting(String name, String description, boolean value) {
        super(name, description, value);
    }

    public void toggle() { setValue(!getValue()); }

    @Override
    public void setValueFromString(String text) { setValue(Boolean.parseBoolean(text)); }
}

/*
 * Free text, stored and read back unchanged, including spaces and the empty string.
 */
package com.dorvelio.magichud.setting;

public class TextSetting extends Setting<String> {

    public TextSetting(String name, String description, String value) {
        super(name, description, value);
    }

    @Override
    public void setValueFromString(String text) { setValue(text); }
}

package com.dorvelio.magichud.setting;

/**
 * A named value of a module. The config stores it as a string and reads it back through
 * setValueFromString, so each kind must round-trip its own getValueAsString.
 */
public abstract class Setting<T> {
    private final String name;
    private final String description;
    private T value;

    protected Setting(String name, String description, T value) {
        this.name = name;
        this.description = description;
        this.value = value;
    }

    public String getName()        { return name; }
    public T getValue()            { return value; }
    /**
     * Stored as given, null included.
     */
    public void setValue(T value)  { this.value = value; }

    /**
     * A null value becomes "null", which TextSetting would read back as that word.
     */
    public String getValueAsString() { return String.valueOf(value); }

    public abstract void setValueFromString(String text);
}

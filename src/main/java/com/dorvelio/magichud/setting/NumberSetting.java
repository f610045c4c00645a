package com.dorvelio.magichud.setting;

/**
 * A number with the bounds and step the settings screen and the editor keep it to.
 */
public class NumberSetting extends Setting<Double> {
    private final double min, max, step;

    public NumberSetting(String name, String description, double value, double min, double max, double step) {
        super(name, description, value);
        this.min = min;
        this.max = max;
        this.step = step;
    }

    public double getMin()  { return min; }
    public double getMax()  { return max; }
    public double getStep() { return step; }

    /**
     * Text that is not a number throws NumberFormatException, and null throws
     * NullPointerException; "1.5" reads back as 1.5.
     */
    @Override
    public void setValueFromString(String text) { setValue(Double.parseDouble(text)); }
}

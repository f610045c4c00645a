package net.minecraft;

/** Stand-in for Minecraft's StatusEffectInstance: an effect, the ticks it has left and its amplifier. */
public class class_1293 {
    private final class_6880<class_1291> effect;
    private int duration;
    private final int amplifier;

    public class_1293(class_6880<class_1291> effect, int duration, int amplifier) {
        this.effect = effect;
        // An infinite duration of -1 still counts down here and runs out.
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_6880<class_1291> method_5579() { return effect; }
    public int method_5578() { return amplifier; }
    public int getDuration() { return duration; }

    /** Counts down one tick; true once the effect has run out. */
    boolean tick() { return --duration <= 0; }
}

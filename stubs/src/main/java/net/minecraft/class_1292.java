package net.minecraft;

/** Stand-in for Minecraft's StatusEffectUtil: an effect's time left as m:ss. */
public class class_1292 {
    /**
     * Infinite durations are not special here; the game shows them as infinite instead of a time.
     */
    public static class_2561 method_5577(class_1293 effect, float multiplier, float ticksPerSecond) {
        int seconds = (int) (Math.floor(effect.getDuration() * multiplier) / ticksPerSecond);
        return class_2561.method_43470(String.format("%d:%02d", seconds / 60, seconds % 60));
    }
}

package net.minecraft;

/** Stand-in for Minecraft's InGameHud: the in-game overlay, of which the effect icons are drawn. */
public class class_329 {
    private final class_310 client;

    class_329(class_310 client) { this.client = client; }

    public void method_1753(class_332 context, class_9779 tickCounter) {
        method_1765(context, tickCounter);
    }

    /** The vanilla status-effect icons, one line per active effect. */
    private void method_1765(class_332 context, class_9779 tickCounter) {
        if (client.field_1724 == null) return;
        for (class_1293 effect : client.field_1724.method_6026()) {
            System.out.println("vanilla effect icon " + class_7923.field_41174.method_10221(effect.method_5579().comp_349()));
        }
    }
}

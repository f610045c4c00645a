/*
 * Shows the player's latency as "Ping <n>", with the number coloured by how large it is.
 * getContentWidth measures the whole label with the font, and renderContent draws "Ping " in white
 * followed by the number in its colour. Both methods pick the value the same way, so the measured
 * width matches what is drawn. In editor mode both use a fixed "90" with a fixed colour, so the
 * box has a stable size while it is being placed.
 */
package com.dorvelio.magichud.module.modules.hud;

import com.dorvelio.magichud.HudEditorManager;
import com.dorvelio.magichud.hud.ScaledHudModule;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_640;

        /**
         * Ping HUD — shows "Ping <value>" with the number color-coded by value.
         * Built on ScaledHudModule.
         */
        public class PingHudModule extends ScaledHudModule {

            // ── Layout constants ──────────────────────────────────────────────
            private static final int CONTENT_H   = 9;

            // ── Editor preview ────────────────────────────────────────────────
            private static final String PREVIEW_STR   = "90";
            /**
             * Same colour that pingColor returns for values from 80 to 149, so the preview "90"
             * looks like a real reading of 90.
             */
            private static final int    PREVIEW_COLOR = 0xFFEEEE44;  // yellow (sample)

            public PingHudModule() {
                super("Ping HUD", "Shows your current server ping.", 10, 150);
            }

            private String fullLabel(String ping) {
                return "Ping " + ping;
            }

            @Override
            protected int getContentWidth() {
                class_310 client = class_310.method_1551();
                // Same value choice as renderContent, so the box width fits the drawn text; with
                // no connection it measures "Ping N/A".
                String ping = HudEditorManager.isInEditorMode() ? PREVIEW_STR : getRealPing(client);
                return client.field_1772.method_1727(fullLabel(ping));
            }

            @Override
            protected int getContentHeight() { return CONTENT_H; }

            @Override
            protected void renderContent(class_332 ctx, int cx, int cy, float s, float tickDelta) {
                class_310 client = class_310.method_1551();
                class_327 tr = client.field_1772;

                String pingStr;
                int color;
                if (HudEditorManager.isInEditorMode()) {
                    pingStr = PREVIEW_STR;
                    color   = PREVIEW_COLOR;
                } else {
                    pingStr = getRealPing(client);
                    color   = pingColor(pingStr);
                }

                String label  = "Ping ";
                // The number starts where "Ping " ends, so the two draws line up as one string
                // whose width equals fullLabel's measurement.
                int    labelW = tr.method_1727(label);
                ctx.method_51433(tr, label, cx, cy, 0xFFFFFFFF, false);
                ctx.method_51433(tr, pingStr, cx + labelW, cy, color, false);
            }

            // ── Helpers ───────────────────────────────────────────────────────

            private String getRealPing(class_310 client) {
                // With no player (field_1724) or no method_1562() result there is nothing to look
                // up, so the text falls back to "N/A".
                if (client.field_1724 == null || client.method_1562() == null)
                    return "N/A";
                class_640 entry = client.method_1562().method_2871(client.field_1724.method_5667());
                // A missing list entry becomes -1, and any negative value is shown as "N/A"
                // instead of a number.
                int ping = entry != null ? entry.method_2959() : -1;
                return ping < 0 ? "N/A" : ping + "";
            }

            private int pingColor(String pingStr) {
                // "N/A" and any text that does not parse as a number both get grey.
                if (pingStr.equals("N/A")) return 0xFF888888;
                try {
                    int p = Integer.parseInt(pingStr.replace("ms", ""));
                    // Upper bounds are exclusive: 45 is green, 120 is yellow, 200 is orange, and
                    // 300 or more is red.
                    if (p < 80)  return 0xFF44EE66;   // green
                    if (p < 150) return 0xFFEEEE44;   // yellow
                    if (p < 300) return 0xFFFF9900;   // orange
                    return 0xFFEE3333;                 // red
                } catch (NumberFormatException e) { return 0xFF888888; }
            }
        }

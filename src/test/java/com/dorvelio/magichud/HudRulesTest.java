/*
 * Builds a client with a world, a player and a network entry by hand, then drives single modules
 * and HudElements directly and reads what their drawing prints. It covers placing an element by
 * its centre fraction while keeping it on screen, the scale-drag limits and the widget hit box. It
 * also covers the colour bands and texts of the FPS, ping, armor and coordinates HUDs.
 */
package com.dorvelio.magichud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorvelio.magichud.hud.HudElement;
import com.dorvelio.magichud.module.Module;
import com.dorvelio.magichud.module.modules.hud.ArmorHudModule;
import com.dorvelio.magichud.module.modules.hud.CoordsHudModule;
import com.dorvelio.magichud.module.modules.hud.FpsHudModule;
import com.dorvelio.magichud.module.modules.hud.PingHudModule;
import com.dorvelio.magichud.module.modules.hud.PotionEffectsHudModule;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The rules the HUD elements rest on: placement, scaling, colour bands and facing. */
class HudRulesTest {
    private class_310 client;

    @BeforeEach
    void joinWorld() {
        client = new class_310();
        client.field_1687 = new class_638();
        client.field_1724 = new class_746();
        client.networkHandler = new class_634();
        // Gives the player's own id an entry in the network handler, so the ping HUD finds a
        // latency for it.
        client.networkHandler.add(client.field_1724.method_5667());
    }

    private static String draw(Module module) throws Exception {
        module.setEnabled(true);
        // Returns everything printed during one onRenderHud call with a tickDelta of 1.
        return Printed.by(() -> module.onRenderHud(new class_332(), 1f));
    }

    private static Object scaleOf(Module module) {
        return module.getSettings().stream().filter(s -> s.getName().equals("Scale")).findFirst().orElseThrow().getValue();
    }

    @Test
    void elementKeepsCentreFractionAndStaysOnScreenWhenResized() {
        HudElement el = new HudElement("test", 0, 0);
        el.setPosition(90, 40, 400, 200, 20, 10);
        // The fractions are of the centre: (90 + 20/2) / 400 = 0.25 and (40 + 10/2) / 200 = 0.225.
        assertEquals(0.25, el.getRelX());
        assertEquals(0.225, el.getRelY());
        el.onScreenResize(800, 400);
        // The new position is the fraction of the new size less half the element: 0.25 × 800 − 10
        // = 190 and 0.225 × 400 − 5 = 85.
        assertEquals(190, el.getX());
        assertEquals(85, el.getY());

        el.setPosition(380, 190, 400, 200, 20, 10);
        el.onScreenResize(100, 50);
        // A centre of 390,195 gives fractions of 0.975; on 100x50 that is 87.5,43.75, which is
        // pulled back to 100 − 20 = 80 and 50 − 10 = 40.
        assertEquals(80, el.getX());
        assertEquals(40, el.getY());

        el.setPosition(0, 0, 400, 200, 300, 150);
        el.onScreenResize(200, 100);
        // An element larger than the screen is pinned at 0,0 instead of going negative.
        assertEquals(0, el.getX());
        assertEquals(0, el.getY());
    }

    @Test
    void elementWithoutFractionStaysPutOnResize() {
        HudElement el = new HudElement("test", 5, 7);
        el.onScreenResize(1280, 720);
        // Without setPosition no fraction is stored, so a resize leaves the pixel position alone.
        assertEquals(5, el.getX());
        assertEquals(7, el.getY());
    }

    @Test
    void scaleDragKeepsBetweenFloorAndCeilingAroundCentre() {
        FpsHudModule fps = new FpsHudModule();
        fps.startScaleDrag(100);
        fps.updateScaleDrag(0);
        // Dragging far left stops at the floor of 0.35, and dragging far right stops at the
        // ceiling of 5.0.
        assertEquals(0.35, scaleOf(fps));
        fps.updateScaleDrag(1000);
        assertEquals(5.0, scaleOf(fps));
        fps.stopScaleDrag();
        fps.updateScaleDrag(0);
        assertEquals(5.0, scaleOf(fps));
        // 48x17 at 10,100 grows to 240x85 about its centre 34,108, then is kept on screen
        assertEquals(0, fps.getHudElement().getX());
        assertEquals(108 - 85 / 2, fps.getHudElement().getY());

        PotionEffectsHudModule potion = new PotionEffectsHudModule();
        potion.startScaleDrag(100);
        potion.updateScaleDrag(-100);
        // Each module has its own limits; for the potion HUD they are 0.1 and 3.0.
        assertEquals(0.1, scaleOf(potion));
        potion.updateScaleDrag(1000);
        assertEquals(3.0, scaleOf(potion));
    }

    @Test
    void scaleWidgetHitBoxIsAtLeastFourteenPixels() {
        FpsHudModule fps = new FpsHudModule();
        // 48x17 at 10,100: the widget starts 10 px inside the bottom-right corner
        assertTrue(fps.isScaleWidgetAt(48, 107));
        // The hit box spans 48 to 62 across and 107 to 121 down, 15 pixels each way, which is
        // wider than the 10-pixel widget that is drawn.
        assertTrue(fps.isScaleWidgetAt(62, 121));
        assertFalse(fps.isScaleWidgetAt(47, 107));
        assertFalse(fps.isScaleWidgetAt(63, 107));
        fps.getSettings().get(1).setValueFromString("3.0");
        // At scale 3 the widget starts at 10 + 38 × 3 and is 30 pixels wide, so its far corner at
        // 154,151 still hits.
        assertTrue(fps.isScaleWidgetAt(10 + 38 * 3 + 30, 100 + 7 * 3 + 30));
    }

    @Test
    void fpsColourBands() throws Exception {
        FpsHudModule fps = new FpsHudModule();
        // The bands break at 120, 60 and 30; each bound is paired with the value just below it, so
        // both sides of every edge are checked.
        int[][] bands = {{120, 0xFF44EE66}, {119, 0xFF22CC44}, {60, 0xFF22CC44}, {59, 0xFFEEAA00},
                {30, 0xFFEEAA00}, {29, 0xFFEE3333}};
        for (int[] band : bands) {
            client.fps = band[0];
            assertTrue(draw(fps).contains(String.format("\"%d\" 40,104 #%08X", band[0], band[1])), "fps " + band[0]);
        }
    }

    @Test
    void pingColourBandsAndNoEntry() throws Exception {
        PingHudModule ping = new PingHudModule();
        // The ping bands break at 80, 150 and 300, and lower values fall in the first band.
        int[][] bands = {{79, 0xFF44EE66}, {80, 0xFFEEEE44}, {149, 0xFFEEEE44}, {150, 0xFFFF9900},
                {299, 0xFFFF9900}, {300, 0xFFEE3333}};
        for (int[] band : bands) {
            client.networkHandler.method_2871(client.field_1724.method_5667()).latency = band[0];
            assertTrue(draw(ping).contains(String.format("\"%d\" 46,154 #%08X", band[0], band[1])), "ping " + band[0]);
        }
        // A fresh handler has no entry for the player, so the HUD prints N/A instead of a number.
        client.networkHandler = new class_634();
        assertTrue(draw(ping).contains("\"N/A\" 46,154 #FF888888"));
    }

    @Test
    void durabilityColourBandsAndDisplayModes() throws Exception {
        ArmorHudModule armor = new ArmorHudModule();
        // The expected bands fit a maximum durability of 363: damage 170 leaves 193 (0.53), 200
        // leaves 163 (0.45) and 300 leaves 63 (0.17).
        int[][] bands = {{0, 0xFF55FF55}, {170, 0xFFFFFF55}, {200, 0xFFFFAA00}, {300, 0xFFFF5555}};
        class_1799 helmet = new class_1799(class_1802.field_8805);
        client.field_1724.equip(class_1304.field_6169, helmet);
        for (int[] band : bands) {
            helmet.damage = band[0];
            assertTrue(draw(armor).contains(String.format("#%08X", band[1])), "damage " + band[0]);
        }
        armor.displayMode.setValue("Percentage");
        assertTrue(draw(armor).contains("text \"17%\" 36,17"));
        armor.orientation.setValue("Horizontal");
        armor.displayMode.setValue("Both");
        String both = draw(armor);
        // In Horizontal orientation with Both, the count and the percentage sit under the item, at
        // 16,33 and 16,42.
        assertTrue(both.contains("text \"63\" 16,33") && both.contains("text \"17%\" 16,42 #FFAAAAAA"));
    }

    @Test
    void coordsFacingSectors() throws Exception {
        CoordsHudModule coords = new CoordsHudModule();
        // There are eight 45-degree sectors with South at yaw 0; 22.5 already counts as SW, 337.5
        // wraps back to South, and 810 reduces to 90, which is West.
        Object[][] sectors = {{0f, "South"}, {22.5f, "SW"}, {90f, "West"}, {135f, "NW"}, {180f, "North"},
                {225f, "NE"}, {-90f, "East"}, {315f, "SE"}, {337.5f, "South"}, {810f, "West"}};
        for (Object[] sector : sectors) {
            client.field_1724.yaw = (float) sector[0];
            assertTrue(draw(coords).contains("text \"" + sector[1] + "\""), "yaw " + sector[0]);
        }
    }
}

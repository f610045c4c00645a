/*
 * Plays scripted commands through Launcher.run in a temporary game directory, one run per play
 * call, and captures everything printed. Each command is echoed as "> command" before its output,
 * so after slices out what follows the last use of a command. saved reads the magichud.json that a
 * run left behind. Where a module must start enabled, a test seeds the config first, then asserts
 * on drawn text, buttons, screens and the saved JSON.
 */
package com.dorvelio.magichud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.launch.Launcher;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job of the mod, started by the launcher with its mixins applied, played from typed commands. */
class JobsTest {
    @TempDir Path gameDir;

    private String play(String... commands) throws Exception {
        return Printed.by(() -> Launcher.run(gameDir, new BufferedReader(new StringReader(String.join("\n", commands)))));
    }

    private void config(String json) throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/magichud.json"), json.replace('\'', '"'));
    }

    private JsonObject saved(String module) throws Exception {
        String json = Files.readString(gameDir.resolve("config/magichud.json"));
        return JsonParser.parseString(json).getAsJsonObject().getAsJsonObject(module);
    }

    /** What was printed after the last time the command was given. */
    private static String after(String out, String command) {
        // lastIndexOf returns −1 when the command was never echoed, and substring then throws,
        // which fails the test.
        return out.substring(out.lastIndexOf("> " + command + "\n"));
    }

    /**
     * split takes a regular expression, and a limit of −1 keeps trailing empty pieces, so the
     * number of pieces minus one is the number of matches.
     */
    private static int count(String out, String line) { return out.split(line, -1).length - 1; }

    @Test
    void startLoadsModAndItsConfig() throws Exception {
        config("{'Ping HUD':{'enabled':true}}");
        String out = play("join", "frame");
        assertTrue(out.contains("Loading Magic HUD (magichud)"));
        assertTrue(out.contains("[Magic HUD] Initializing...") && out.contains("[Magic HUD] Initialized successfully!"));
        assertTrue(after(out, "frame").contains("text \"Ping \" 16,154"));
    }

    @Test
    void rightShiftOpensMenuOnce() throws Exception {
        String out = play("join", "key right_shift", "key right_shift", "frame");
        assertEquals(1, count(out, "screen: MainMenuScreen"));
        for (String name : List.of("Armor HUD", "Coords HUD", "CPS HUD", "FPS HUD", "Inventory HUD", "Ping HUD",
                "Potion Effects", "Sprint Toggled")) {
            // The §c prefix marks each row as off, since nothing has been toggled yet.
            assertTrue(out.contains("button \"§c " + name + "\""), name);
        }
        assertEquals(8, count(out, "button \"§7⚙\""));
        assertTrue(out.contains("button \"§bHUD Editor\"") && out.contains("button \"Close\""));
        assertTrue(after(out, "frame").contains("text \"✦ Magic HUD ✦\" 281,10 #FFFFFFAA"));
    }

    @Test
    void menuButtonTogglesModuleAndSaves() throws Exception {
        String out = play("join", "key right_shift", "click 30 45", "frame");
        // Rows start at y 38 and are 25 pixels apart (Coords at 63, Inventory at 138, Potion
        // Effects at 188, Sprint Toggled at 213), which is where the clicks in the other tests
        // land; 30,45 hits the first row.
        assertTrue(after(out, "frame").contains("button \"§a Armor HUD\" 20,38"));
        assertTrue(saved("Armor HUD").get("enabled").getAsBoolean());
    }

    @Test
    void settingsToggleSavesChangesHudAndBackReturns() throws Exception {
        // 190,70 is the gear on the Coords row, 230,95 hits the first setting button at 220,90,
        // and 300,335 returns to the main menu.
        String out = play("join", "key right_shift", "click 30 70", "click 190 70", "frame",
                "click 230 95", "click 300 335", "key escape", "frame");
        assertTrue(out.contains("screen: ModuleSettingsScreen"));
        assertTrue(out.contains("button \"§7Show Direction: §aON\" 220,90"));
        assertTrue(out.contains("text \"§eCoords HUD §7Settings\"") && out.contains("text \"§7Show Direction\" 220,78 #FFAAAAAA"));
        assertFalse(out.contains("Scale"));
        assertTrue(after(out, "click 300 335").startsWith("> click 300 335\nscreen: MainMenuScreen"));
        assertEquals("false", saved("Coords HUD").getAsJsonObject("settings").get("Show Direction").getAsString());
        String hud = after(out, "frame");
        assertTrue(hud.contains("text \"X\"") && !hud.contains("Facing"));
    }

    @Test
    void rightClickOnRowOpensSettingsWhereModeCycles() throws Exception {
        // A right click on the Inventory HUD row opens its settings, and one click on the
        // Orientation button cycles it to Vertical.
        String out = play("join", "key right_shift", "click 30 140 right", "click 230 95", "frame");
        assertTrue(out.contains("screen: ModuleSettingsScreen"));
        assertTrue(after(out, "frame").contains("button \"§eVertical\""));
        assertEquals("Vertical", saved("Inventory HUD").getAsJsonObject("settings").get("Orientation").getAsString());
    }

    @Test
    void editorMovesAndScalesElementsAndEscapeEndsIt() throws Exception {
        config("{'FPS HUD':{'enabled':true}}");
        String out = play("join", "fps 144", "key right_shift", "click 300 325", "frame",
                "drag 20 105 120 155", "drag 150 160 275 160", "key escape", "frame");
        String editor = after(out, "click 300 325");
        // In the editor the element shows 60 although the frame rate was set to 144, and the line
        // from 9 to 59 runs one pixel outside the 48-wide element.
        assertTrue(editor.contains("text \"60\" 40,104") && editor.contains("fill 9,99 59,100 #66555577"));
        JsonObject fps = saved("FPS HUD");
        assertEquals("2.0", fps.getAsJsonObject("settings").get("Scale").getAsString());
        assertEquals(86, fps.getAsJsonObject("hudPos").get("x").getAsInt());
        // Scaling to 96x34 about the centre 134,158.5 gives 134 − 48 = 86 and 158.5 − 17 = 141
        // after rounding down.
        assertEquals(141, fps.getAsJsonObject("hudPos").get("y").getAsInt());
        assertTrue(after(out, "key escape").contains("screen: none"));
        // The text offset of 30,4 at scale 1 doubles to 60,8, so 86 + 60 = 146 and 141 + 8 = 149.
        assertTrue(after(out, "frame").contains("text \"144\" 146,149 #FF44EE66 x2"));
    }

    @Test
    void editorAddsUpDragStepsUnderAPixel() throws Exception {
        config("{'FPS HUD':{'enabled':true}}");
        play("join", "key right_shift", "click 300 325", "drag 20 105 20.4 105.4 20.8 105.8 21.2 106.2 21.6 106.6 22 107",
                "drag 22 107 21.5 106.5 21 106");
        JsonObject pos = saved("FPS HUD").getAsJsonObject("hudPos");
        // Five 0.4 steps add up to 2 pixels instead of being dropped, moving 10,100 to 12,102; the
        // two 0.5 steps back move it by 1, to 11,101.
        assertEquals(11, pos.get("x").getAsInt());
        assertEquals(101, pos.get("y").getAsInt());
    }

    @Test
    void configRestoresStateSettingsAndPositionAtNextStart() throws Exception {
        play("join", "key right_shift", "click 30 70", "click 190 70", "click 230 95", "click 300 335",
                "click 300 325", "drag 20 125 220 225", "key escape");
        String out = play("join", "frame");
        // X is drawn at offset 6,4 inside the element, so 216,224 shows that the position 210,220
        // came back.
        assertTrue(out.contains("text \"X\" 216,224"));
        assertFalse(out.contains("Facing"));
    }

    @Test
    void resizeKeepsElementsInPlaceAndSaves() throws Exception {
        config("{'FPS HUD':{'enabled':true}}");
        String out = play("join", "frame", "resize 1280 720", "frame");
        // Doubling the screen doubles the centre's pixels: centre x 34 becomes 68, less half of 48
        // gives 44, and text 6 pixels in lands at 50.
        assertTrue(after(out, "frame").contains("text \"FPS \" 50,212"));
        assertEquals(44, saved("FPS HUD").getAsJsonObject("hudPos").get("x").getAsInt());
    }

    @Test
    void armorHudShowsWornPiecesOnly() throws Exception {
        config("{'Armor HUD':{'enabled':true}}");
        String out = play("join", "frame", "equip head diamond_helmet 180", "frame");
        assertFalse(out.substring(0, out.indexOf("> equip")).contains("item"));
        String hud = after(out, "frame");
        assertTrue(hud.contains("item diamond_helmet 16,14"));
        // 180 damage leaving 183 puts the maximum at 363, and 183/363 is about 0.504, just inside
        // the 0.5 band of durabilityTextColor.
        assertTrue(hud.contains("text \"183 §8(50%)\" 36,17 #FFFFFF55"));
    }

    @Test
    void coordsHudShowsBlockPositionAndFacing() throws Exception {
        config("{'Coords HUD':{'enabled':true}}");
        String hud = after(play("join", "player 100.7 70 -20.2 90", "frame"), "frame");
        // Coordinates round down, so 100.7 gives 100 and −20.2 gives −21.
        assertTrue(hud.contains("\" 100\"") && hud.contains("\" 70\"") && hud.contains("\" -21\""));
        assertTrue(hud.contains("text \"West\""));
    }

    @Test
    void cpsHudCountsRealClicks() throws Exception {
        config("{'CPS HUD':{'enabled':true}}");
        // The clicks reach the counter through the mouse mixin: three left and one right within a
        // second.
        String hud = after(play("join", "click 5 5", "click 5 5", "click 5 5", "click 5 5 right", "frame"), "frame");
        assertTrue(hud.contains("text \"3 | 1\""));
    }

    @Test
    void fpsHudShowsFrameRateColoured() throws Exception {
        config("{'FPS HUD':{'enabled':true}}");
        assertTrue(play("join", "fps 25", "frame").contains("text \"25\" 40,104 #FFEE3333"));
    }

    @Test
    void inventoryHudShowsMainInventory() throws Exception {
        config("{'Inventory HUD':{'enabled':true}}");
        // Slot 0 is not drawn, while slots from 9 on lie in rows of nine, 20 pixels apart; slot 35
        // is row 2, column 8, so 17 + 160 = 177 and 205 + 40 = 245.
        String hud = after(play("join", "slot 0 apple 1", "slot 9 stone 64", "slot 35 apple 3", "frame"), "frame");
        assertTrue(hud.contains("item stone 17,205") && hud.contains("overlay stone count 64"));
        assertTrue(hud.contains("item apple 177,245"));
        assertEquals(1, count(hud, "item apple"));
    }

    @Test
    void pingHudShowsLatencyColoured() throws Exception {
        config("{'Ping HUD':{'enabled':true}}");
        assertTrue(play("join", "ping 120", "frame").contains("text \"120\" 46,154 #FFEEEE44"));
    }

    @Test
    void potionHudShowsEffectsAndHidesVanillaIcons() throws Exception {
        // Potion Effects starts off, so the vanilla icons show until its row at 30,190 is clicked
        // in the menu.
        String out = play("join", "effect speed 90 2", "tick 20", "frame",
                "key right_shift", "click 30 190", "key escape", "frame");
        assertTrue(after(out, "tick 20").contains("vanilla effect icon minecraft:speed"));
        String hud = after(out, "frame");
        assertTrue(hud.contains("texture minecraft:textures/mob_effect/speed.png 16,65"));
        // Level 2 is written with toRoman as II.
        assertTrue(hud.contains("text \"Speed II\" 38,65") && hud.contains("text \"1:28\" 38,75"));
        assertFalse(hud.contains("vanilla"));
    }

    @Test
    void sprintToggledSprintsWhileMovingForward() throws Exception {
        config("{'Sprint Toggled':{'enabled':true}}");
        String out = play("join", "forward on", "tick", "frame", "forward off", "tick",
                "key right_shift", "click 30 213", "key escape", "forward on", "tick");
        assertTrue(out.contains("> tick\nsprinting: true\n> frame\n"));
        assertTrue(out.contains("text \"Sprint Toggled\""));
        assertTrue(after(out, "forward off").contains("sprinting: false"));
        // Turned off in the menu, the module no longer sets sprinting from the forward key.
        assertFalse(after(out, "click 30 213").contains("sprinting: true"));
    }
}

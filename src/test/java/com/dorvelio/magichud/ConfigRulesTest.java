/*
 * Starts the mod in a temporary game directory with a chosen magichud.json and checks what it
 * restores. Defaults survive a missing or empty file, listed modules load while unknown names are
 * skipped, and a stored centre fraction is placed on the current screen. The last three tests need
 * no game: they check the string round trip of each setting kind, mode cycling and the one-second
 * click window.
 */
package com.dorvelio.magichud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorvelio.magichud.hud.HudElement;
import com.dorvelio.magichud.hud.IHudModule;
import com.dorvelio.magichud.module.Module;
import com.dorvelio.magichud.setting.BooleanSetting;
import com.dorvelio.magichud.setting.ModeSetting;
import com.dorvelio.magichud.setting.NumberSetting;
import com.dorvelio.magichud.setting.Setting;
import com.dorvelio.magichud.setting.TextSetting;
import com.dorvelio.magichud.util.ClickTracker;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules the config, settings and click counting rest on. */
class ConfigRulesTest {
    @TempDir Path gameDir;

    /** Starts the mod with this magichud.json (none when null) and returns the named module. */
    private Module startWith(String json, String module) throws Exception {
        new class_310();
        FabricLoader.setGameDir(gameDir);
        // Single quotes in the test JSON become double quotes so inputs fit inline; null writes no
        // file at all.
        if (json != null) Files.writeString(FabricLoader.getInstance().getConfigDir().resolve("magichud.json"), json.replace('\'', '"'));
        MagicHudClient mod = new MagicHudClient();
        mod.onInitializeClient();
        return mod.getModuleManager().getAll().stream().filter(m -> m.getName().equals(module)).findFirst().orElseThrow();
    }

    private static HudElement element(Module module) { return ((IHudModule) module).getHudElement(); }

    @Test
    void missingOrEmptyFileKeepsDefaults() throws Exception {
        // Order matters here: both runs share gameDir, so an empty file written first would still
        // be there for the null case.
        for (String json : new String[] {null, ""}) {
            Module coords = startWith(json, "Coords HUD");
            assertFalse(coords.isEnabled());
            assertEquals(10, element(coords).getX());
            assertEquals(120, element(coords).getY());
        }
    }

    @Test
    void moduleAbsentFromFileKeepsDefaultsWhileOthersLoad() throws Exception {
        String json = "{'FPS HUD':{'enabled':true,'settings':{'Scale':'1.5','Unknown':'x'}},'Gone':{}}";
        Module fps = startWith(json, "FPS HUD");
        assertTrue(fps.isEnabled());
        // get(1) is the Scale setting by insertion order, and the stored string "1.5" is parsed
        // back to the double 1.5.
        assertEquals(1.5, fps.getSettings().get(1).getValue());
        assertFalse(startWith(json, "Armor HUD").isEnabled());
    }

    @Test
    void storedFractionIsPlacedOnCurrentScreen() throws Exception {
        Module coords = startWith("{'Coords HUD':{'hudPos':{'x':0,'y':0,'relX':0.5,'relY':0.5,'w':100,'h':40}}}", "Coords HUD");
        // By the centre rule of HudElement, 270 = 0.5 × 640 − 100/2 and 160 = 0.5 × 360 − 40/2, so
        // these values match a 640x360 screen.
        assertEquals(270, element(coords).getX());
        assertEquals(160, element(coords).getY());

        coords = startWith("{'Coords HUD':{'hudPos':{'x':0,'y':0,'relX':1.0,'relY':0.0,'w':100,'h':40}}}", "Coords HUD");
        // The centre rule gives x 640 − 50 = 590 and y 0 − 20 = −20, and both are pulled back so
        // the 100x40 box stays on screen.
        assertEquals(540, element(coords).getX());
        assertEquals(0, element(coords).getY());

        coords = startWith("{'Coords HUD':{'hudPos':{'x':33,'y':44,'relX':-1.0,'relY':-1.0,'w':0,'h':0}}}", "Coords HUD");
        // A negative fraction counts as none, so the stored pixel position 33,44 is used as it is.
        assertEquals(33, element(coords).getX());
        assertEquals(44, element(coords).getY());
    }

    @Test
    void everySettingKindRoundTripsThroughItsString() {
        Setting<?>[][] pairs = {
                {new BooleanSetting("b", "", false), new BooleanSetting("b", "", true)},
                {new NumberSetting("n", "", 1.25, 0, 5, 0.05), new NumberSetting("n", "", 1, 0, 5, 0.05)},
                {new ModeSetting("m", "", "A", "B", "C"), new ModeSetting("m", "", "C", "B", "A")},
                {new TextSetting("t", "", "two words"), new TextSetting("t", "", "")}};
        for (Setting<?>[] pair : pairs) {
            // Loads each first setting's string into a partner holding a different value; for
            // example, "A" loads into a ModeSetting whose modes run C, B, A.
            pair[1].setValueFromString(pair[0].getValueAsString());
            assertEquals(pair[0].getValue(), pair[1].getValue());
        }
    }

    @Test
    void modeCycleWrapsToFirst() {
        ModeSetting mode = new ModeSetting("m", "", "A", "B", "C");
        mode.cycle();
        assertEquals("B", mode.getValue());
        mode.cycle();
        mode.cycle();
        // With three modes, index 2 plus 1 is 3, and 3 % 3 brings the value back to A.
        assertEquals("A", mode.getValue());
    }

    @Test
    void clicksCountForOneSecond() throws Exception {
        ClickTracker.registerLeftClick();
        ClickTracker.registerLeftClick();
        ClickTracker.registerRightClick();
        assertEquals(2, ClickTracker.getLeftCps());
        assertEquals(1, ClickTracker.getRightCps());
        // 1100 ms is past the one-second window, so both counts have dropped back to zero.
        Thread.sleep(1100);
        assertEquals(0, ClickTracker.getLeftCps());
        assertEquals(0, ClickTracker.getRightCps());
    }
}

package com.dorvelio.magichud;

/**
 * Simple global flag that indicates if the HUD editor overlay is currently open.
 */
public class HudEditorManager {
    /**
     * Only HudEditorScreen sets this: true in its constructor and false when it closes.
     */
    private static boolean inEditorMode = false;

    public static boolean isInEditorMode() {
        return inEditorMode;
    }

    public static void setEditorMode(boolean inEditor) {
        HudEditorManager.inEditorMode = inEditor;
    }
}

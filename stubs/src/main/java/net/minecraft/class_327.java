package net.minecraft;

/**
 * Stand-in for Minecraft's TextRenderer: 6 px a character, a formatting code (the section sign and
 * the character after it) taking none; 9 px line height.
 */
public class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '§') i++;
            else width += 6;
        }
        return width;
    }
}

package net.minecraft;

/** Stand-in for Minecraft's Window: its scaled size in GUI pixels. */
public class class_1041 {
    private int width, height;

    public class_1041(int width, int height) { setScaledSize(width, height); }

    public int method_4486() { return width; }
    public int method_4502() { return height; }

    public void setScaledSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

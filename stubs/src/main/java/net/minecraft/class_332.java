package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/**
 * Stand-in for Minecraft's DrawContext: prints one line per draw call, at the screen position its
 * matrix stack gives, with the scale appended when it is not 1. As in the game, text whose colour has
 * an alpha byte of 0 is not drawn.
 */
public class class_332 {
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    public Matrix3x2fStack method_51448() { return matrices; }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        print("fill " + at(x1, y1) + " " + at(x2, y2) + " " + color(color));
    }

    public void method_25303(class_327 tr, String text, int x, int y, int color) {
        if (color >>> 24 == 0) return;
        print("text \"" + text + "\" " + at(x, y) + " " + color(color));
    }

    /**
     * The shadow flag is ignored.
     */
    public void method_51433(class_327 tr, String text, int x, int y, int color, boolean shadow) {
        method_25303(tr, text, x, y, color);
    }

    public void method_27534(class_327 tr, class_2561 text, int centerX, int y, int color) {
        method_25303(tr, text.getString(), centerX - tr.method_1727(text.getString()) / 2, y, color);
    }

    public void method_27535(class_327 tr, class_2561 text, int x, int y, int color) {
        method_25303(tr, text.getString(), x, y, color);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        print("item " + stack + " " + at(x, y));
    }

    /**
     * Count and damage always print, while Minecraft draws a count only when it is not 1 and a bar
     * only when damaged.
     */
    public void method_51431(class_327 tr, class_1799 stack, int x, int y) {
        print("overlay " + stack + " count " + stack.count + " damage " + stack.damage + " " + at(x, y));
    }

    /**
     * Pipeline, texture coordinates and texture size are ignored.
     */
    public void method_25290(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v,
                             int width, int height, int textureWidth, int textureHeight) {
        print("texture " + texture + " " + at(x, y) + " " + width + "x" + height);
    }

    private String at(int x, int y) {
        Vector2f p = matrices.transformPosition(x, y, new Vector2f());
        return num(p.x) + "," + num(p.y);
    }

    private void print(String line) {
        float scale = matrices.m00();
        System.out.println(scale == 1f ? line : line + " x" + num(scale));
    }

    private static String color(int argb) { return String.format("#%08X", argb); }

    private static String num(float v) {
        return v == Math.round(v) ? String.valueOf(Math.round(v)) : String.format("%.2f", v);
    }
}

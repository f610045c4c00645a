package net.minecraft;

import java.util.function.Consumer;

/** Stand-in for Minecraft's TextFieldWidget: a line of text and a listener told of each change. */
public class class_342 extends class_339 {
    private String text = "";
    private Consumer<String> listener = s -> {};

    public class_342(class_327 tr, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height);
    }

    public void method_1852(String text) {
        // Unlike the game's field, no length cap.
        this.text = text;
        listener.accept(text);
    }

    public void method_1863(Consumer<String> listener) { this.listener = listener; }

    @Override
    void render(class_332 context) { System.out.println("text field \"" + text + "\" " + bounds()); }
}

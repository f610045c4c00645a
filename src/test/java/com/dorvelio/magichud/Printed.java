/*
 * Redirects System.out into a UTF-8 buffer while an action runs, then returns what the action
 * printed.
 */
package com.dorvelio.magichud;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/** What the game prints while a piece of code runs. */
final class Printed {
    interface Action { void run() throws Exception; }

    static String by(Action action) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            System.setOut(console);
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}

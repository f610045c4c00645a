package com.dorvelio.magichud.util;

import java.util.ArrayDeque;

    public final class ClickTracker {

    // We track the timestamp of every left/right click over the last 1000 ms.
    // Size of the sliding window.
    private static final long WINDOW_MS = 1000L;

    /**
     * Timestamps in insertion order; since currentTimeMillis seldom goes back, the oldest sit at
     * the front, which lets prune stop at the first recent entry.
     */
    private static final ArrayDeque<Long> leftClicks  = new ArrayDeque<>();
    private static final ArrayDeque<Long> rightClicks = new ArrayDeque<>();

    private ClickTracker() {}

    public static void registerLeftClick() {
        long now = System.currentTimeMillis();
        leftClicks.addLast(now);
        prune(leftClicks, now);
    }

    public static void registerRightClick() {
        long now = System.currentTimeMillis();
        rightClicks.addLast(now);
        prune(rightClicks, now);
    }

    public static int getLeftCps() {
        long now = System.currentTimeMillis();
        // Pruning on read as well, so counts fall to zero after clicking stops instead of keeping
        // stale entries.
        prune(leftClicks, now);
        return leftClicks.size();
    }

    public static int getRightCps() {
        long now = System.currentTimeMillis();
        prune(rightClicks, now);
        return rightClicks.size();
    }

    /** Removes timestamps older than WINDOW_MS from the front of the queue. */
    private static void prune(ArrayDeque<Long> queue, long now) {
        // An entry exactly 1000 ms old is kept; only strictly older ones are dropped.
        while (!queue.isEmpty() && (now - queue.peekFirst()) > WINDOW_MS) {
            queue.pollFirst();
        }
    }
}

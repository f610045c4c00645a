package net.minecraft;

/** Stand-in for Minecraft's PlayerListEntry: a player's latency in ms. */
public class class_640 {
    public int latency;

    public int method_2959() { return latency; }
}

package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Stand-in for Minecraft's ClientPlayNetworkHandler: the connection's player list. */
public class class_634 {
    private final Map<UUID, class_640> players = new HashMap<>();

    public class_640 method_2871(UUID id) { return players.get(id); }

    /**
     * The game fills this list from server packets.
     */
    public void add(UUID id) { players.put(id, new class_640()); }
}

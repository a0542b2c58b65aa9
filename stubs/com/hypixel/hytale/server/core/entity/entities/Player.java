// Stands in for the game server's Player.
package com.hypixel.hytale.server.core.entity.entities;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.server.core.entity.entities.player.data.PlayerWorldData;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.HashMap;
import java.util.Map;

public class Player {
    private static final ComponentType<EntityStore, Player> TYPE = new ComponentType<>(null);
    private final PlayerConfigData playerConfigData = new PlayerConfigData();

    public static ComponentType<EntityStore, Player> getComponentType() { return TYPE; }

    public PlayerConfigData getPlayerConfigData() { return this.playerConfigData; }

    public static class PlayerConfigData {
        private final Map<String, PlayerWorldData> perWorldData = new HashMap<>();

        public PlayerWorldData getPerWorldData(String worldName) { return perWorldData.computeIfAbsent(worldName, name -> new PlayerWorldData()); }
    }
}

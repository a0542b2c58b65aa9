// Stands in for the game server's World; its ground is flat.
package com.hypixel.hytale.server.core.universe.world;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hypixel.hytale.server.core.asset.type.gameplay.respawn.HomeOrSpawnPoint;
import com.hypixel.hytale.server.core.asset.type.gameplay.respawn.RespawnController;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.io.InputStream;
import java.io.InputStreamReader;

public class World {
    public static final int GROUND_HEIGHT = 64;
    private final String name;
    private final WorldConfig worldConfig;
    private final EntityStore entityStore = new EntityStore(this);

    public World(String name, WorldConfig worldConfig) {
        this.name = name;
        this.worldConfig = worldConfig;
    }

    public String getName() { return this.name; }

    public WorldConfig getWorldConfig() { return this.worldConfig; }

    public EntityStore getEntityStore() { return this.entityStore; }

    /** Death.RespawnController of the gameplay config asset on the class path; HomeOrSpawnPoint where there is none. */
    public RespawnController getRespawnController() {
        InputStream asset = World.class.getResourceAsStream("/Server/GameplayConfigs/" + worldConfig.getGameplayConfig() + ".json");
        JsonObject death = asset == null ? null
                : JsonParser.parseReader(new InputStreamReader(asset)).getAsJsonObject().getAsJsonObject("Death");
        return death == null || !death.has("RespawnController") ? HomeOrSpawnPoint.INSTANCE
                : RespawnController.CODEC.decode(death.get("RespawnController"));
    }
}

// Stands in for the game server's WorldConfig; settings that the stand-in does not model are accepted and not kept.
package com.hypixel.hytale.server.core.universe.world;

import com.hypixel.hytale.protocol.GameMode;
import com.hypixel.hytale.server.core.universe.world.spawn.ISpawnProvider;
import com.hypixel.hytale.server.core.universe.world.worldgen.provider.IWorldGenProvider;

import java.io.Serializable;
import java.time.Instant;
import java.util.UUID;

public class WorldConfig implements Serializable {
    private UUID uuid = UUID.randomUUID();
    private String displayName, gameplayConfig;
    private GameMode gameMode;
    private boolean deleteOnRemove;
    private IWorldGenProvider worldGenProvider;
    private ISpawnProvider spawnProvider;

    public UUID getUuid() { return this.uuid; }
    public void setUuid(UUID uuid) { this.uuid = uuid; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }
    public String getGameplayConfig() { return this.gameplayConfig; }
    public void setGameplayConfig(String gameplayConfig) { this.gameplayConfig = gameplayConfig; }
    public void setWorldGenProvider(IWorldGenProvider worldGenProvider) { this.worldGenProvider = worldGenProvider; }
    public ISpawnProvider getSpawnProvider() { return this.spawnProvider; }
    public void setSpawnProvider(ISpawnProvider spawnProvider) { this.spawnProvider = spawnProvider; }
    public boolean isDeleteOnRemove() { return this.deleteOnRemove; }
    public void setDeleteOnRemove(boolean deleteOnRemove) { this.deleteOnRemove = deleteOnRemove; }

    public void setPvpEnabled(boolean pvpEnabled) { }
    public void setFallDamageEnabled(boolean fallDamageEnabled) { }
    public void setSpawningNPC(boolean spawningNPC) { }
    public void setCanSaveChunks(boolean canSaveChunks) { }
    public void setSaveNewChunks(boolean saveNewChunks) { }
    public void setSavingPlayers(boolean savingPlayers) { }
    public void setDeleteOnUniverseStart(boolean deleteOnUniverseStart) { }
    public void setTicking(boolean ticking) { }
    public void setCompassUpdating(boolean compassUpdating) { }
    public void setGameTime(Instant gameTime) { }
}

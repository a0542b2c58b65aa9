// Stands in for the game server's EntityStore.
package com.hypixel.hytale.server.core.universe.world.storage;

import com.hypixel.hytale.server.core.universe.world.World;

public record EntityStore(World world) {
    public World getWorld() { return this.world; }
}

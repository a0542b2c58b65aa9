// Stands in for the game server's HandleProvider; it generates no terrain.
package com.hypixel.hytale.builtin.hytalegenerator.plugin;

import com.hypixel.hytale.codec.builder.BuilderCodec;
import com.hypixel.hytale.server.core.universe.world.worldgen.provider.IWorldGenProvider;

public class HandleProvider implements IWorldGenProvider {
    public static final BuilderCodec<HandleProvider> CODEC = BuilderCodec.builder(HandleProvider.class, HandleProvider::new).build();
    private String worldStructureName;

    public void setWorldStructureName(String worldStructureName) { this.worldStructureName = worldStructureName; }
}

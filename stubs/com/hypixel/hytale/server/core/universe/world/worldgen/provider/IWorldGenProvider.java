// Stands in for the game server's IWorldGenProvider.
package com.hypixel.hytale.server.core.universe.world.worldgen.provider;

import com.hypixel.hytale.builtin.hytalegenerator.plugin.HandleProvider;
import com.hypixel.hytale.codec.TypeMapCodec;

import java.io.Serializable;

public interface IWorldGenProvider extends Serializable {
    TypeMapCodec<IWorldGenProvider> CODEC = new TypeMapCodec<IWorldGenProvider>()
            .register("HytaleGenerator", HandleProvider.class, HandleProvider.CODEC);
}

/*
 * Registers the mod's parts with the server when the plugin loads: the swap interaction and the
 * respawn controller under their config ids, and the pocket dimension entity component. The
 * component's returned type handle goes into a static field that other classes read. The
 * constructor only records the singleton and logs, and all registration happens in setup, so that
 * handle stays null until setup has run.
 */
package com.talvevik.pocket;

import com.hypixel.hytale.logger.HytaleLogger;
import com.hypixel.hytale.server.core.asset.type.gameplay.respawn.RespawnController;
import com.hypixel.hytale.server.core.modules.interaction.interaction.config.Interaction;
import com.hypixel.hytale.server.core.plugin.JavaPlugin;
import com.hypixel.hytale.server.core.plugin.JavaPluginInit;
import com.talvevik.pocket.component.PocketDimensionComponent;
import com.talvevik.pocket.interactions.SwapDimensionInteraction;
import com.talvevik.pocket.respawn.PocketDimensionRespawnController;

import javax.annotation.Nonnull;

/**
 * Main plugin class for Pocket Dimension mod.
 * Registers the dimension swap interaction, the respawn controller and the dimension component.
 */
public class PocketDimensionPlugin extends JavaPlugin {

    private static final HytaleLogger LOGGER = HytaleLogger.forEnclosingClass();
    /**
     * Set in the constructor, so getInstance returns null until the server has built the plugin.
     */
    private static PocketDimensionPlugin instance;

    public PocketDimensionPlugin(@Nonnull JavaPluginInit init) {
        super(init);
        instance = this;
        LOGGER.atInfo().log("Pocket Dimension mod initializing...");
    }

    public static PocketDimensionPlugin getInstance() {
        return instance;
    }

    @Override
    protected void setup() {
        getCodecRegistry(Interaction.CODEC).register(
                "talvevik_PocketDimension_Swap",
                SwapDimensionInteraction.class,
                SwapDimensionInteraction.CODEC);
        getCodecRegistry(RespawnController.CODEC).register(
                "talvevik_PocketDimension_Exit",
                PocketDimensionRespawnController.class,
                PocketDimensionRespawnController.CODEC);
        // The swap and return code reads this handle when it adds the component to a player, so
        // the swap interaction must not run before this assignment.
        PocketDimensionComponent.TYPE = getEntityStoreRegistry()
                .registerComponent(
                        PocketDimensionComponent.class,
                        "talvevik_PocketDimension",
                        PocketDimensionComponent.CODEC);
        LOGGER.atInfo().log("Pocket Dimension Plugin loaded successfully!");
    }
}

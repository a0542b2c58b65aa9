/*
 * Runs a scripted session from the command line: start opens a universe in the given folder, loads
 * the plugin named in manifest.json, and builds one player entity in the default world at that
 * world's spawn point. main then runs each later argument as a step, in order, against that same
 * PlayerRef and prints the world name and position after each one. The player's state lives only
 * in the components on its Ref, so swap, die and position all read and change the same objects.
 * start must come first, because loading the plugin registers the interaction type that swap looks
 * up by its id.
 */
package com.talvevik.example;

import com.google.gson.JsonParser;
import com.hypixel.hytale.component.CommandBuffer;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.protocol.InteractionType;
import com.hypixel.hytale.server.core.asset.type.gameplay.respawn.RespawnController;
import com.hypixel.hytale.server.core.entity.InteractionContext;
import com.hypixel.hytale.server.core.entity.entities.Player;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;
import com.hypixel.hytale.server.core.modules.interaction.interaction.config.Interaction;
import com.hypixel.hytale.server.core.plugin.JavaPlugin;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.Universe;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import org.joml.Vector3d;

import java.nio.file.Path;
import java.util.UUID;

/** The server's part. Arguments: universe folder, username, uuid, then steps: swap, walk X Y Z, die. */
public final class ExampleServer {
    public static void main(String[] args) throws Exception {
        PlayerRef player = start(Path.of(args[0]), args[1], UUID.fromString(args[2]));
        System.out.println("join -> " + describe(player));
        for (int i = 3; i < args.length; i++) {
            // respawnedBy is reset for every step, so only the line printed for a die step carries
            // a controller name.
            String step = args[i], respawnedBy = "";
            switch (step) {
                case "swap" -> swap(player);
                // Each ++i takes the next argument as a coordinate, so the loop then skips all
                // three: "walk 3 70 -2" puts the player at (3, 70, -2). A walk with fewer than
                // three arguments after it throws. Any step that matches no case changes nothing
                // and only prints the state again.
                case "walk" -> position(player).set(Double.parseDouble(args[++i]), Double.parseDouble(args[++i]), Double.parseDouble(args[++i]));
                // The simple class name of the controller that handled the respawn is added to the
                // printed line, which shows whether the world's own controller was used.
                case "die" -> respawnedBy = " " + die(player).getClass().getSimpleName();
            }
            System.out.println(step + " -> " + describe(player) + respawnedBy);
        }
    }

    /** Joins the player into the default world at its spawn point. */
    public static PlayerRef start(Path folder, String username, UUID uuid) throws Exception {
        // Universe.start loads the worlds already saved in the folder and makes "default" only
        // when none is loaded, so a second start on the same folder finds the earlier worlds
        // again.
        World world = Universe.start(folder).getDefaultWorld();
        JavaPlugin.load(ExampleServer.class.getClassLoader());
        // The Ref is created in the default world's entity store. The PlayerRef, Player and
        // TransformComponent put on it below are the three components a swap needs; the tests show
        // that a swap does nothing when any of them is missing.
        Ref<EntityStore> ref = new Ref<>(world.getEntityStore());
        PlayerRef player = new PlayerRef(ref, uuid, username);
        ref.putComponent(PlayerRef.getComponentType(), player);
        ref.putComponent(Player.getComponentType(), new Player());
        // join blocks until the spawn provider has given a position, so the player has a transform
        // before start returns.
        ref.putComponent(TransformComponent.getComponentType(),
                new TransformComponent(world.getWorldConfig().getSpawnProvider().getSpawnPointAsync(world, uuid).join()));
        return player;
    }

    /**
     * The JSON names only the Type id, so the type codec finds the registered interaction and
     * decodes a new one on every call. It runs as a Use interaction, with a command buffer over
     * the store the player is in at that moment.
     */
    public static void swap(PlayerRef player) {
        Interaction.CODEC.decode(JsonParser.parseString("{\"Type\": \"talvevik_PocketDimension_Swap\"}")).run(InteractionType.Use,
                new InteractionContext(player.getReference(), new CommandBuffer<>(player.getReference().getStore())));
    }

    /** Respawns through the world's respawn controller, which is returned. */
    public static RespawnController die(PlayerRef player) {
        // The world is taken from the player's current store, so dying inside a pocket dimension
        // uses that dimension's respawn controller rather than the default world's.
        World world = player.getReference().getStore().getWorld();
        RespawnController controller = world.getRespawnController();
        // join waits for the respawn to finish, so the caller sees the new position as soon as die
        // returns.
        controller.respawnPlayer(world, player.getReference(), new CommandBuffer<>(world.getEntityStore())).join();
        return controller;
    }

    /**
     * Returns the position vector held inside the player's transform, not a copy, so calling set
     * on the result moves the player; the walk step relies on this.
     */
    public static Vector3d position(PlayerRef player) {
        return player.getReference().getComponent(TransformComponent.getComponentType()).getTransform().getPosition();
    }

    /**
     * Builds the world name followed by x, y and z.
     */
    private static String describe(PlayerRef player) {
        String line = player.getReference().getStore().getWorld().getName();
        Vector3d position = position(player);
        for (double coordinate : new double[] {position.x, position.y, position.z}) {
            // Only a trailing ".0" is removed: 64.0 prints as "64" and -2.0 as "-2", while 0.5
            // stays "0.5". For example, a player at the start spawn prints "default 0 64 0".
            line += " " + (coordinate + "").replaceAll("\\.0$", "");
        }
        return line;
    }
}

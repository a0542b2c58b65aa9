/*
 * Checks the pocket dimension plugin end to end, through the same calls the example server uses.
 * Each test starts a universe in its own fresh temporary folder, joins the player "Wanderer" and
 * then swaps, moves or dies. It then checks the world name and position, the return world stored
 * on the player's PocketDimensionComponent, and the world folders left on disk. The player UUID is
 * shared by every test, so the dimension folder name is the same in all of them.
 */
package com.talvevik.pocket;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.hypixel.hytale.server.core.asset.type.gameplay.respawn.RespawnController;
import com.hypixel.hytale.server.core.entity.entities.Player;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;
import com.hypixel.hytale.server.core.modules.interaction.interaction.config.Interaction;
import com.hypixel.hytale.server.core.plugin.JavaPlugin;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.Universe;
import com.hypixel.hytale.server.core.universe.world.WorldConfig;
import com.talvevik.example.ExampleServer;
import com.talvevik.pocket.component.PocketDimensionComponent;
import com.talvevik.pocket.interactions.SwapDimensionInteraction;
import com.talvevik.pocket.respawn.PocketDimensionRespawnController;

import org.joml.Vector3d;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

class PocketDimensionTest {
    /**
     * The UUID is drawn once for the whole class, and DIMENSION is derived from it, so every test
     * expects the same dimension name.
     */
    private static final UUID PLAYER = UUID.randomUUID();
    private static final String DIMENSION = "pocket-dimension-" + PLAYER;
    /**
     * The dimension folder name based on the username, which is the same "Wanderer" that start
     * always uses.
     */
    private static final String LEGACY = "pocket-dimension-Wanderer";
    /**
     * The position a player gets on first entering a new dimension, which differs from the default
     * world's (0, 64, 0).
     */
    private static final Vector3d SPAWN = new Vector3d(0.5, 64, 0.5);

    @TempDir
    Path folder;

    private PlayerRef start() throws Exception {
        return ExampleServer.start(folder, "Wanderer", PLAYER);
    }

    /**
     * Checks which world's store the entity is in, then compares the position by value.
     */
    private static void assertAt(String world, Vector3d position, PlayerRef player) {
        assertEquals(world, player.getReference().getStore().getWorld().getName());
        assertEquals(position, ExampleServer.position(player));
    }

    /**
     * Looks the world up by name, so this only works for a world the universe has loaded.
     */
    private static UUID uuidOf(String world) {
        return Universe.get().getWorld(world).getWorldConfig().getUuid();
    }

    /**
     * Reads the component straight from the entity, so the result is null when a swap never
     * created one.
     */
    private PocketDimensionComponent recordOf(PlayerRef player) {
        return player.getReference().getComponent(PocketDimensionComponent.TYPE);
    }

    /**
     * No spawn provider is set on this plain config, unlike the default world made at start; the
     * last test relies on that.
     */
    private void makeWorld(String name) {
        Universe.get().makeWorld(name, folder.resolve(name), new WorldConfig());
    }

    @Test
    void loadingThePluginRegistersItsTypes() throws Exception {
        // Loads the plugin without starting a universe, which shows that registration needs no
        // world.
        JavaPlugin plugin = JavaPlugin.load(getClass().getClassLoader());

        assertSame(SwapDimensionInteraction.CODEC, Interaction.CODEC.getCodecFor("talvevik_PocketDimension_Swap"));
        assertSame(PocketDimensionRespawnController.CODEC, RespawnController.CODEC.getCodecFor("talvevik_PocketDimension_Exit"));
        assertNotNull(PocketDimensionComponent.TYPE);
        // getInstance must return the very object that load created and set up.
        assertSame(plugin, PocketDimensionPlugin.getInstance());
    }

    @Test
    void swapEntersANewDimensionAndRecordsTheWorldLeft() throws Exception {
        PlayerRef player = start();
        ExampleServer.swap(player);

        // The first swap from the default world makes a new dimension, puts the player at its
        // spawn, and records the default world as the way back.
        assertAt(DIMENSION, SPAWN, player);
        assertEquals(uuidOf("default"), recordOf(player).getReturnWorldUuid());
    }

    @Test
    void swapLeavesToTheRecordedWorldAndBackAtTheLastPositions() throws Exception {
        PlayerRef player = start();
        // The player is moved into "other" by changing its store alone, so its position is still
        // the start spawn (0, 64, 0).
        makeWorld("other");
        player.getReference().setStore(Universe.get().getWorld("other").getEntityStore());
        ExampleServer.swap(player);
        // Moving the player inside the dimension sets the position that the next swap saves as the
        // player's last position there.
        ExampleServer.position(player).set(3, 70, -2);
        ExampleServer.swap(player);
        // Leaving goes to the recorded world, "other", at the last position saved there when the
        // player left, which is (0, 64, 0).
        assertAt("other", new Vector3d(0, 64, 0), player);

        ExampleServer.swap(player);
        // Entering again reuses the existing dimension and restores the position saved on leaving
        // it, (3, 70, -2), not its spawn.
        assertAt(DIMENSION, new Vector3d(3, 70, -2), player);
    }

    @Test
    void legacyDimensionIsBackedUpAndMovedToTheUuidName() throws Exception {
        ExampleServer.swap(start());
        UUID legacyUuid = uuidOf(DIMENSION);
        // After the first run, the dimension folder is renamed to the old username-based name. The
        // second start then loads it as a world named LEGACY.
        Files.move(folder.resolve(DIMENSION), folder.resolve(LEGACY));
        PlayerRef player = start();
        ExampleServer.swap(player);

        assertAt(DIMENSION, SPAWN, player);
        // The migrated world keeps the UUID it had under the old name, so the same world has been
        // moved, not made anew.
        assertEquals(legacyUuid, uuidOf(DIMENSION));
        assertFalse(Files.exists(folder.resolve(LEGACY)));
        // The backup folder must hold a full copy of the old world, config.ser included.
        assertTrue(Files.exists(folder.resolve("backup-" + LEGACY + "/config.ser")));
    }

    @Test
    void legacyDimensionIsNotMovedOntoAnExistingUuidFolder() throws Exception {
        ExampleServer.swap(start());
        UUID dimensionUuid = uuidOf(DIMENSION);
        // Both the UUID-named dimension and a legacy folder now exist when the universe restarts.
        makeWorld(LEGACY);
        PlayerRef player = start();
        ExampleServer.swap(player);

        // The existing dimension is kept, and the legacy folder is neither moved, backed up nor
        // removed.
        assertEquals(dimensionUuid, uuidOf(DIMENSION));
        assertTrue(Files.exists(folder.resolve(LEGACY)));
        assertFalse(Files.exists(folder.resolve("backup-" + LEGACY)));
    }

    @Test
    void dyingInTheDimensionRespawnsThroughTheExitController() throws Exception {
        PlayerRef player = start();
        ExampleServer.swap(player);
        // The player is moved away from the spawn first, so the assertion below can tell whether
        // the respawn really moved them.
        ExampleServer.position(player).set(3, 70, -2);

        // The dimension's own exit controller handles the death, and the player comes back at the
        // dimension's spawn instead of going to the default world.
        assertInstanceOf(PocketDimensionRespawnController.class, ExampleServer.die(player));
        assertAt(DIMENSION, SPAWN, player);
    }

    @Test
    void componentCodecKeepsTheReturnWorld() {
        UUID world = UUID.randomUUID();
        JsonObject json = PocketDimensionComponent.CODEC.encode(new PocketDimensionComponent(world)).getAsJsonObject();

        // The return world is stored under the key "ReturnWorldUuid" as the UUID's string form.
        assertEquals(world.toString(), json.get("ReturnWorldUuid").getAsString());
        assertEquals(world, PocketDimensionComponent.CODEC.decode(json).getReturnWorldUuid());
        // Decoding an object without the key gives a component whose return world is null.
        assertNull(PocketDimensionComponent.CODEC.decode(new JsonObject()).getReturnWorldUuid());
    }

    @Test
    void swapDoesNothingForAnInvalidOrIncompleteEntity() throws Exception {
        // Each pass starts a new player and breaks one thing: case 0 takes the entity out of any
        // store, and cases 1 to 3 remove the Player, PlayerRef or TransformComponent. The swap
        // must then leave no component behind.
        for (int missing = 0; missing < 4; missing++) {
            PlayerRef player = start();
            switch (missing) {
                case 0 -> player.getReference().setStore(null);
                case 1 -> player.getReference().putComponent(Player.getComponentType(), null);
                case 2 -> player.getReference().putComponent(PlayerRef.getComponentType(), null);
                default -> player.getReference().putComponent(TransformComponent.getComponentType(), null);
            }
            ExampleServer.swap(player);
            assertNull(recordOf(player));
        }
    }

    @Test
    void leavingToAWorldThatIsGoneGoesToTheDefaultWorld() throws Exception {
        PlayerRef player = start();
        ExampleServer.swap(player);
        // The stored return world is replaced by a random UUID that no loaded world has.
        recordOf(player).setReturnWorldUuid(UUID.randomUUID());
        ExampleServer.swap(player);
        // With no world for that UUID, leaving goes to the default world at its spawn.
        assertAt("default", new Vector3d(0, 64, 0), player);
    }

    @Test
    void transferToAWorldWithoutSpawnProviderFailsAndThePlayerStays() throws Exception {
        PlayerRef player = start();
        // A world with the dimension's name already exists, made with a config that has no spawn
        // provider.
        makeWorld(DIMENSION);
        ExampleServer.swap(player);
        // The failed transfer leaves the player in the default world at the start position.
        assertAt("default", new Vector3d(0, 64, 0), player);
    }
}

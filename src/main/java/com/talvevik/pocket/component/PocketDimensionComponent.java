/*
 * Keeps, for each entity, the UUID of the world to return to when it leaves a pocket dimension.
 * CODEC saves that value under the key "ReturnWorldUuid" as a UUID string. The value stays null
 * until it is set, for example on an entity that has never entered a dimension.
 */
package com.talvevik.pocket.component;

import com.hypixel.hytale.codec.Codec;
import com.hypixel.hytale.codec.KeyedCodec;
import com.hypixel.hytale.codec.builder.BuilderCodec;
import com.hypixel.hytale.component.Component;
import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class PocketDimensionComponent implements Component<EntityStore> {
    /**
     * Not final: the plugin's setup assigns it from the entity store registration, and it is null
     * before that.
     */
    public static ComponentType<EntityStore, PocketDimensionComponent> TYPE;
    public static final BuilderCodec<PocketDimensionComponent> CODEC =
            BuilderCodec.<PocketDimensionComponent>builder(PocketDimensionComponent.class, PocketDimensionComponent::new)
                    .append(
                            new KeyedCodec<>("ReturnWorldUuid", Codec.UUID_STRING),
                            (component, uuid) -> component.returnWorldUuid = uuid,
                            component -> component.returnWorldUuid)
                    .add()
                    .build();
    @Nullable
    private UUID returnWorldUuid;

    public PocketDimensionComponent() {}

    public PocketDimensionComponent(@Nullable UUID returnWorldUuid) {
        this.returnWorldUuid = returnWorldUuid;
    }

    @Nullable
    public UUID getReturnWorldUuid() { return this.returnWorldUuid; }

    public void setReturnWorldUuid(@Nullable UUID returnWorldUuid) { this.returnWorldUuid = returnWorldUuid; }

    @Nonnull
    @Override
    public Component<EntityStore> clone() {
        // A UUID is immutable, so the copy and the original can share the same instance.
        return new PocketDimensionComponent(this.returnWorldUuid);
    }
}

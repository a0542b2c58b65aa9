// Stands in for the game server's TransformComponent.
package com.hypixel.hytale.server.core.modules.entity.component;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.math.vector.Transform;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public class TransformComponent {
    private static final ComponentType<EntityStore, TransformComponent> TYPE = new ComponentType<>(null);
    private Transform transform;

    public TransformComponent(Transform transform) { this.transform = transform; }

    public static ComponentType<EntityStore, TransformComponent> getComponentType() { return TYPE; }

    public Transform getTransform() { return this.transform; }

    public void setTransform(Transform transform) { this.transform = transform; }
}

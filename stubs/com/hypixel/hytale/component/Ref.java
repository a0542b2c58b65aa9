// Stands in for the game server's Ref.
package com.hypixel.hytale.component;

import java.util.HashMap;
import java.util.Map;

public class Ref<S> {
    private final Map<ComponentType<S, ?>, Object> components = new HashMap<>();
    private S store;

    public Ref(S store) { this.store = store; }

    public S getStore() { return this.store; }

    /** Moves the entity into another store; null removes it. */
    public void setStore(S store) { this.store = store; }

    public boolean isValid() { return this.store != null; }

    @SuppressWarnings("unchecked")
    public <T> T getComponent(ComponentType<S, T> type) { return (T) this.components.get(type); }

    public <T> void putComponent(ComponentType<S, T> type, T component) { this.components.put(type, component); }
}

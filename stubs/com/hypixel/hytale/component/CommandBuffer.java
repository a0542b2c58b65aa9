// Stands in for the game server's CommandBuffer.
package com.hypixel.hytale.component;

public record CommandBuffer<S>(S store) implements ComponentAccessor<S> {
    public S getExternalData() { return this.store; }

    @Override
    public <T> T getComponent(Ref<S> ref, ComponentType<S, T> type) { return ref.getComponent(type); }

    public <T> T ensureAndGetComponent(Ref<S> ref, ComponentType<S, T> type) {
        if (ref.getComponent(type) == null) ref.putComponent(type, type.createDefault());
        return ref.getComponent(type);
    }
}

// Stands in for the game server's ComponentType.
package com.hypixel.hytale.component;

import java.util.function.Supplier;

public class ComponentType<S, T> {
    private final Supplier<T> defaultValue;

    public ComponentType(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }

    public T createDefault() { return this.defaultValue.get(); }
}

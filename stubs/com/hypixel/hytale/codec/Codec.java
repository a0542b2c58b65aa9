// Stands in for the game server's Codec.
package com.hypixel.hytale.codec;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.UUID;

public interface Codec<T> {
    Codec<UUID> UUID_STRING = new Codec<>() {
        @Override
        public UUID decode(JsonElement json) { return UUID.fromString(json.getAsString()); }

        @Override
        public JsonElement encode(UUID value) { return new JsonPrimitive(value.toString()); }
    };

    T decode(JsonElement json);

    JsonElement encode(T value);
}

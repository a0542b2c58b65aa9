// Stands in for the game server's codec that picks a registered codec by the "Type" id of a JSON object.
package com.hypixel.hytale.codec;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

public class TypeMapCodec<T> {
    private final Map<String, Codec<? extends T>> codecs = new HashMap<>();

    public <C extends T> TypeMapCodec<T> register(String id, Class<C> type, Codec<C> codec) {
        codecs.put(id, codec);
        return this;
    }

    public Codec<? extends T> getCodecFor(String id) { return codecs.get(id); }

    public T decode(JsonElement json) { return getCodecFor(json.getAsJsonObject().get("Type").getAsString()).decode(json); }
}

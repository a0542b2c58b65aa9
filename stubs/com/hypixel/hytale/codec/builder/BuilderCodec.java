// Stands in for the game server's BuilderCodec: makes objects from a supplier and reads and writes their fields as a JSON object.
package com.hypixel.hytale.codec.builder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hypixel.hytale.codec.Codec;
import com.hypixel.hytale.codec.KeyedCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class BuilderCodec<T> implements Codec<T> {
    private final Supplier<T> supplier;
    private final List<BiConsumer<T, JsonObject>> readers = new ArrayList<>();
    private final List<BiConsumer<T, JsonObject>> writers = new ArrayList<>();

    private BuilderCodec(Supplier<T> supplier) { this.supplier = supplier; }

    public static <T> BuilderCodec<T> builder(Class<T> type, Supplier<T> supplier) { return new BuilderCodec<>(supplier); }

    /** The parent's fields are read and written too. */
    public static <T> BuilderCodec<T> builder(Class<T> type, Supplier<T> supplier, BuilderCodec<? super T> parent) {
        BuilderCodec<T> codec = new BuilderCodec<>(supplier);
        parent.readers.forEach(reader -> codec.readers.add(reader::accept));
        parent.writers.forEach(writer -> codec.writers.add(writer::accept));
        return codec;
    }

    public <F> BuilderCodec<T> append(KeyedCodec<F> key, BiConsumer<T, F> setter, Function<T, F> getter) {
        readers.add((value, json) -> { if (json.has(key.key())) setter.accept(value, key.codec().decode(json.get(key.key()))); });
        writers.add((value, json) -> {
            F field = getter.apply(value);
            if (field != null) json.add(key.key(), key.codec().encode(field));
        });
        return this;
    }

    public BuilderCodec<T> add() { return this; }

    public BuilderCodec<T> build() { return this; }

    public T getDefaultValue() { return supplier.get(); }

    @Override
    public T decode(JsonElement json) {
        T value = getDefaultValue();
        readers.forEach(reader -> reader.accept(value, json.getAsJsonObject()));
        return value;
    }

    @Override
    public JsonElement encode(T value) {
        JsonObject json = new JsonObject();
        writers.forEach(writer -> writer.accept(value, json));
        return json;
    }
}

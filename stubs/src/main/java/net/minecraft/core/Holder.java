// Stand-in for Minecraft: a value with its registry key and tags, or a bare direct value.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();

    Optional<ResourceKey<T>> unwrapKey();

    boolean is(TagKey<T> tag);

    default boolean is(ResourceKey<T> key) {
        return unwrapKey().map(key::equals).orElse(false);
    }

    static <T> Holder<T> direct(T value) {
        return new Direct<>(value);
    }

    record Direct<T>(T value) implements Holder<T> {
        public Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }

        public boolean is(TagKey<T> tag) { return false; }
    }

    final class Reference<T> implements Holder<T> {
        private final Registry<T> registry;
        private final ResourceKey<T> key;
        private final T value;

        Reference(Registry<T> registry, ResourceKey<T> key, T value) {
            this.registry = registry;
            this.key = key;
            this.value = value;
        }

        public T value() { return value; }

        public ResourceKey<T> key() { return key; }

        public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }

        /**
         * Asks the registry on each call; Minecraft's Reference checks its bound tags instead and
         * throws when tags are not yet bound.
         */
        public boolean is(TagKey<T> tag) { return registry.isInTag(value, tag); }

        @Override
        public String toString() { return "Reference{" + key.identifier() + "}"; }
    }
}

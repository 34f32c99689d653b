// Stand-in for Minecraft: a registry of values by id, in registration order, with tags.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, Set<T>> tags = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        Identifier id = key.identifier();
        // Only duplicate ids are refused and nothing freezes, so a value can be added at any time,
        // unlike Minecraft, whose frozen registries reject late registrations.
        if (registry.byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
        Holder.Reference<V> holder = new Holder.Reference<>(registry, key, value);
        registry.byId.put(id, holder);
        registry.byValue.put(value, holder);
        return value;
    }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        return register(registry, ResourceKey.create(registry.key, id), value);
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    public Identifier getKey(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder == null ? null : holder.key().identifier();
    }

    public T getValue(Identifier id) {
        Holder.Reference<T> holder = byId.get(id);
        return holder == null ? null : holder.value();
    }

    public T getValue(ResourceKey<T> key) { return getValue(key.identifier()); }

    public Optional<Holder.Reference<T>> get(ResourceKey<T> key) {
        return Optional.ofNullable(byId.get(key.identifier()));
    }

    public Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
        return get(key).orElseThrow(() -> new IllegalStateException("Missing " + key));
    }

    /** The registered holder of a value, or a direct holder for an unregistered one. */
    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder != null ? holder : Holder.direct(value);
    }

    public Set<Identifier> keySet() { return byId.keySet(); }

    public Stream<T> stream() { return byId.values().stream().map(Holder.Reference::value); }

    public List<Holder.Reference<T>> holders() { return new ArrayList<>(byId.values()); }

    @SafeVarargs
    public final void bindTag(TagKey<T> tag, T... values) {
        tags.computeIfAbsent(tag, t -> new HashSet<>()).addAll(List.of(values));
    }

    public boolean isInTag(T value, TagKey<T> tag) {
        Set<T> members = tags.get(tag);
        return members != null && members.contains(value);
    }
}

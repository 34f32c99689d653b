// Stand-in for Fabric API: the renderer factory bound to each entity type, kept for the client.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public final class EntityRendererRegistry {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> FACTORIES = new LinkedHashMap<>();

    private EntityRendererRegistry() {
    }

    public static <E extends Entity> void register(EntityType<? extends E> entityType, EntityRendererProvider<E> factory) {
        FACTORIES.put(entityType, factory);
    }

    /** The factories by entity type, in the order they were registered. */
    public static Map<EntityType<?>, EntityRendererProvider<?>> factories() {
        return Collections.unmodifiableMap(FACTORIES);
    }
}

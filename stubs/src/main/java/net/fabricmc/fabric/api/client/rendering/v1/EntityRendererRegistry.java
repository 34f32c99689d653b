// Stand-in for Fabric API: the renderer factory bound to each entity type, kept for the client.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public final class EntityRendererRegistry {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> FACTORIES = new HashMap<>();

    public static <E extends Entity> void register(EntityType<? extends E> entityType, EntityRendererProvider<E> factory) {
        FACTORIES.put(entityType, factory);
    }

    public static Map<EntityType<?>, EntityRendererProvider<?>> factories() {
        return Map.copyOf(FACTORIES);
    }
}

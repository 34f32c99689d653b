/*
 * Registers four entity types in the vanilla entity type registry: mammoth, megalodon, dodo and
 * skittish arrow. Each gets a resource key in the extinctanimals namespace and a builder that sets
 * its spawn category, size and client tracking range. Registration runs in the static
 * initializers, in declaration order, the first time the class is initialized.
 */
package com.elneria.extinctanimals.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class ModEntities {
    public static final ResourceKey<EntityType<?>> MAMMOTH_KEY = ResourceKey.create(
            Registries.ENTITY_TYPE,
            Identifier.parse("extinctanimals:mammoth")
    );

    /**
     * Mammoth: 5 blocks wide, 4 tall, with eyes at the top.
     */
    public static final EntityType<MammothEntity> MAMMOTH = (EntityType) Registry.register(
            BuiltInRegistries.ENTITY_TYPE,
            MAMMOTH_KEY,
            EntityType.Builder.of(MammothEntity::new, MobCategory.CREATURE)
                    .sized(5.0f, 4.0f)
                    .eyeHeight(4.0f)
                    .clientTrackingRange(10)
                    .build(MAMMOTH_KEY)
    );

    public static final ResourceKey<EntityType<?>> MEGALODON_KEY = ResourceKey.create(
            Registries.ENTITY_TYPE,
            Identifier.parse("extinctanimals:megalodon")
    );

    /**
     * The builder size here is 1 by 1, but MegalodonEntity overrides getDefaultDimensions to
     * return 20 by 12 and refreshes its size in its constructor. The tracking range of 25 chunks
     * is the largest of the four, and the type is fire immune.
     */
    public static final EntityType<MegalodonEntity> MEGALODON = (EntityType) Registry.register(
            BuiltInRegistries.ENTITY_TYPE,
            MEGALODON_KEY,
            EntityType.Builder.of(MegalodonEntity::new, MobCategory.WATER_CREATURE)
                    .sized(1.0f, 1.0f)
                    .eyeHeight(0.5f)
                    .clientTrackingRange(25)
                    .fireImmune()
                    .build(MEGALODON_KEY)
    );

    public static final ResourceKey<EntityType<?>> DODO_KEY = ResourceKey.create(
            Registries.ENTITY_TYPE,
            Identifier.parse("extinctanimals:dodo")
    );

    public static final EntityType<DodoEntity> DODO = (EntityType) Registry.register(
            BuiltInRegistries.ENTITY_TYPE,
            DODO_KEY,
            EntityType.Builder.of(DodoEntity::new, MobCategory.CREATURE)
                    .sized(1.0f, 1.0f)
                    .eyeHeight(1.0f)
                    .clientTrackingRange(10)
                    .build(DODO_KEY)
    );

    public static final ResourceKey<EntityType<?>> SKITTISH_ARROW_KEY = ResourceKey.create(
            Registries.ENTITY_TYPE,
            Identifier.parse("extinctanimals:skittish_arrow")
    );

    /**
     * A small MISC projectile that sends position updates every 20 ticks and is tracked within 4
     * chunks.
     */
    public static final EntityType<SkittishArrowEntity> SKITTISH_ARROW = (EntityType) Registry.register(
            BuiltInRegistries.ENTITY_TYPE,
            SKITTISH_ARROW_KEY,
            EntityType.Builder.<SkittishArrowEntity>of(SkittishArrowEntity::new, MobCategory.MISC)
                    .sized(0.5f, 0.5f)
                    .clientTrackingRange(4)
                    .updateInterval(20)
                    .build(SKITTISH_ARROW_KEY)
    );

    /**
     * Calling this static method initializes the class, and that initialization runs all four
     * registrations above; the body itself does nothing.
     */
    public static void registerModEntities() {
    }

}

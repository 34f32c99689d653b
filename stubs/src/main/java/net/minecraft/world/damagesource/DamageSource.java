// Stand-in for Minecraft: one instance of damage, its type and who caused it.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity causingEntity;
    private final Entity directEntity;

    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }


    public boolean is(TagKey<DamageType> tag) { return type.is(tag); }

    public boolean is(ResourceKey<DamageType> key) { return type.is(key); }

    /** The entity responsible, such as the shooter of an arrow. */
    public Entity getEntity() { return causingEntity; }

    /** The entity that dealt the blow, such as the arrow itself. */
    public Entity getDirectEntity() { return directEntity; }

    @Override
    public String toString() { return "DamageSource(" + type.value().msgId() + ")"; }
}

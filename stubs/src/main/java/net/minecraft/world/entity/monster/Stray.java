// Stand-in for Minecraft: a plain vanilla mob class (a Skeleton) with no behaviour of its own.
package net.minecraft.world.entity.monster;


import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Stray extends Skeleton {
    public Stray(EntityType<? extends Stray> type, Level level) {
        super(type, level);
    }
}

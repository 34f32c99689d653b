// Stand-in for Minecraft: a plain vanilla mob class (a Zombie) with no behaviour of its own.
package net.minecraft.world.entity.monster;


import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Husk extends Zombie {
    public Husk(EntityType<? extends Husk> type, Level level) {
        super(type, level);
    }
}

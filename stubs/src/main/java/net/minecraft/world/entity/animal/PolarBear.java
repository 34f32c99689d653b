// Stand-in for Minecraft: a plain vanilla mob class (a Animal) with no behaviour of its own.
package net.minecraft.world.entity.animal;


import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class PolarBear extends Animal {
    public PolarBear(EntityType<? extends PolarBear> type, Level level) {
        super(type, level);
    }
}

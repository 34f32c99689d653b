// Stand-in for Minecraft: a plain vanilla mob class (a Animal) with no behaviour of its own.
package net.minecraft.world.entity.animal;


import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Cow extends Animal {
    public Cow(EntityType<? extends Cow> type, Level level) {
        super(type, level);
    }
}

// Stand-in for Minecraft: one behaviour a mob may run, with the controls (flags) it takes.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    public abstract boolean canUse();

    public boolean canContinueToUse() { return canUse(); }

    public boolean isInterruptable() { return true; }

    public boolean requiresUpdateEveryTick() { return false; }

    /** Goals are chosen every other tick, so a chance per tick is taken half as often. */
    protected static int reducedTickDelay(int ticks) { return (ticks + 1) / 2; }

    public void start() {
    }

    public void stop() {
    }

    public void tick() {
    }

    public void setFlags(EnumSet<Flag> newFlags) {
        flags.clear();
        flags.addAll(newFlags);
    }

    public EnumSet<Flag> getFlags() { return flags; }

    public enum Flag { MOVE, LOOK, JUMP, TARGET }
}

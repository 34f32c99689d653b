// Stand-in for Minecraft: a mob follows a nearby player holding an item it likes.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.function.Predicate;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class TemptGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private final Predicate<ItemStack> items;
    protected Player player;
    private int calmDown;

    /**
     * The canScare argument is ignored here, unlike Minecraft, where true makes the mob give up
     * when the tempting player moves or turns suddenly.
     */
    public TemptGoal(PathfinderMob mob, double speedModifier, Predicate<ItemStack> items, boolean canScare) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.items = items;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (calmDown > 0) {
            calmDown--;
            return false;
        }
        double range = mob.getAttributeValue(Attributes.TEMPT_RANGE);
        player = null;
        for (Player p : mob.level().players()) {
            if (p.isSpectator() || mob.distanceToSqr(p) > range * range) continue;
            if (!items.test(p.getMainHandItem()) && !items.test(p.getOffhandItem())) continue;
            if (player == null || mob.distanceToSqr(p) < mob.distanceToSqr(player)) player = p;
        }
        return player != null;
    }

    @Override
    public void tick() {
        mob.getLookControl().setLookAt(player);
        if (mob.distanceToSqr(player) < 6.25) mob.getNavigation().stop();
        else mob.getNavigation().moveTo(player, speedModifier);
    }

    @Override
    public void stop() {
        player = null;
        mob.getNavigation().stop();
        calmDown = 100;
    }

    public boolean isRunning() { return player != null; }
}

// Stand-in for Minecraft: a player: hands, food, abilities, eating and using things on mobs.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();

    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1);
    }

    public Abilities getAbilities() { return abilities; }

    public boolean isCreative() { return abilities.instabuild; }

    public FoodData getFoodData() { return foodData; }

    public boolean canEat(boolean canAlwaysEat) {
        return abilities.invulnerable || canAlwaysEat || foodData.needsFood();
    }

    /** A right click on a mob with the item in the hand. */
    public InteractionResult interactOn(Mob mob, InteractionHand hand) { return mob.interact(this, hand); }

    /** A dead player stays in the level until it respawns. */
    @Override
    protected void tickDeath() {
        deathTime++;
    }
}

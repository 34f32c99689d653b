// Stand-in for Minecraft: an item type, its properties and its use as food.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    public static final Identifier BASE_ATTACK_DAMAGE_ID = Identifier.withDefaultNamespace("base_attack_damage");
    public static final Identifier BASE_ATTACK_SPEED_ID = Identifier.withDefaultNamespace("base_attack_speed");

    private final Properties properties;

    /**
     * No id check here; Minecraft throws when the properties have no id set.
     */
    public Item(Properties properties) {
        this.properties = properties;
    }

    public Properties properties() { return properties; }

    @Override
    public Item asItem() { return this; }

    /** Starts eating a food when the player may eat it; other items do nothing. */
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        FoodProperties food = stack.get(DataComponents.FOOD);
        if (food == null) return InteractionResult.PASS;
        if (!player.canEat(food.canAlwaysEat())) return InteractionResult.FAIL;
        // Unlike Minecraft, nothing here makes the player start using the item, so eating happens
        // only when finishUsingItem is called directly.
        return InteractionResult.CONSUME;
    }

    /** Eats a food: the eater is fed and one item is used up. */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        FoodProperties food = stack.get(DataComponents.FOOD);
        if (food != null) {
            if (entity instanceof Player player) player.getFoodData().eat(food);
            stack.consume(1, entity);
        }
        return stack;
    }

    @Override
    public String toString() {
        Identifier id = BuiltInRegistries.ITEM.getKey(this);
        return id == null ? "unregistered item" : id.toString();
    }

    public static class Properties {
        final Map<DataComponentType<?>, Object> components = new HashMap<>();
        ResourceKey<Item> id;
        int maxStackSize = 64;
        int durability;
        int enchantable;
        boolean fireResistant;
        Rarity rarity = Rarity.COMMON;

        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }

        public Properties stacksTo(int size) { this.maxStackSize = size; return this; }

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }

        public Properties food(FoodProperties food) { return component(DataComponents.FOOD, food); }

        public Properties rarity(Rarity rarity) { this.rarity = rarity; return this; }

        public Properties fireResistant() { this.fireResistant = true; return this; }

        public Properties durability(int durability) {
            this.durability = durability;
            this.maxStackSize = 1;
            return this;
        }

        public Properties enchantable(int value) { this.enchantable = value; return this; }

        public Properties attributes(ItemAttributeModifiers modifiers) { this.attributes = modifiers; return this; }

        ItemAttributeModifiers attributes = ItemAttributeModifiers.EMPTY;

        /** Tools take durability and enchantability from their material; the stand-in does no combat. */
        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) { return tool(material); }

        public Properties axe(ToolMaterial material, float attackDamage, float attackSpeed) { return tool(material); }

        private Properties tool(ToolMaterial material) {
            enchantable(material.enchantmentValue());
            return durability(material.durability());
        }

        public int durability() { return durability; }

    }
}

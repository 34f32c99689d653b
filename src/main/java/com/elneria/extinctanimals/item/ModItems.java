/*
 * Registers the mod's items in the item registry as static fields, so they are registered when
 * this class is initialized. registerModItems adds them to two creative tabs. Each register call
 * builds the resource key first and passes it to the factory, so the item's properties carry the
 * same id it is registered under. Static initializers run in textual order, so values that later
 * factories read are declared above them, such as MAMMOTH_MEAT_FOOD and MEGA_TOOL_MATERIAL.
 * MEGA_BLOCK_ITEM is copied from ModBlocks in the static block.
 */
package com.elneria.extinctanimals.item;

import com.elneria.extinctanimals.block.ModBlocks;

import java.util.Set;
import java.util.function.Function;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.Level;

public class ModItems {

	private static Item register(String name, Function<ResourceKey<Item>, Item> itemFactory) {
		// A name like "mammoth_meat" becomes the key extinctanimals:mammoth_meat.
		ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, Identifier.parse("extinctanimals:" + name));
		Item item = itemFactory.apply(itemKey);
		// The registered item is returned so that the static field holds it.
		return Registry.register(BuiltInRegistries.ITEM, itemKey, item);
	}

    /**
     * Gives 10 nutrition with a 1.2 saturation modifier; alwaysEdible lets it be eaten even on a
     * full hunger bar.
     */
    public static final FoodProperties MAMMOTH_MEAT_FOOD = new FoodProperties.Builder()
		.nutrition(10)
		.saturationModifier(1.2f)
		.alwaysEdible()
		.build();

	public static final Item WOOLY_TUNIC = register("wooly_tunic", key -> new Item(new Item.Properties()
		.setId(key)
		.stacksTo(1)
		.component(DataComponents.EQUIPPABLE, Equippable.builder(EquipmentSlot.CHEST)
			.setAsset(ResourceKey.create(ResourceKey.createRegistryKey(Identifier.parse("equipment_asset")), Identifier.parse("extinctanimals:wooly_tunic")))
			.build())));

	public static final Item MAMMOTH_MEAT = register("mammoth_meat", key -> new Item(new Item.Properties().setId(key).food(MAMMOTH_MEAT_FOOD)) {
		@Override
		public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
			if (!level.isClientSide()) {
				entity.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 600, 0));
				entity.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 1200, 0));
			}
			return super.finishUsingItem(stack, level, entity);
		}
	});

	// Dodo meat foods
	public static final Item DODO_DRUMSTICK = register("dodo_drumstick", key -> new Item(new Item.Properties().setId(key)
		.food(new FoodProperties.Builder().nutrition(6).saturationModifier(0.6f).build())));

	public static final Item DODO_FEATHER = register("dodo_feather", key -> new Item(new Item.Properties().setId(key)));

	public static final Item SKITTISH_ARROW = register("skittish_arrow", key -> new SkittishArrowItem(new Item.Properties().setId(key)));

	/**
	 * Blank final, assigned once in the static block below.
	 */
	public static final Item MEGA_BLOCK_ITEM;

	// ================= Mega Weapons =================

	public static final ToolMaterial MEGA_TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 2843, 9.0f, 0.0f, 15, TagKey.create(Registries.ITEM, Identifier.parse("extinctanimals:mega_repair_items")));

	/**
	 * The key set matches MegaEnchantment.ALLOWED_SWORD_ENCHANTMENTS entry for entry.
	 */
	public static final Item MEGA_SWORD = register("mega_sword", key -> new MegaWeapon(new Item.Properties()
		.setId(key)
		.rarity(Rarity.EPIC)
		.fireResistant()
		.sword(MEGA_TOOL_MATERIAL, 11.0f, -2.8f),
		Set.of(
			"sharpness", "smite", "bane_of_arthropods", "unbreaking",
			"mending", "fire_aspect", "looting", "knockback",
			"sweeping_edge", "vanishing_curse"
		)));

	public static final Item MEGA_AXE = register("mega_axe", key -> new MegaWeapon(new Item.Properties()
		.setId(key)
		.rarity(Rarity.EPIC)
		.fireResistant()
		.axe(MEGA_TOOL_MATERIAL, 14.0f, -3.3f),
		Set.of(
			"sharpness", "smite", "bane_of_arthropods", "unbreaking",
			"mending", "efficiency", "fortune", "silk_touch",
			"vanishing_curse"
		)));

	/**
	 * The spear uses no tool material, so durability 2843 and enchantability 15 are set by hand to
	 * the material's values. Its damage and speed are main-hand modifiers under the base attack
	 * ids.
	 */
	public static final Item MEGA_SPEAR = register("mega_spear", key -> {
		// Spear attack damage and speed are set directly as main-hand attribute modifiers
		ItemAttributeModifiers attrs = ItemAttributeModifiers.builder()
			.add(
				Attributes.ATTACK_DAMAGE,
				new AttributeModifier(
					Item.BASE_ATTACK_DAMAGE_ID,
					7.0,
					AttributeModifier.Operation.ADD_VALUE
				),
				EquipmentSlotGroup.MAINHAND
			)
			.add(
				Attributes.ATTACK_SPEED,
				new AttributeModifier(
					Item.BASE_ATTACK_SPEED_ID,
					-3.3,
					AttributeModifier.Operation.ADD_VALUE
				),
				EquipmentSlotGroup.MAINHAND
			)
			.build();
		return new MegaWeapon(new Item.Properties()
			.setId(key)
			.rarity(Rarity.EPIC)
			.durability(2843)
			.fireResistant()
			.enchantable(15)
			.attributes(attrs),
			Set.of(
				"sharpness", "smite", "bane_of_arthropods", "unbreaking",
				"mending", "looting", "knockback", "fire_aspect",
				"vanishing_curse"
			));
	});

	static {
		// Reading this field initializes ModBlocks if it has not run yet.
		MEGA_BLOCK_ITEM = ModBlocks.MEGA_BLOCK_ITEM;
	}

	public static void registerModItems() {
		// Adds callbacks that append these items whenever the ingredients tab's contents are
		// built.
		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS).register(entries -> {
			entries.accept(WOOLY_TUNIC);
			entries.accept(MAMMOTH_MEAT);
			entries.accept(DODO_FEATHER);
			entries.accept(SKITTISH_ARROW);

			entries.accept(DODO_DRUMSTICK);
			entries.accept(MEGA_BLOCK_ITEM);
		});

		// The three mega weapons are listed in the combat tab.
		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.COMBAT).register(entries -> {
			entries.accept(MEGA_SWORD);
			entries.accept(MEGA_AXE);
			entries.accept(MEGA_SPEAR);
		});
	}
}

/*
 * Starts the game through Worlds.flat and then checks the results. It counts the registry entries
 * in the extinctanimals namespace, checks the entities' max health, looks for the mixin handler
 * methods on game classes, and reads the ingredients and combat creative tabs in display order.
 */
package com.elneria.extinctanimals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elneria.extinctanimals.entity.ModEntities;
import java.util.Arrays;
import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.CactusBlock;
import org.junit.jupiter.api.Test;

/** What the main entrypoint registers, started through the launcher. */
class StartTest {

    private static long ownEntries(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals("extinctanimals")).count();
    }

    private static boolean mixedIn(Class<?> target, String handler) {
        // Mixin merges a handler into the target class, usually under a longer generated name, so
        // this checks whether a method name contains the handler's name rather than equals it.
        return Arrays.stream(target.getDeclaredMethods()).anyMatch(m -> m.getName().contains(handler));
    }

    @Test
    void startRegistersContentAttributesAndMixins() {
        // Building the level runs the launcher, which does the registration counted below; create
        // also needs the level.
        ServerLevel level = Worlds.flat(Biomes.PLAINS);

        assertEquals(2, ownEntries(BuiltInRegistries.BLOCK));
        assertEquals(10, ownEntries(BuiltInRegistries.ITEM));
        assertEquals(4, ownEntries(BuiltInRegistries.ENTITY_TYPE));
        assertEquals(13, ownEntries(BuiltInRegistries.SOUND_EVENT));
        // create makes an entity without adding it to the level, and its max health comes from the
        // attributes registered at start.
        assertEquals(150, ModEntities.MAMMOTH.create(level).getMaxHealth());
        assertEquals(12, ModEntities.DODO.create(level).getMaxHealth());
        assertEquals(400, ModEntities.MEGALODON.create(level).getMaxHealth());
        assertTrue(mixedIn(CactusBlock.class, "protectMegaItems"));
        assertTrue(mixedIn(Mob.class, "addMammothTarget"));
        assertTrue(mixedIn(Enchantment.class, "checkCanEnchant"));
    }

    private static List<String> tab(ResourceKey<CreativeModeTab> key) {
        // Each item is mapped to its registry path only, so the namespace is dropped from the
        // comparison.
        return BuiltInRegistries.CREATIVE_MODE_TAB.getValue(key).getDisplayItems().stream()
                .map(ItemStack::getItem).map(item -> BuiltInRegistries.ITEM.getKey(item).getPath()).toList();
    }

    @Test
    void creativeTabsGetTheModsItemsInOrder() {
        Worlds.flat(Biomes.PLAINS);

        // The list keeps duplicates in display order, so mega_block is expected both after
        // mammoth_tusk and at the end.
        assertEquals(List.of("mammoth_tusk", "mega_block", "wooly_tunic", "mammoth_meat", "dodo_feather",
                "skittish_arrow", "dodo_drumstick", "mega_block"), tab(CreativeModeTabs.INGREDIENTS));
        assertEquals(List.of("mega_sword", "mega_axe", "mega_spear"), tab(CreativeModeTabs.COMBAT));
    }
}

// Stand-in for Minecraft: the vanilla creative tabs the code adds to.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Only two tabs here; Minecraft defines many more.
 */
public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> INGREDIENTS = register("ingredients");
    public static final ResourceKey<CreativeModeTab> COMBAT = register("combat");

    private CreativeModeTabs() {}

    private static ResourceKey<CreativeModeTab> register(String name) {
        ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace(name));
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, key, new CreativeModeTab(key));
        return key;
    }
}

// Stand-in for Minecraft: the vanilla fluids.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.FluidTags;

public final class Fluids {
    /**
     * Only water here; Minecraft also has empty and lava.
     */
    public static final Fluid WATER = Registry.register(BuiltInRegistries.FLUID, Identifier.withDefaultNamespace("water"), new Fluid());

    static {
        BuiltInRegistries.FLUID.bindTag(FluidTags.WATER, WATER);
    }

    private Fluids() {}
}

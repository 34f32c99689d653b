// Stand-in for Minecraft: the fluid at a position.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;

public class FluidState {
    public static final FluidState EMPTY = new FluidState(null);
    private final Fluid fluid;

    FluidState(Fluid fluid) {
        this.fluid = fluid;
    }

    public boolean isEmpty() { return fluid == null; }

    /**
     * Gives null when empty here; Minecraft gives Fluids.EMPTY.
     */
    public Fluid getType() { return fluid; }

    public boolean is(TagKey<Fluid> tag) { return fluid != null && BuiltInRegistries.FLUID.isInTag(fluid, tag); }
}

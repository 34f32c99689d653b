// Stand-in for Minecraft: collects effects of blocks an entity is inside; the stand-in applies
// them at once, so this applier does nothing.
package net.minecraft.world.entity;

public interface InsideBlockEffectApplier {
    InsideBlockEffectApplier NOOP = new InsideBlockEffectApplier() {};
}

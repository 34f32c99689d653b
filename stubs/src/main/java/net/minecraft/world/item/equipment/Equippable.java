// Stand-in for Minecraft: the slot an item is worn in.
package net.minecraft.world.item.equipment;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EquipmentSlot;

/**
 * Minecraft's record also holds equip sound, allowed entities, dispensing and swapping flags.
 */
public record Equippable(EquipmentSlot slot, Optional<ResourceKey<?>> assetId) {
    public static Builder builder(EquipmentSlot slot) { return new Builder(slot); }

    public static class Builder {
        private final EquipmentSlot slot;
        private ResourceKey<?> asset;

        Builder(EquipmentSlot slot) { this.slot = slot; }

        public Builder setAsset(ResourceKey<?> asset) { this.asset = asset; return this; }

        public Equippable build() { return new Equippable(slot, Optional.ofNullable(asset)); }
    }
}

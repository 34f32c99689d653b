// Stand-in for Minecraft: a sound by id, with an optional fixed range.
package net.minecraft.sounds;

import java.util.Optional;
import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location, Optional<Float> fixedRange) {
    public static SoundEvent createFixedRangeEvent(Identifier id, float range) {
        return new SoundEvent(id, Optional.of(range));
    }
}

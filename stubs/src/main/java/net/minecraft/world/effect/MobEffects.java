// Stand-in for Minecraft: the vanilla effects the code names.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Each effect here is an empty MobEffect that does nothing, unlike Minecraft's effects.
 */
public final class MobEffects {
    public static final Holder<MobEffect> REGENERATION = register("regeneration");
    public static final Holder<MobEffect> STRENGTH = register("strength");
    public static final Holder<MobEffect> BLINDNESS = register("blindness");
    public static final Holder<MobEffect> DARKNESS = register("darkness");

    private MobEffects() {}

    private static Holder<MobEffect> register(String name) {
        return BuiltInRegistries.MOB_EFFECT.wrapAsHolder(Registry.register(BuiltInRegistries.MOB_EFFECT,
                Identifier.withDefaultNamespace(name), new MobEffect()));
    }
}

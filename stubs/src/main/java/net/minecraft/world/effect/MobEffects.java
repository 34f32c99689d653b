// Stand-in for Minecraft: the vanilla effects the code names.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class MobEffects {
    public static final Holder<MobEffect> REGENERATION = register("regeneration", true);
    public static final Holder<MobEffect> STRENGTH = register("strength", true);
    public static final Holder<MobEffect> BLINDNESS = register("blindness", false);
    public static final Holder<MobEffect> DARKNESS = register("darkness", false);

    private MobEffects() {}

    private static Holder<MobEffect> register(String name, boolean beneficial) {
        return BuiltInRegistries.MOB_EFFECT.wrapAsHolder(Registry.register(BuiltInRegistries.MOB_EFFECT,
                Identifier.withDefaultNamespace(name), new MobEffect(beneficial)));
    }
}

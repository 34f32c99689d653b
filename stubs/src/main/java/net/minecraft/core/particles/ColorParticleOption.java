// Stand-in for Minecraft: a particle tinted with an ARGB colour.
package net.minecraft.core.particles;

public record ColorParticleOption(ParticleType<ColorParticleOption> type, int color) implements ParticleOptions {
    public static ColorParticleOption create(ParticleType<ColorParticleOption> type, int color) {
        return new ColorParticleOption(type, color);
    }

    @Override
    public ParticleType<?> getType() { return type; }
}

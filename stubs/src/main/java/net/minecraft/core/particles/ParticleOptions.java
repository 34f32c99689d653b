// Stand-in for Minecraft: a particle to show.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}

// Stand-in for Minecraft: the vanilla particles the code shows.
package net.minecraft.core.particles;

public final class ParticleTypes {
    /**
     * Plain named objects; Minecraft registers each particle type.
     */
    public static final SimpleParticleType POOF = new SimpleParticleType("poof");
    public static final SimpleParticleType HEART = new SimpleParticleType("heart");
    public static final SimpleParticleType CLOUD = new SimpleParticleType("cloud");
    public static final ParticleType<ColorParticleOption> ENTITY_EFFECT = new ParticleType<>("entity_effect");

    private ParticleTypes() {}
}

// Stand-in for Minecraft: a status effect type.
package net.minecraft.world.effect;

public class MobEffect {
    private final boolean beneficial;

    public MobEffect(boolean beneficial) {
        this.beneficial = beneficial;
    }

    public boolean isBeneficial() { return beneficial; }
}

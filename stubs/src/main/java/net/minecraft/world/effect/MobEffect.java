// Stand-in for Minecraft: a status effect type.
package net.minecraft.world.effect;

public class MobEffect {
}

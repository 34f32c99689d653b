// Stand-in for Minecraft: a game rule and its default value.
package net.minecraft.world.level.gamerules;

public final class GameRule<T> {
    final T defaultValue;

    GameRule(T defaultValue) { this.defaultValue = defaultValue; }
}

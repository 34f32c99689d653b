// Stand-in for Minecraft: an entity's pose.
package net.minecraft.world.entity;

public enum Pose { STANDING, SWIMMING, DYING }

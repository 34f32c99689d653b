// Stand-in for Minecraft: a task the server runs between ticks, with the tick it was queued on.
package net.minecraft.server;

public record TickTask(int tick, Runnable runnable) {
}

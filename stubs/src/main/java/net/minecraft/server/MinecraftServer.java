// Stand-in for Minecraft: the server: ticks its levels, fires Fabric's END_SERVER_TICK, then runs
// the tasks queued during the tick.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final List<TickTask> tasks = new ArrayList<>();
    private int tickCount;

    public void addLevel(ResourceKey<Level> dimension, ServerLevel level) { levels.put(dimension, level); }

    public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }

    public Iterable<ServerLevel> getAllLevels() { return levels.values(); }

    public PlayerList getPlayerList() { return playerList; }

    public int getTickCount() { return tickCount; }

    public void schedule(TickTask task) { tasks.add(task); }

    /**
     * Every queued task runs right after END_SERVER_TICK, including tasks that those tasks queue,
     * while the game runs them as it waits for the next tick.
     */
    public void tickServer() {
        tickCount++;
        for (ServerLevel level : levels.values()) level.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
        while (!tasks.isEmpty()) tasks.remove(0).runnable().run();
    }
}

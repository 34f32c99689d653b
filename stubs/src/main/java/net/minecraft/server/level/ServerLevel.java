// Stand-in for Minecraft: a level on the server: ticked by its server, with its players, mob
// despawning and particles sent to clients (kept in particles).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.gamerules.GameRules;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final GameRules gameRules = new GameRules();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Terrain terrain, int seaLevel, int minY, int maxY) {
        super(false, terrain, seaLevel, minY, maxY);
        this.server = server;
        server.addLevel(dimension, this);
    }

    public MinecraftServer getServer() { return server; }

    public GameRules getGameRules() { return gameRules; }

    @Override
    public ServerLevel getLevel() { return this; }

    @Override
    public List<ServerPlayer> players() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : entities) if (e instanceof ServerPlayer p && !p.isRemoved()) players.add(p);
        return players;
    }

    public void tick() {
        for (Entity e : List.copyOf(entities)) if (e instanceof Mob mob && !mob.isRemoved()) mob.checkDespawn();
        tickEntities();
    }

    /**
     * Only records the particles and returns count, ignoring the spread and speed, while the game
     * returns how many players it sent them to.
     */
    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        particles.add(new ShownParticles(particle, x, y, z, count));
        return count;
    }
}

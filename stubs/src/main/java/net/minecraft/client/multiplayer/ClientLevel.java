// Stand-in for Minecraft: the client's level (isClientSide() true); takes entity events and synced values.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(Terrain terrain, int seaLevel, int minY, int maxY) {
        super(true, terrain, seaLevel, minY, maxY);
    }

    @Override
    public List<Player> players() {
        List<Player> players = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p && !p.isRemoved()) players.add(p);
        return players;
    }

    public void tick() {
        tickEntities();
    }

    /** An entity event sent by the server arrives: the client's copy of the entity handles it. */
    public void handleEntityEvent(Entity entity, byte id) {
        entity.handleEntityEvent(id);
    }

    /** The synced values of the server's copy of an entity arrive at the client's copy. */
    public void handleEntityData(Entity entity, Entity serverEntity) {
        entity.getEntityData().assignValues(serverEntity.getEntityData());
    }
}

// Stand-in for Minecraft: the client's level (isClientSide() true).
package net.minecraft.client.multiplayer;

import java.util.List;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(Terrain terrain, int seaLevel, int minY, int maxY) {
        super(true, terrain, seaLevel, minY, maxY);
    }

    @Override
    public List<Player> players() {
        return entities.stream().filter(e -> e instanceof Player p && !p.isRemoved()).map(Player.class::cast).toList();
    }
}

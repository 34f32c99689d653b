// Stand-in for Minecraft: a player's connection; the stand-in keeps what is sent on it.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {
    public final List<Packet<?>> sent = new ArrayList<>();

    public void send(Packet<?> packet) { sent.add(packet); }
}

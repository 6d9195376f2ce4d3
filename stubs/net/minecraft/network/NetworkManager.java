// Stand-in for Minecraft's NetworkManager: a player's connection; packets sent to it wait in a queue for the client.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Queue;

public class NetworkManager {
    public final Queue<Packet> outbound = new ArrayDeque<>();

    public void func_150725_a(Packet packet) {
        outbound.add(packet);
    }
}

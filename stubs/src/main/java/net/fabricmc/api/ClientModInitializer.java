// Stand-in for Fabric API: the "client" entrypoint, called once by the loader stand-in's Launcher on a client.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}

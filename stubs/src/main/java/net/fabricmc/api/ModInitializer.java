// Stand-in for Fabric API: the "main" entrypoint, called once by the loader stand-in's Launcher.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}

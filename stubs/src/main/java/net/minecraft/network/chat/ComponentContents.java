// Stand-in for Minecraft: what a chat component holds.
package net.minecraft.network.chat;

public interface ComponentContents {
    // With no language loaded, a translation key shows as itself.
    String text();
}

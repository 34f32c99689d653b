// Stand-in for Minecraft: what a chat component holds (a translation key or plain text).
package net.minecraft.network.chat;

public interface ComponentContents {
    /** The text shown for these contents; with no language loaded a key shows as itself. */
    String text();
}

// Stand-in for Minecraft: a chat text component; only translatable ones are needed.
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component {
    ComponentContents getContents();

    default String getString() { return getContents().text(); }

    static Component translatable(String key) { return new Simple(new TranslatableContents(key)); }

    record Simple(ComponentContents getContents) implements Component {}
}

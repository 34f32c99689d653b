// Stand-in for Minecraft: a chat text component, translatable or literal.
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component {
    ComponentContents getContents();

    default String getString() { return getContents().text(); }

    static Component translatable(String key) { return new Simple(new TranslatableContents(key)); }

    static Component literal(String text) { return new Simple(new PlainTextContents(text)); }

    record Simple(ComponentContents getContents) implements Component {}
}

// Stand-in for Minecraft: component contents naming a translation key.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public record TranslatableContents(String key) implements ComponentContents {
    public String getKey() { return key; }

    public String text() { return key; }
}

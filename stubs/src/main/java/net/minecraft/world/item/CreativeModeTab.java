// Stand-in for Minecraft: a creative inventory tab; its contents are what the tab's output
// listeners (Fabric's CreativeModeTabEvents) accept when it is built.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.resources.ResourceKey;

public class CreativeModeTab {
    private final ResourceKey<CreativeModeTab> key;

    public CreativeModeTab(ResourceKey<CreativeModeTab> key) {
        this.key = key;
    }

    public interface Output {
        void accept(ItemStack stack);

        default void accept(ItemLike item) { accept(new ItemStack(item)); }
    }

    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        CreativeModeTabEvents.modifyOutputEvent(key).invoker().modifyOutput(items::add);
        return items;
    }
}

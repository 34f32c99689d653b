// Stand-in for Minecraft: a set of holders, listed directly or named by a registry tag.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import net.minecraft.tags.TagKey;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    boolean contains(Holder<T> holder);

    static <T> HolderSet<T> empty() { return new Direct<>(List.of()); }

    record Direct<T>(List<Holder<T>> holders) implements HolderSet<T> {
        public boolean contains(Holder<T> holder) { return holders.contains(holder); }

        public Iterator<Holder<T>> iterator() { return holders.iterator(); }
    }

    // The members are read from the registry whenever asked.
    record Named<T>(Registry<T> registry, TagKey<T> tag) implements HolderSet<T> {
        public boolean contains(Holder<T> holder) { return holder.is(tag); }

        public Iterator<Holder<T>> iterator() {
            return registry.holders().stream().<Holder<T>>map(h -> h).filter(this::contains).iterator();
        }
    }
}

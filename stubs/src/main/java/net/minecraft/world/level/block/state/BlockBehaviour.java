// Stand-in for Minecraft: block behaviour and the properties a block is made with.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public static class Properties {
        ResourceKey<Block> id;
        boolean hasCollision = true;
        boolean isAir;
        boolean canOcclude = true;
        SoundType soundType = SoundType.STONE;
        ToIntFunction<BlockState> lightEmission = state -> 0;

        public static Properties of() { return new Properties(); }

        public static Properties ofFullCopy(BlockBehaviour block) {
            Properties p = new Properties();
            Properties o = block.properties;
            p.hasCollision = o.hasCollision;
            p.isAir = o.isAir;
            p.canOcclude = o.canOcclude;
            p.soundType = o.soundType;
            p.lightEmission = o.lightEmission;
            return p;
        }

        public Properties setId(ResourceKey<Block> id) { this.id = id; return this; }

        public Properties noCollision() { this.hasCollision = false; this.canOcclude = false; return this; }

        public Properties noOcclusion() { this.canOcclude = false; return this; }

        /**
         * Here air() also turns off collision and occlusion; Minecraft's air() sets only the air
         * flag.
         */
        public Properties air() { this.isAir = true; return noCollision(); }

        public Properties sound(SoundType soundType) { this.soundType = soundType; return this; }

        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) { this.lightEmission = lightEmission; return this; }

        public boolean hasCollision() { return hasCollision; }

        public boolean isAir() { return isAir; }
    }
}

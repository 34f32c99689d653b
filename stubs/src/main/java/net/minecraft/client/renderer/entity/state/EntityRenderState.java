// Stand-in for Minecraft: what a renderer reads of an entity for one frame.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
    public float partialTick;
}

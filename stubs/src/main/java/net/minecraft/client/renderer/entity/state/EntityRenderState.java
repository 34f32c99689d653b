// Stand-in for Minecraft: what a renderer reads of an entity for one frame.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
    public double x;
    public double y;
    public double z;
    /** How far the frame is between the last tick and the next. */
    public float partialTick;
}

// Stand-in for Minecraft: the frame state of an arrow.
package net.minecraft.client.renderer.entity.state;

public class ArrowRenderState extends EntityRenderState {
}

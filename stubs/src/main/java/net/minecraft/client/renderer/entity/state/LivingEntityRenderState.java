// Stand-in for Minecraft: the frame state of a living entity: body yaw, pitch and death time.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
    public float bodyRot;
    public float xRot;
    /** Ticks since death plus the frame's partial tick; 0 while alive. */
    public float deathTime;
}

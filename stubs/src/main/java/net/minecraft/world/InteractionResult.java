// Stand-in for Minecraft: the outcome of using an item or interacting.
package net.minecraft.world;

public final class InteractionResult {
    public static final InteractionResult SUCCESS = new InteractionResult("SUCCESS");
    public static final InteractionResult CONSUME = new InteractionResult("CONSUME");
    public static final InteractionResult FAIL = new InteractionResult("FAIL");
    public static final InteractionResult PASS = new InteractionResult("PASS");

    private final String name;
    private InteractionResult(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }
}

// Stand-in for Minecraft: a goal with its priority and whether it runs.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal {
    private final int priority;
    private final Goal goal;
    boolean running;

    WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public int getPriority() { return priority; }

    public Goal getGoal() { return goal; }

    public boolean isRunning() { return running; }

    void stop() {
        if (running) {
            running = false;
            goal.stop();
        }
    }
}

// Stand-in for Minecraft: runs a mob's goals by priority; a goal starts when its flags are free
// or held only by interruptable goals of lower priority (a higher number). Like the host's, it
// iterates its live set when stopping goals.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();

    public void addGoal(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
        goals.sort(Comparator.comparingInt(WrappedGoal::getPriority));
    }

    public void removeGoal(Goal goal) { removeAllGoals(g -> g == goal); }

    public void removeAllGoals(Predicate<Goal> filter) {
        for (WrappedGoal wrapped : goals) if (filter.test(wrapped.getGoal())) wrapped.stop();
        goals.removeIf(wrapped -> filter.test(wrapped.getGoal()));
    }

    public List<WrappedGoal> getAvailableGoals() { return List.copyOf(goals); }

    public Stream<WrappedGoal> getRunningGoals() { return goals.stream().filter(WrappedGoal::isRunning); }

    public void tick() {
        for (WrappedGoal wrapped : goals) {
            if (wrapped.running && !wrapped.getGoal().canContinueToUse()) wrapped.stop();
        }
        for (WrappedGoal wrapped : List.copyOf(goals)) {
            if (wrapped.running || !goals.contains(wrapped) || !canReplaceAll(wrapped) || !wrapped.getGoal().canUse()) continue;
            for (WrappedGoal other : List.copyOf(goals)) {
                if (other.running && other != wrapped && shareFlags(other, wrapped)) other.stop();
            }
            wrapped.running = true;
            wrapped.getGoal().start();
        }
        tickRunningGoals(true);
    }

    /** Ticks the running goals: all, or only those that ask for every tick. */
    public void tickRunningGoals(boolean all) {
        for (WrappedGoal wrapped : List.copyOf(goals)) {
            if (wrapped.running && (all || wrapped.getGoal().requiresUpdateEveryTick())) wrapped.getGoal().tick();
        }
    }

    private boolean canReplaceAll(WrappedGoal candidate) {
        for (WrappedGoal other : goals) {
            if (other.running && other != candidate && shareFlags(other, candidate)
                    && (other.getPriority() <= candidate.getPriority() || !other.getGoal().isInterruptable())) {
                return false;
            }
        }
        return true;
    }

    private static boolean shareFlags(WrappedGoal a, WrappedGoal b) {
        for (Goal.Flag flag : a.getGoal().getFlags()) {
            if (b.getGoal().getFlags().contains(flag)) return true;
        }
        return false;
    }
}

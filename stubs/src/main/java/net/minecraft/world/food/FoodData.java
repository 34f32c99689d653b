// Stand-in for Minecraft: a player's food bar.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;

    /**
     * Ignores saturation, which Minecraft also adds.
     */
    public void eat(FoodProperties food) {
        foodLevel = Math.min(foodLevel + food.nutrition(), 20);
    }

    public boolean needsFood() { return foodLevel < 20; }

    public int getFoodLevel() { return foodLevel; }

    public void setFoodLevel(int level) { foodLevel = level; }
}

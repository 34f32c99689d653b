// Stand-in for Minecraft: saved values an entity reads back on load.
package net.minecraft.world.level.storage;

import java.util.Map;

public class ValueInput {
    private final Map<String, Object> values;

    ValueInput(Map<String, Object> values) {
        this.values = values;
    }

    /**
     * A number saved as another type falls back here; Minecraft's numeric tags convert it.
     */
    public int getIntOr(String key, int fallback) { return values.get(key) instanceof Integer i ? i : fallback; }

    public float getFloatOr(String key, float fallback) { return values.get(key) instanceof Float f ? f : fallback; }

    public double getDoubleOr(String key, double fallback) { return values.get(key) instanceof Double d ? d : fallback; }

    public boolean getBooleanOr(String key, boolean fallback) { return values.get(key) instanceof Boolean b ? b : fallback; }
}

// Stand-in for Minecraft: where an entity writes its saved values.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

public class ValueOutput {
    final Map<String, Object> values = new HashMap<>();

    public void putInt(String key, int value) { values.put(key, value); }

    public void putFloat(String key, float value) { values.put(key, value); }

    public void putDouble(String key, double value) { values.put(key, value); }

    public void putBoolean(String key, boolean value) { values.put(key, value); }

    /** What was written, to be read back on load. */
    public ValueInput toInput() { return new ValueInput(new HashMap<>(values)); }
}

// Stand-in for Minecraft 1.20.1's SynchedEntityData: an entity's synced values in a map.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

/**
 * Undefined keys are added here, while Minecraft's set fails on them.
 */
public class SynchedEntityData {
    // One counter for all classes keeps every key distinct; nothing is sent over a network here.
    private static int nextId;
    private final Map<Integer, Object> values = new HashMap<>();

    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(nextId++);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.putIfAbsent(key.id, value) != null) {
            throw new IllegalArgumentException("Duplicate id value for " + key.id);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        return (T) values.get(key.id);
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        values.put(key.id, value);
    }
}

// Stand-in for Minecraft 1.20.1's GoalSelector: runs goals by priority and hands controls over.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private final List<Entry> entries = new ArrayList<>();
    private final Map<Goal.Flag, Entry> locks = new EnumMap<>(Goal.Flag.class);

    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    public void m_25352_(int priority, Goal goal) {
        entries.add(new Entry(priority, goal));
        // Entries are kept sorted by priority here, whereas Minecraft keeps goals in insertion
        // order and uses priority only when deciding whether a running goal may be replaced.
        entries.sort((a, b) -> Integer.compare(a.priority, b.priority));
    }

    public void tick() {
        for (Entry e : entries) {
            if (e.running && !e.goal.m_8045_()) {
                stop(e);
            }
        }
        for (Entry e : entries) {
            if (!e.running && canTakeFlags(e) && e.goal.m_8036_()) {
                for (Goal.Flag flag : e.goal.getFlags()) {
                    Entry holder = locks.get(flag);
                    if (holder != null && holder.running) {
                        stop(holder);
                    }
                    locks.put(flag, e);
                }
                e.running = true;
                e.goal.m_8056_();
            }
        }
        for (Entry e : entries) {
            if (e.running) {
                e.goal.m_8037_();
            }
        }
    }

    // A flag is free when nobody runs with it, or its holder has a lower priority (a higher number).
    private boolean canTakeFlags(Entry e) {
        for (Goal.Flag flag : e.goal.getFlags()) {
            Entry holder = locks.get(flag);
            // A lower-priority holder always gives way here; Minecraft also keeps the flag when
            // the running goal is not interruptible.
            if (holder != null && holder.running && holder.priority <= e.priority) {
                return false;
            }
        }
        return true;
    }

    private void stop(Entry e) {
        e.running = false;
        e.goal.m_8041_();
        locks.values().removeIf(holder -> holder == e);
    }
}

// Stand-in for Minecraft's GoalSelector (class_1355): runs the goals by priority, one holder per control.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1355 {
    private static final class Entry {
        final int priority;
        final class_1352 goal;
        boolean running;

        Entry(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }

        boolean clashes(Entry other) {
            return !Collections.disjoint(goal.controls(), other.goal.controls());
        }
    }

    private final List<Entry> goals = new ArrayList<>();

    /** addGoal: a lower number is the higher priority. */
    public void method_6277(int priority, class_1352 goal) {
        int at = 0;
        while (at < goals.size() && goals.get(at).priority <= priority) at++;
        goals.add(at, new Entry(priority, goal));
    }

    /** Host: once per mob tick - stop what can't go on, start what may (taking over lower priorities), tick the rest. */
    void tick() {
        for (Entry entry : goals) {
            if (entry.running && !entry.goal.method_6266()) stop(entry);
        }
        for (Entry entry : goals) {
            if (entry.running || blocked(entry) || !entry.goal.method_6264()) continue;
            for (Entry other : goals) {
                if (other.running && entry.clashes(other)) stop(other);
            }
            entry.running = true;
            entry.goal.method_6269();
        }
        for (Entry entry : goals) {
            if (entry.running) entry.goal.method_6268();
        }
    }

    /** A running goal of the same or higher priority holds one of the controls. */
    private boolean blocked(Entry entry) {
        for (Entry other : goals) {
            if (other.running && other.priority <= entry.priority && entry.clashes(other)) return true;
        }
        return false;
    }

    private static void stop(Entry entry) {
        entry.running = false;
        entry.goal.method_6270();
    }
}

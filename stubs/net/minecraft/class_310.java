// Stand-in for Minecraft: a client, with its world, its own player and the payloads it received and the tasks queued for its thread.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

public class class_310 {
    public final class_1937 world = new class_1937(true);
    public final class_746 player;
    public final List<class_8710> received = new ArrayList<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public class_310(UUID uuid, String name, class_243 pos) { player = new class_746(world, uuid, name, pos); }
    public void execute(Runnable task) { tasks.add(task); }
    public void runTasks() { while (!tasks.isEmpty()) tasks.poll().run(); }
}

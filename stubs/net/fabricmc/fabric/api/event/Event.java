// Stand-in for Fabric API: an event that keeps its handlers and combines them into one invoker.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Event<T> {
    private final List<T> handlers = new ArrayList<>();
    private final Function<List<T>, T> combine;

    public Event(Function<List<T>, T> combine) { this.combine = combine; }
    public void register(T handler) { handlers.add(handler); }
    public T invoker() { return combine.apply(handlers); }
}

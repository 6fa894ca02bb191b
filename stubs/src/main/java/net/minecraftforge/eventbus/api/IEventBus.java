// Stand-in for Forge's eventbus IEventBus: registers handlers and posts events to them.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> listener);

    // True when the event was cancelled.
    boolean post(Event event);
}

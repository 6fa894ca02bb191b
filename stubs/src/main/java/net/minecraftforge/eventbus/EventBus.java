// Stand-in for Forge's EventBus: calls the static @SubscribeEvent methods and the listeners whose parameter type matches.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    // The stand-in's loader registers subscriber classes only.
    @Override
    public void register(Object target) {
        for (Method method : ((Class<?>) target).getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class)) {
                Class<?> eventType = method.getParameterTypes()[0];
                listeners.add(event -> {
                    if (eventType.isInstance(event)) {
                        try {
                            method.invoke(null, event);
                        } catch (IllegalAccessException | InvocationTargetException e) {
                            throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e);
                        }
                    }
                });
            }
        }
    }

    // The lambda's parameter type is erased, so a listener whose cast fails at the call is one for another event.
    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(event -> {
            try {
                ((Consumer<Event>) listener).accept(event);
            } catch (ClassCastException e) {
                if (!e.getStackTrace()[0].getClassName().startsWith(EventBus.class.getName())) {
                    throw e;
                }
            }
        });
    }

    @Override
    public boolean post(Event event) {
        // Listeners run in the order they were added, while Forge's bus also orders them by
        // EventPriority.
        for (Consumer<Event> listener : List.copyOf(listeners)) {
            listener.accept(event);
        }
        return event.isCanceled();
    }
}

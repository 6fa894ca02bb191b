// Stand-in for Forge's eventbus Event: an event that a @Cancelable subclass may cancel.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    /**
     * Only the event's own class is checked here; Forge also accepts a cancelable superclass.
     */
    public boolean isCancelable() {
        return getClass().isAnnotationPresent(Cancelable.class);
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException("Event " + getClass().getSimpleName() + " is not cancelable");
        }
        canceled = cancel;
    }
}

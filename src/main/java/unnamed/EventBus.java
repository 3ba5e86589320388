/*
 * Dispatches named events to listeners kept per event name in a concurrent map of concurrent
 * queues. on appends a listener, emit calls each queued listener in insertion order, and off
 * removes one matching entry. once wraps a listener so it unregisters itself on its first call.
 * Every mutator returns this for chaining.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;

public class EventBus {

    public ConcurrentMap<String, ConcurrentLinkedQueue<Listener>> listeners;

    public EventBus() {
        this.listeners = new ConcurrentHashMap<>();
    }

    /**
     * listener2 is the queued entry, so off can find a once-registered listener by its original: a
     * OnceListener wrapping listener1 also matches.
     */
    public static boolean matches(Listener listener1, Listener listener2) {
        if (listener1.equals(listener2)) {
            return true;
        } else if (listener2 instanceof OnceListener) {
            return listener1.equals(((OnceListener) listener2).listener);
        }
        return false;
    }

    public EventBus emit(String event, Object... arguments) {
        ConcurrentLinkedQueue<Listener> handlers;
        if ((handlers = listeners.get(event)) != null) {
            // The weakly consistent queue iterator lets a OnceListener remove itself mid-loop
            // without a ConcurrentModificationException.
            for (Listener listener : handlers) {
                listener.call(arguments);
            }
        }
        return this;
    }

    public EventBus off(String event, Listener listener) {
        ConcurrentLinkedQueue<Listener> handlers;
        if ((handlers = listeners.get(event)) != null) {
            for (Iterator<Listener> iterator = handlers.iterator(); iterator.hasNext(); ) {
                // Stops after the first match, so a listener added twice needs two off calls.
                if (matches(listener, iterator.next())) {
                    iterator.remove();
                    break;
                }
            }
        }
        return this;
    }

    public EventBus on(String event, Listener listener) {
        ConcurrentLinkedQueue<Listener> handlers;
        if ((handlers = listeners.get(event)) == null) {
            handlers = new ConcurrentLinkedQueue<>();
            // If another thread registered this event first, its queue is adopted so no listener
            // is lost.
            ConcurrentLinkedQueue<Listener> oldHandlers = listeners.putIfAbsent(event, handlers);
            if (oldHandlers != null) {
                handlers = oldHandlers;
            }
        }
        handlers.add(listener);
        return this;
    }

    public EventBus removeAll() {
        listeners.clear();
        return this;
    }

    public EventBus removeEvent(String event) {
        listeners.remove(event);
        return this;
    }

    public EventBus once(String event, Listener listener) {
        on(event, new OnceListener(event, listener));
        return this;
    }

    public interface Listener {
        public abstract void call(Object... arguments);
    }

    public class OnceListener implements Listener {
        public final String event;
        public final Listener listener;

        public OnceListener(String event, Listener listener) {
            this.event = event;
            this.listener = listener;
        }

        @Override
        public void call(Object... arguments) {
            // Removal comes first, so if the delegate emits this event again the wrapper does not
            // run a second time.
            EventBus.this.off(event, this);
            listener.call(arguments);
        }
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;
import org.slf4j.event.SubstituteLoggingEvent;
import org.slf4j.helpers.SubstituteLogger;

public class LoggerRegistry implements ILoggerFactory {

    public boolean frozen = false;

    /**
     * Every logger shares eventQueue, so events from all loggers land in one queue in the order
     * they are enqueued.
     */
    public final Map<String, SubstituteLogger> loggers = new HashMap<>();

    public final LinkedBlockingQueue<SubstituteLoggingEvent> eventQueue = new LinkedBlockingQueue<>();

    /**
     * Resets the list of Loggers and the queued events.
     */
    public void reset() {
        // Clears the loggers and events but leaves frozen as it is.
        loggers.clear();
        eventQueue.clear();
    }

    /**
     * Retrieve a Logger, creating one if necessary.
     *
     * @param name The Logger's name.
     * @return The Logger.
     */
    @Override
    public synchronized Logger getLogger(String name) {
        SubstituteLogger logger = loggers.get(name);
        if (logger == null) {
            // frozen is copied by value when a logger is created. freeze() only affects loggers
            // created after it is called.
            logger = new SubstituteLogger(name, eventQueue, frozen);
            loggers.put(name, logger);
        }
        return logger;
    }

    /**
     * Retrieve the LinkedBlockingQueue that holds logging events.
     *
     * @return The LinkedBlockingQueue.
     */
    public LinkedBlockingQueue<SubstituteLoggingEvent> getEventQueue() {
        // This is the live queue, not a copy, so taking from it removes events for everyone.
        return eventQueue;
    }

    public List<SubstituteLogger> getLoggerList() {
        // Returns a snapshot copy. Its order follows the HashMap and is unspecified.
        return new ArrayList<>(loggers.values());
    }

    public void freeze() {
        frozen = true;
    }
}

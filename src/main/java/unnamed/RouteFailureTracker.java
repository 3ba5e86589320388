package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A simple class implementation that monitors and tracks failed routes.
 */
public final class RouteFailureTracker {
    /**
     * Insertion order is kept and adding a route twice stores it once. Membership relies on
     * Route's equals and hashCode. Entries remain until removeFailedRoute is called.
     */
    private final Set<Route> failedRoutes = new LinkedHashSet<>();

    /**
     * Updates the failure cache by removing the specified route.
     *
     * @param route the route to remove from the fail cache
     */
    public synchronized void removeFailedRoute(Route route) {
        failedRoutes.remove(route);
    }

    /**
     * Updates the failure cache by adding the specified route.
     *
     * @param failedRoute the failed route to add to the fail cache.
     */
    public synchronized void addFailedRoute(Route failedRoute) {
        failedRoutes.add(failedRoute);
    }

    /**
     * Retrieves if the specified route is currently failed.
     *
     * @param route the specified route to get the result for
     * @return <code>true</code> if the route is currently in the fail cache, <code>false</code> otherwise.
     */
    public synchronized boolean isFailedRoute(Route route) {
        return failedRoutes.contains(route);
    }

}

package unnamed;

/**
 * One way to reach a server; RouteFailureTracker keeps the routes that failed.
 */
public interface Route {
}

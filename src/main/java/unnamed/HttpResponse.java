package unnamed;

/**
 * An HTTP response, as an Interceptor hands it back along its chain.
 */
public interface HttpResponse {
}

/*
 * Contract exposing an output object and a stop() call.
 */
package unnamed;

public interface Transport {
    m01 getOutput();

    void stop();
}

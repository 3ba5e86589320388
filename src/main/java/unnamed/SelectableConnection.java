/*
 * Contract for a closable, disposable wrapper around a SelectableChannel that counts its interests
 * and tracks suspensions per SelectInterest.
 */
package unnamed;

import io.ktor.network.selector.InterestSuspensionsMap;
import io.ktor.network.selector.SelectInterest;

import java.io.Closeable;
import java.nio.channels.SelectableChannel;
import kotlinx.coroutines.DisposableHandle;

public interface SelectableConnection extends Closeable, DisposableHandle {
    SelectableChannel getChannel();

    int getInterestCount();

    InterestSuspensionsMap getInterestSuspensions();

    void suspendInterest(SelectInterest selectInterest, boolean z);
}

/*
 * A CoroutineScope that also supplies a ByteReadChannel through getCaptcha.
 */
package unnamed;

import io.ktor.utils.io.ByteReadChannel;
import kotlinx.coroutines.CoroutineScope;

public interface ChannelSource extends CoroutineScope {
    ByteReadChannel getCaptcha();
}

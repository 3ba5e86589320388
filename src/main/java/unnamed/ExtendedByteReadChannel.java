/*
 * Combines the Ktor read and write channel contracts and adds a writeFrom operation taking a Job.
 */
package unnamed;

import io.ktor.utils.io.ByteReadChannel;
import io.ktor.utils.io.ByteWriteChannel;
import kotlinx.coroutines.Job;

public interface ExtendedByteReadChannel extends ByteReadChannel, ByteWriteChannel {
    void writeFrom(Job job);
}

package unnamed;

import io.ktor.utils.io.ByteReadChannel;

public interface ExtendedByteReadChannel extends ByteReadChannel, ib {
    void writeFrom(f60 job);
}

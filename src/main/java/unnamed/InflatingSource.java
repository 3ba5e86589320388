package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.Inflater;
import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;
import okio.InflaterSource;
import okio.Source;

/**
 * Decompresses raw-deflated data held in a buffer using an [Inflater].
 */
public final class InflatingSource implements Closeable {

  public final Buffer buffer;

  public final boolean noWrap;

  public final Inflater inflater;

  public final InflaterSource inflaterSource;

  /**
   * The inflater is always created in raw mode; `noWrap` only decides whether it is reset on each
   * call.
   */
  public InflatingSource(boolean noWrap) {
    this.noWrap = noWrap;
    this.buffer = new Buffer();
    this.inflater = new Inflater(true);
    this.inflaterSource = new InflaterSource((Source) this.buffer, this.inflater);
  }

  /**
   * Inflates the compressed bytes in `buffer` and writes the decompressed content back into it.
   */
  public final void inflateInto(Buffer buffer) throws IOException {
    Intrinsics.checkNotNullParameter((Object) buffer, "buffer");
    boolean empty = true;
    if (!(this.buffer.size() == 0L)) {
      empty = false;
    }

    // Leftover bytes from an earlier call would be mixed into this input, so the internal buffer
    // must start empty.
    if (!empty) {
      throw new IllegalArgumentException("Failed requirement.".toString());
    }
    if (this.noWrap) {
      this.inflater.reset();
    }

    this.buffer.writeAll(buffer);
    // Trailer that lets the inflater finish the pending block
    this.buffer.writeInt(65535);
    // The target covers every queued byte, trailer included; e.g. 100 bytes read earlier plus 20
    // queued gives 120.
    long totalBytesInput = this.inflater.getBytesRead() + this.buffer.size();

    do {
      // Long.MAX_VALUE puts no limit on a single read.
      this.inflaterSource.read(buffer, 9223372036854775807L);
    } while (this.inflater.getBytesRead() < totalBytesInput);

  }

  @Override
  public void close() throws IOException {
    this.inflaterSource.close();
  }
}

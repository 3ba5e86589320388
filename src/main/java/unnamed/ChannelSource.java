package unnamed;

import io.ktor.utils.io.ByteReadChannel;

/**
 * Supplies the captcha as a ktor ByteReadChannel, to be read asynchronously.
 */
public interface ChannelSource extends ContinuationDelegate {
    ByteReadChannel getCaptcha();
}

package unnamed;

import io.ktor.utils.io.ByteWriteChannel;
import kotlinx.coroutines.CoroutineScope;

/**
 * Extends CoroutineScope and adds a captcha accessor.
 */
public interface CaptchaHost extends CoroutineScope {
    ByteWriteChannel getCaptcha();
}

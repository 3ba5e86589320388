package unnamed;

/**
 * Extends ContinuationDelegate and adds a captcha accessor.
 */
public interface CaptchaHost extends ContinuationDelegate {
    ib getCaptcha();
}

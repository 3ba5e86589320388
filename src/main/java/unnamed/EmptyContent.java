package unnamed;

import io.ktor.http.content.OutgoingContent;

/**
 * Shared singleton body whose getContentLength() always reports a length of zero.
 */
public final class EmptyContent extends OutgoingContent.NoContent {

    public static final EmptyContent INSTANCE = new EmptyContent();

    private static final long contentLength = 0L;

    @Override
    public Long getContentLength() {
        return contentLength;
    }

    @Override
    public String toString() {
        return "EmptyContent";
    }
}

package unnamed;

import io.ktor.http.HttpUrlEncodedKt;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

import org.jetbrains.annotations.NotNull;

public final class FormDataContent extends OutgoingContent.ByteArrayContent {
    public final FormData formData;

    public final byte[] bodyBytes;

    public final ContentType contentType;

    public final long contentLength;

    @NotNull
    @Override
    public ContentType getContentType() {

        return this.contentType;
    }

    @NotNull
    @Override
    public Long getContentLength() {

        return Long.valueOf(this.contentLength);
    }

    @NotNull
    @Override
    public byte[] bytes() {

        // Returns the same array on every call.
        return this.bodyBytes;
    }

    /**
     * The body is encoded once, here. contentLength counts UTF-8 bytes, not characters: "é" counts
     * as 2. The content type declares the same charset that was used to encode.
     */
    public FormDataContent(@NotNull FormData formData) {

        this.formData = formData;
        String encoded = HttpUrlEncodedKt.a(formData);
        Charset charset = Charsets.UTF_8;
        CharsetEncoder encoder = charset.newEncoder();
        this.bodyBytes = CharsetEncoders.encode(encoder, encoded, 0, encoded.length());
        this.contentLength = this.bodyBytes.length;
        this.contentType = ContentTypes.withCharset(ContentType.Application.INSTANCE.getFormUrlEncoded(), charset);
    }
}

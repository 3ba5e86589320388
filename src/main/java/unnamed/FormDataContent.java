/*
 * Builds an HTTP request body from Ktor form parameters once, in the constructor, and serves the
 * cached result. The parameters are URL-encoded and turned into UTF-8 bytes. The byte count and a
 * form-urlencoded content type carrying a UTF-8 charset are kept alongside them.
 */
package unnamed;

import io.ktor.http.ContentType;
import io.ktor.http.ContentTypesKt;
import io.ktor.http.HttpUrlEncodedKt;

import io.ktor.http.Parameters;
import io.ktor.http.content.OutgoingContent;
import io.ktor.utils.io.charsets.CharsetJVMKt;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

import kotlin.text.Charsets;
import org.jetbrains.annotations.NotNull;

public final class FormDataContent extends OutgoingContent.ByteArrayContent {
    public final Parameters formData;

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

        // Returns the same array instance on every call.
        return this.bodyBytes;
    }

    public FormDataContent(@NotNull Parameters formData) {

        this.formData = formData;
        String encoded = HttpUrlEncodedKt.formUrlEncode(formData);
        Charset charset = Charsets.UTF_8;
        CharsetEncoder encoder = charset.newEncoder();
        this.bodyBytes = CharsetJVMKt.encodeToByteArray(encoder, encoded, 0, encoded.length());
        // Length counts encoded bytes, not characters; for example, parameters a=1 and b=2 encode
        // to "a=1&b=2", seven bytes.
        this.contentLength = this.bodyBytes.length;
        this.contentType = ContentTypesKt.withCharset(ContentType.Application.INSTANCE.getFormUrlEncoded(), charset);
    }
}

/*
 * Response body that carries only a content type and a length for content that has already been
 * converted. source() always throws IllegalStateException, so callers can read its metadata but
 * never its bytes.
 */
package app.net.adapter;

import bytes.ByteSource;
import http.BodyType;
import http.HttpBody;

public final class ConvertedResponseBody extends HttpBody {
    public final long contentLength;
    public final BodyType mediaType;

    public ConvertedResponseBody(BodyType contentType, long contentLength) {
        mediaType = contentType;
        this.contentLength = contentLength;
    }

    @Override
    public final BodyType contentType() {
        return this.mediaType;
    }

    @Override
    public final long contentLength() {
        return contentLength;
    }

    @Override
    public final ByteSource source() {
        throw new IllegalStateException("Cannot read raw response body of a converted body.");
    }
}

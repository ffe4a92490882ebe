/*
 * Returns the body unchanged; the cast throws ClassCastException for any value that is not an
 * HttpBody.
 */
package app.net.adapter;

import http.HttpBody;

public final class ResponseBodyIdentityConverter implements ValueConverter {
    public static final ResponseBodyIdentityConverter INSTANCE = new ResponseBodyIdentityConverter();

    @Override
    public final Object convert(Object value) {
        return (HttpBody) value;
    }
}

/*
 * Discards a response by closing its body and always returning null; ConverterFactory selects it
 * for Void.
 */
package app.net.adapter;

import http.HttpBody;

public final class ResponseBodyCloser implements ValueConverter {
    public static final ResponseBodyCloser INSTANCE = new ResponseBodyCloser();

    @Override
    public final Object convert(Object value) {
        HttpBody body = (HttpBody) value;
        body.close();
        return null;
    }
}

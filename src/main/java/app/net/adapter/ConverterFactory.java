/*
 * Picks converters by exact type and returns null for any type it does not handle. HttpBody gets
 * the identity converter or the buffering converter, depending on com.bumptech.glide.d_2.O applied
 * to the annotations and Streamed. Void gets ResponseBodyCloser.
 */
package app.net.adapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import annotations.Streamed;

import builtin.BufferingConverter;
import builtin.RequestBodyConverter;
import builtin.UnitConverter;

import core.UnitType;

import http.HttpBody;
import http.RequestPayload;

import shared.ApiClient;

public final class ConverterFactory extends ConverterProvider {
    public boolean rxSupported = true;

    @Override
    public final ValueConverter responseBodyConverter(Type type, Annotation[] annotations, ApiClient retrofit) {
        if (type == HttpBody.class) {
            return com.bumptech.glide.d_2.O(annotations, Streamed.class) ? ResponseBodyIdentityConverter.INSTANCE :
                    BufferingConverter.INSTANCE;
        }
        if (type == Void.class) {
            return ResponseBodyCloser.INSTANCE;
        }
        // rxSupported starts true and is cleared once touching UnitType raises
        // NoClassDefFoundError, so later calls skip this check and fall through to null.
        if (this.rxSupported) {
            try {
                if (type == UnitType.class) {
                    return UnitConverter.INSTANCE;
                }
            }
            catch (NoClassDefFoundError error) {
                this.rxSupported = false;
            }
        }
        return null;
    }

    @Override
    public final ValueConverter requestBodyConverter(Type type) {
        // Returns RequestBodyConverter when RequestPayload is assignable from the result of
        // d_2.I(type); all other types get null.
        if (RequestPayload.class.isAssignableFrom(com.bumptech.glide.d_2.I(type))) {
            return RequestBodyConverter.INSTANCE;
        }
        return null;
    }
}

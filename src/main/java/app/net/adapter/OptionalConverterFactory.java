/*
 * Handles Optional response types by delegation; any other type gets null. For Optional it takes
 * the first type argument through d_2.H and asks the client for that type's converter with the
 * same annotations. It then wraps that converter in DelegatingListener with code 21.
 */
package app.net.adapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import app.ui.compat.DelegatingListener;

import shared.ApiClient;

public final class OptionalConverterFactory extends ConverterProvider {
    public static final OptionalConverterFactory INSTANCE = new OptionalConverterFactory();

    @Override
    public final ValueConverter responseBodyConverter(Type type, Annotation[] annotations, ApiClient retrofit) {
        if (com.bumptech.glide.d_2.I(type) != Optional.class) {
            return null;
        }

        final Type parameterized = com.bumptech.glide.d_2.H(0, (ParameterizedType) type);
        ValueConverter delegate = retrofit.responseBodyConverter(parameterized, annotations);
        return new DelegatingListener(21, delegate);
    }
}

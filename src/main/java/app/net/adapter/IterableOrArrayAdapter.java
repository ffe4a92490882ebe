/*
 * Applies the wrapped element handler once per element of a multi-valued argument, in iteration or
 * index order. Kind 0 reads the argument as an Iterable and any other kind reads it as an array; a
 * null argument writes nothing.
 */
package app.net.adapter;

import java.lang.reflect.Array;

import params.ParamHandler;

public final class IterableOrArrayAdapter extends ParamHandler {
    public final int kind;
    public final ParamHandler elementAdapter;

    public IterableOrArrayAdapter(ParamHandler obstet, int kind) {
        super();
        this.kind = kind;
        elementAdapter = obstet;
    }

    @Override
    public final void apply(RequestAssembler writer, Object value) {
        int kind = this.kind;
        ParamHandler elementAdapter = this.elementAdapter;
        switch (kind) {
            case 0:
                // 逐个处理 Iterable 中的元素
                if (((Iterable) value) != null) {
                    for (Object element : ((Iterable) value)) {
                        elementAdapter.apply(writer, element);
                    }
                }
                return;
            default:
                // 逐个处理数组中的元素
                if (value != null) {
                    // Reflection also covers primitive arrays, boxing each element; a non-array
                    // value throws IllegalArgumentException.
                    int length = Array.getLength(value);
                    for (int i = 0; i < length; i++) {
                        elementAdapter.apply(writer, Array.get(value, i));
                    }
                }
                return;
        }
    }
}

/*
 * Pairs a source with a transformer, and the constructor used sets the kind that controls
 * iteration. A Sequence source gives kind 1, which TransformingIterator maps item by item; a
 * SelectorCallback source gives kind 0, which is handed to GeneratorIterator as generateSequence
 * builds it.
 */
package sequence;

import java.util.Iterator;

import callbacks.SelectorCallback;
import functions.Function1;
import generators.GeneratorIterator;

public final class TransformingSequence implements Sequence {
    public final int kind;
    public final Object sequence;
    public final Function1 transformer;

    public TransformingSequence(Sequence sequence, Function1 transformer) {
        kind = 1;
        this.sequence = sequence;
        this.transformer = transformer;
    }

    public TransformingSequence(SelectorCallback sequence, Function1 transformer) {
        kind = 0;
        this.sequence = sequence;
        this.transformer = transformer;
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return new GeneratorIterator(this);
            default:
                return new TransformingIterator(this);
        }
    }
}

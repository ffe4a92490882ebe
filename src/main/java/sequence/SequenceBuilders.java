/*
 * generateSequence returns the shared empty sequence for a null seed; otherwise it builds a kind-0
 * transforming sequence from the seed and nextFunction.
 */
package sequence;

import base.SequencesBase;

import callbacks.SelectorCallback;
import functions.Function1;

public abstract class SequenceBuilders extends SequencesBase {
    public static final Sequence generateSequence(Object seed, Function1 nextFunction) {
        return seed == null ? EmptySequence.EMPTY : new TransformingSequence(new SelectorCallback(15, seed), nextFunction);
    }
}

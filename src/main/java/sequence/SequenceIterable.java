/*
 * Adapts a sequence to Iterable so it works in for-each loops; each iterator call is passed
 * straight to the sequence.
 */
package sequence;

import java.util.Iterator;

import markers.KotlinIteratorMarker;
import source.SourceSequence;

public final class SequenceIterable implements Iterable, KotlinIteratorMarker {
    public final Sequence sequence;

    public SequenceIterable(SourceSequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public final Iterator iterator() {
        return sequence.iterator();
    }
}

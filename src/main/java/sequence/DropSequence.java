/*
 * Wraps a sequence so that iteration skips its first count items. Negative counts are rejected at
 * construction, and repeated drops are folded into one count.
 */
package sequence;

import runtime.DelayHelper;

import iteration.DropIterator;

import java.util.Iterator;

public final class DropSequence implements Sequence, DropTakeSequence {
    public final Sequence sequence;
    public final int count;

    public DropSequence(Sequence sequence, int count) {
        DelayHelper.checkNotNullParameter(sequence, "sequence");
        this.sequence = sequence;
        this.count = count;
        if (!(count >= 0))
            throw new IllegalArgumentException("count must be non-negative, but was " + count + '.');
    }

    @Override
    public final Sequence drop(int i) {
        // when the sum overflows, wrap this sequence instead of merging the counts
        int total = count + i;
        // For example, count 3 followed by drop(4) gives a single layer over the original sequence
        // with count 7, rather than two nested layers.
        return total < 0 ? new DropSequence(this, i) : new DropSequence(sequence, total);
    }

    @Override
    public final Iterator iterator() {
        return new DropIterator(this);
    }
}

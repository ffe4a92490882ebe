/*
 * Wraps a transforming sequence and keeps the items for which the shared predicate returns false,
 * because sendWhen is false; the checks run lazily in FilteringIterator.
 */
package sequence;

import java.util.Iterator;

import functions.Function1;
import lambdas.SharedLambdas;

public final class FilteringSequence implements Sequence {

    public final Sequence sequence;
    public final boolean sendWhen;
    public final Function1 predicate;

    public FilteringSequence(TransformingSequence sequence) {
        this.sequence = sequence;
        sendWhen = false;
        predicate = SharedLambdas.FILTER_PREDICATE;
    }

    @Override
    public final Iterator iterator() {
        return new FilteringIterator(this);
    }
}

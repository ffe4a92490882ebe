/*
 * Walks the parent's source lazily and yields only items whose predicate result equals the
 * parent's sendWhen flag. hasNext and next share a one-item lookahead: calculateNext advances to
 * the next match and caches it, and next hands that item out and resets the state so the following
 * call searches again.
 */
package sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import markers.KotlinIteratorMarker;

public final class FilteringIterator implements Iterator, KotlinIteratorMarker {
    public Object nextItem;
    public int nextState = -1;  // -1 for unknown, 0 for done, 1 for item ready
    public final Iterator iterator;
    public final FilteringSequence parent;

    public FilteringIterator(FilteringSequence parent) {
        this.parent = parent;
        this.iterator = parent.sequence.iterator();
    }

    /**
     * Setting the state to 0 is final: from then on hasNext returns false without touching the
     * source again.
     */
    public final void calculateNext() {
        while (iterator.hasNext()) {
            Object item = iterator.next();
            FilteringSequence sequence = parent;
            boolean test = ((Boolean) sequence.predicate.invoke(item)).booleanValue();
            if (test == sequence.sendWhen) {
                nextItem = item;
                nextState = 1;
                return;
            }
        }
        nextState = 0;
    }

    @Override
    public final boolean hasNext() {
        if (nextState == -1)
            calculateNext();
        return nextState == 1;
    }

    @Override
    public final Object next() {
        if (nextState == -1)
            calculateNext();
        if (nextState == 0)
            throw new NoSuchElementException();
        Object temp = nextItem;
        // Clearing the slot stops the iterator from holding a reference to an item it has already
        // returned.
        nextItem = null;
        nextState = -1;
        return temp;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}

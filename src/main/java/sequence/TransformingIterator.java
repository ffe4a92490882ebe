/*
 * Maps each item of the parent's source through the parent's transformer at the moment it is
 * requested. hasNext only asks the source and never runs the transformer; each next call runs it
 * once.
 */
package sequence;

import java.util.Iterator;

import markers.KotlinIteratorMarker;

public final class TransformingIterator implements Iterator, KotlinIteratorMarker {
    public final Iterator iterator;
    public final TransformingSequence parent;

    public TransformingIterator(TransformingSequence parent) {
        this.parent = parent;
        iterator = ((Sequence) parent.sequence).iterator();
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final Object next() {
        return parent.transformer.invoke(iterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}

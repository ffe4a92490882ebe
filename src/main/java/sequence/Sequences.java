/*
 * toList drains a sequence's iterator, in order, into an ArrayList and returns whatever
 * Utilities.optimizeReadOnlyList makes of it; an empty sequence goes through the same path.
 */
package sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import support.Utilities;

public abstract class Sequences extends SequenceBuilders {
    public static final List toList(Sequence sequence) {
        ArrayList result = new ArrayList();
        Iterator iterator = sequence.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            result.add(item);
        }
        return Utilities.optimizeReadOnlyList(result);
    }
}

package com.ellefen.sforce.phoenix.sql.lib;

import java.util.Iterator;

/**
 * Iterator over the untyped elements of the engine's containers.
 */
public interface ObjectIterator extends Iterator<Object> {

    /**
     * Wraps the iterator of any collection of values.
     */
    static ObjectIterator over(Iterable<?> values) {

        final Iterator<?> it = values.iterator();

        return new ObjectIterator() {

            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public Object next() {
                return it.next();
            }

            @Override
            public void remove() {
                it.remove();
            }
        };
    }
}

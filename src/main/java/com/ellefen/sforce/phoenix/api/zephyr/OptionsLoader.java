package com.ellefen.sforce.phoenix.api.zephyr;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

/**
 * An empty set that cannot be changed: the parameter names of a request pattern without
 * placeholders. One instance may be shared by any number of holders.
 */
public class OptionsLoader<T> extends AbstractSet<T>
{
    @Override
    public Iterator<T> iterator()
    {
        return Collections.emptyIterator();
    }

    @Override
    public int size()
    {
        return 0;
    }
}

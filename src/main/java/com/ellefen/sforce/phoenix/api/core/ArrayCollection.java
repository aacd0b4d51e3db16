/*
 * Exposes an existing array as a read-only, fixed-size Collection without copying it. The
 * constructor keeps the caller's array, so later writes to that array show through contains,
 * iteration and toArray. Queries scan the array linearly, and every mutating method, including the
 * iterator's remove, throws UnsupportedOperationException.
 */
package com.ellefen.sforce.phoenix.api.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Lightweight Collection wrapper around an array
 * 
 * 
 * @param <E>
 */
public class ArrayCollection<E> implements Collection<E>
{
    /**
     * This is the caller's array, not a copy, so size() and isEmpty() never change, though element
     * values may.
     */
    private final E[] items;
    
    public ArrayCollection(E[] items)
    {
        this.items = items;
    }
    
    @Override
    public int size()
    {
        return this.items.length;
    }
    
    @Override
    public boolean isEmpty()
    {
        return this.items.length == 0;
    }
    
    @Override
    public boolean contains(Object o)
    {
        for (Object x : this.items)
        {
            // The match handles null: a null argument matches null slots, and otherwise the
            // argument's equals decides. For example, contains("a") on {null, "a"} passes the null
            // slot and returns true at index 1.
            if (o == null ? x == null : o.equals(x))
            {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public Iterator<E> iterator()
    {
        return new Iterator<E>()
        {
            // Holds the index of the last element returned. Starting at -1 lets next()
            // pre-increment, so the first call yields items[0]; with two items hasNext is true at
            // -1 and 0 and false at 1.
            private int index = -1;
            
            @Override
            public boolean hasNext()
            {
                return this.index + 1 < ArrayCollection.this.items.length;
            }
            
            @Override
            public E next()
            {
                if (hasNext())
                {
                    return ArrayCollection.this.items[++this.index];
                }
                throw new NoSuchElementException();
            }
            
            @Override
            public void remove()
            {
                throw new UnsupportedOperationException("remove()");
            }
        };
    }
    
    @Override
    public E[] toArray()
    {
        // The copy keeps the array's runtime component type and keeps callers from writing into
        // the wrapped array.
        return Arrays.copyOf(this.items, this.items.length);
    }
    
    @Override
    public <T> T[] toArray(T[] a)
    {
        // A target that is too short is replaced by a new array of the target's runtime type;
        // otherwise the elements are copied into the caller's array.
        if (a.length < this.items.length)
        {
            return Arrays.copyOf(this.items, this.items.length, (Class<? extends T[]>) a.getClass());
        }
        System.arraycopy(this.items, 0, a, 0, this.items.length);
        // A longer target gets null just after the last element, e.g. three items into a length-5
        // array set a[3] to null and leave a[4] as it was.
        if (a.length > this.items.length)
        {
            a[this.items.length] = null;
        }
        return a;
    }
    
    @Override
    public boolean add(E e)
    {
        throw new UnsupportedOperationException("add(E)");
    }
    
    @Override
    public boolean remove(Object o)
    {
        throw new UnsupportedOperationException("remove(Object)");
    }
    
    @Override
    public boolean containsAll(Collection<?> c)
    {
        // An empty argument returns true; each element costs a full linear scan through contains.
        for (Object item : c)
        {
            if (!contains(item))
            {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public boolean addAll(Collection<? extends E> c)
    {
        throw new UnsupportedOperationException("addAll(Collection<E>)");
    }
    
    @Override
    public boolean removeAll(Collection<?> c)
    {
        throw new UnsupportedOperationException("removeAll(Collection<E>)");
    }
    
    @Override
    public boolean retainAll(Collection<?> c)
    {
        throw new UnsupportedOperationException("retainAll(Collection<E>)");
    }
    
    @Override
    public void clear()
    {
        throw new UnsupportedOperationException("clear()");
    }
}

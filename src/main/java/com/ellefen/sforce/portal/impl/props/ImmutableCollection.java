package com.ellefen.sforce.portal.impl.props;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * Basic implementation of a Set that cannot be modified once created.
 * 
 * It is initialized from any Collections<E> and mimics Set<T> characteristics but
 * does not actually implement Set<T> because it cannot guarantee that there are no 
 * duplicates.
 */
public class ImmutableCollection<E> implements Collection<E> {
	/**
	 * The given collection itself is kept, not a copy, so later changes made through the original
	 * reference show through every access method here.
	 */
	private final Collection<E> delegate;

	/**
	 * Basic constructor
	 * @param delegate Collection that will provide the population of this immutable set.
	 */
	public ImmutableCollection(Collection<E> delegate) {
		// There is no null check, so a null delegate fails with NullPointerException on first use
		// rather than at construction.
		this.delegate = delegate;
	}

	/*
	 * ----------------------------------------------------------------------------------------
	 * Access methods. These methods delegate.
	 */
	@Override
	public int size() {
		return delegate.size();
	}

	@Override
	public boolean isEmpty() {
		return delegate.isEmpty();
	}

	@Override
	public boolean contains(Object o) {
		return delegate.contains(o);
	}

	@Override
	public Iterator<E> iterator() {
		return Collections.unmodifiableCollection(delegate).iterator();
	}

	@Override
	public Object[] toArray() {
		return delegate.toArray();
	}

	@Override
	public <T> T[] toArray(T[] a) {
		return delegate.toArray(a);
	}
	
	/*
	 * -----------------------------------------------------------------------------------------
	 * Remaining methods. Apart from containsAll, these methods throw UnsupportedOperationException
	 */
	
	@Override
	public boolean add(E e) {
		// Every mutator throws even when the call would change nothing, such as adding an element
		// already present.
		throw new UnsupportedOperationException("ImmutableSet.add(E e)");
	}

	@Override
	public boolean remove(Object o) {
		throw new UnsupportedOperationException("ImmutableSet.remove(Object o)");
	}

	@Override
	public boolean containsAll(Collection<?> c) {
		return delegate.containsAll(c);
	}

	@Override
	public boolean addAll(Collection<? extends E> c) {
		throw new UnsupportedOperationException("ImmutableSet.addAll(Collection<? extends E> c)");
	}

	@Override
	public boolean retainAll(Collection<?> c) {
		throw new UnsupportedOperationException("ImmutableSet.retainAll(Collection<?> c)");
	}

	@Override
	public boolean removeAll(Collection<?> c) {
		throw new UnsupportedOperationException("ImmutableSet.removeAll(Collection<?> c)");
	}

	@Override
	public void clear() {
		throw new UnsupportedOperationException("ImmutableSet.clear()");
	}
}

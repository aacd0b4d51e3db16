package com.ellefen.sforce.portal.impl.props;

import java.util.Set;

/**
 * Requiring a Set means the contents hold no duplicates, which the base class cannot promise.
 */
public class ImmutableSet<E> extends ImmutableCollection<E> implements Set<E> {

	public ImmutableSet(Set<E> delegate) {
		super(delegate);
	}

	/**
	 * Equal to any Set of the same elements, as the Set contract requires.
	 */
	@Override
	public boolean equals(Object o) {
		return o == this || (o instanceof Set && ((Set<?>) o).size() == size() && containsAll((Set<?>) o));
	}

	/**
	 * The sum of the elements' hash codes, as the Set contract requires.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		for (E e : this) {
			hash += (e == null) ? 0 : e.hashCode();
		}
		return hash;
	}
}

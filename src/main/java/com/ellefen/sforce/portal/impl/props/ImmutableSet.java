package com.ellefen.sforce.portal.impl.props;

import java.util.Set;

/**
 * Requiring a Set means the contents hold no duplicates, which the base class cannot promise.
 */
public class ImmutableSet<E> extends ImmutableCollection<E> implements Set<E> {

	public ImmutableSet(Set<E> delegate) {
		super(delegate);
	}
}

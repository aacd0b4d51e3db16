package com.ellefen.sforce.phoenix.api.metadata;

import com.ellefen.sforce.phoenix.api.type.SqlType;

import java.util.Arrays;

public enum ComplexKind
{
	MAP(SqlType.Map),
	LIST(SqlType.List),
	TUPLE(SqlType.Tuple),
	UDT(SqlType.UDT),
	SET(SqlType.Set),
	VARIANT(SqlType.Variant);

	private final SqlType wireType;
	private static ComplexKind[] valuesByOrdinal = null;

	private ComplexKind(SqlType wireType)
	{
		this.wireType = wireType;
	}

	public SqlType getWireType()
	{
		return wireType;
	}

	/**
	 * Returns the SqlType ordinal of the wire type, not this enum's ordinal.
	 */
	public int getTypeOrdinal()
	{
		return wireType.ordinal();
	}

	/**
	 * Builds the lookup table on the first call. Ordinals with no kind, or at or above
	 * SqlType.SIMPLE_ORDINAL, return null.
	 */
	public static ComplexKind fromOrdinal(int sqlOrdinal)
	{
		if (valuesByOrdinal == null)
		{
			synchronized (ComplexKind.class)
			{
				valuesByOrdinal = new ComplexKind[SqlType.SIMPLE_ORDINAL];
				Arrays.fill(valuesByOrdinal, null);

				for (ComplexKind value : ComplexKind.values())
				{
					valuesByOrdinal[value.wireType.ordinal()] = value;
				}
			}
		}
		return (sqlOrdinal < valuesByOrdinal.length) ? valuesByOrdinal[sqlOrdinal] : null;
	}
}

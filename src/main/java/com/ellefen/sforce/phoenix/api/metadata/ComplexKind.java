/*
 * Lists the complex field kinds, each bound to the SqlType that carries it, and maps a SqlType
 * ordinal back to its kind through a lazily built array.
 */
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
	private static volatile ComplexKind[] valuesByOrdinal = null;

	private ComplexKind(SqlType wireType)
	{
		this.wireType = wireType;
	}

	public SqlType getWireType()
	{
		return wireType;
	}

	public int getTypeOrdinal()
	{
		return wireType.ordinal();
	}

	public static ComplexKind fromOrdinal(int sqlOrdinal)
	{
		// The volatile field is assigned only after the array is filled, so other threads see
		// either null or a complete table; ordinals with no kind, or past the array's length,
		// yield null.
		if (valuesByOrdinal == null)
		{
			synchronized (ComplexKind.class)
			{
				if (valuesByOrdinal == null)
				{
					ComplexKind[] table = new ComplexKind[SqlType.SIMPLE_ORDINAL];
					Arrays.fill(table, null);

					for (ComplexKind value : ComplexKind.values())
					{
						table[value.wireType.ordinal()] = value;
					}
					valuesByOrdinal = table;
				}
			}
		}
		return (sqlOrdinal < valuesByOrdinal.length) ? valuesByOrdinal[sqlOrdinal] : null;
	}
}

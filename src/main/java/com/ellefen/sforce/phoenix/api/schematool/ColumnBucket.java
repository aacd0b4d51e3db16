package com.ellefen.sforce.phoenix.api.schematool;

/**
 * Statistics of one bucket of a column's values: how many values fell into it and the smallest
 * and largest value seen there (for array columns, the instance counts of the arrays).
 */
public class ColumnBucket {
	static String footprint = "$Revision$";

	public int count;

	public long minValue;

	public long maxValue;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public long getMinValue() {
		return minValue;
	}

	public long getMaxValue() {
		return maxValue;
	}
}

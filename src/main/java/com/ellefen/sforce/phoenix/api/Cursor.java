package com.ellefen.sforce.phoenix.api;

/**
 * Position-based cursor over loaded rows.
 */
public interface Cursor {

	/**
	 * @return the current position
	 */
	public int getPosition();

	public int count();

	/**
	 * Index to last position for count based implementations.
	 * 
	 * @return the last position
	 */
	public int getLastPosition();

	/**
	 * Set to first position.
	 * 
	 * @return whether the cursor was set to the first position
	 */
	public boolean first();
	
	/** Some implementations may want to have a well known sort index as computed in sql
	 * when the data was loaded.
	 * @return the sort index, -1 by default
	 */
	public default int getSortIndex() {
		// -1 means no sort index is available.
		return -1;
	}
}

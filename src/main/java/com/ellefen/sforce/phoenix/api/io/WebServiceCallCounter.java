package com.ellefen.sforce.phoenix.api.io;

/** Counts the web service calls, fetches and applied query clauses
  of a data source.
  */
public interface WebServiceCallCounter {
    /** @return The count of web service calls made by the implementing class.
     */
    public int getWebServiceCallCount();

    /** Increment the http request counter
     * @param useSpecialGetCount flag passed on to the implementation's counting.
     */
    public void incrementWebServiceCallCount(boolean useSpecialGetCount);

    /** Sets the count of web service calls made by an implementing class.
     @see #getWebServiceCallCount()

     @param theCount The call count for the request.
     */

    public void setWebServiceCallCount(int theCount);

    /** Returns the total number of Web Service calls across all sources/tables
     * for the given session
     * @return total call count
     */
    public int getTotalWebServiceCallCount();

    /** Returns the total number of Rest calls across all sources/tables
     * for the given session
     * @return total rest count
     */
    public int getTotalRestCallCount();

    /** Returns the total successful fetches made by the given implementation.
     * @return the total successful fetches
     */
    public long getWebServiceFetchCount();

    /** Increments the total successful fetch count by the given number.
     * @param theIncrement the number to increment by
     */
    public void addWebServiceFetchCount(int theIncrement);

    /** Set the total for web service fetches.
     *
     * @param theValue the total for the counter
     */
    public void setWebServiceFetchCount(long theValue);

    /** Returns the total orderBy statements applied to get calls made by the given implementation.
     * @return the total orderBy statements applied
     */
    public int getWebServiceOrderByCount();

    /** Increments the total orderBy statements by one. */
    public void incrementWebServiceOrderByCount();

    /** Decrements the total orderBy statements by one. */
    public void decrementWebServiceOrderByCount();

    /** Sets the total orderBy statements to the given value */
    public void setWebServiceOrderByCount(int orderByCount);

    /** Returns the number of skip statements applied to get web calls for the table.
     * @return the number of skip statements applied to get calls for the table
     */
    public int getWebServiceSkipCount();

    /** Increments the number of skip statements by one. */
    public void incrementWebServiceSkipCount();

    /** Decrements the number of skip statements by one. */
    public void decrementWebServiceSkipCount();

    /** Sets the number of skip statements to the given value. */
    public void setWebServiceSkipCount(int whereCount);

    /** Returns the total limit statements applied to get calls made by the given implementation.
     * @return the total limit statements applied
     */
    public int getWebServiceLimitCount();

    /** Increments the total limit statements by one. */
    public void incrementWebServiceLimitCount();

    /** Decrements the total limit statements by one. */
    public void decrementWebServiceLimitCount();

    /** Sets the total limit statements to the given value. */
    public void setWebServiceLimitCount(int limitCount);
}

/*
 * Interns boxed numbers, strings, SQL dates and arbitrary objects so that equal values share one
 * cached instance. Each intern method hashes its key through the inherited table, walks that
 * bucket's chain comparing stored entries, and on a hit returns the stored object. On a miss it
 * rehashes and retries when the count has reached threshold, or inserts a new entry after the
 * chain's tail. Every hit or insert writes the next value of the shared stamp counter into that
 * slot's stamp. setLimits can shrink and trim the table before recording new limits.
 */
package com.ellefen.cloud.sql.store;

public class InternCache extends BaseCache
{
	static String footprint = "$Revision: #1 $";
	
    public InternCache( int capacity, int minLimit, int maxLimit ) throws IllegalArgumentException
    {
        // The limits are stored directly here; unlike setLimits, nothing is shrunk or trimmed at
        // construction.
        super( capacity, 1.0f, 3, 0, true );
        this.minLimit = minLimit;
        this.maxLimit = maxLimit;
    }
    
    public void setLimits( int minLimit, int maxLimit ) throws IllegalArgumentException
    {
    	// A minLimit of 0 skips both reductions, so only the stored limits change.
    	if( (minLimit != 0)&&(table.count > minLimit) )
    	{
    		int excess = table.count - minLimit;
    		// The target is the excess plus about 1/32 of it. For example, count 1000 and minLimit
    		// 600 give excess 400, newTarget 412, and shrink(412, 6).
    		int newTarget = excess + (excess >> 5);
    		
    		// Capping at the current count keeps the target no larger than the number of live
    		// entries.
    		if( newTarget > table.count )
    			newTarget = table.count;
    		
    		shrink( newTarget, (newTarget >> 6) );
    	}

    	if( (minLimit != 0)&&(minLimit < threshold) )
    	{
    		trim( minLimit );

    		// If trimming still leaves more entries than the requested minimum, the previous
    		// minLimit is kept instead of the new one.
    		if( minLimit < table.count )
    			minLimit = this.minLimit;
    	}
    	this.minLimit = minLimit;
        this.maxLimit = maxLimit;
    }
    
    // internInteger
    // Use integer as a key
    //
    protected Integer internInteger( int value )
    {
        int  dataIdx;
        // The int key is hashed directly; the chain is then walked from the bucket head using
        // table.next until a negative index ends it.
        int  hash = table.hash( value );
        int  idx = table.buckets[hash];
        // prevIdx tracks the chain's last entry, so a miss can link the new slot after it through
        // table.insert.
        int  prevIdx = -1;
        
        // Loop over list of buckets and check if any entry matches our value arg
        //	 
        while( idx >= 0 )
        {
        	Integer iVal = (Integer)values[idx];
        	
        	if( iVal.intValue() == value )
        	{
        		// The stamp is reset at Integer.MAX_VALUE before stamp++ runs, so the counter
        		// never wraps to a negative value.
        		if( stamp == 0x7fffffff )
        			resetStamps();
        		stamps[idx] = stamp++;
        		return iVal;
        	}
        	prevIdx = idx;
        	idx = table.next( idx );
        	
        }

        // We haven't seen this entry before; make sure we have space for it.
        //	 
        if( table.count >= threshold )
        {
        	// After rehash the whole lookup restarts, so hash and prevIdx are recomputed against
        	// the rehashed table instead of being reused.
        	rehash();
        	
        	return internInteger( value );
        }
        
        dataIdx = table.insert( hash, prevIdx );
        //  A new Integer must be created.
        //
        Integer aVal = new Integer( value );
        
        values[dataIdx] = aVal;
        
        if( stamp == 0x7fffffff )
        	resetStamps();
        
        stamps[dataIdx] = stamp++;
        	
        return aVal;
    }     
    
	    // internLong
    // Use long as a key
    //
    protected Long internLong( long value )
    {
        // Fold long into an int so we can use it for a hash key
        int  hash = table.hash( (int)( value ^ (value >>> 32)) );
        int  idx = table.buckets[hash];
        int  prevIdx = -1;
        while( idx >= 0 )
        {
            Long  aLong = (Long)values[idx];
            
            if( aLong.longValue() == value )
            {
                if( stamp == 0x7fffffff )
                    resetStamps();
                stamps[idx] = stamp++;
                return aLong;
        }
        prevIdx = idx;
        idx = table.next( idx );
        }
        if( table.count >= threshold )
        {
        rehash();
        return( internLong( value ) );
        }
        
        Long aLong = new Long( value );
        int  dataIdx = table.insert( hash, prevIdx );

        values[dataIdx] = aLong;
        if( stamp == 0x7fffffff )
            resetStamps();
        stamps[dataIdx] = stamp++;
        
        return aLong;
	}    
	 
    // internString
    // Use String as a key
    //
    protected String internString( Object value )
    {
    	// Use standard hash function on key object;
    	int  hash = table.hash( value.hashCode() );
    	int  idx = table.buckets[hash];
    	int  prevIdx = -1;
    	
    	while( idx >= 0 )
    	{
    		String  aString = (String)values[idx];
    		
    		// value.equals is called on the argument, so value must not be null; hashCode above
    		// would already throw for null.
    		if( value.equals( aString ) == true )
    		{
    			if( stamp == 0x7fffffff )
    				resetStamps();
    			stamps[idx] = stamp++;
    			return aString;
    		}
    		prevIdx = idx;
    		idx = table.next( idx );
    	}
    	if( table.count >= threshold )
    	{
    		rehash();
            return( internString( value ) );
    	}
    	String  aString = value.toString();
      int dataIdx = table.insert( hash, prevIdx );
      values[dataIdx] = aString;
      if( stamp == 0x7fffffff )
          resetStamps();
      stamps[dataIdx] = stamp++;
    	return aString;
    }       

    // internDate
    // Use java.sql.Date as a key
    //
    protected java.sql.Date internDate( long value )
    {
        // Fold long into an int so we can use it for a hash key
        int  hash = table.hash( (int)(value ^ (value >>> 32)) );
        int  idx = table.buckets[hash];
        int  prevIdx = -1;
        while( idx >= 0 )
        {
            java.sql.Date  aDate = (java.sql.Date)values[idx];
            
            if( aDate.getTime() == value )
            {
                if( stamp == 0x7fffffff )
                    resetStamps();
                stamps[idx] = stamp++;
                return aDate;
            }
            prevIdx = idx;
            idx = table.next( idx );
        }
        if( table.count >= threshold )
        {
            rehash();
            return( internDate( value ) );
        }
        
        java.sql.Date aDate = new java.sql.Date( value );
        int  dataIdx = table.insert( hash, prevIdx );
        values[dataIdx] = aDate;
        if( stamp == 0x7fffffff )
            resetStamps();
        stamps[dataIdx] = stamp++;
        
        return  aDate;
    }    
	
    // internDouble
    // Use double as a key
    //
    protected Double internDouble( long value )
    {
        // Fold long into an int so we can use it for a hash key
        int  hash = table.hash( (int)(value ^ (value >>> 32)) );
        int  idx = table.buckets[hash];
        int  prevIdx = -1;
        while( idx >= 0 )
        {
            Double  aDouble = (Double)values[idx];
            
            if( Double.doubleToLongBits( aDouble.doubleValue() ) == value )
            {
                if( stamp == 0x7fffffff )
                    resetStamps();
                stamps[idx] = stamp++;
                return aDouble;
            }
            prevIdx = idx;
            idx = table.next( idx );
        }
        if( table.count >= threshold )
        {
            rehash();
            return( internDouble( value ) );
        }

        Double  aDouble = new Double( Double.longBitsToDouble( value ) );
        int  dataIdx = table.insert( hash, prevIdx );
        values[dataIdx] = aDouble;
        if( stamp == 0x7fffffff )
            resetStamps();
        stamps[dataIdx] = stamp++;
        
        return  aDouble;
    }
    
    // internObject
    // Use object of some type as a key
    //
    protected Object internObject( Object value )
    {
        // value must be non-null. On a miss the argument itself is stored and returned, so the
        // first caller's instance becomes the shared one.
        int  hash = table.hash( value.hashCode() );
        int  idx = table.buckets[hash];
        int  prevIdx = -1;
        while( idx >= 0 )
        {
            Object  anObject = values[idx];
            
            if( anObject.equals( value ) )
            {
                if( stamp == 0x7fffffff )
                    resetStamps();
                stamps[idx] = stamp++;
                return anObject;
            }
            prevIdx = idx;
            idx = table.next( idx );
        }
        if( table.count >= threshold )
        {
            rehash();
            return( internObject( value ) );
        }
        int  dataIdx = table.insert( hash, prevIdx );
        values[dataIdx] = value;
        if( stamp == 0x7fffffff )
            resetStamps();
        stamps[dataIdx] = stamp++;
        return value;
    }
    
}

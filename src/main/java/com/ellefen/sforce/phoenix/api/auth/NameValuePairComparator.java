package com.ellefen.sforce.phoenix.api.auth;

import com.ellefen.sforce.externals.org.apache.http.NameValuePair;

import java.util.Comparator;

/**
 * Comparator ordering name/value pairs by name.
 */
public class NameValuePairComparator implements Comparator {

    /**
     * @param pair1 NameValuePair object
     * @param pair2 NameValuePair object
     * @return negative integer, zero, or a positive integer as the
     * first argument is less than, equal to, or greater than the second. 
     */
    public int compareByName(NameValuePair pair1, NameValuePair pair2){
        // Case-sensitive String order, so "B" sorts before "a". A null name throws
        // NullPointerException.
        return pair1.getName().compareTo(pair2.getName());
    }

    /**
     * @param pair1 NameValuePair object
     * @param pair2 NameValuePair object
     * @return negative integer, zero, or a positive integer as the
     * first argument is less than, equal to, or greater than the second. 
     */
    @Override
    public int compare(Object pair1, Object pair2){
        return compareByName((NameValuePair)pair1, (NameValuePair)pair2);
    }    
}

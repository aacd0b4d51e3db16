package com.ellefen.sforce.util;

/**
 * Finds a byte pattern in a range of a byte array.
 */
public class ByteSearcher
{
    /**
     * @return the index of the first occurrence of pattern that lies wholly within data[from..to),
     *         or -1
     */
    public int indexOf(byte[] data, byte[] pattern, int from, int to)
    {
        for (int i = from; i <= to - pattern.length; i++)
        {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j])
                j++;
            if (j == pattern.length)
                return i;
        }
        return -1;
    }
}

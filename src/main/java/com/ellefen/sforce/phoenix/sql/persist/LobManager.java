/*
 * Keeps each large object's contents in memory as a byte or char array, mapped by id and guarded
 * by this object's lock on every public method. Ids come from one counter shared by createBlob,
 * createClob and getSubLob. Each operation finds the array through lob, which fails on an unknown
 * id, and answers with a LobRequest response carrying the data or the resulting length. Writes and
 * truncate may put a new array under the same id.
 */
package com.ellefen.sforce.phoenix.sql.persist;

import com.ellefen.sforce.phoenix.sql.Session;
import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;
import com.ellefen.sforce.phoenix.sql.result.LobRequest;
import com.ellefen.sforce.phoenix.sql.result.Result;

import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The large objects of a database, kept in memory by id: binary lobs as byte arrays, character
 * lobs as char arrays. Offsets are 0-based; a write past the end extends the lob.
 */
public class LobManager
{
    /**
     * Values are byte[] for blobs and char[] for clobs; the get and set methods cast to the array
     * type they expect, so using a clob id with getBytes fails with a ClassCastException.
     */
    private final HashMap<Long, Object> lobs = new HashMap<Long, Object>();
    /**
     * incrementAndGet makes the first id 1, so 0 is never handed out.
     */
    private final AtomicLong lobIds = new AtomicLong();

    /**
     * Creates an empty binary lob of the given length and returns its id.
     */
    public synchronized long createBlob(Session session, long length)
    {
        long id = lobIds.incrementAndGet();
        // The length is cast to int and the new array starts filled with zeros.
        lobs.put(Long.valueOf(id), new byte[(int) length]);
        return id;
    }

    public synchronized long createClob(Session session, long length)
    {
        long id = lobIds.incrementAndGet();
        lobs.put(Long.valueOf(id), new char[(int) length]);
        return id;
    }

    private Object lob(long id)
    {
        Object lob = lobs.get(Long.valueOf(id));
        // 3474: the lob does not exist.
        if (lob == null)
            throw ErrorFactory.error(3474);
        return lob;
    }

    private static int length(Object lob)
    {
        return lob instanceof byte[] ? ((byte[]) lob).length : ((char[]) lob).length;
    }

    public synchronized Result getBytes(long id, long offset, int length)
    {
        byte[] lob = (byte[]) lob(id);
        // Reads past the end are clamped, not refused: with a lob of 10, offset 8 and length 5
        // give from 8 and to 10, two bytes; offset 12 gives from 10 and to 10, an empty block.
        int from = (int) Math.min(offset, lob.length);
        // The sum is taken as a long, so a length near Integer.MAX_VALUE cannot overflow before
        // the clamp.
        int to = (int) Math.min(lob.length, from + (long) length);
        // The response carries the clamped start, so the caller learns where the block really
        // begins.
        return LobRequest.newLobGetBytesResponse(id, from, Arrays.copyOfRange(lob, from, to));
    }

    public synchronized Result setBytes(long id, long offset, byte[] bytes, int length)
    {
        byte[] lob = (byte[]) lob(id);
        // With a lob of 10, offset 8 and length 5, end is 13: the array grows to 13, zero-padded,
        // and then bytes 8 to 12 are overwritten.
        int end = (int) offset + length;
        if (end > lob.length)
        {
            lob = Arrays.copyOf(lob, end);
            // The grown array is a new object, so it must replace the old one in the map or the
            // write would be lost.
            lobs.put(Long.valueOf(id), lob);
        }
        System.arraycopy(bytes, 0, lob, (int) offset, length);
        return LobRequest.newLobSetResponse(id, lob.length);
    }

    public synchronized Result getChars(long id, long offset, int length)
    {
        char[] lob = (char[]) lob(id);
        int from = (int) Math.min(offset, lob.length);
        int to = (int) Math.min(lob.length, from + (long) length);
        return LobRequest.newLobGetCharsResponse(id, from, Arrays.copyOfRange(lob, from, to));
    }

    public synchronized Result setChars(long id, long offset, char[] chars, int length)
    {
        char[] lob = (char[]) lob(id);
        // Same growth rule as setBytes, counted in chars.
        int end = (int) offset + length;
        if (end > lob.length)
        {
            lob = Arrays.copyOf(lob, end);
            lobs.put(Long.valueOf(id), lob);
        }
        System.arraycopy(chars, 0, lob, (int) offset, length);
        return LobRequest.newLobSetResponse(id, lob.length);
    }

    public synchronized Result truncate(long id, long length)
    {
        Object lob = lob(id);
        // Truncate never lengthens: a length above the current one keeps the whole lob, though a
        // copy is still stored.
        int newLength = (int) Math.min(length, length(lob));
        Object cut = lob instanceof byte[] ? (Object) Arrays.copyOf((byte[]) lob, newLength)
                : (Object) Arrays.copyOf((char[]) lob, newLength);
        lobs.put(Long.valueOf(id), cut);
        return LobRequest.newLobTruncateResponse(id, newLength);
    }

    public synchronized Result getLength(long id)
    {
        return LobRequest.newLobGetLengthResponse(id, length(lob(id)));
    }

    /**
     * Copies a part of a lob into a new lob of the same kind and returns the new id.
     */
    public synchronized Result getSubLob(long id, long offset, long length)
    {
        Object lob = lob(id);
        // Clamped as in getBytes, so a part past the end yields an empty new lob rather than an
        // error.
        int from = (int) Math.min(offset, length(lob));
        int to = (int) Math.min(length(lob), from + length);
        Object part = lob instanceof byte[] ? (Object) Arrays.copyOfRange((byte[]) lob, from, to)
                : (Object) Arrays.copyOfRange((char[]) lob, from, to);
        // The new lob takes its id from the shared counter; the source lob is left unchanged.
        long newId = lobIds.incrementAndGet();
        lobs.put(Long.valueOf(newId), part);
        return LobRequest.newLobCreateResponse(newId);
    }

    public synchronized Result releaseLob(long id)
    {
        // An unknown id is ignored and still answered with success.
        lobs.remove(Long.valueOf(id));
        return Result.SUCCESS;
    }
}

/*
 * Keeps one shared instance for each distinct integer, long, double, string, timestamp or other
 * object, stored in the inherited chained hash table. Each intern method hashes the key to a
 * bucket and walks that bucket's chain through table.nextIndex. On a hit it returns the stored
 * instance; on a miss it appends a new entry after the last chain entry visited. Every hit or
 * insert stamps the entry from the shared accessCounter into accessStamps, and a full table runs
 * purgeEntries and then repeats the lookup.
 */
package com.ellefen.sforce.phoenix.sql.map;

import com.ellefen.sforce.phoenix.sql.types.DateTimeImpl;

public class ValueInterner
extends ValueHashTable {

    public ValueInterner(int capacity, int sizeLimit, int sizeStep) throws IllegalArgumentException {
        super(capacity, 3, 0, true);
        this.sizeLimit = sizeLimit;
        this.sizeStep = sizeStep;
    }

    /**
     * Trims the table when it already holds more entries than newLimit, then lowers the threshold;
     * a newLimit of 0 skips both steps and is stored as given.
     */
    public void resize(int newLimit, int newStep) throws IllegalArgumentException {
        if (newLimit != 0 && this.table.elementCount > newLimit) {
            int excess = this.table.elementCount - newLimit;
            // Purges the excess plus about 1/32 more, capped at the current count. For example,
            // 1000 entries with newLimit 600 give excess 400, purgeCount 400 + 12 = 412, and a
            // second argument of 412 >> 6 = 6.
            int purgeCount = excess + (excess >> 5);
            if (purgeCount > this.table.elementCount) {
                purgeCount = this.table.elementCount;
            }
            this.resizeTable(purgeCount, purgeCount >> 6);
        }
        // Only a limit below the current threshold shrinks the table; if entries still exceed
        // newLimit after shrinkTo, the previous sizeLimit is kept instead of the requested one.
        if (newLimit != 0 && newLimit < this.threshold) {
            this.shrinkTo(newLimit);
            if (newLimit < this.table.elementCount) {
                newLimit = this.sizeLimit;
            }
        }
        this.sizeLimit = newLimit;
        this.sizeStep = newStep;
    }

    /**
     * A hit compares by unboxed int value, so any equal int matches and gets back the Integer
     * already stored for it.
     */
    protected Integer internInteger(int value) {
        int bucket = this.table.hashIndex(value);
        int index = this.table.buckets[bucket];
        int lastIndex = -1;
        while (index >= 0) {
            Integer existing = (Integer)this.objects[index];
            if (existing == value) {
                // Checked before every stamp, so the shared counter goes through
                // resetAccessCounter instead of being incremented past the fixed ceiling.
                if (this.accessCounter > 2146435071) {
                    this.resetAccessCounter();
                }
                // A hit gives the entry the newest stamp, so between resets the stamps order
                // entries by their last access.
                this.accessStamps[index] = this.accessCounter++;
                return existing;
            }
            // When the walk ends, lastIndex is the chain's tail, or -1 for an empty bucket, and
            // insertEntry appends the new entry after it.
            lastIndex = index;
            index = this.table.nextIndex(index);
        }
        // On a miss with the table full, the lookup restarts from the beginning after the purge
        // instead of reusing the bucket and lastIndex found before it.
        if (this.table.elementCount >= this.threshold) {
            this.purgeEntries();
            return this.internInteger(value);
        }
        index = this.table.insertEntry(bucket, lastIndex);
        // Autoboxing goes through Integer.valueOf, so for small values the stored object is the
        // JDK's cached Integer.
        Integer interned = value;
        this.objects[index] = interned;
        if (this.accessCounter > 2146435071) {
            this.resetAccessCounter();
        }
        this.accessStamps[index] = this.accessCounter++;
        return interned;
    }

    protected Long internLong(long value) {
        // Folds the high 32 bits into the low ones, which gives the same hash as Long.hashCode.
        int bucket = this.table.hashIndex((int)(value ^ value >>> 32));
        int index = this.table.buckets[bucket];
        int lastIndex = -1;
        while (index >= 0) {
            Long existing = (Long)this.objects[index];
            if (existing == value) {
                if (this.accessCounter > 2146435071) {
                    this.resetAccessCounter();
                }
                this.accessStamps[index] = this.accessCounter++;
                return existing;
            }
            lastIndex = index;
            index = this.table.nextIndex(index);
        }
        if (this.table.elementCount >= this.threshold) {
            this.purgeEntries();
            return this.internLong(value);
        }
        index = this.table.insertEntry(bucket, lastIndex);
        Long interned = value;
        this.objects[index] = interned;
        if (this.accessCounter > 2146435071) {
            this.resetAccessCounter();
        }
        this.accessStamps[index] = this.accessCounter++;
        return interned;
    }

    /**
     * value may be any object: it is hashed with its own hashCode, matched with value.equals
     * against the stored strings, and converted with toString only when inserted; a null value
     * throws NullPointerException at hashCode.
     */
    protected String internString(Object value) {
        int bucket = this.table.hashIndex(value.hashCode());
        int index = this.table.buckets[bucket];
        int lastIndex = -1;
        while (index >= 0) {
            String existing = (String)this.objects[index];
            if (value.equals(existing)) {
                if (this.accessCounter > 2146435071) {
                    this.resetAccessCounter();
                }
                this.accessStamps[index] = this.accessCounter++;
                return existing;
            }
            lastIndex = index;
            index = this.table.nextIndex(index);
        }
        if (this.table.elementCount >= this.threshold) {
            this.purgeEntries();
            return this.internString(value);
        }
        // For a String argument toString returns the same object, so the caller's string itself
        // becomes the shared instance.
        String interned = value.toString();
        index = this.table.insertEntry(bucket, lastIndex);
        this.objects[index] = interned;
        if (this.accessCounter > 2146435071) {
            this.resetAccessCounter();
        }
        this.accessStamps[index] = this.accessCounter++;
        return interned;
    }

    /**
     * The substring is cut first so it can be hashed and compared like any other string; on a hit
     * the stored instance is returned and the cut string is dropped.
     */
    protected String internSubstring(String source, int start, int end) {
        String value = source.substring(start, end);
        int bucket = this.table.hashIndex(value.hashCode());
        int index = this.table.buckets[bucket];
        int lastIndex = -1;
        while (index >= 0) {
            String existing = (String)this.objects[index];
            if (value.equals(existing)) {
                if (this.accessCounter > 2146435071) {
                    this.resetAccessCounter();
                }
                this.accessStamps[index] = this.accessCounter++;
                return existing;
            }
            lastIndex = index;
            index = this.table.nextIndex(index);
        }
        if (this.table.elementCount >= this.threshold) {
            this.purgeEntries();
            // After a purge the retry goes through internString with the cut substring, which
            // stores it without the char-array copy below.
            return this.internString(value);
        }
        // copy so the interned string does not keep the source's backing array
        String interned = new String(value.toCharArray());
        index = this.table.insertEntry(bucket, lastIndex);
        this.objects[index] = interned;
        if (this.accessCounter > 2146435071) {
            this.resetAccessCounter();
        }
        this.accessStamps[index] = this.accessCounter++;
        return interned;
    }

    /**
     * Matches on getSeconds alone, so one DateTimeImpl is shared per seconds value; the hash XORs
     * both 32-bit halves.
     */
    protected DateTimeImpl internTimestamp(long seconds) {
        int bucket = this.table.hashIndex((int)seconds ^ (int)(seconds >>> 32));
        int index = this.table.buckets[bucket];
        int lastIndex = -1;
        while (index >= 0) {
            DateTimeImpl existing = (DateTimeImpl)this.objects[index];
            if (existing.getSeconds() == seconds) {
                if (this.accessCounter > 2146435071) {
                    this.resetAccessCounter();
                }
                this.accessStamps[index] = this.accessCounter++;
                return existing;
            }
            lastIndex = index;
            index = this.table.nextIndex(index);
        }
        if (this.table.elementCount >= this.threshold) {
            this.purgeEntries();
            return this.internTimestamp(seconds);
        }
        index = this.table.insertEntry(bucket, lastIndex);
        DateTimeImpl interned = new DateTimeImpl(seconds);
        this.objects[index] = interned;
        if (this.accessCounter > 2146435071) {
            this.resetAccessCounter();
        }
        this.accessStamps[index] = this.accessCounter++;
        return interned;
    }

    /**
     * Keyed on the raw bit pattern rather than the numeric value, so 0.0 and -0.0 (bits 0 and
     * 0x8000000000000000) get separate entries.
     */
    protected Double internDouble(long bits) {
        int bucket = this.table.hashIndex((int)(bits ^ bits >>> 32));
        int index = this.table.buckets[bucket];
        int lastIndex = -1;
        while (index >= 0) {
            Double existing = (Double)this.objects[index];
            if (Double.doubleToLongBits(existing) == bits) {
                if (this.accessCounter > 2146435071) {
                    this.resetAccessCounter();
                }
                this.accessStamps[index] = this.accessCounter++;
                return existing;
            }
            lastIndex = index;
            index = this.table.nextIndex(index);
        }
        if (this.table.elementCount >= this.threshold) {
            this.purgeEntries();
            return this.internDouble(bits);
        }
        index = this.table.insertEntry(bucket, lastIndex);
        Double interned = new Double(Double.longBitsToDouble(bits));
        this.objects[index] = interned;
        if (this.accessCounter > 2146435071) {
            this.resetAccessCounter();
        }
        this.accessStamps[index] = this.accessCounter++;
        return interned;
    }

    /**
     * On a miss the caller's own object is stored and returned; matching calls
     * existing.equals(value), so the stored object's equals decides.
     */
    protected Object internObject(Object value) {
        int bucket = this.table.hashIndex(value.hashCode());
        int index = this.table.buckets[bucket];
        int lastIndex = -1;
        while (index >= 0) {
            Object existing = this.objects[index];
            if (existing.equals(value)) {
                if (this.accessCounter > 2146435071) {
                    this.resetAccessCounter();
                }
                this.accessStamps[index] = this.accessCounter++;
                return existing;
            }
            lastIndex = index;
            index = this.table.nextIndex(index);
        }
        if (this.table.elementCount >= this.threshold) {
            this.purgeEntries();
            return this.internObject(value);
        }
        index = this.table.insertEntry(bucket, lastIndex);
        this.objects[index] = value;
        if (this.accessCounter > 2146435071) {
            this.resetAccessCounter();
        }
        this.accessStamps[index] = this.accessCounter++;
        return value;
    }
}

package com.ellefen.sforce.phoenix.sql.map;

import java.util.Arrays;

/**
 * Base of the engine's hash tables. Entries live in numbered slots: objects
 * holds the key of each slot, table chains the slots of each bucket, and
 * accessStamps (when kept) records when each slot was last used, so that a
 * full table can drop its least recently used entries.
 *
 * <p>Subclasses do the lookups themselves: hash with table.hashIndex, walk a
 * chain from table.buckets[bucket] with table.nextIndex, and add with
 * table.insertEntry.
 */
public class ValueHashTable {

    /** Key or value kind: none. */
    public static final int KIND_NONE   = 0;
    /** Key or value kind: object. */
    public static final int KIND_OBJECT = 3;

    /** Purge policies (sizeStep): drop all, half or a quarter of the entries. */
    public static final int PURGE_ALL     = 0;
    public static final int PURGE_HALF    = 1;
    public static final int PURGE_QUARTER = 2;

    /**
     * Slot chains of the buckets.
     */
    public static final class HashIndex {

        /** First slot of each bucket, or -1. */
        public int[] buckets;

        /** Next slot in the chain of each slot, or -1. */
        int[] links;

        /** Hash code of the key in each slot. */
        int[] hashes;

        /** The hash code last passed to hashIndex. */
        private int lastHash;

        /** Slots in use. */
        public int elementCount;

        /** First slot never used so far. */
        int newSlot;

        /** First freed slot, chained through links, or -1. */
        int freeSlot = -1;

        HashIndex(int bucketCount, int slotCount) {

            buckets = new int[Math.max(bucketCount, 1)];
            links   = new int[Math.max(slotCount, 1)];
            hashes  = new int[links.length];

            Arrays.fill(buckets, -1);
        }

        /**
         * The bucket of a hash code. The code is kept for the insertEntry
         * that may follow the lookup.
         */
        public int hashIndex(int hash) {

            lastHash = hash;

            return (hash & 0x7fffffff) % buckets.length;
        }

        /**
         * The slot after the given one in its bucket's chain, or -1.
         */
        public int nextIndex(int slot) {
            return links[slot];
        }

        /**
         * Takes a free slot for the key whose hash code was last passed to
         * hashIndex and links it into the bucket after lastSlot (at the head
         * when lastSlot is -1).
         *
         * @return the new slot
         */
        public int insertEntry(int bucket, int lastSlot) {

            int slot;

            if (freeSlot >= 0) {
                slot     = freeSlot;
                freeSlot = links[slot];
            } else {
                slot = newSlot++;
            }

            links[slot]  = -1;
            hashes[slot] = lastHash;

            if (lastSlot < 0) {
                buckets[bucket] = slot;
            } else {
                links[lastSlot] = slot;
            }

            elementCount++;

            return slot;
        }

        /**
         * Unlinks a slot from its bucket and puts it on the free list.
         */
        void removeEntry(int slot) {

            int bucket   = hashIndex(hashes[slot]);
            int previous = -1;

            for (int i = buckets[bucket]; i != slot; i = links[i]) {
                previous = i;
            }

            if (previous < 0) {
                buckets[bucket] = links[slot];
            } else {
                links[previous] = links[slot];
            }

            links[slot] = freeSlot;
            freeSlot    = slot;

            elementCount--;
        }
    }

    protected HashIndex table;
    protected Object[]  objects;
    protected Object[]  values;
    protected int[]     accessStamps;
    protected int       accessCounter;

    /** Entries the table holds before it grows or purges. */
    protected int threshold;

    /** Most entries allowed; 0 lets the table grow without limit. */
    protected int sizeLimit;

    /** Purge policy applied when the table is full at sizeLimit. */
    protected int sizeStep;

    /**
     * @param capacity        entries held before the first growth or purge
     * @param keyKind         KIND_OBJECT: keys are objects
     * @param valueKind       KIND_NONE for a set, KIND_OBJECT for a map
     * @param keepAccessStamps whether entries carry their last use
     */
    public ValueHashTable(int capacity, int keyKind, int valueKind,
                          boolean keepAccessStamps) throws IllegalArgumentException {

        if (capacity <= 0 || keyKind != KIND_OBJECT
                || (valueKind != KIND_NONE && valueKind != KIND_OBJECT)) {
            throw new IllegalArgumentException();
        }

        threshold = capacity;
        table     = new HashIndex(capacity, capacity);
        objects   = new Object[capacity];

        if (valueKind == KIND_OBJECT) {
            values = new Object[capacity];
        }

        if (keepAccessStamps) {
            accessStamps = new int[capacity];
        }
    }

    public int size() {
        return table.elementCount;
    }

    /**
     * Makes room in a full table: it doubles while there is no size limit or
     * the limit is above the present capacity, else it drops entries as
     * sizeStep says.
     */
    protected void purgeEntries() {

        if (sizeLimit == 0 || sizeLimit > threshold) {
            rehash(threshold * 2);

            return;
        }

        int count = table.elementCount;

        switch (sizeStep) {

            case PURGE_HALF :
                resizeTable(count / 2, count / 8);
                break;

            case PURGE_QUARTER :
                resizeTable(count / 4, count >> 4);
                break;

            default :
                clear();
        }
    }

    /**
     * Drops the count least recently used entries. margin is how many more
     * the caller would let go with them; the selection here is exact, so it
     * drops count.
     */
    protected void resizeTable(int count, int margin) {

        if (count >= table.elementCount || accessStamps == null) {
            clear();

            return;
        }

        if (count <= 0) {
            return;
        }

        int[] stamps = new int[table.elementCount];
        int   n      = 0;

        for (int slot = 0; slot < table.newSlot; slot++) {
            if (objects[slot] != null) {
                stamps[n++] = accessStamps[slot];
            }
        }

        Arrays.sort(stamps, 0, n);

        int cutoff = stamps[count - 1];

        for (int slot = 0; slot < table.newSlot; slot++) {
            if (objects[slot] != null && accessStamps[slot] <= cutoff) {
                removeSlot(slot);
            }
        }
    }

    /**
     * Rebuilds the table for newCapacity entries. A capacity below the entry
     * count leaves the table as it is.
     */
    protected void shrinkTo(int newCapacity) {

        if (newCapacity >= table.elementCount) {
            rehash(newCapacity);
        }
    }

    /**
     * Renumbers the access stamps from 0 in their present order, so that the
     * counter can go on without overflow.
     */
    protected void resetAccessCounter() {

        if (accessStamps == null) {
            return;
        }

        Integer[] order = new Integer[table.elementCount];
        int       n     = 0;

        for (int slot = 0; slot < table.newSlot; slot++) {
            if (objects[slot] != null) {
                order[n++] = slot;
            }
        }

        Arrays.sort(order, 0, n, (a, b) -> Integer.compare(accessStamps[a], accessStamps[b]));

        for (int i = 0; i < n; i++) {
            accessStamps[order[i]] = i;
        }

        accessCounter = n;
    }

    public void clear() {

        int capacity = threshold;

        table   = new HashIndex(capacity, capacity);
        objects = new Object[capacity];

        if (values != null) {
            values = new Object[capacity];
        }

        if (accessStamps != null) {
            accessStamps = new int[capacity];
        }

        accessCounter = 0;
    }

    private void removeSlot(int slot) {

        table.removeEntry(slot);

        objects[slot] = null;

        if (values != null) {
            values[slot] = null;
        }
    }

    /**
     * Moves every entry into a new table sized for newCapacity entries.
     */
    private void rehash(int newCapacity) {

        HashIndex oldTable   = table;
        Object[]  oldObjects = objects;
        Object[]  oldValues  = values;
        int[]     oldStamps  = accessStamps;

        threshold = newCapacity;
        table     = new HashIndex(newCapacity, newCapacity);
        objects   = new Object[newCapacity];
        values    = oldValues == null ? null : new Object[newCapacity];
        accessStamps = oldStamps == null ? null : new int[newCapacity];

        for (int slot = 0; slot < oldTable.newSlot; slot++) {
            Object key = oldObjects[slot];

            if (key == null) {
                continue;
            }

            int bucket = table.hashIndex(oldTable.hashes[slot]);
            int last   = -1;

            for (int i = table.buckets[bucket]; i >= 0; i = table.nextIndex(i)) {
                last = i;
            }

            int newSlot = table.insertEntry(bucket, last);

            objects[newSlot] = key;

            if (values != null) {
                values[newSlot] = oldValues[slot];
            }

            if (accessStamps != null) {
                accessStamps[newSlot] = oldStamps[slot];
            }
        }
    }
}

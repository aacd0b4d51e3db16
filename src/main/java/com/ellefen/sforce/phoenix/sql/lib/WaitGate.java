package com.ellefen.sforce.phoenix.sql.lib;

/**
 * Gate with a count: waitForRelease blocks while the count is above zero.
 * A session sets the count of the holders it has to wait for; each holder
 * that finishes lowers it, and the gate opens at zero.
 */
public class WaitGate {

    private int count;

    public WaitGate() {}

    public synchronized void setCount(int count) {

        this.count = count;

        if (count <= 0) {
            notifyAll();
        }
    }

    /**
     * Lowers the count by one, opening the gate when it reaches zero.
     */
    public synchronized void countDown() {

        if (count > 0 && --count == 0) {
            notifyAll();
        }
    }

    /**
     * Blocks until the count is zero.
     */
    public synchronized void waitForRelease() throws InterruptedException {

        while (count > 0) {
            wait();
        }
    }
}

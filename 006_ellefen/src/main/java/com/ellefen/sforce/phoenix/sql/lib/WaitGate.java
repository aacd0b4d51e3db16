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
     * Blocks until the count is zero. An interrupt ends the wait early and
     * leaves the thread's interrupt flag set.
     */
    public synchronized void waitForRelease() {

        while (count > 0) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();

                return;
            }
        }
    }
}

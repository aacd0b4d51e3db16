package com.ellefen.jdbc.broker;

import com.ellefen.jdbc.broker.utilities.LogBuilder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.logging.Level;

/**
 * Wait/Notify mechanism.
 * Static lookup table for finding objects requiring the suspension
 * of a thread and the notification to wake a thread.
 *
 */
public class WaitNotify {

  /**
   * Random source for the unique IDs handed out.
   */
  private static final SecureRandom idSource = new SecureRandom();

  /**
   * Static hash for ID lookups.
   */
  private static HashMap<Integer, WaitNotify> lookupMap = new HashMap<Integer, WaitNotify>();

  /**
   * Unique identifier used to locate the WaitNotify object.
   */
  Integer id;

  /**
   * Object being waited and notified on.
   */
  Object payload;

  /**
   * Notify state of the object.
   */
  boolean notified;

  public WaitNotify(Object payload) {
    // Registered in the constructor, so find() works as soon as the object exists.
    synchronized (WaitNotify.class) {
      this.id = generateId();
      this.payload = payload;
      lookupMap.put(id, this);
    }
  }

  private static synchronized int generateId() {
    int candidate;
    do {
      // The range is 1 to Integer.MAX_VALUE - 1, never 0 or negative. The loop retries any ID
      // already in the table.
      candidate = idSource.nextInt(Integer.MAX_VALUE - 1) + 1;
    } while (lookupMap.containsKey(candidate));
    return candidate;
  }

  /**
   * Provide accessor methods to the unique ID.
   * @return unique ID.
   */
  public Integer getId() {
    return id;
  }

  /**
   * Lookup and return an object.
   * @param id object ID.
   * @return object located.
   */
  public static synchronized WaitNotify find(int id) {
    return lookupMap.get(id);
  }

  /**
   * Remove and return an object from the lookup table.
   * @param id object ID.
   * @return object removed.
   */
  public static synchronized WaitNotify remove(int id) {
    // Returns null if no entry exists for the ID.
    return lookupMap.remove(id);
  }

  /**
   * Set the object to be waited on.
   * @param payload object to be waited on (semaphore object).
   */
  public void setPayload(Object payload) {
    this.payload = payload;
  }

  /**
   * Return the object waited on.
   * @return object waited on.
   */
  public Object getPayload() {
    return payload;
  }

  /**
   * Wait on the object until it is notified or the waiting thread is interrupted.
   * @param log log builder used for logging statistics.
   */
  public void waitForNotify(LogBuilder log) {
    int timeoutCount = 0;

    // Wait on current object payload and log waiting messages.
    synchronized(payload) {
      // Looping on the flag means a notify sent before the wait is not lost, and a spurious wakeup
      // just waits again.
      while(! notified) {
        try {
          // A timeout returns normally and re-enters the wait. Only notifyWaiters() or an interrupt
          // ends the loop.
          payload.wait(Broker.serverInitializationTimeout);
          if (! notified) {
            timeoutCount++;
            int totalWait = Broker.serverInitializationTimeout / 1000 * timeoutCount;
            if (log.isInfoLoggable()) {
              log.replaceContent("Still waiting (" + totalWait + " secs) for Data Server initial reply");
              log.log(Level.INFO, "BrokerWaitNotify.doWait");
            }
          }
        }
        catch(InterruptedException e) {
          // Keep the interrupt for the caller and stop waiting.
          Thread.currentThread().interrupt();
          return;
        }
      }
    }
  }

  /**
   * Notify all threads waiting on the object.
   */
  public void notifyWaiters() {
    synchronized(payload) {
      // The flag is set under the same lock that the waiting loop checks it under.
      notified = true;
      payload.notifyAll();
    }
  }
}

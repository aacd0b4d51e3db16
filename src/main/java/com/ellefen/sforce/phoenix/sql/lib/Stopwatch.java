package com.ellefen.sforce.phoenix.sql.lib;

/**
 * Generic stopwatch. Note this is NOT thread safe
 * 
 *
 */
public class Stopwatch
{
	/**
	 * Time when the timer was started
	 */
	private long startTime;
	
	/**
	 * Last recorded time
	 */
	private long lapTime;
	
	/**
	 * Total elapsed time in milliseconds
	 */
	private long total;
	
	/**
	 * Is the watch running?
	 */
	boolean running = false;
	
	/**
	 * Constructor - starts the timer
	 */
	public Stopwatch()
	{
		this(true);
	}

	public Stopwatch(boolean startImmediately)
	{
		if (startImmediately)
			start();
	}

	/**
	 * Returns the total elapsed time.
	 * @return Total elapsed time in milliseconds.
	 */
	public long getElapsedTime()
	{
		// Sums all stopped intervals plus the current one, e.g. 200 ms stopped earlier and 50 ms
		// running now gives 250.
		return running? total +  (System.currentTimeMillis() - startTime) : total;
	}
	
	public long getRunningTime()
	{
		// Covers only the interval since the last start, and is 0 while stopped.
		return running? (System.currentTimeMillis() - startTime) : 0;
	}
	
	/**
	 * Restart the stopwatch from zero
	 */
	public void reset()
	{
		total = 0;
		start();
	}
	
	/**
	 * Start or restart the stopwatch.
	 */
	public void start()
	{
		// Calling start while running drops the current interval without adding it to total.
		startTime = System.currentTimeMillis();
		running = true;
	}
	
	/**
	 * Stop the stopwatch.
	 */
	public void stop()
	{
		if (running) {
			total += System.currentTimeMillis() - startTime;
			running = false;
		}
	}
	
	/**
	 * Banks the current lap into total and begins a new lap, so getRunningTime then measures from
	 * this mark.
	 */
	public void mark()
	{
		stop();
		start();
	}
	
	public String formatElapsed(String string)
	{
		return string + " in " + getElapsedTime() + " ms.";
	}
	
	public String formatRunning(String string)
	{
		return string + " in " + getRunningTime() + " ms.";
	}
	
	public String toString()
	{
		return super.toString() + "[running=" + running + ", startTime=" + startTime + ", total=" + total + "]";
	}
}

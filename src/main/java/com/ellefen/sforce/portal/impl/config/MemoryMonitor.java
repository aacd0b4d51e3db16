package com.ellefen.sforce.portal.impl.config;

import java.io.IOException;
import java.io.InputStream;
import java.lang.management.ManagementFactory;

public class MemoryMonitor extends Thread {

    private long peakMemory = 0;
    private volatile boolean running;
    private volatile boolean finished;

    public MemoryMonitor() {
    }

    public boolean startMonitoring() {
        running = true;
        finished = false;
        try {
            this.start();
            this.setName("memory-thread");
        } catch (Exception e) {
            // If we can't launch memory monitoring, then we are done
            System.out.println("Couldn't start memory thread because of " + e);
            finished = true;
            running = false;
            return false;
        }
        return true;
    }

    public void run() {
        String pid = ManagementFactory.getRuntimeMXBean().getName();
        pid = pid.substring(0, pid.indexOf('@'));
        long currentMemory;
        while (running) {
            PortalServer.sleepUninterruptibly(100);
        }
        try {
            byte[] outputBuffer = new byte[500];
            do {
                PortalServer.sleepUninterruptibly(1000);
                currentMemory = readMemoryUsage(pid, outputBuffer);
                if (currentMemory > peakMemory) {
                    peakMemory = currentMemory;
                }
            } while (!finished);
        } catch (Exception e) {
            e.printStackTrace( System.err );
        }
        // The memory displayed by tasklist is in KB so convert to bytes
        peakMemory *= 1024;
    }

	private static long readMemoryUsage(String pid, byte[] outputBuffer)
			throws IOException {
		String command[] = {"cmd", "/c", "tasklist /NH /FI \"PID eq " + pid + "\""};
		Process p = Runtime.getRuntime().exec(command);
		int currentReadIndex = 0;
		InputStream in = p.getInputStream();
		while (true) {
			int read = in.read(outputBuffer, currentReadIndex, outputBuffer.length - currentReadIndex);
			if (read == -1) {
				// the memory usage column starts after the leading spaces from offset 65
				int i = 65;
				while (outputBuffer[i] == ' ') {
					i++;
				}
				long mem = 0;
				while (i < 80) {
					if (outputBuffer[i] <= '9' && outputBuffer[i] >= '0') {
						mem = (mem * 10 + (outputBuffer[i] - '0'));
					} else if (outputBuffer[i] != ',') {
						break;
					}
					i++;
				}
				return mem;
			} else {
				currentReadIndex += read;
			}
		}
	}

    public void reset() {
        peakMemory = 0;
        running = false;
    }

    /**
     * Stops the monitoring, also when reset never started it, and waits for the thread's last
     * sample and its conversion to bytes.
     */
    public long stopAndGetPeakMemory() {
        running = false;
        finished = true;
        try {
            join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return peakMemory;
    }

}

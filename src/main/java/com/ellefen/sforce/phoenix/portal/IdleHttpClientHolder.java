/*
 * Shares one HTTP client across callers and closes it after it has sat idle. acquireClient starts
 * the holder thread on first use and counts a user; releaseClient uncounts the user and stamps the
 * last use time, so each acquire needs exactly one release after it. Once no user is counted and
 * more than 60 seconds have passed since the last use, the thread closes the client, and a later
 * acquire builds a fresh holder.
 */
package com.ellefen.sforce.phoenix.portal;

import com.ellefen.sforce.externals.org.apache.http.impl.client.CloseableHttpClient;
import com.ellefen.sforce.externals.org.apache.http.impl.client.HttpClientBuilder;
import com.ellefen.sforce.portal.impl.config.PortalServer;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public class IdleHttpClientHolder extends Thread {
    private static final Object monitorLock = new Object();
    private static IdleHttpClientHolder instance = null;
    private static AtomicInteger activeUsers = new AtomicInteger(0);
    private final CloseableHttpClient httpClient;
    private long lastUsedMillis = System.currentTimeMillis();

    private IdleHttpClientHolder() {
        httpClient = HttpClientBuilder.create()
                .build();
    }

    @Override
    public void run() {
        // keep the client alive while it is in use or was used within the last minute
        while (true) {
            while (System.currentTimeMillis() - lastUsedMillis <= 60_000 ||
                    activeUsers.get() != 0)
            {
                // The loop polls every 6 seconds, so the close happens roughly 60 to 66 seconds
                // after the last use.
                PortalServer.sleepUninterruptibly(6_000L);
            }

            synchronized (monitorLock) {
                // The check is repeated under the lock because acquireClient may have counted a
                // new user after the loop above exited. Clearing instance here makes the next
                // acquire build a new holder instead of reusing the client that is closing.
                if (System.currentTimeMillis() - lastUsedMillis > 60_000 && activeUsers.get() == 0) {
                    instance = null;
                    break;
                }
            }
        }

        try {
            httpClient.close();
        } catch (IOException e) {
            // ignored
        }
    }

    private CloseableHttpClient refreshClient() {
        lastUsedMillis = System.currentTimeMillis();
        return httpClient;
    }

    public static CloseableHttpClient acquireClient() {
        synchronized (monitorLock) {
            if (instance == null) {
                instance = new IdleHttpClientHolder();
                instance.start();
            }

            activeUsers.incrementAndGet();
            return instance.refreshClient();
        }
    }

    public static void releaseClient() {
        synchronized (monitorLock) {
            instance.lastUsedMillis = System.currentTimeMillis();
            activeUsers.decrementAndGet();
        }
    }
}

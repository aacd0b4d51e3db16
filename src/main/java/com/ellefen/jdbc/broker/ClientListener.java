/*
 * Accepts client sockets on the configured port and runs one ClientSideThread per socket on a
 * thread pool. Handlers given back through returnHandler are kept, up to 10, and reused for later
 * sockets. When the accept loop ends after an error, the server socket is closed, the broker state
 * is set to SHUTTING_DOWN and the broker's sessionManager waiters are woken. Broker.runBroker owns
 * the executor's shutdown.
 */
package com.ellefen.jdbc.broker;

import com.ellefen.jdbc.broker.utilities.LogBuilder;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ClientListener implements Runnable {

	Broker broker;
	Logger logger;
	int listenerPort;
	ExecutorService executor;
	LogBuilder brokerLogger;
	/**
	 * The listener thread takes handlers from the end of this list, and returnHandler adds them
	 * back; the wrapper puts each call under one lock.
	 */
	List<ClientSideThread> idleHandlers = Collections.synchronizedList(new ArrayList<ClientSideThread>());
	
	public ClientListener(Broker broker, Logger logger, int port) {
		this.broker = broker;
		this.logger = logger;
		this.listenerPort = port;
		// With an unbounded queue the pool never grows past its 10 core threads, so at most 10
		// handlers run at once; once 10 threads exist, every handler passes through the queue and
		// waits there in arrival order.
		executor = new ThreadPoolExecutor(10, 500, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new ClientThreadFactory());
		brokerLogger = new LogBuilder(Logger.getLogger(Broker.loggerName));
	}
	
	public void run() {

		ServerSocket listenerSocket = null;
		Socket socketToClient;
		ClientSideThread clientHandler;
				
		try {
			try {
				listenerSocket = new ServerSocket(listenerPort);
			}
			catch (IOException e) {
				if (brokerLogger.isSevereLoggable()) {
					brokerLogger.append("Could not open Client Listener.  ");
					brokerLogger.append(e.getMessage() + ".  ");
					brokerLogger.append("Shut down Client Listener.");
					brokerLogger.log(Level.SEVERE, "BrokerClientListener.run");
				}
				// This return still runs the finally block, but it skips the shutdown steps after
				// it, so the broker state is not changed when the port cannot be opened.
				return;				
			}

			if (brokerLogger.isFinestLoggable()) {
				brokerLogger.replaceContent("Broker Client Listener Initialized.  ");
				brokerLogger.addField("ClientListenerPort", listenerSocket.getLocalPort());
				brokerLogger.log(Level.FINEST, "BrokerClientListener.run");
			}

			boolean running = true;
			while (running) {

				try {
					// Wait for a client connection
					socketToClient = listenerSocket.accept();

					if (brokerLogger.isFinestLoggable()) {
						brokerLogger.replaceContent("Broker Client Listener Initialized.  ");
						brokerLogger.append("Accept - ");
						brokerLogger.addField("Remote Client Address", socketToClient.getRemoteSocketAddress().toString());
						brokerLogger.log(Level.FINEST, "BrokerClientListener.run");
					}
					
					// Reuse an idle handler when one is available
					int last = idleHandlers.size();
					if (0 < last) {
						clientHandler = idleHandlers.remove(last-1);
						clientHandler.setSocket(socketToClient);
					}
					else {
						clientHandler = new ClientSideThread(broker, this, socketToClient);
					}
					// The same handler object goes back to the executor, which runs it on
					// whichever pool thread is free or queues it.
					executor.execute(clientHandler);
				} catch (IOException ex) {
					if (brokerLogger.isSevereLoggable()) {
						brokerLogger.replaceContent("Client Listener error.  ");
						brokerLogger.append(ex.getMessage() + ".  ");
						brokerLogger.append("Shut down Client Listener.");
						brokerLogger.log(Level.SEVERE, "BrokerClientListener.run");
					}
					running = false;
				}
			}
		} finally {
			if (listenerSocket != null) {
				if (brokerLogger.isFinestLoggable()) {
					brokerLogger.replaceContent("Client Server Listener closing");
					brokerLogger.log(Level.FINEST, "BrokerClientListener.run");
				}
				try {
					listenerSocket.close();
					listenerSocket = null;
				} catch (IOException e) {
				}
			}

		}
		// The listener has stopped: shut the broker down and wake any waiters.
		broker.state = Broker.BrokerState.SHUTTING_DOWN;
		// Setting the state lets the Broker monitor loop exit after its current sleep.
		broker.sessionManager.notifyWaiters();
	}

	class ClientThreadFactory implements ThreadFactory {
		/**
		 * Threads are numbered from 1, giving names such as "Client Thread1".
		 */
		int threadCount = 1;
		
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r);
			t.setName("Client Thread" + threadCount++);
			return t;
		}
	}

	/**
	 * Handlers offered once 10 are already kept are not stored, so a returned handler is simply
	 * dropped when the list is full.
	 */
	void returnHandler(ClientSideThread clientSideThread) {
		// Keep at most 10 idle handlers for reuse
		if (idleHandlers.size() < 10) {
			idleHandlers.add(clientSideThread);
		}
	}
}

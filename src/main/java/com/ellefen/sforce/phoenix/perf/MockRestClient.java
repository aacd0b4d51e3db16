package com.ellefen.sforce.phoenix.perf;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Provides a wrapper for the MockRestService.  The wrapper
 * isolates the driver common code from any dependencies on the
 * MockRest service by accessing it through reflection.
 */
public class MockRestClient {
	/**
	 * All reflected classes and methods are resolved once here, so a missing service class or
	 * signature fails construction with an IOException instead of failing at first use.
	 */
	private final Class<?> mockFactoryClass;
	private final Method factoryCreateMethod;

	private final Class<?> mockServiceClass;
	private final Method startMethod;
	private final Method stopMethod;
	private final Method addResourceEndpointMethod;
	private final Method addScriptEndpointMethod;
	private final Method endpointMethod;

	private final Object service;
	/**
	 * Holds -1 until start succeeds and again after stop. stop relies on a negative value to skip
	 * the reflective call.
	 */
	private int port = -1;
	
	/**
	 * Initializes a new instance of the MockRESTService
	 * 
	 * @param debugPrint Debug flag passed to the service factory
	 * @throws IOException If an error occurs
	 */
	public MockRestClient(boolean debugPrint) throws IOException {
		try {
			mockFactoryClass = Class.forName("com.ellefen.mockservice.MockRESTFactory");
			factoryCreateMethod = mockFactoryClass.getMethod("create", Boolean.TYPE);
			mockServiceClass = Class.forName("com.ellefen.mockservice.MockRESTService");
			// The String[] parameter type matters: start hands its varargs array over as a single
			// argument, which must match this signature.
			startMethod = mockServiceClass.getMethod("start", Integer.TYPE, String[].class);
			stopMethod = mockServiceClass.getMethod("stop");
			addResourceEndpointMethod = mockServiceClass.getMethod("addResourceEndpoint", String.class, String[].class);
			addScriptEndpointMethod = mockServiceClass.getMethod("addScriptEndpointWithName", String.class, String[].class);
			endpointMethod = mockServiceClass.getMethod("endpoint", String.class);
		} catch (ClassNotFoundException | NoSuchMethodException | SecurityException e) {
			throw new IOException("Unable to reach MockREST via reflection", e);
		}

		try {
			// The factory method is static, hence the null target. The boolean is boxed here and
			// unboxed by reflection for the primitive parameter.
			service = factoryCreateMethod.invoke(null, debugPrint);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			throw new IOException("Unable to instantiate MockREST", e);
		}
	}

	/**
	 * Starts the REST service
	 * 
	 * @param httpPort The port where the service is to listen.  Passing 0
	 * indicates that the service should select any available port
	 * @param args Additional arguments passed to the service
	 * @return The port where the service is listening
	 * @throws IOException If an error occurs
	 */
	public int start(int httpPort, String... args) throws IOException {
		// Accepted range is 0 through 65534 inclusive. 0 lets the service choose the port.
		if (httpPort < 0 || httpPort >= 65535) {
			throw new IllegalArgumentException("Port number is out of range 0..65534");
		}
		try {
			// The returned port is stored so getPort can report it and stop knows a start
			// happened.
			port = (Integer)startMethod.invoke(service, httpPort, args);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			throw new IOException("Unable to start MockREST service", e);
		}
		return port;
	}
	
	/** @return The port where the service is listening */
	public int getPort(){
		return port;
	}
	
	/** 
	 * Stops the REST service
	 */ 
	public void stop() {
		if (port < 0) {
			return;
		}
	
		try {
			stopMethod.invoke(service);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			// failures while stopping are ignored
		} finally {
			// Reset in finally so a failed stop still marks the client stopped, and a repeated
			// stop returns early.
			port = -1;
		}
	}

	/**
	 * Adds static rest resources 
	 *  
	 * @param resourcePath Defines the root URL path to access the service
	 *  (i.e. http://localhost:port/&lt;resourcepath&gt;)
	 * @param resourceName The name of the resource
	 * @throws IOException If an error occurs
	 */
	public void addResourceEndpoint(String resourcePath, String... resourceName) throws IOException {
		try {
			// resourceName goes over as one array argument to match the String[] parameter, not
			// spread into separate arguments.
			addResourceEndpointMethod.invoke(service, resourcePath, resourceName);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			throw new IOException("Unable to call MockREST \"addResourceEndpoint\" service", e);
		}
	}
	
	/**
	 * Adds a script REST resource
	 * @param resourcePath Defines the root URL path to access the service
	 *  (i.e. http://localhost:port/&lt;resourcepath&gt;)
	 * @param resourceName The name of the resource
	 * @throws IOException If an error occurs
	 */
	public void addScriptEndpoint(String resourcePath, String... resourceName) throws IOException {
		try {
			addScriptEndpointMethod.invoke(service, resourcePath, resourceName);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			throw new IOException("Unable to call MockREST \"addScriptEndpointWithName\" service", e);
		}
	}

	/**
	 * Builds the service endpoint (i.e. The full REST URL)
	 * @param resourcePath Defines the root URL path to access the service
	 *  (i.e. http://localhost:port/&lt;resourcepath&gt;)
	 * @return The full endpoint URL
	 * @throws IOException If an error occurs
	 */
	public String lookupEndpoint(String resourcePath) throws IOException {
		try {
			return (String)endpointMethod.invoke(service, resourcePath);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			throw new IOException("Unable to call MockREST \"endpoint\" service", e);
		}
	}
}

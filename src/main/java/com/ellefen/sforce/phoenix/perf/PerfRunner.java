package com.ellefen.sforce.phoenix.perf;

import com.ellefen.sforce.externals.com.fasterxml.jackson.core.JsonParseException;
import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.JsonNode;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.portal.impl.config.MemoryMonitor;
import com.ellefen.sforce.portal.impl.show.ShowHeader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 *  Runs queries and collects performance statistics on the query execution time.
 *  Generating performance data of queries is very useful when trying to determine 
 *  if changes made to the driver affect the performance of a query
 */
public class PerfRunner {

	/** A connection string used to access to the epd */
	private String connectionString;
	/**  Indicates if the test harness is to start and use a mock rest services instead of a live service */
	private boolean mocking;
	/** The REST service */
	private MockRestClient restClient;

	/** The default output is the console */
	private static PrintStream out = System.out;
	/** The default CSV is the console */
	private static PrintStream csvOut = System.out;
	/** The thread bean is used to collect information about the main test thread (i.e. CPU time) */
	private static final ThreadMXBean threadBean = ManagementFactory.getThreadMXBean();
	
	/** The configured list of tests for the driver to run */
	private static TestDefinition[] tests;
	/** Determines if memory is to be reported for each test */
	private static boolean collectMemory = false;
	/** If set data from the REST event table will be included in the test results */
	private static boolean reportEvents = false;
	
	/** Assists in collecting memory */
	private MemoryMonitor timer = null;
	
	PerfRunner() {
		
	}

	/**
	 *  Loads the configuration file that contains connection information, test statements 
	 *  and test parameters.
	 *  
	 * @param configName The name of the configuration file
	 * @return False if a configuration error was encountered.  This will indicate if a test can be run
	 * @throws IOException If an error occurred
	 */
	private boolean loadConfig(String configName) throws IOException {
		boolean valid = true;
		File configFile = new File(configName);
		// A file in the working directory wins. Otherwise the name is looked up as a resource
		// relative to this class's package. If neither exists, reading fails and the process exits
		// below.
		try(InputStream configInput = (configFile.exists() ? new FileInputStream(configFile) : PerfRunner.class.getResourceAsStream(configName))) {
			JsonNode rootNode = CoreUtils.JSON_MAPPER.readValue(configInput, JsonNode.class);
			
			// connectionString is required. If the key is absent, get returns null and the call
			// throws, which ends in System.exit.
			connectionString = rootNode.get("connectionString").asText("");
			
			out.println("Connection String: " + connectionString);
			// Takes everything after the first "/epd/". For example, ".../epd/sales.json" gives
			// "sales.json".
			String restFile = connectionString.substring(connectionString.indexOf("/epd/") + 5);
			out.println("Rest File: " + restFile);
			out.println();

			mocking = rootNode.path("mocking").asBoolean(false);
			
			JsonNode rootTests = rootNode.get("tests");
			tests = new TestDefinition[rootTests.size()];
			for (int testIndex = 0; testIndex < rootTests.size(); testIndex++) {
				tests[testIndex] = new TestDefinition(rootTests, testIndex);

				if (tests[testIndex].options == null) {
					out.println("Connection String cannot be null for SQL statement: " + tests[testIndex].sql);
					valid = false;
				}
			}
		} catch (JsonParseException je) {
			// JsonParseException is a subclass of IOException, so it must be caught first. Parse
			// errors therefore skip the "Unable to open" message.
			logError(je);
			// Configuration failures end the JVM. Only the per-test check makes this method return
			// false.
			System.exit(-1);
		} catch (IOException e) {
			out.println(String.format("Unable to open file '%s'. The file should be located in the process working directory.", configName));
			logError(e);
			System.exit(-1);
		} catch (Exception e) {
			logError(e);
			System.exit(-1);
		}
		
		return valid;
	}
	
	/**
	 * Starts the MockREST service
	 * 
	 * @throws IOException If an error occurs
	 */
	private void startMockRest() throws IOException {
		// Expects "localhost:<port>/epd" in the URL. For example, "localhost:8080/epd/x" yields
		// "8080".
		int portStart = connectionString.indexOf("localhost:") + 10;
		int portEnd = connectionString.indexOf("/epd", portStart);

		// Start the Rest service
		restClient = new MockRestClient(true);

		String port = connectionString.substring(portStart,portEnd);
		// The literal placeholder requests a free port. The chosen port is written back so every
		// test connects to it.
		if ("${mockrest.port}".equals(port)) {
			// If no port is presented, let the service pick one.
			int newPort = restClient.start(0);
			connectionString = connectionString.replace("${mockrest.port}", Integer.toString(newPort));
		} else {
			// Use the specified port
			int selectedPort = Integer.parseInt(port);
			restClient.start(selectedPort);
		}

		restClient.addScriptEndpoint("parent", new String[] { "/perf/perfutil.js", "/perf/parent.js" });
		restClient.addScriptEndpoint("child", new String[] { "/perf/perfutil.js", "/perf/child.js" });
		restClient.addScriptEndpoint("complex", new String[] { "/perf/perfutil.js", "/perf/complex.js" });
		
		restClient.addResourceEndpoint("rest", "perf");
	}

	/**
	 * Stops the MockRest service if one was started
	 */
	private void stopMockRest() {
		if (restClient != null) {
			restClient.stop();
		}
	}
	
	/**
	 * Runs a single test and collects its performance statistics
	 */
	private PerformanceStats runTest(int testNumber, int iterations) throws SQLException {
		// testNumber is 1-based, while tests is indexed from 0.
		int testIndex = testNumber - 1;
		StringBuilder formatWork = new StringBuilder(256);
		
		PerformanceStats perf = new PerformanceStats();
		
		// Cumulative processing time in NS
		long connectionTime_ns = 0;
		long elapsedTime_ns = 0;
		long firstRowTime_ns = 0;
		long parseThreadCpuTime = 0;
		long fetchAheadCpuTime = 0;
		ResultSet rs = null;
		boolean showData = false;
		long[] firstRowTimes = new long[iterations];
		
		System.gc();

		String connectionString = buildConnectionString(testIndex);
		String sql = tests[testIndex].sql;
		
		perf.setQueryIndex(testNumber);
		perf.setSql(sql);
		perf.setComment(tests[testIndex].comment);
		perf.setStartTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(System.currentTimeMillis()));
		perf.setConnectionOptions(tests[testIndex].options);
		perf.setIterations(iterations);
		showData = tests[testIndex].showData;
		
		if (tests[testIndex].delay != 0) {
			perf.setDelay(tests[testIndex].delay);
		}
		
		timer = new MemoryMonitor();
		timer.startMonitoring();
		
		List<GarbageCollectorMXBean> gcBeans = ManagementFactory.getGarbageCollectorMXBeans();
		long[] gcTime = new long[gcBeans.size()];
		long[] gcCount = new long[gcBeans.size()];

		int index = 0;
		// Baselines are subtracted now and current totals added in finally, leaving per-test
		// deltas (40 ms before, 55 ms after gives 15 ms). This assumes the bean list order is the
		// same in both loops.
		for (GarbageCollectorMXBean gcBean : ManagementFactory.getGarbageCollectorMXBeans()) {
			gcTime[index] -= gcBean.getCollectionTime();
			gcCount[index] -= gcBean.getCollectionCount();
			index++;
		}
		
		// Taken before getConnection, so connection time covers connecting, the metadata calls and
		// statement creation.
		long startTime = System.nanoTime();
		
		try (Connection conn = DriverManager.getConnection(connectionString)) {
			perf.setDriverName(conn.getMetaData().getDriverName());
			perf.setDriverVersion(conn.getMetaData().getDriverVersion());
			
			try (Statement stmt = conn.createStatement();) {
				int rowCount = 0;

				timer.reset();
				
				long urlStart = System.nanoTime();
				long threadStart = threadBean.getCurrentThreadCpuTime();
				
				for (int i = 0; i < iterations; i++) {
					// Pin the HTTP cache before each run
					stmt.execute("PIN HTTP CACHE");
					
					//This times the first response
					boolean printRow = true;
					
					long queryStart = System.nanoTime();
					
					rs = stmt.executeQuery(sql);

					try {
						// printRow is reset each iteration, so every iteration records the time
						// from execute until the result set returns, before any row is fetched.
						if (printRow) {
							firstRowTimes[i] = (System.nanoTime() - queryStart);
							printRow = false;
						}
						while (rs.next()) {
							// print all rows only for debugging
							if (showData) {
								ShowHeader.printRow(System.out, rs, true);
							}
							rowCount++;
						}
					} finally {
						if (rs != null) {
							rs.close();
						}
					}
				}

				long threadEnd = threadBean.getCurrentThreadCpuTime();
				long urlEndNS = System.nanoTime();
								
				// Integer average per iteration: 250 rows over 3 iterations gives 83.
				perf.setRowCount(rowCount / iterations);

				long firstRowSum = 0;
				for (int i = 0; i < iterations; i++) {
					firstRowSum += firstRowTimes[i];
				}
				
				// Mean first-row time. For example, 120, 130 and 140 ms give 130 ms. With one
				// iteration the sum is already that value.
				if (iterations > 1) {
					firstRowSum /= iterations;
				}

				connectionTime_ns = urlStart - startTime;
				elapsedTime_ns = urlEndNS - urlStart;
				firstRowTime_ns = firstRowSum;

				// Truncated to whole milliseconds before converting to seconds: 1,234,567,890 ns
				// becomes 1234 ms, then 1.234 s. First-row time is not truncated.
				perf.setConnectionTime((float) ((int)(connectionTime_ns/1000000) / 1000.0));
				perf.setElapsedTime((float) ((int)(elapsedTime_ns/1000000) / 1000.0));
				perf.setFirstRowTime(firstRowTime_ns/1000000000.0);

				// CPU time of this thread only. If thread CPU timing is disabled, both reads are
				// -1 and the difference is 0.
				perf.setMainThreadCpuTime((threadEnd - threadStart) / 1000000000.0);
				
				// The first row by slot is stored as parse-thread time and the second as
				// fetch-ahead time.
				try (ResultSet timing = stmt.executeQuery("SELECT NANOS FROM information_schema.system_timing ORDER BY slot ASC")) { 
					timing.next(); 
					parseThreadCpuTime = timing.getLong(1);
					timing.next();
					fetchAheadCpuTime = timing.getLong(1);
					
					perf.setParseThreadCpuTime(parseThreadCpuTime / 1000000000.0);
					perf.setFetchAheadCpuTime(fetchAheadCpuTime / 1000000000.0);
				}
				
				// Enabled only by -d.
				if (debugEvents) {
					int cachedCount = 0;
					
					try (ResultSet eventResults = stmt.executeQuery("SELECT sequence, skip, take, columns, rows, bytes, duration, status, format, start_fetch, finish_fetch, start_parse, finish_parse, thread, cache FROM INFORMATION_SCHEMA.SYSTEM_REST_EVENTS ORDER BY SEQUENCE ASC")) {
						int serviceCount = 0;
						int totalDuration = 0;
						int payloadBytes = 0;
						int processingThreads = 0;
						boolean hasData = false;
						while (eventResults.next()) {
							int duration = eventResults.getInt("duration");
							boolean cachedResponse = eventResults.getString("cache").equals("true");
							int rows = eventResults.getInt("rows");
							
							if (reportEvents) {
								ShowHeader.printRow(System.out, eventResults, true);
							}
	
							// Cached responses only raise cachedCount. Bytes and serviceCount
							// cover uncached calls, and duration covers only uncached calls that
							// returned rows.
							if (cachedResponse) {
								cachedCount++;
							} else {
								payloadBytes += eventResults.getInt("bytes");
								if (rows > 0) {
									totalDuration += duration;	
									processingThreads++;
								}
								serviceCount++;
							}
	
							hasData = true;
						}
	
						if (hasData) {
							perf.setTotalServiceRequests(serviceCount);
							perf.setCachedServiceResponses(cachedCount);							
							// The summed duration divided by the counted calls and scaled by
							// 1/1000, so 2500 over one call becomes 2.5.
							perf.setAverageServiceResponse(processingThreads > 0 ? (double) totalDuration / processingThreads / 1000.0 : 0.0);
							perf.setTotalPayloadBytes(payloadBytes);
	
							try (ResultSet eventSummary = stmt.executeQuery("SELECT thread, cache, COUNT(*) FROM INFORMATION_SCHEMA.SYSTEM_REST_EVENTS GROUP BY thread, cache ORDER BY thread, cache")) { 
								while (eventSummary.next()) {
									String thread = eventSummary.getString(1);
									// Drops the suffix after the last '-': "pool-1-thread-3"
									// becomes "pool-1-thread". Every thread name must contain '-'.
									perf.addRestEvent(thread.substring(0, thread.lastIndexOf('-')), eventSummary.getBoolean(2), eventSummary.getInt(3));
								}
							}
							
							try (ResultSet eventSummary = stmt.executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SYSTEM_REST_EVENTS WHERE (rows = 0 OR rows IS NULL) AND cache = false")) { 
								while (eventSummary.next()) {
									perf.setRestNoRowCount(eventSummary.getInt(1));								
								}
							}
						}
					}
					
					try (ResultSet sessions = stmt.executeQuery("SELECT WS_CALL_COUNT,WS_AGGREGATE_CALL_COUNT,REST_AGGREGATE_CALL_COUNT,WS_FETCH_COUNT,WS_ORDER_BY_COUNT,WS_SKIP_COUNT,WS_LIMIT_COUNT from INFORMATION_SCHEMA.SYSTEM_REMOTE_SESSIONS")) {
						int wsCallCount = 0;
						int wsFetchCount = 0;
						int orderbyCount = 0;
						int skipCount = 0;
						int limitCount = 0;

						while (sessions.next()) {							
							wsCallCount += sessions.getInt(1);
							wsFetchCount += sessions.getInt(4);
							orderbyCount += sessions.getInt(5);
							skipCount += sessions.getInt(6);
							limitCount += sessions.getInt(7);
						}
						// Per-iteration averages using integer division. The optional counts are
						// set only when positive.
						perf.setWsCallCount(wsCallCount > 0 ? wsCallCount / iterations : wsCallCount);
						perf.setWsFetchCount(wsFetchCount > 0 ? wsFetchCount / iterations : wsFetchCount);
						if (orderbyCount > 0) {
							perf.setWsOrderbyCount(orderbyCount / iterations);
						}
						if (skipCount > 0) {
							perf.setWsSkipCount(skipCount / iterations);
						}
						if (limitCount > 0) {
							perf.setWsLimitCount(limitCount / iterations);
						}
					}
				}
			}
		} finally {
			// Runs even when the connect or a statement fails, so the monitor is always stopped. The stats object
			// is not returned in that case.
			perf.setMemoryHighWaterMark(timer.stopAndGetPeakMemory());
			timer.reset();
			
			formatWork.setLength(0);
			index = 0;
			for (GarbageCollectorMXBean gcBean : ManagementFactory.getGarbageCollectorMXBeans()) {
				gcTime[index] += gcBean.getCollectionTime();
				gcCount[index] += gcBean.getCollectionCount();
				
				// The first three characters of every collector and pool name are dropped ("PS
				// MarkSweep" becomes "MarkSweep"). Names shorter than three characters would
				// throw.
				formatWork.append(gcBean.getName().substring(3)).append('(');
				
				boolean firstPool = true;
				for (String poolName : gcBean.getMemoryPoolNames()) {
					if (!firstPool) {
						formatWork.append(", ");
					}
					firstPool = false;
					formatWork.append(poolName.substring(3));
				}
				
				formatWork.append(')');
				// Collection time is in ms, so 15 is shown as 0.015s.
				formatWork.append(String.format(" - Collections: %s, Time: %ss", gcCount[index], gcTime[index] / 1000.0));
				perf.addExtraLine(formatWork.toString());
				formatWork.setLength(0);
				
				index++;
			}
			perf.setFinishTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(System.currentTimeMillis()));
		}
		return perf;
	}

	private String buildConnectionString(int testIndex) {
		// options is always appended after ";", even when empty.
		String connectionString = this.connectionString + ";" + tests[testIndex].options;
		
		if (mocking) {
			int delay = tests[testIndex].delay;
			
			// The latency option is added only when mocking and delay is positive. runTest still
			// reports any nonzero delay.
			if (delay > 0) {
				connectionString = connectionString + ";DebugPageLatency=" + delay;
			}
		}
		
		return connectionString;
	}
	
	/**
	 * Runs all tests in a range
	 * @param start Indicates where to begin
	 * @param end Indicates where to end
	 * @param iterationsOverride Indicates how many times to run a test.  This value applies to all tests
	 */
	private void runTests(int start, int end, int iterationsOverride) {
		csvOut.println(PerformanceStats.getCsvHeader());
		
		for (int i = start; i <= end; i++) {
			try {
				settleMemory();
				// An override below 1 means each test's configured iterations are used. main
				// forces -1 unless -t was given.
				PerformanceStats perf = runTest(i, iterationsOverride < 1 ? tests[i - 1].iterations : iterationsOverride);
			 	perf.printReport(out, collectMemory);
				csvOut.println(perf.toCsvRow());
			} catch (Exception e) {
				logError(e);
			}
		}
	}

	/**
	 * Calls System.gc(). Called before executing a test 
	 * to more accurately report memory for a test
	 */
	private static void settleMemory() {
		System.gc();
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			// Restores the interrupt flag, since the pause itself is not essential.
			Thread.currentThread().interrupt();
		}
	}
	
	/**
	 * Writes the help screen to <code>System.out</code> 
	 */
	private static void usage() {
		System.out.println("Usage: java <driver jar> --perf <.json file> [options]\n" +
				           "<.json>      Is the file name of the JSON file that includes the tests and connection information\n" +
				           "             for the driver. This file should be located in the working directory.\n" +
				           "Where options include:\n" +
				           "-t=<number>  Which test to run. The default is all tests\n" +
				           "-n=<number>  Only used in conjunction with the '-t' option. It indicates the number of iterations the\n" +
				           "             specified test is to run.\n" + 
				           "-m           Specify that the total system memory (bytes) used by the driver should be reported. The\n" +
				           "             default is false. This is accomplished by a separate thread executing a Windows command\n" +
				           "             'tasklist /NH /FI \"PID eq <pid>\"'\n" + 
				           "-r           Specifies that the REST events details should be reported. The default is false.");
	}

	private static class TestDefinition {
		private String name;
		private String comment;
		private String options;
		private String sql;
		private int iterations;
		private boolean showData;
		private int delay;
		
		private TestDefinition(JsonNode rootTests, int testIndex) {
			JsonNode currentTest = rootTests.get(testIndex);
			// The default name is the 0-based index as text. A numeric -t is parsed as a number
			// first, so these defaults cannot be selected by name.
			this.name = currentTest.path("name").asText(Integer.toString(testIndex));
			this.comment = currentTest.path("comment").asText("");
			this.options = currentTest.path("options").asText("");
			this.sql = currentTest.path("sql").asText();
			this.iterations = currentTest.path("iterations").asInt(1);
			this.showData = currentTest.path("showData").asBoolean(false);
			this.delay = currentTest.path("delay").asInt(0);
		}
	}
	
	/** If set, REST event and remote session statistics are collected for each test */
	private static boolean debugEvents = false;
	
	/**
	 * Runs all tests (unless otherwise specified).  The first command line argument must specify 
	 * the name of the configuration file.  Refer to the <code>usage</code> method for a full list 
	 * of the supported parameters
	 * 
	 * @param args The command line arguments.
	 */
	public static void main(String[] args) {
		int iterations = -1;
		String testsToRun = null;
		
		if (args.length == 0 || 
		    (args.length == 1 && 
		     (args[0].toLowerCase().contains("help") || args[0].contains("?")))) {
			usage();
			return;
		}

		// args[0] is the configuration file. Options are matched by prefix, so "-mx" also sets -m,
		// and unknown arguments are ignored.
		for (int i = 1; i < args.length; i++) {
			if (args[i].startsWith("-t=")) {
				testsToRun = args[i].substring(3);
			} else if (args[i].startsWith("-n=")) {
				iterations = Integer.parseInt(args[i].substring(3));
			} else if (args[i].startsWith("-m")) {
				collectMemory = true;
			} else if (args[i].startsWith("-r")) {
				reportEvents = true;
			} else if (args[i].startsWith("-d")) {
				debugEvents = true;
			} else if (args[i].startsWith("-o=")) {
				try {
					// If the CSV file cannot be opened after the report file was, the report is
					// redirected while CSV stays on the console.
					out = new PrintStream(new FileOutputStream(args[i].substring(3)));
					csvOut = new PrintStream(new FileOutputStream(args[i].substring(3) + ".csv"));
				} catch (FileNotFoundException e) {
					logError(e);
				}
			}
		}

		// -n has no effect without -t.
		if (testsToRun == null) {
			iterations = -1;
		}
		
		PerfRunner tester = new PerfRunner();
		try {
			if (!tester.loadConfig(args[0])) {
				return;
			}
		} catch (IOException e1) {
			logError(e1);
			return;
		}
		
		try {
			if (tester.mocking) {
				tester.startMockRest();
			}
		} catch (Exception e) {
			logError(e);
			return;
		}
		
		Integer selectedTest = null;

		if (testsToRun != null) {
			try {
				selectedTest = Integer.parseInt(testsToRun);
			}  catch (NumberFormatException e) {
				for (int i = 0; i < tests.length; i++) {
					if (testsToRun.equals(tests[i].name)) {
						selectedTest = i + 1;
						break;
					}
				}
			}
		}
		
		// null or 0 runs all tests. -k runs the last k tests (10 tests with -3 runs 8 to 10). A
		// positive value runs that test. An unknown name leaves null, which runs all tests.
		if (selectedTest == null || selectedTest == 0) {
			tester.runTests(1, tests.length, iterations);
		} else if (selectedTest < 0) {
			tester.runTests(tests.length + selectedTest + 1, tests.length, iterations);
		} else {
			tester.runTests(selectedTest, selectedTest, iterations);
		}
		
		out.println("\n\n");

		if (tester.mocking) {
			tester.stopMockRest();
		}
	}
	
	/**
	 * Writes error details to the output stream and to the console
	 * @param e The exception that caused the error
	 */
	private static void logError(Exception e) {
		// When out is the console, the trace goes only to System.err so it is not printed twice.
		if (System.out != out) {
			e.printStackTrace(out);
		}
		e.printStackTrace(System.err);
	}
}

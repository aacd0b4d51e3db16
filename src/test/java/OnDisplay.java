/*
 * Runs JUnit test classes that open windows. When the JVM has a display it behaves as the plain
 * block runner; when headless it starts one Xvfb server, reads the display number it picked, and
 * runs each test method in turn in a child JVM whose DISPLAY points at that server. The child
 * re-enters this class through main, which runs the single method and reports by printed traces
 * and exit status; the parent turns a non-zero exit into a failure carrying the child's output.
 * The Xvfb process is destroyed after all methods have run or if setup fails.
 */
import java.awt.GraphicsEnvironment;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.ProcessBuilder.Redirect;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.runner.Description;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;

/**
 * Runs a test class of AWT windows on a display. Without one (DISPLAY unset), it starts Xvfb on a
 * free display and runs each test method in a child JVM on that display.
 */
public class OnDisplay extends BlockJUnit4ClassRunner {

	public OnDisplay(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	public void run(RunNotifier notifier) {
		// True when the JVM has no display, as when DISPLAY is unset.
		if (!GraphicsEnvironment.isHeadless()) {
			super.run(notifier);
			return;
		}
		Process xvfb = null;
		try {
			// -displayfd 1 makes Xvfb choose a free display and write its number to standard
			// output; its error output is thrown away.
			xvfb = new ProcessBuilder("Xvfb", "-displayfd", "1", "-screen", "0", "1280x1024x24", "-nolisten", "tcp")
					.redirectError(Redirect.DISCARD).start();
			// A first line such as "99" becomes ":99". If Xvfb ends without writing, readLine
			// gives null and the exception fails the whole class below.
			String display = ":" + new BufferedReader(new InputStreamReader(xvfb.getInputStream())).readLine().trim();
			// Methods run one after another, all on the same Xvfb server.
			for (FrameworkMethod m : getChildren())
				runInChild(describeChild(m), m.getName(), display, notifier);
		} catch (Exception e) {
			notifier.fireTestFailure(new Failure(getDescription(), e));
		} finally {
			if (xvfb != null)
				xvfb.destroy();
		}
	}

	private void runInChild(Description d, String method, String display, RunNotifier notifier) {
		notifier.fireTestStarted(d);
		try {
			java.util.List<String> cmd = new ArrayList<>();
			cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
			cmd.add("-cp");
			cmd.add(System.getProperty("java.class.path"));
			// Forwards every test.* system property, so settings such as test.pg.url reach the
			// child too.
			for (String name : System.getProperties().stringPropertyNames())
				if (name.startsWith("test."))
					cmd.add("-D" + name + "=" + System.getProperty(name));
			// The child's main class is this runner, with the test class and method name as its
			// two arguments.
			cmd.add(OnDisplay.class.getName());
			cmd.add(getTestClass().getName());
			cmd.add(method);
			ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
			pb.environment().put("DISPLAY", display);
			Process p = pb.start();
			// Reads all output before waiting for the exit, so the failure below can carry the
			// child's printed traces.
			String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			if (p.waitFor() != 0)
				notifier.fireTestFailure(new Failure(d, new AssertionError(out)));
		} catch (Exception e) {
			notifier.fireTestFailure(new Failure(d, e));
		}
		// Fired on every path, after any failure has been reported.
		notifier.fireTestFinished(d);
	}

	/**
	 * In the child JVM: runs one test method, prints its failures and exits 1 if it failed.
	 */
	public static void main(String[] args) throws Exception {
		// Request.method narrows the run to the one named method. DISPLAY is set in the child, so
		// a class that names this runner takes the non-headless branch and starts no further Xvfb.
		Result r = new JUnitCore().run(Request.method(Class.forName(args[0]), args[1]));
		for (Failure f : r.getFailures())
			System.out.println(f.getTrace());
		// Exit status 0 means the method passed; the parent checks only this and the printed
		// output.
		System.exit(r.wasSuccessful() ? 0 : 1);
	}
}

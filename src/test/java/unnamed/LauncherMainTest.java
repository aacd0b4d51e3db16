package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The installer launcher: its command line, its licence check and its window (which needs a display: the test is
 * skipped where there is none).
 */
public class LauncherMainTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** An unknown option is named; each value the job needs and did not get is reported on a line of its own. */
  @Test
  public void commandLineReportsUnknownAndMissingOptions() {
    PrintStream saved = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setOut(new PrintStream(out, true));
    try {
      new LauncherMain(new String[] {"-nosuch", "value"});
    } finally {
      System.setOut(saved);
    }
    String[] lines = out.toString().split("\n", -1);
    // banner, the unknown option, six missing values, the closing line
    assertEquals(out.toString(), 10, lines.length);
    assertEquals("-nosuch", lines[1]);
  }

  /** Jars without a licence leave the launcher's licence flags unset, so it refuses the patch job. */
  @Test
  public void jarsWithoutLicenceAreRefused() throws Exception {
    File jars = tmp.newFolder("jars");
    TestJars.write(jars, "driver.jar");
    new LicenseReader(jars.getPath());
    assertFalse(LicenseReader.getValidFlag());
    assertFalse(LicenseReader.getTrialFlag());
  }

  @Test
  public void windowOpens() throws Exception {
    assumeFalse("no display", GraphicsEnvironment.isHeadless());
    SwingUtilities.invokeAndWait(() -> new LauncherMain());
    Frame window = Arrays.stream(Frame.getFrames()).filter(f -> f instanceof MainFrame).findFirst().get();
    try {
      assertTrue(window.isShowing());
      assertTrue(window.getWidth() > 0 && window.getHeight() > 0);
    } finally {
      SwingUtilities.invokeAndWait(window::dispose);
    }
  }
}

package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The patch job built as the launcher builds it once its licence check has passed (the test starts behind the
 * check), on a folder of jars the test writes.
 */
public class JarPatcherTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * The job first reads a system property whose name is hidden; with the name not in the tree it stops there and
   * leaves the jars as they were.
   */
  @Test
  public void patchJobStopsAtItsHiddenNamesAndLeavesTheJars() throws Exception {
    File jars = tmp.newFolder("jars");
    File jar = TestJars.write(jars, "driver.jar");
    byte[] before = Files.readAllBytes(jar.toPath());
    try {
      new JarPatcher(null, "xy", "org.brandx", "Brandx", "brandx", "Brandx text", jars.getPath(), "", false, false,
          false, false).execute();
      fail("patched");
    } catch (IllegalArgumentException expected) {
    }
    assertEquals(1, jars.list().length);
    assertArrayEquals(before, Files.readAllBytes(jar.toPath()));
  }
}

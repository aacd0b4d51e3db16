package unnamed;

import static org.junit.Assert.assertTrue;

import java.util.jar.JarEntry;

import org.junit.Test;

public class PathFilterTest {

  /** A file entry of a jar lands under the base path, with the tail of its own path. */
  @Test
  public void fileEntryResolvesUnderTheBasePath() {
    String entry = "com/acme/driver/Driver.class";
    String resolved = PathFilter.resolveEntryPath("/target/", new JarEntry(entry));
    assertTrue(resolved, resolved.startsWith("/target/"));
    assertTrue(resolved, entry.endsWith(resolved.substring("/target/".length())));
    assertTrue(resolved, resolved.endsWith("Driver.class"));
  }
}

package unnamed;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.jar.JarEntry;

import org.junit.Test;

public class DriverJarsTest {

  /** The jar patcher places entries through this: one that climbs out of the target folder is refused. */
  @Test
  public void entryOutsideTheTargetIsRefused() {
    String resolved = DriverJars.resolveEntryPath("out/", new JarEntry("com/acme/Driver.class"));
    assertTrue(resolved, resolved.startsWith("out/") && resolved.endsWith("Driver.class"));
    for (String name : new String[] {"../Driver.class", "com/../../Driver.class", "com\\..\\..\\x/"}) {
      try {
        DriverJars.resolveEntryPath("out/", new JarEntry(name));
        fail(name);
      } catch (IllegalArgumentException expected) {
      }
    }
  }
}

package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

/** Writes the jars the tests of the tools run on. */
public class TestJars {

  /** Writes a jar with one entry, a properties text of a version the licence readers look for. */
  public static File write(File dir, String name) throws IOException {
    File jar = new File(dir, name);
    try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
      out.putNextEntry(new JarEntry("com/acme/version.properties"));
      out.write("major=5\nminor=2\n".getBytes(StandardCharsets.ISO_8859_1));
      out.closeEntry();
    }
    return jar;
  }
}

package com.ellefen.jdbc.licensetool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.OperationFactory;
import unnamed.TestJars;

/**
 * The licence tool as a user starts it, on an install folder of driver jars the test writes. The tool ends its
 * refusals with System.exit, so those runs are in their own process.
 */
public class LicenseToolTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** Runs a main class in its own process and gives what it printed. */
  static String run(String mainClass, String... args) throws Exception {
    String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    String[] command = new String[args.length + 4];
    command[0] = java;
    command[1] = "-cp";
    command[2] = System.getProperty("java.class.path");
    command[3] = mainClass;
    System.arraycopy(args, 0, command, 4, args.length);
    Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (InputStream is = p.getInputStream()) {
      is.transferTo(out);
    }
    assertEquals(0, p.waitFor());
    return out.toString(StandardCharsets.UTF_8);
  }

  @Test
  public void noArgumentsPointsToTheCommandLine() {
    PrintStream saved = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setOut(new PrintStream(out, true));
    try {
      LicenseTool.main(new String[0]);
    } finally {
      System.setOut(saved);
    }
    assertEquals("GUI install is not supported.  Please check for appropriate command line usage.",
        out.toString().trim());
  }

  /** The option names of key and folder are blank in the tool, so a folder given with -d is not taken. */
  @Test
  public void listOnAFolderReportsTheArgumentsItCannotTake() throws Exception {
    File install = tmp.newFolder("install");
    TestJars.write(install, "postgresql.jar");
    String out = run(LicenseTool.class.getName(), "-list", "-d", install.getPath());
    assertTrue(out, out.contains("Error: Invalid argument specified."));
    assertTrue(out, out.contains("Error: Install Directory not specified."));
    assertFalse(out, out.contains("Error: Key not specified."));
    assertTrue(out, out.contains("Usage: java -jar LicenseTool.jar -k <key> -d <install dir>"));
  }

  /** The operation a key starts refuses a key the install does not know, and leaves the driver jars alone. */
  @Test
  public void keyOperationRefusesAnUnknownKey() throws Exception {
    File install = tmp.newFolder("install");
    File jar = TestJars.write(install, "postgresql.jar");
    byte[] before = Files.readAllBytes(jar.toPath());
    String out = run(RunOperation.class.getName(), "1", "12345678", install.getPath());
    assertTrue(out, out.contains("unnamed.InputValidator"));
    assertTrue(out, out.contains("12345678"));
    assertFalse(out, out.contains("returned"));
    assertTrue(java.util.Arrays.equals(before, Files.readAllBytes(jar.toPath())));
    assertEquals(1, install.list().length);
  }

  /** Runs an operation of the licence tool on a key and a folder. */
  public static class RunOperation {
    public static void main(String[] args) {
      unnamed.Command op = OperationFactory.create(Integer.parseInt(args[0]));
      System.out.println(op.getClass().getName());
      op.execute(args[1], args[2]);
      System.out.println("returned");
    }
  }
}

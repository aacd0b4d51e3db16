/*
 * Compiles a small supplier class once with the running JDK, passes its bytes through
 * ClassStreamRewriter.transform, and loads the result in an isolated class loader to check the
 * text the renamed class returns. The package com.acme and each string constant holding acme
 * should carry the new value, unless the constant holds an excluded token. The compiled bytes in
 * greeter are shared, unchanged, by all tests.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The constant-pool rewrite on a class this test compiles with the running JDK (a lambda and a string
 * concatenation give it the newer constant kinds).
 */
public class ClassStreamRewriterTest {

  /**
   * Created before compile runs and deleted after the last test, so the compiled class outlives
   * each single test.
   */
  @ClassRule
  public static TemporaryFolder tmp = new TemporaryFolder();

  static byte[] greeter;

  @BeforeClass
  public static void compile() throws Exception {
    File src = new File(tmp.newFolder("src"), "Greeter.java");
    Files.write(src.toPath(), ("package com.acme;\n"
        + "public class Greeter implements java.util.function.Supplier<String> {\n"
        + "  public String get() {\n"
        + "    java.util.function.Function<String, String> f = s -> s + \"!\";\n"
        + "    return f.apply(\"hello \" + getClass().getName() + \" from acme\") + \" [acme-only]\";\n"
        + "  }\n"
        + "}\n").getBytes(StandardCharsets.UTF_8));
    File out = tmp.newFolder("classes");
    // run returns 0 only when compilation succeeds; the null streams send input and diagnostics to
    // the standard ones.
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", out.getPath(), src.getPath()));
    greeter = Files.readAllBytes(new File(out, "com/acme/Greeter.class").toPath());
  }

  static byte[] rewrite(String name, String value, String[] excluded, boolean brand) throws Exception {
    try (InputStream in = new ClassStreamRewriter().transform(new ByteArrayInputStream(greeter), name, value,
        excluded, brand)) {
      return in.readAllBytes();
    }
  }

  @SuppressWarnings("unchecked")
  static String run(byte[] classFile, String className) throws Exception {
    // A null parent is the bootstrap loader, so JDK classes still resolve, but no Greeter on the
    // test class path can be loaded in place of the rewritten bytes.
    ClassLoader loader = new ClassLoader(null) {
      @Override
      protected Class<?> findClass(String name) throws ClassNotFoundException {
        if (!name.equals(className)) {
          throw new ClassNotFoundException(name);
        }
        // defineClass throws NoClassDefFoundError when the name inside the bytes differs, so
        // loading under the new name also checks that the class name itself was rewritten.
        return defineClass(name, classFile, 0, classFile.length);
      }
    };
    Object greeter = loader.loadClass(className).getConstructor().newInstance();
    return ((java.util.function.Supplier<String>) greeter).get();
  }

  @Test
  public void renamesThePackageAndTheTextOfAClass() throws Exception {
    byte[] branded = rewrite("acme", "brandx", new String[0], true);
    assertEquals("hello com.brandx.Greeter from brandx! [brandx-only]", run(branded, "com.brandx.Greeter"));
  }

  /** Constants holding an excluded token stay; an unbranded stream is copied as it is. */
  @Test
  public void leavesExcludedConstantsAndUnbrandedClasses() throws Exception {
    byte[] branded = rewrite("acme", "brandx", new String[] {"-only"}, true);
    assertEquals("hello com.brandx.Greeter from brandx! [acme-only]", run(branded, "com.brandx.Greeter"));
    // The field is static, so this value stays set for any later test in the same JVM.
    JarPatcher.alternateRewrite = false;
    assertArrayEquals(greeter, rewrite("acme", "brandx", new String[0], false));
  }

  /** Text outside ASCII, in the value, the name or the constant around it, is counted and placed in bytes. */
  @Test
  public void rewritesTextOutsideAscii() throws Exception {
    byte[] branded = rewrite("acme", "br\u00e4nd", new String[0], true);
    assertEquals("hello com.br\u00e4nd.Greeter from br\u00e4nd! [br\u00e4nd-only]",
        run(branded, "com.br\u00e4nd.Greeter"));
    // Second pass over already branded bytes: ä takes two bytes in a class file and € takes three,
    // so änd (4 bytes) becomes ånd€ (7 bytes), and each changed constant's length must grow by
    // three.
    try (InputStream in = new ClassStreamRewriter().transform(new ByteArrayInputStream(branded), "\u00e4nd",
        "\u00e5nd\u20ac", new String[0], true)) {
      assertEquals("hello com.br\u00e5nd\u20ac.Greeter from br\u00e5nd\u20ac! [br\u00e5nd\u20ac-only]",
          run(in.readAllBytes(), "com.br\u00e5nd\u20ac.Greeter"));
    }
  }

  /** A value that holds the name itself is put in once. */
  @Test(timeout = 10000)
  public void brandsWithAValueHoldingTheName() throws Exception {
    // acmex still contains acme, so a rewrite that searched again inside what it had just inserted
    // would never end; the timeout turns that into a failure instead of a hang.
    byte[] branded = rewrite("acme", "acmex", new String[0], true);
    assertEquals("hello com.acmex.Greeter from acmex! [acmex-only]", run(branded, "com.acmex.Greeter"));
  }
}

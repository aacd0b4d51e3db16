/*
 * Produces renamed copies of the jar files found in one directory, plus zip archives and patched
 * text files. The constructor checks the requested package, brand and file names and then scans
 * the directory, totalling its jar entries. execute() runs a JarRewriter, whose constructor does
 * all the work: it copies each accepted jar entry by entry into a new jar, moves entry paths under
 * packagePath, passes class data through ClassStreamRewriter, rewrites properties and text, builds
 * zip archives, then patches six sibling files. The failed flag is shared state: any step may set
 * it, it stops every jar loop, and hasError and processJar report it. cipherFlag and the static
 * alternateRewrite are reset just before each ClassStreamRewriter call.
 */
package unnamed;

import com.ellefen.jdbc.branding.HelpFrame;
import com.ellefen.jdbc.branding.MainFrame;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarInputStream;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class JarPatcher implements FilenameFilter
{
   private static String helperText = HelpFrame.substring(-19 - 20, "");
   /**
    * Owner for dialogs; null here selects console mode, where output goes to System.out and
    * rejected names end the JVM.
    */
   private JFrame parentFrame;
   private String productName;
   /**
    * Dotted package name; packagePath holds the same name with dots replaced by slashes, for entry
    * paths inside jars.
    */
   private String packageName;
   private String packagePath;
   private String fileName;
   private String brandText;
   private String jarDir;
   private String brandName;
   private String targetName;
   /**
    * Lower-case copies used for case-insensitive prefix tests, in the constructor and before each
    * stream transform.
    */
   private String lowerPackage;
   private String lowerPackagePath;
   private String lowerFileName;
   private String lowerBrand;
   /**
    * When false the constructor rejects reserved package, brand and file names. When true, the
    * transform helpers pick cipherFlag and alternateRewrite from those names instead.
    */
   private boolean checkEnabled;
   private boolean strict;
   /**
    * When true, an existing output file is deleted before its replacement is written.
    */
   private boolean removeOld = false;
   /**
    * Passed to processJar and packJar as deleteSource, so when true the source jar and the zip
    * source file are deleted after rewriting.
    */
   private boolean keepManifest = false;
   /**
    * Recomputed before every ClassStreamRewriter.transform call and passed as its last argument,
    * so its value only matters at that moment.
    */
   private boolean cipherFlag = true;
   public static boolean alternateRewrite = false;
   private String pathSeparator;
   private String fileSeparator;
   /**
    * Set when the constructor rejects a name. In GUI mode the directory scan is then skipped and
    * the caller sees this flag.
    */
   public boolean invalid = false;
   /**
    * Set by any step that fails. It ends the jar loops in JarRewriter and is what processJar
    * returns.
    */
   private boolean failed = false;
   private boolean partial = false;
   /**
    * Counts entries read by processJar across all jars, for progress; execute resets it.
    */
   private int patchedCount = 0;
   /**
    * Total entries in all accepted jars, summed by scanJarDirectory; zero marks the run as failed.
    */
   private int entryCount;
   /**
    * Files accepted by accept(); null when the directory listing could not be read.
    */
   private File[] jarFiles;
   private String message = "";
   /**
    * Names of jars that processJar finished without failure, joined with a separator string for
    * the closing dialog.
    */
   private String outputDir = "";
   private boolean guiMode;
   public static final String textAe = "";
   public static final String textAf = "";
   public static final String textAg = "";
   public static final String textAh = "";
   public static final String textAi = "";
   public static final String textAj = "";
   public static final String textAk = "";
   public static final String textAl = "";
   private static final String textAm = "";
   private static final String textAn = "";
   public static final String lowerPackagePrefix = HelpFrame.substring(784 / 159, "").toLowerCase();
   public static final String lowerPathPrefix = MainFrame.equals("", 772 / 164).toLowerCase();
   public static final String brandPrefix = HelpFrame.substring(1212 / 248, "").toLowerCase();
   /**
    * Static text cut out of an entry name while processJar scans a driver jar;
    * transformClassStream and some entry names append it.
    */
   private static String suffix = "";
   public static final String textAs = "";
   public static final String textAt = "";
   public static final String textAu = "";
   public static final String textAv = "";
   public static final String textAw = "";
   public static final String textAx = "";
   public static final String textAy = "";
   private static final String textAz = "";
   private static final String textA_ = "";
   private static final String textA0 = "";
   private static final String textA1 = "";
   private static final String textA2 = "";
   private static final String textA3 = "";
   private static final String textA4 = "";
   private static final String textA5 = "";
   private static final String textA6 = "";
   private static final String textA7 = "";
   private static final String textA8 = "";
   private static final String textA9 = "";
   private static final String textBa = "";
   private static final String textBb = "";
   private static final String textBc = "";
   private static final String textBd = "";
   private static final String textBe = "";
   private static final String textBf = "";
   private static final String textBg = "";
   private static final String textBh = "";
   private static final String textBi = "";
   private static final String textBj = "";
   private static final String textBk = "";
   private static final String textBl = "";
   private static final String textBm = "";
   private static final String textBn = "";
   private static final String textBo = "";
   private static final String textBp = "";
   private static final String textBq = "";
   private static final String textBr = "";
   private static final String textBs = "";
   private static final String textBt = "";
   private static final String textBu = "";
   private static final String textBv = "";
   private static final String textBw = "";
   private static final String textBx = "";
   private static final String textBy = "";
   private static final String textBz = "";
   private static final String textB_ = "";
   private static final String textB0 = "";
   private static final String textB1 = "";
   private static final String textB2 = "";
   private static final String textB3 = "";
   private static final String textB4 = "";
   private static final String textB5 = "";
   private static final String textB6 = "";
   private static final String textB7 = "org";
   private static final String textB8 = "";
   private static final String textB9 = "";
   private static final String textCa = "";
   private static final String textCb = "";
   private static final String textCc = "";
   private static final String textCd = "";
   private static final String textCe = "";
   private static final String textCf = "";
   /**
    * Two names passed as the skip list to every ClassStreamRewriter.transform call.
    */
   private static final String[] skipNames = { HelpFrame.substring(59 * 63, ""), HelpFrame.substring(30 - -58, "")};
   private static final String textCh = "";
   private static final String textCi = "";
   private static final String textCj = "";
   private static final String textCk = "";
   private static final String textCl = "";
   private static final String textCm = "";
   private static final String textCn = "";
   private static final String textCo = "";
   private static final String textCp = "";
   private static final String textCq = "";
   private static final String textCr = "";
   private static final String textCs = "";
   private static final String textCt = "";
   private static final String textCu = "";
   private static final String textCv = "";
   /**
    * System property read in the constructor; packJar and writeEntryFile put it between jarDir and
    * the file names they build.
    */
   private String sysPropValue = "";
   /**
    * Static cipher state, rebuilt from ivBytes and keyBytes on each encryptHex call.
    */
   private static Cipher cipher;
   private static IvParameterSpec ivSpec;
   private static final byte[] ivBytes = {};
   private static final byte[] keyBytes = {};
   private static final String textC0 = null;
   /**
    * Allowed jar names, loaded from a classpath properties resource by JarRewriter and split on a
    * separator string.
    */
   public String sourceText = null;
   
   public JarPatcher(JFrame parentFrame, String productName, String packageName, String brandName, String fileName, String brandText, String jarDir, String targetName, boolean checkEnabled, boolean strict, boolean removeOld, boolean keepManifest)
   {
      // Read first, so packJar's paths use the property value current at construction time.
      sysPropValue = System.getProperty(MainFrame.equals("", 9 * 51));
      this.parentFrame = parentFrame;
      this.productName = productName;
      this.fileName = fileName;
      lowerFileName = this.fileName.toLowerCase();
      this.brandText = brandText;
      this.jarDir = jarDir;
      this.targetName = targetName;
      if (packageName.endsWith(""))
         packageName = packageName.substring(packageName.length() - 1);
      this.packageName = packageName;
      // Slash form of the package, e.g. "com.acme" becomes "com/acme", used to build entry paths.
      packagePath = packageName.replace('.', '/');
      lowerPackage = packageName.toLowerCase();
      lowerPackagePath = packageName.replace('.', '/').toLowerCase();
      this.brandName = brandName;
      lowerBrand = this.brandName.toLowerCase();
      this.checkEnabled = checkEnabled;
      this.strict = strict;
      this.removeOld = removeOld;
      this.keepManifest = keepManifest;
      // GUI mode is chosen once, here; showMessage, execute and JarRewriter branch on it.
      guiMode = (this.parentFrame != null);
      // Names are only screened when checks are disabled. With checks on, the same prefixes
      // instead steer the transform flags.
      if (!this.checkEnabled)
      {
         // The package is rejected if either form starts with a reserved prefix, or contains a
         // reserved string past position zero (indexOf must be greater than 0, so a match at the
         // very start does not count here).
         if ((lowerPackage.startsWith(lowerPackagePrefix)) || (lowerPackagePath.startsWith(lowerPathPrefix)) || (lowerPackage.indexOf(HelpFrame.substring(92 + 30, "")) > 0) || (lowerPackagePath.indexOf(MainFrame.equals("", 9 * 17)) > 0))
         {
            invalid = true;
            // GUI mode reports the problem and returns with invalid set and no scan; console mode
            // prints the text and ends the JVM with status 0.
            if (guiMode)
               JOptionPane.showMessageDialog(null, HelpFrame.substring(37 * 7, ""), HelpFrame.substring(-24 - -54, ""), 1);
            else
            {
               System.out.println(HelpFrame.substring(-30 - -23, ""));
               System.exit(0);
            }
         }
         else if (lowerBrand.startsWith(brandPrefix))
         {
            invalid = true;
            if (guiMode)
               JOptionPane.showMessageDialog(null, HelpFrame.substring(875 / 165, ""), HelpFrame.substring(149 / 33, ""), 1);
            else
            {
               System.out.println(MainFrame.equals("", 1436 / 240));
               System.exit(0);
            }
         }
         else if (lowerFileName.startsWith(brandPrefix))
         {
            invalid = true;
            if (guiMode)
               JOptionPane.showMessageDialog(null, MainFrame.equals("", 45 * 49), MainFrame.equals("", 87 + 16), 1);
            else
            {
               System.out.println(MainFrame.equals("", 52 + 44));
               System.exit(0);
            }
         }
         else
         {
            // The directory is scanned only when every name passed the screen.
            scanJarDirectory();
         }
      }
      else
      {
         // With checks enabled no names are screened, and the scan always runs.
         scanJarDirectory();
      }
   }
   
   // Two lower-case hex digits for one byte.
   public static final String toHex(byte value)
   {
      // Lower-case digits, so 0x3A gives "3a". A negative byte widens with sign bits, but the
      // masks keep only the low eight bits, so (byte) -1 gives "ff".
      char[] digits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
      char[] pair = { digits[((value & 0xF0) >> 4)], digits[(value & 0xF)] };
      return new String(pair);
   }
   
   // Encrypts the text and returns the first byteCount bytes of the result as hex.
   private static String encryptHex(String text, int byteCount)
   {
      byte[] plainBytes = null;
      byte[] encryptedBytes = null;
      String hex = null;
      try
      {
         // A new IV spec and Cipher instance are built on every call, so the shared static fields
         // never carry state from one call to the next.
         ivSpec = new IvParameterSpec(ivBytes);
         cipher = Cipher.getInstance(MainFrame.equals("", -28 - 62));
         SecretKeySpec keySpec = new SecretKeySpec(keyBytes, HelpFrame.substring(225 / 49, ""));
         // Mode 1 is Cipher.ENCRYPT_MODE. getBytes uses the platform default charset, so non-ASCII
         // text may encrypt differently on other platforms.
         cipher.init(1, keySpec, ivSpec);
         plainBytes = text.getBytes();
         encryptedBytes = cipher.doFinal(plainBytes);
         // Concatenates the first byteCount cipher bytes, giving 2 * byteCount hex characters: 24
         // bytes give 48 characters. Asking for more bytes than the cipher produced throws, and
         // the catch below returns null.
         for (int index = 0; index < byteCount; index++)
            if (index == 0)
               hex = toHex(encryptedBytes[index]);
            else
               hex = hex + toHex(encryptedBytes[index]);
         return hex;
      }
      catch (Exception e)
      {
         // Any failure (algorithm, key, padding or index) is printed and reported to the caller
         // only as null.
         e.printStackTrace();
      }
      return null;
   }
   
   private final void patchJars()
         throws Exception
   {
      try
      {
         // Finds jarDir's parent by cutting at the last separator. A trailing separator is skipped
         // by starting the search at length - 2: for "a/b/lib/" the cut is at 3, giving "a/b".
         // Without any separator the whole jarDir is used.
         String separator = getPathSeparator();
         int cut = 0;
         if (jarDir.endsWith(separator))
            cut = jarDir.lastIndexOf(separator, jarDir.length() - 2);
         else
            cut = jarDir.lastIndexOf(separator);
         if (cut < 0)
            cut = jarDir.length();
         RandomAccessFile input = null;
         RandomAccessFile output = null;
         String parentDir = jarDir.substring(0, cut);
         // Six source paths and six target paths under the parent directory, paired by index. Each
         // target name puts productName in front of a looked-up name.
         String sourcePath1 = parentDir + separator + HelpFrame.substring(-30 - -25, "") + separator + HelpFrame.substring(59 * 37, "");
         String sourcePath2 = parentDir + separator + MainFrame.equals("", 531 / 80) + separator + MainFrame.equals("", 978 / 165);
         String sourcePath3 = parentDir + separator + MainFrame.equals("", 53 * 43) + separator + HelpFrame.substring(6 - -2, "");
         String targetPath1 = parentDir + separator + MainFrame.equals("", 7 - -1) + separator + productName + MainFrame.equals("", 595 / 196);
         String targetPath2 = parentDir + separator + MainFrame.equals("", -27 + 42) + separator + productName + HelpFrame.substring(27 * 33, "");
         String targetPath3 = parentDir + separator + MainFrame.equals("", 1406 / 246) + separator + productName + MainFrame.equals("", -27 - -43);
         String sourcePath4 = parentDir + separator + HelpFrame.substring(13 * 43, "") + separator + HelpFrame.substring(9 * 51, "");
         String sourcePath5 = parentDir + separator + HelpFrame.substring(18 + 9, "") + separator + MainFrame.equals("", 268 / 57);
         String sourcePath6 = parentDir + separator + MainFrame.equals("", -18 - -1) + separator + HelpFrame.substring(512 / 153, "");
         String targetPath4 = parentDir + separator + MainFrame.equals("", 235 / 40) + separator + productName + HelpFrame.substring(5 - 35, "");
         String targetPath5 = parentDir + separator + MainFrame.equals("", -47 - -29) + separator + productName + MainFrame.equals("", 55 * 59);
         String targetPath6 = parentDir + separator + HelpFrame.substring(67 + 17, "") + separator + productName + HelpFrame.substring(76 + 115, "");
         String[] sourcePaths = { sourcePath1, sourcePath2, sourcePath3, sourcePath4, sourcePath5, sourcePath6 };
         String[] targetPaths = { targetPath1, targetPath2, targetPath3, targetPath4, targetPath5, targetPath6 };
         // Each of these tokens gets productName inserted after its first character wherever it
         // appears in a patched line.
         String[] prefixedTokens = { MainFrame.equals("", 112 + 79), HelpFrame.substring(1449 / 248, ""),
               HelpFrame.substring(945 / 187, ""), HelpFrame.substring(82 + 44, ""),
               MainFrame.equals("", 57 * 33),
               MainFrame.equals("", -66 - 28), MainFrame.equals("", 163 / 34),
               MainFrame.equals("", 64 + 91), HelpFrame.substring(4 - -61, ""),
               MainFrame.equals("", 968 / 234), MainFrame.equals("", -50 - -1),
               MainFrame.equals("", 19 - -59), HelpFrame.substring(37 * 21, ""),
               HelpFrame.substring(35 * 41, ""), MainFrame.equals("", 1246 / 193),
               HelpFrame.substring(377 / 62, ""), MainFrame.equals("", 89 + 89),
               HelpFrame.substring(35 * 31, ""), HelpFrame.substring(828 / 177, ""),
               HelpFrame.substring(25 - 26, ""),
               MainFrame.equals("", -26 - -44), HelpFrame.substring(2 + 93, ""),
               MainFrame.equals("", 31 * 27), HelpFrame.substring(374 / 55, ""),
               HelpFrame.substring(13 - -23, ""), HelpFrame.substring(46 - -63, ""),
               HelpFrame.substring(13 * 63, ""), MainFrame.equals("", 115 - 66),
               HelpFrame.substring(1522 / 249, ""), MainFrame.equals("", 112 + 69),
               HelpFrame.substring(27 * 17, ""), MainFrame.equals("", 122 + 110),
               MainFrame.equals("", 105 - 42), HelpFrame.substring(1077 / 219, ""),
               HelpFrame.substring(126 - 93, ""), MainFrame.equals("", 126 - 31),
               HelpFrame.substring(27 * 23, ""), MainFrame.equals("", -63 - 1),
               HelpFrame.substring(5 + 108, ""), HelpFrame.substring(22 - 51, ""),
               MainFrame.equals("", 2 + 96),
               HelpFrame.substring(20 - -46, "") };
         // Missing sources are skipped. Unreadable ones are skipped silently, after any old target
         // has already been deleted.
         for (int index = 0; index < sourcePaths.length; index++)
         {
            File sourceFile = new File(sourcePaths[index]);
            if (sourceFile.exists())
            {
               File targetFile = new File(targetPaths[index]);
               if ((removeOld) && (targetFile.exists()))
                  targetFile.delete();
               if (sourceFile.canRead())
               {
                  // RandomAccessFile.readLine maps each byte to one char and writeBytes writes
                  // back the low byte of each char, so single-byte text passes through unchanged.
                  input = new RandomAccessFile(sourceFile, "");
                  output = new RandomAccessFile(targetFile, HelpFrame.substring(15 * 41, ""));
                  String line;
                  while ((line = input.readLine()) != null)
                  {
                     // Runs only when packageName differs, ignoring case, from a lookup string.
                     // Each matched span after position zero is replaced by packageName, and the
                     // search resumes just after the inserted name.
                     if (!HelpFrame.substring(23 - 1, "").equalsIgnoreCase(packageName))
                     {
                        int start = 0;
                        for (; line.indexOf(MainFrame.equals("", 543 / 168), start) > 0; start = line.indexOf(packageName, start) + packageName.length())
                           line = new StringBuffer(line).replace(line.indexOf(MainFrame.equals("", 126 + 37), start), line.indexOf(MainFrame.equals("", 1018 / 182), start) + HelpFrame.substring(119 + 44, "").length(), packageName).toString();
                     }
                     // Same span replacement for brandName, again only for matches after position
                     // zero.
                     if (!MainFrame.equals("", -7 - -32).equalsIgnoreCase(brandName))
                     {
                        int start = 0;
                        for (; line.indexOf(HelpFrame.substring(350 / 57, ""), start) > 0; start = line.indexOf(brandName, start) + brandName.length())
                           line = new StringBuffer(line).replace(line.indexOf(HelpFrame.substring(35 * 61, ""), start), line.indexOf(MainFrame.equals("", 29 * 5), start) + HelpFrame.substring(-13 - -38, "").length(), brandName).toString();
                     }
                     // Keeps the token's first character and replaces the rest with productName
                     // plus the rest, so a token "xAbc" becomes "x" + productName + "Abc". Only
                     // matches after position zero are replaced.
                     for (int tokenIndex = 0; tokenIndex < prefixedTokens.length; tokenIndex++)
                        while (line.indexOf(prefixedTokens[tokenIndex], 0) > 0)
                           line = new StringBuffer(line).replace(line.indexOf(prefixedTokens[tokenIndex], 0) + 1, line.indexOf(prefixedTokens[tokenIndex], 0) + prefixedTokens[tokenIndex].length(), productName + prefixedTokens[tokenIndex].substring(1)).toString();
                     // Each line is written with getFileSeparator's value as the terminator, not
                     // the platform line ending.
                     output.writeBytes(line + getFileSeparator());
                  }
                  // For two specific file names, a lookup string plus brandText is appended after
                  // the last copied line.
                  if ((sourceFile.getName().equalsIgnoreCase(HelpFrame.substring(-57 - 26, ""))) || (sourceFile.getName().equalsIgnoreCase(HelpFrame.substring(61 * 47, ""))))
                     output.writeBytes(MainFrame.equals("", 746 / 216) + brandText);
                  // Closing happens only on the success path. Missing-file and I/O errors are
                  // printed and swallowed, while any other exception goes to JarRewriter, which
                  // sets failed.
                  input.close();
                  output.close();
               }
            }
         }
      }
      catch (FileNotFoundException e)
      {
         e.printStackTrace();
      }
      catch (IOException e)
      {
         e.printStackTrace();
      }
   }
   
   private final void scanJarDirectory()
   {
      // Reset so that a second scan does not add to the previous total.
      entryCount = 0;
      File directory = new File(jarDir);
      if (!directory.exists())
      {
         showMessage(HelpFrame.substring(79 + 125, "") + jarDir + HelpFrame.substring(19 + 103, ""), MainFrame.equals("", 58 - 52), 0);
         failed = true;
      }
      else
      {
         // listFiles calls accept() for every name, so only jars with the expected entries, and
         // files with the second accepted suffix, are kept.
         File[] foundFiles = directory.listFiles(this);
         int slotCount = 0;
         int hasExtra = 0;
         try
         {
            // slotCount is the file count plus one when at least one accepted name ends with a
            // given suffix.
            for (int index = 0; index < foundFiles.length; index++)
               if ((foundFiles[index].toString().endsWith(MainFrame.equals("", 34 + 69))) && (hasExtra == 0))
                  hasExtra = 1;
            if (hasExtra != 0)
            {
               slotCount = foundFiles.length + 1;
            }
            else
            {
               slotCount = foundFiles.length;
            }
         }
         catch (Exception e)
         {
            // A listing that returned null fails here with a NullPointerException; it is reported
            // and also caught by the null check below.
            showMessage(e.getMessage(), HelpFrame.substring(60 - -33, ""), 0);
            failed = true;
         }
         File[] slots = new File[slotCount];
         try
         {
            for (int index = 0; index < slots.length; index++) {}
         }
         catch (Exception e)
         {
            showMessage(e.getMessage(), HelpFrame.substring(389 / 117, ""), 0);
            failed = true;
         }
         jarFiles = foundFiles;
         if (jarFiles == null)
         {
            showMessage(MainFrame.equals("", 35 * 25) + jarDir + "", MainFrame.equals("", 123 - 26), 0);
            failed = true;
         }
         else
         {
            try
            {
               // Opens every accepted jar once to sum its entries, so one unreadable jar fails the
               // whole scan through the IOException handler.
               for (int index = 0; index < jarFiles.length; index++)
                  if (jarFiles[index] != null)
                  {
                     JarFile jarFile = new JarFile(jarFiles[index]);
                     entryCount += jarFile.size();
                     jarFile.close();
                  }
               // A directory whose accepted jars hold no entries at all is reported with an
               // information dialog (type 1) and marked failed.
               if (entryCount == 0)
               {
                  showMessage(MainFrame.equals("", 61 * 13) + jarDir + HelpFrame.substring(1092 / 180, ""), MainFrame.equals("", 622 / 161), 1);
                  failed = true;
               }
            }
            catch (IOException e)
            {
               failed = true;
               showMessage(HelpFrame.substring(98 + 48, "") + e.getMessage(), HelpFrame.substring(-1 - -38, ""), 0);
            }
         }
      }
   }
   
   public boolean accept(File directory, String name)
   {
      // For names with the jar suffix, the file is opened and read entry by entry until a file
      // entry starts with one of two prefixes; that accepts it. Directory entries never qualify.
      if (name.endsWith(HelpFrame.substring(33 - -4, "")))
      {
         if (name.equals(""))
            return false;
         File file = new File(directory, name);
         try (FileInputStream fileStream = new FileInputStream(file);
              JarInputStream jarStream = new JarInputStream(fileStream))
         {
            for (JarEntry entry = jarStream.getNextJarEntry(); entry != null; entry = jarStream.getNextJarEntry())
            {
               boolean isFile = !entry.isDirectory();
               String entryName = entry.toString();
               // Tested inside the loop, so a name containing this string is rejected only when
               // the jar has at least one entry.
               if (name.indexOf(HelpFrame.substring(18 + 19, "")) > -1)
                  return false;
               if ((isFile) && ((entryName.startsWith(HelpFrame.substring(61 * 47, ""))) || (entryName.startsWith(HelpFrame.substring(-54 - 5, "")))))
                  return true;
            }
         }
         catch (Exception e)
         {
            // A jar that cannot be opened or read is rejected instead of stopping the listing.
            return false;
         }
      }
      // Names with this second suffix are accepted without being opened, including jar-suffix
      // files that had no matching entry.
      if (name.endsWith(HelpFrame.substring(34 + 56, "")))
         return true;
      return false;
   }
   
   public void execute()
   {
      // The whole rewrite runs in JarRewriter's constructor. In GUI mode it is created inside
      // BackgroundTask.compute; in console mode it runs directly on the caller's thread.
      patchedCount = 0;
      if (guiMode)
      {
         new BackgroundTask()
         {
            @Override
            public Object compute()
            {
               return new JarPatcher.JarRewriter();
            }
         }.execute();
      }
      else
         new JarRewriter();
   }
   
   public int getEntryCount()
   {
      return entryCount;
   }
   
   public int getPatchedCount()
   {
      return patchedCount;
   }
   
   /**
    * True if any step failed; partial is only ever cleared.
    */
   public boolean hasError()
   {
      return (failed) || (partial);
   }
   
   public void markFailed()
   {
      failed = true;
   }
   
   public String getResult()
   {
      return message;
   }
   
   private final void showMessage(String text, String title, int messageType)
   {
      if (guiMode)
      {
         // In GUI mode the text goes to standard output and to a modal dialog owned by
         // parentFrame. The type is a JOptionPane constant: 0 for errors, 1 for information.
         System.out.println(text);
         JOptionPane.showMessageDialog(parentFrame, text, title, messageType);
      }
      else
      {
         // Console form: the title, a separator string, then the text on the same line.
         System.out.print(title + HelpFrame.substring(259 / 42, ""));
         System.out.println(text);
      }
   }
   
   public String getPathSeparator()
   {
      // Read from a system property on first use and cached for later calls.
      if (pathSeparator == null)
         pathSeparator = System.getProperty(MainFrame.equals("", 636 / 93));
      return pathSeparator;
   }
   
   public String getFileSeparator()
   {
      // Cached the same way; patchJars uses this value as its line terminator.
      if (fileSeparator == null)
         fileSeparator = System.getProperty(HelpFrame.substring(15 * 29, ""));
      return fileSeparator;
   }
   
   public static String encryptHexValue(String text, int byteCount)
   {
      return encryptHex(text, byteCount);
   }
   
   public static String[] getSkipNames()
   {
      // Returns the shared static array itself, so any change by a caller affects every later
      // transform.
      return skipNames;
   }
   
   public static String getSuffix()
   {
      return suffix;
   }
   
   public static String setSuffix(String string)
   {
      // Static, so the value set while scanning one jar stays in effect for later jars and
      // instances until it is reset.
      suffix = string;
      return string;
   }
   
   /**
    * Performs the entire rewrite in its constructor, using the outer instance's fields and flags.
    */
   class JarRewriter
   {
      private static final String textA_ = "";
      public int splitIndex;
      
      public JarRewriter()
      { 
         boolean listed = false;
         Properties properties = new Properties();
         try
         {
            // Loaded relative to this class. If the resource or the key is missing, sourceText
            // falls back to a built-in list.
            InputStream resource = getClass().getResourceAsStream(MainFrame.equals("", -7 - 14));
            if (resource != null)
            {
               properties.load(resource);
               sourceText = properties.getProperty(HelpFrame.substring(96 + 82, ""));
            }
            if (sourceText == null)
               sourceText = new String(MainFrame.equals("", 33 * 27));
         }
         catch (IOException e)
         {
            e.printStackTrace();
         }
         // Processes jars in listing order and stops early once failed is set, including when
         // processJar fails on a previous jar.
         for (int index = 0; (index < jarFiles.length) && (!failed); index++)
         {
            String[] allowedNames = sourceText.split(HelpFrame.substring(49 * 55, ""));
            // A jar counts as listed if its name matches, ignoring case, a special name or any
            // entry of the allowed list.
            for (int nameIndex = 0; nameIndex < allowedNames.length; nameIndex++)
               if (jarFiles[index].getName().equalsIgnoreCase(MainFrame.equals("", 41 - 50)))
               {
                  listed = true;
                  break;
               }
               else if (jarFiles[index].getName().equalsIgnoreCase(allowedNames[nameIndex]))
               {
                  listed = true;
                  break;
               }
            // Marks the run failed, which ends this loop and the zip loop below; whether the
            // closing dialog appears then depends on listed.
            if (!listed)
            {
               showMessage(HelpFrame.substring(124 - 44, "") + jarDir + MainFrame.equals("", -2 - -63), HelpFrame.substring(270 / 43, ""), 1);
               failed = true;
            }
            // Progress text depends on the file suffix. Console mode prints it for each jar.
            if (jarFiles[index].getName().endsWith(HelpFrame.substring(240 / 50, "")))
               message = (HelpFrame.substring(32 + 26, "") + jarFiles[index].getName());
            if (jarFiles[index].getName().endsWith(HelpFrame.substring(25 * 53, "")))
               message = (HelpFrame.substring(465 / 122, "") + jarFiles[index].getName());
            if (!guiMode)
               System.out.println(message);
            // processJar returns the shared failed flag, so false means success, and only
            // successful jar names are added to outputDir.
            if ((jarFiles[index].getName().endsWith(HelpFrame.substring(292 / 55, ""))) && 
               (!processJar(jarFiles[index], removeOld, keepManifest)))
            {
               if (outputDir.length() > 0)
                  outputDir = (outputDir + HelpFrame.substring(59 - -25, "") + jarFiles[index].getName());
               else
                  outputDir = jarFiles[index].getName();
            }
         }
         // Second pass: files with the other accepted suffix are packed into zip archives by
         // packJar.
         for (int index = 0; (index < jarFiles.length) && (!failed); index++)
            if (jarFiles[index].getName().endsWith(HelpFrame.substring(29 * 31, "")))
            {
               splitIndex = jarFiles[index].getName().lastIndexOf("");
               packJar(jarFiles[index].getName().substring(0, splitIndex), removeOld, keepManifest);
            }
         try
         {
            // Runs after all jars and zips. IOExceptions are handled inside; anything else is
            // printed here and fails the run.
            patchJars();
         }
         catch (Exception e)
         {
            System.out.println(e);
            failed = true;
         }
         if (outputDir.length() > 0)
            showMessage(outputDir + HelpFrame.substring(-38 - 51, ""), MainFrame.equals("", -44 - -4), 1);
         // On success, a completion dialog. On failure, a message only if some jar was listed,
         // since an unlisted jar was already reported.
         if (!failed)
         {
            showMessage(MainFrame.equals("", -50 - 11), MainFrame.equals("", 596 / 184), 1);
            partial = false;
         }
         else if (listed)
            showMessage(MainFrame.equals("", 43 + 67), MainFrame.equals("", 516 / 98), 1);
      }
      
      public void packJar(String baseName, boolean removeExisting, boolean deleteSource)
      {
         // Writes the renamed text file first; the zip's first entry is then read from a file
         // under jarDir named with productName and baseName.
         rewriteSource(baseName);
         try
         {
            File sourceFile = new File(jarDir + sysPropValue + baseName + MainFrame.equals("", -2 - 48));
            FileInputStream input = new FileInputStream(jarDir + MainFrame.equals("", 63 * 5) + productName + baseName + HelpFrame.substring(28 - -26, ""));
            File targetFile = new File(jarDir + sysPropValue + productName + baseName + HelpFrame.substring(30 + 29, ""));
            // The archive is named with productName in front of baseName and replaces the old one
            // only when removeExisting is set.
            if ((removeExisting) && (targetFile.exists()))
               targetFile.delete();
            FileOutputStream fileOutput = new FileOutputStream(targetFile);
            ZipOutputStream zipOutput = new ZipOutputStream(fileOutput);
            zipOutput.putNextEntry(new ZipEntry(HelpFrame.substring(63 * 3, "")));
            int read = 0;
            // Copies one byte at a time from an unbuffered stream into the first zip entry.
            while ((read = input.read()) != -1)
               zipOutput.write((byte)read);
            // Order matters: after the first entry comes a fixed static entry, then the
            // product-named entry file. Closing the ZipOutputStream writes the central directory.
            writeStaticEntry(zipOutput, baseName);
            writeEntryFile(zipOutput, baseName);
            zipOutput.close();
            input.close();
            // With deleteSource set, the original file is removed only after the archive was
            // closed without an exception.
            if ((deleteSource) && (sourceFile.exists()))
               sourceFile.delete();
         }
         catch (IOException e)
         {
         }
      }
      
      public void rewriteSource(String baseName)
      {
         try
         {
            // Copies a text file line by line into a product-named copy, rewriting at most one
            // marker per line.
            BufferedReader reader = new BufferedReader(new FileReader(jarDir + HelpFrame.substring(46 + 73, "") + baseName + MainFrame.equals("", 57 * 47)));
            PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(jarDir + MainFrame.equals("", 1152 / 200) + productName + baseName + MainFrame.equals("", 61 * 11))));
            String line;
            while ((line = reader.readLine()) != null)
            {
               int packagePos = line.indexOf(HelpFrame.substring(-2 - 55, ""));
               
               int brandPos = line.indexOf(HelpFrame.substring(817 / 121, ""));
               // A brand marker takes precedence over a package marker. The 23 characters starting
               // at the marker are replaced with brandName: a marker at index 4 keeps characters 0
               // to 3 and resumes at 27.
               if (brandPos != -1)
               {
                  String before = line.substring(0, brandPos);
                  String after = line.substring(brandPos + 23);
                  writer.println(before + brandName + after);
               }
               else if (packagePos != -1)
               {
                  String before = line.substring(0, packagePos);
                  String after = line.substring(packagePos + 9);
                  writer.println(before + packageName + after);
               }
               else
               {
                  // println ends each line with the platform line separator, whatever the source
                  // used.
                  writer.println(line);
               }
            }
            writer.flush();
            reader.close();
            writer.close();
         }
         catch (IOException e)
         {
         }
      }
      
      public void writeEntryFile(ZipOutputStream zipOutput, String baseName)
      {
         try
         {
            // Copies a product-named file from jarDir into the zip as an entry of the same
            // product-named form. Errors are printed and the archive is still closed by packJar.
            String path = jarDir + sysPropValue + productName + baseName + MainFrame.equals("", 1180 / 242);
            FileInputStream input = new FileInputStream(path);
            zipOutput.putNextEntry(new ZipEntry(productName + baseName + MainFrame.equals("", 805 / 228)));
            copyToZip(input, zipOutput);
            input.close();
         }
         catch (IOException e)
         {
            System.out.println(e);
         }
         catch (Exception e)
         {
            System.out.println(e.getMessage());
            e.printStackTrace();
         }
      }
      
      public void writeStaticEntry(ZipOutputStream zipOutput, String baseName)
      {
         try
         {
            // Copies a fixed file from jarDir into the zip under a fixed entry name. Errors are
            // printed, not propagated.
            FileInputStream input = new FileInputStream(jarDir + MainFrame.equals("", 154 / 37));
            zipOutput.putNextEntry(new ZipEntry(MainFrame.equals("", 39 - -23)));
            copyToZip(input, zipOutput);
            input.close();
         }
         catch (IOException e)
         {
            System.out.println(e);
         }
         catch (Exception e)
         {
            System.out.println(e.getMessage());
            e.printStackTrace();
         }
      }
      
      public boolean processJar(File jarFile, boolean removeExisting, boolean deleteSource)
      {
         String jarName = jarFile.getName();
         boolean propertiesWritten = false;
         JarInputStream jarInput = null;
         JarOutputStream jarOutput = null;
         // 0 when finished normally, 1 after an I/O error, 2 after a null pointer
         int outcome = 0;
         try
         {
            try
            {
               FileInputStream fileInput = new FileInputStream(jarFile);
               // JarInputStream reads the manifest separately, so getNextJarEntry never returns
               // it. Passing it to JarOutputStream makes it the first entry of the output.
               jarInput = new JarInputStream(fileInput, true);
               // The output jar sits beside the source and is named productName + jarName.
               File targetFile = new File(jarDir, productName + jarName);
               if ((removeExisting) && (targetFile.exists()))
                  targetFile.delete();
               FileOutputStream fileOutput = new FileOutputStream(targetFile);
               Manifest manifest = jarInput.getManifest();
               // For six specific jar names, the first regex match in one main manifest attribute
               // is replaced by packageName. A jar without a manifest reaches the
               // NullPointerException handler below.
               if ((jarName.equals(MainFrame.equals("", 12 - -60))) || (jarName.equals(MainFrame.equals("", 24 - 8))) || (jarName.equals(HelpFrame.substring(677 / 139, ""))) || (jarName.equals(HelpFrame.substring(855 / 236, ""))) || (jarName.equals(HelpFrame.substring(-40 - 60, ""))) || (jarName.equals(HelpFrame.substring(831 / 222, ""))))
               {
                  Attributes mainAttributes = manifest.getMainAttributes();
                  String value = mainAttributes.getValue(HelpFrame.substring(106 - 36, ""));
                  if (value != null)
                  {
                     String replaced = value.replaceFirst(HelpFrame.substring(73 + 123, ""), packageName);
                     mainAttributes.putValue(MainFrame.equals("", 29 * 19), replaced);
                  }
               }
               jarOutput = new JarOutputStream(fileOutput, manifest);
               // Driver jars get extra handling: suffix extraction, properties and text rewrites,
               // and skipping of one entry type.
               boolean needsRewrite = DriverJars.isKnownDriver(jarName);
               if (needsRewrite)
               {
                  // A separate stream scans the whole jar first, so suffix is known before any
                  // class is transformed. The text between two markers in a matching entry name
                  // becomes suffix, and the last match wins.
                  FileInputStream scanInput = new FileInputStream(jarFile);
                  JarInputStream scanJar = new JarInputStream(scanInput, true);
                  for (JarEntry scanEntry = scanJar.getNextJarEntry(); scanEntry != null; scanEntry = scanJar.getNextJarEntry())
                     if (scanEntry.getName().indexOf(HelpFrame.substring(347 / 103, "")) > -1)
                     {
                        int start = scanEntry.getName().indexOf(HelpFrame.substring(11 * 23, ""));
                        int markerLength = MainFrame.equals("", 427 / 69).length();
                        int end = scanEntry.getName().indexOf(HelpFrame.substring(2 + 33, ""));
                        setSuffix(scanEntry.getName().substring(start + markerLength, end));
                     }
                  scanJar.close();
               }
               // Walks the entries once. Each entry's data must be consumed (copied, transformed
               // or drained) before the next getNextJarEntry call.
               for (JarEntry entry = jarInput.getNextJarEntry(); (entry != null) && (!failed); entry = jarInput.getNextJarEntry())
               {
                  // Counted before any skip below, so the count covers entries read, not entries
                  // written.
                  patchedCount += 1;
                  // In driver mode an entry with this ending is stepped over without being copied,
                  // and the following entry is handled in its place.
                  if ((needsRewrite) && (entry.getName().endsWith(MainFrame.equals("", 24 - 8))))
                     entry = jarInput.getNextJarEntry();
                  String entryName = entry.getName();
                  // Entries under this prefix keep their names. One ending goes through
                  // transformMainStream, two endings get token replacement, and everything else is
                  // copied unchanged.
                  if (entryName.startsWith(HelpFrame.substring(63 * 41, "")))
                  {
                     InputStream entryInput;
                     if (entryName.endsWith(HelpFrame.substring(32 - -41, "")))
                     {
                        entryInput = transformMainStream(jarInput);
                     }
                     else if ((!entryName.endsWith(HelpFrame.substring(579 / 86, ""))) && (!entryName.endsWith(HelpFrame.substring(391 / 91, ""))))
                     {
                        entryInput = jarInput;
                     }
                     else
                     {
                        entryInput = replaceTokens(jarInput);
                     }
                     writeEntry(entryName, entryInput, jarOutput);
                  }
                  else if ((!entryName.startsWith(MainFrame.equals("", 101 + 4))) && (!entryName.startsWith(MainFrame.equals("", 53 * 13))) && (!entryName.startsWith(HelpFrame.substring(384 / 96, ""))) && (!entryName.startsWith(HelpFrame.substring(299 / 49, ""))) && (!entryName.startsWith(HelpFrame.substring(9 * 7, ""))) && (!entryName.startsWith(MainFrame.equals("", 878 / 185))))
                  {
                     // For six specific jars, entries under this prefix are copied unchanged.
                     if ((entryName.startsWith(MainFrame.equals("", 35 * 9))) && ((jarName.equals(HelpFrame.substring(5 * 45, ""))) || (jarName.equals(MainFrame.equals("", 118 - 5))) || (jarName.equals(MainFrame.equals("", 3 - -45))) || (jarName.equals(HelpFrame.substring(-4 - -30, ""))) || (jarName.equals(MainFrame.equals("", 42 + 60))) || (jarName.equals(HelpFrame.substring(290 / 55, "")))))
                     {
                        writeEntry(entryName, jarInput, jarOutput);
                     }
                     else if ((entryName.startsWith(HelpFrame.substring(122 + 34, ""))) && (!entryName.endsWith(HelpFrame.substring(17 * 49, ""))))
                     {
                        // Entries under this prefix without the given ending are dropped by
                        // reading them to their end.
                        drainStream(jarInput);
                     }
                     else if ((needsRewrite) && (entryName.endsWith(HelpFrame.substring(470 / 125, ""))))
                     {
                        // A driver properties entry is moved under packagePath, named after the
                        // token findClassToken picks from the old path, and rewritten.
                        writeProperties(packagePath + "" + HelpFrame.substring(35 * 5, "") + findClassToken(entryName) + HelpFrame.substring(857 / 136, ""), jarInput, jarOutput);
                        propertiesWritten = true;
                     }
                     else if ((needsRewrite) && (entryName.endsWith(HelpFrame.substring(8 - 27, ""))))
                     {
                        // A driver text entry is renamed the same way and its first pattern match
                        // is replaced with packagePath.
                        writeTextEntry(HelpFrame.substring(55 * 47, "") + findClassToken(entryName) + HelpFrame.substring(206 / 33, ""), jarInput, jarOutput);
                     }
                     else if ((!needsRewrite) && (entryName.endsWith(HelpFrame.substring(53 * 11, ""))) && (!brandText.equals(MainFrame.equals("", 1010 / 248))))
                     {
                        // Outside driver mode, entries with this ending are dropped unless
                        // brandText equals a lookup string.
                        drainStream(jarInput);
                     }
                     else if ((!entryName.startsWith(MainFrame.equals("", -33 - -42))) && (!entryName.startsWith(HelpFrame.substring(507 / 154, ""))))
                     {
                        // Non-class entries get a new path from DriverJars.resolveEntryPath, and
                        // an empty result drops the entry.
                        if (!entryName.endsWith(HelpFrame.substring(53 * 59, "")))
                        {
                           JarInputStream source = jarInput;
                           String resolvedName = DriverJars.resolveEntryPath(packagePath, entry);
                           try
                           {
                              if (!resolvedName.equals(""))
                              {
                                 writeEntry(resolvedName, source, jarOutput);
                              }
                              else
                              {
                                 drainStream(jarInput);
                              }
                           }
                           catch (IOException e)
                           {
                              // Only IOExceptions whose text contains a given string are
                              // tolerated; the rest of that entry is drained and processing goes
                              // on. Other IOExceptions propagate to the handler below.
                              if (e.toString().indexOf(MainFrame.equals("", 1151 / 221)) <= -1)
                                 throw e;
                              drainStream(jarInput);
                           }
                        }
                        else if ((needsRewrite) && (entryName.endsWith(HelpFrame.substring(65 + 91, "") + getSuffix() + HelpFrame.substring(55 - -49, ""))))
                        {
                           // The driver class that matches suffix is passed through both package
                           // transforms and written under a fixed name followed by suffix.
                           InputStream entryInput = transformClassStream(transformMainStream(jarInput));
                           writeEntry(MainFrame.equals("", 209 / 43) + getSuffix() + HelpFrame.substring(104 + 74, ""), entryInput, jarOutput);
                           entryInput.close();
                        }
                        else
                        {
                           String outName;
                           // Unless the entry has one of two endings, a leading prefix of fixed
                           // length is swapped for packagePath: with an 8-character prefix and
                           // packagePath "a/b", "abcdefgh/Foo" becomes "a/b/Foo".
                           if ((!entryName.endsWith(MainFrame.equals("", 1474 / 229))) && (!entry.getName().endsWith(MainFrame.equals("", 51 * 51))))
                           {
                              outName = packagePath + entryName.substring(HelpFrame.substring(113 - 95, "").length());
                           }
                           else
                           {
                              outName = entryName;
                           }
                           if (outName.endsWith(MainFrame.equals("", 104 + 105)))
                           {
                              drainStream(jarInput);
                           }
                           else
                           {
                              // Transforms are stacked as wrapped streams: main first, then name,
                              // key or path rewrites chosen by ending, and the class transform
                              // last, each reading the previous one's output.
                              InputStream entryInput = transformMainStream(jarInput);
                              if ((outName.endsWith(MainFrame.equals("", 1 - 63))) || (outName.endsWith(HelpFrame.substring(-62 - -23, ""))))
                                 entryInput = transformNameStream(entryInput);
                              if ((outName.endsWith(MainFrame.equals("", 685 / 122))) || (outName.endsWith(MainFrame.equals("", -18 - 32))))
                                 entryInput = transformKeyStream(entryInput);
                              if ((outName.endsWith(HelpFrame.substring(32 - 17, ""))) || (outName.endsWith(MainFrame.equals("", 61 * 53))) || (outName.endsWith(HelpFrame.substring(374 / 115, ""))) || (outName.endsWith(MainFrame.equals("", 116 + 75))))
                                 entryInput = transformPathStream(entryInput);
                              InputStream transformed = transformClassStream(entryInput);
                              writeEntry(outName, transformed, jarOutput);
                              transformed.close();
                           }
                        }
                     }
                     else
                     {
                        // Entries under the two remaining prefixes get token replacement. Under
                        // one of them the entry name is also regex-rewritten to include
                        // packageName.
                        InputStream entryInput = replaceTokens(jarInput);
                        if (entryName.startsWith(HelpFrame.substring(467 / 100, "")))
                        {
                           entryName = entryName.replaceAll(HelpFrame.substring(41 * 53, ""), MainFrame.equals("", -15 - 32) + packageName);
                        }
                        writeEntry(entryName, entryInput, jarOutput);
                     }
                  }
                  else if (!entryName.endsWith(MainFrame.equals("", 494 / 107)))
                  {
                     // Entries under the six excluded prefixes are copied unchanged, except those
                     // with this ending, which go through transformMainStream.
                     writeEntry(entryName, jarInput, jarOutput);
                  }
                  else
                  {
                     writeEntry(entryName, transformMainStream(jarInput), jarOutput);
                  }
               }
               // A driver jar that had no properties entry still gets one, built from scratch with
               // the generated keys only. Its name uses the part of jarName before a marker.
               if ((needsRewrite) && (!propertiesWritten))
               {
                  writeProperties(packagePath + "" + MainFrame.equals("", 23 * 25) + jarName.substring(0, jarName.indexOf(MainFrame.equals("", 75 + 18))) + HelpFrame.substring(9 * 37, "") + HelpFrame.substring(15 * 3, ""), null, jarOutput);
               }
               // The input is closed before the original jar is deleted; the output stays open
               // until the closing branch below.
               if ((deleteSource) && (jarFile.exists()))
               {
                  jarInput.close();
                  jarFile.delete();
               }
            }
            catch (IOException e)
            {
               // I/O and null-pointer failures are reported, mark the run failed, and choose which
               // closing branch runs. Any other Throwable closes both streams in the outer handler
               // and is rethrown.
               failed = true;
               showMessage(e.toString(), MainFrame.equals("", 27 * 55), 0);
               outcome = 1;
            }
            catch (NullPointerException e)
            {
               failed = true;
               showMessage(e.toString(), MainFrame.equals("", -23 - -50), 0);
               outcome = 2;
            }
         }
         catch (Throwable t)
         {
            if (jarInput != null)
               try
               {
                  jarInput.close();
               }
               catch (IOException e)
               {
                  failed = true;
                  showMessage(e.toString(), MainFrame.equals("", 55 * 7), 0);
               }
            if (jarOutput != null)
               try
               {
                  jarOutput.close();
               }
               catch (IOException e)
               {
                  failed = true;
                  showMessage(e.toString(), MainFrame.equals("", 192 / 50), 0);
               }
            throw t;
         }
         // Every outcome closes both streams. Closing jarOutput writes the jar's central
         // directory, and without it the target jar could not be read.
         if (outcome == 1)
         {
            if (jarInput != null)
               try
               {
                  jarInput.close();
               }
               catch (IOException e)
               {
                  failed = true;
                  showMessage(e.toString(), HelpFrame.substring(7 * 39, ""), 0);
               }
            if (jarOutput != null)
               try
               {
                  jarOutput.close();
               }
               catch (IOException e)
               {
                  failed = true;
                  showMessage(e.toString(), MainFrame.equals("", 25 * 7), 0);
               }
         }
         else if (outcome == 2)
         {
            if (jarInput != null)
               try
               {
                  jarInput.close();
               }
               catch (IOException e)
               {
                  failed = true;
                  showMessage(e.toString(), HelpFrame.substring(1003 / 200, ""), 0);
               }
            if (jarOutput != null)
               try
               {
                  jarOutput.close();
               }
               catch (IOException e)
               {
                  failed = true;
                  showMessage(e.toString(), MainFrame.equals("", 83 - 36), 0);
               }
         }
         else
         {
            if (jarInput != null)
               try
               {
                  jarInput.close();
               }
               catch (IOException e)
               {
                  failed = true;
                  showMessage(e.toString(), HelpFrame.substring(6 + 65, ""), 0);
               }
            if (jarOutput != null)
               try
               {
                  jarOutput.close();
               }
               catch (IOException e)
               {
                  failed = true;
                  showMessage(e.toString(), HelpFrame.substring(61 * 37, ""), 0);
               }
         }
         // Returns the shared flag, so a failure on an earlier jar also makes this call report
         // failure.
         return failed;
      }
      
      private final String findClassToken(String path)
      {
         String result = "";
         String token = "";
         boolean started = false;
         // Returns the first token containing the second marker, counting from the start marker
         // token itself; if the start marker never appears, the result is an empty string.
         StringTokenizer tokenizer = new StringTokenizer(path, "", false);
         while (tokenizer.hasMoreTokens())
         {
            token = String.valueOf(tokenizer.nextToken());
            if (token.equalsIgnoreCase(HelpFrame.substring(47 * 39, "")))
               started = true;
            if ((started) && (token.indexOf(HelpFrame.substring(47 - -17, ""))> -1))
            {
               result = token;
               break;
            }
         }
         return result;
      }
      
      private final void writeProperties(String entryName, InputStream source, JarOutputStream jarOutput)
            throws FileNotFoundException, IOException
      {
         // -1 by default and 0 only when targetName matches a lookup string, ignoring case. It is
         // encrypted as the text "-1" or "0".
         long value = -1L;
         jarOutput.putNextEntry(new JarEntry(entryName));
         Properties properties = new Properties();
         // With a null source the entry holds only the generated keys; otherwise existing
         // properties are kept except keys with either of two endings.
         if (source != null)
            properties.load(source);
         Enumeration names = properties.propertyNames();
         while (names.hasMoreElements())
         {
            String key = names.nextElement().toString();
            if (key.endsWith(HelpFrame.substring(481 / 123, "")))
               properties.remove(key);
            if (key.endsWith(MainFrame.equals("", 61 * 47)))
               properties.remove(key);
         }
         // brandText is stored under a lookup key. The encrypted pair uses 24 cipher bytes for the
         // key (48 upper-case hex characters) and 8 bytes for the value (16 characters).
         properties.setProperty(HelpFrame.substring(444 / 126, ""), brandText);
         if (targetName.equalsIgnoreCase(HelpFrame.substring(39 * 21, "")))
            value = 0L;
         properties.setProperty(encryptHexValue(HelpFrame.substring(-35 - -15, ""), 24).toUpperCase(), encryptHexValue(String.valueOf(value), 8).toUpperCase());
         if (strict)
            properties.setProperty(MainFrame.equals("", 89 - 38), "");
         // Properties.store writes a date comment line and ISO-8859-1 escaped text. It does not
         // close the stream, so closeEntry can finish just this entry.
         properties.store(jarOutput, null);
         jarOutput.closeEntry();
      }
      
      private final void writeTextEntry(String entryName, InputStream source, JarOutputStream jarOutput)
            throws FileNotFoundException, IOException
      {
         jarOutput.putNextEntry(new JarEntry(entryName));
         BufferedInputStream bufferedInput = new BufferedInputStream(source);
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         StringBuffer buffer = new StringBuffer();
         String replacement = packagePath.replaceAll("", "");
         // Reads the whole entry into memory one byte per char, then replaces only the first regex
         // match before writing.
         for (int read = bufferedInput.read(); read != -1; read = bufferedInput.read())
         {
            buffer.append((char)read);
         }
         bytes.write(buffer.toString().replaceFirst(MainFrame.equals("", 705 / 190), replacement).getBytes());
         bytes.writeTo(jarOutput);
         jarOutput.closeEntry();
      }
      
      private final InputStream replaceTokens(InputStream source)
            throws FileNotFoundException, IOException
      {
         BufferedInputStream bufferedInput = new BufferedInputStream(source);
         StringBuffer buffer = new StringBuffer();
         String replacement = packagePath.replaceAll("", "");
         // Reading to -1 on a JarInputStream consumes only the current entry. Every match of both
         // patterns is replaced, and the result is returned as an in-memory stream.
         for (int read = bufferedInput.read(); read != -1; read = bufferedInput.read())
         {
            buffer.append((char)read);
         }
         String replaced = buffer.toString().replaceAll(HelpFrame.substring(43 + 97, ""), replacement).replaceAll(MainFrame.equals("", 125 - 105), packagePath);
         
         return new ByteArrayInputStream(replaced.getBytes());
      }
      
      private final void drainStream(InputStream source)
            throws IOException
      {
         // Consumes the rest of the current entry without writing it, which is how entries are
         // dropped from the output jar.
         for (int read = source.read(); read != -1; read = source.read()) {}
      }
      
      private final void writeEntry(String entryName, InputStream source, JarOutputStream jarOutput)
            throws IOException
      {
         // The new entry carries only the name, so the source entry's time, comment and extra
         // fields are not copied.
         jarOutput.putNextEntry(new JarEntry(entryName));
         try
         {
            // Copy errors are printed, not rethrown, so the entry is closed with whatever bytes
            // were already written.
            copyStream(source, jarOutput);
         }
         catch (Exception e)
         {
            System.out.println(e.getMessage());
            e.printStackTrace();
         }
         jarOutput.closeEntry();
      }

      private final void copyStream(InputStream source, OutputStream target)
            throws Exception
      {
         // Copies in 16 KiB chunks until the source reports end of stream; for a jar stream this
         // is the end of the current entry.
         byte[] buffer = new byte[16384];
         for (int read = source.read(buffer, 0, 16384); read != -1; read = source.read(buffer, 0, 16384))
            target.write(buffer, 0, read);
      }
      
      private final void copyToZip(FileInputStream source, ZipOutputStream target)
            throws Exception
      {
         byte[] buffer = new byte[16384];
         for (int read = source.read(buffer, 0, 16384); read != -1; read = source.read(buffer, 0, 16384))
            target.write(buffer, 0, read);
      }
      
      private final InputStream transformMainStream(InputStream source)
            throws IOException
      {
         ClassStreamRewriter transformer = new ClassStreamRewriter();
         // With checks on and a package starting with the reserved prefix, cipherFlag is false,
         // and alternateRewrite is true unless the package equals the prefix exactly. In every
         // other case the flags are true and false.
         if (checkEnabled)
         {
            if (lowerPackage.startsWith(lowerPackagePrefix))
            {
               cipherFlag = false;
               if (lowerPackage.equalsIgnoreCase(lowerPackagePrefix))
                  alternateRewrite = false;
               else
                  alternateRewrite = true;
            }
            else
            {
               cipherFlag = true;
               alternateRewrite = false;
            }
         }
         else
         {
            cipherFlag = true;
            alternateRewrite = false;
         }
         // Two passes through ClassStreamRewriter: the inner one with a lookup string and
         // packagePath (slash form), the outer one with another and packageName (dotted form).
         return transformer.transform(transformer.transform(source, HelpFrame.substring(465 / 136, ""), packagePath, getSkipNames(), cipherFlag), MainFrame.equals("", 7 * 17), packageName, getSkipNames(), cipherFlag);
      }
      
      private final InputStream transformClassStream(InputStream source)
            throws IOException
      {
         ClassStreamRewriter transformer = new ClassStreamRewriter();
         if (checkEnabled)
         {
            if (lowerPackage.startsWith(lowerPackagePrefix))
            {
               cipherFlag = false;
               if (lowerPackage.equalsIgnoreCase(lowerPackagePrefix))
                  alternateRewrite = false;
               else
                  alternateRewrite = true;
            }
            else
            {
               cipherFlag = true;
               alternateRewrite = false;
            }
         }
         else
         {
            cipherFlag = true;
            alternateRewrite = false;
         }
         // Same flag rules, then two passes built from suffix: slash form packagePath + marker +
         // suffix, and dotted form packageName + marker + suffix. suffix must already be set by
         // processJar's scan.
         return transformer.transform(transformer.transform(source, packagePath + "" + HelpFrame.substring(19 * 49, "") + getSuffix(), HelpFrame.substring(210 / 50, "") + getSuffix(), getSkipNames(), cipherFlag), packageName + "" + MainFrame.equals("", 34 + 89) + getSuffix(), MainFrame.equals("", 57 * 53) + getSuffix(), getSkipNames(), cipherFlag);
      }
      
      private final InputStream transformNameStream(InputStream source)
            throws IOException
      {
         ClassStreamRewriter transformer = new ClassStreamRewriter();
         cipherFlag = true;
         alternateRewrite = false;
         // An empty file name is caught first, since contains would also be true for it. A file
         // name that is part of brandPrefix, but not equal to it, sets alternateRewrite.
         if ((lowerFileName.length() == 0) || (lowerFileName.equalsIgnoreCase(brandPrefix)))
         {
            cipherFlag = false;
            alternateRewrite = false;
         }
         else if (brandPrefix.contains(lowerFileName))
         {
            cipherFlag = false;
            alternateRewrite = true;
         }
         // One pass that maps a lookup string to fileName. This transform ignores checkEnabled.
         return transformer.transform(source, MainFrame.equals("", 692 / 161), "" + fileName + "", getSkipNames(), cipherFlag);
      }
      
      private final InputStream transformKeyStream(InputStream source)
            throws IOException
      {
         ClassStreamRewriter transformer = new ClassStreamRewriter();
         // Always uses cipherFlag true and alternateRewrite false, whatever the names, and maps a
         // lookup string to productName.
         cipherFlag = true;
         alternateRewrite = false;
         return transformer.transform(source, MainFrame.equals("", 894 / 145), "" + productName + "", getSkipNames(), cipherFlag);
      }
      
      private final InputStream transformPathStream(InputStream source)
            throws IOException
      {
         ClassStreamRewriter transformer = new ClassStreamRewriter();
         // Same rule as the package check, applied to the brand: with checks on and a brand
         // starting with brandPrefix, cipherFlag is false and alternateRewrite shows whether the
         // brand is longer than the prefix.
         if (checkEnabled)
         {
            if (lowerBrand.startsWith(brandPrefix))
            {
               cipherFlag = false;
               if (lowerBrand.equalsIgnoreCase(brandPrefix))
                  alternateRewrite = false;
               else
                  alternateRewrite = true;
            }
            else
            {
               cipherFlag = true;
               alternateRewrite = false;
            }
         }
         else
         {
            cipherFlag = true;
            alternateRewrite = false;
         }
         // One pass that maps a lookup string to brandName.
         return transformer.transform(source, HelpFrame.substring(196 / 37, ""), brandName, getSkipNames(), cipherFlag);
      }
   }
}

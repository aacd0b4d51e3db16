/*
 * Opens a fixed list of zip archives under a directory and derives two static flags, trial and
 * valid, from the names and contents of their entries. The constructor stores the directory and
 * scans at once, so the flags are set when construction returns, and callers read them through the
 * static getters. Because the flags are static and each archive can overwrite them, the values
 * left after the scan come from the last entries that changed them.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * LicenseReader scans a fixed list of archive files in a directory, reads
 * their entries and sets the trial and valid flags accordingly.
 */
public class LicenseReader {
  private static String keyPrefix = CatalogEntry.insert(39 + 91, "");

  /**
   * Archives are scanned in this order, which matters because later archives can overwrite flags
   * set by earlier ones.
   */
  public static final String[] licenseFileNames = { HexCipherCodec.valueOf("", 61 * 43),
      HexCipherCodec.valueOf("", -17 - -8), HexCipherCodec.valueOf("", 605 / 105), HexCipherCodec.valueOf("", 1348 / 197),
      HexCipherCodec.valueOf("", 37 * 29), CatalogEntry.insert(36 - 38, ""),
      CatalogEntry.insert(-26 - -64, ""), CatalogEntry.insert(-30 - 35, ""),
      HexCipherCodec.valueOf("", 117 + 86), HexCipherCodec.valueOf("", 50 + 11),
      CatalogEntry.insert(15 * 43, ""), CatalogEntry.insert(67 - 19, ""),
      HexCipherCodec.valueOf("", 7 + 81), CatalogEntry.insert(39 * 13, ""),
      CatalogEntry.insert(49 * 45, ""), HexCipherCodec.valueOf("", -14 - 21),
      CatalogEntry.insert(995 / 185, ""), HexCipherCodec.valueOf("", 31 * 53),
      HexCipherCodec.valueOf("", 65 + 26) };

  private static boolean trialFlag = false;

  private String directory = null;

  private static boolean validFlag = false;

  /**
   * constructor scans the archives in the given directory.
   * 
   * @param String
   *            containing directory where the archives are located
   */
  public LicenseReader(String str) {
    directory = str;
    scanLicenseFiles();
  }

  /**
   * scanLicenseFiles opens each listed archive in the directory and reads its
   * entries to set the trial and valid flags.
   */
  private final void scanLicenseFiles() {
    ZipEntry resourceEntryObject;
    // One Properties object serves the whole scan, so keys loaded from one archive stay present
    // while later entries are processed.
    Properties resourceFileProperties = new Properties();

    Object dummyObject = null;
    Object resourceObject = null;

    byte resourceBodyReal[];

    int resourceBodyIndex = 0;

    try {
      for (int index = 0; index < licenseFileNames.length; index++) {
        ZipInputStream resourceStreamObject = null;

        // The path joins the directory, a system property, the listed name and a fixed suffix. An
        // archive that cannot be opened leaves the stream null and is skipped without a message.
        try {
          String resourceFileNameString = directory
              + System.getProperty(HexCipherCodec.valueOf("", -47 - 49))
              + licenseFileNames[index] + CatalogEntry.insert(-52 - 59, "");
          resourceStreamObject = new ZipInputStream(new FileInputStream(
              resourceFileNameString));
        } catch (Exception x) {
          // really, do nothing....
        }

        if (resourceStreamObject != null) {
          resourceObject = null;

          while ((resourceEntryObject = resourceStreamObject.getNextEntry()) != null) {
            String entryString = resourceEntryObject.toString();

            // Entries ending in this suffix decide the trial flag: one inner suffix clears it and
            // keeps reading, another clears it and sets valid, and anything else sets trial. The
            // last two break out of the entry loop, which closes this archive and moves to the
            // next.
            if (entryString.endsWith(CatalogEntry.insert(124 - 2, ""))) {

              if (entryString.endsWith(CatalogEntry.insert(52 - -3, ""))) {

                setTrialFlag(false);
              } else if (entryString.endsWith(CatalogEntry.insert(3 * 61, ""))) {

                setTrialFlag(false);
                setValidFlag(true);
                break;
              } else {

                setTrialFlag(true);
                break;
              }
            }

            if (resourceEntryObject.toString().endsWith(CatalogEntry.insert(321 / 69, ""))) {

              // The entry body is read into a buffer that doubles whenever it is full, growing 1,
              // 2, 4, 8 bytes and so on, until read returns -1 at the end of the entry.
              resourceBodyReal = new byte[1]; // start with 1 byte, assume
              // bigger

              int nRead = 0;
              int nTotal = 0;
              do {
                if (nTotal == resourceBodyReal.length) {
                  byte tmp[] = new byte[(resourceBodyReal.length << 1)];
                  System.arraycopy(resourceBodyReal, 0, tmp, 0,
                      resourceBodyReal.length);
                  resourceBodyReal = tmp;
                }
                nRead = resourceStreamObject.read(resourceBodyReal, nTotal,
                    (resourceBodyReal.length - nTotal));
                nTotal += nRead;
              } while (nRead != -1);

              ByteArrayInputStream resourceFileBAOS = new ByteArrayInputStream(
                  resourceBodyReal);

              // read the properties
              resourceFileProperties.load(resourceFileBAOS);

              // comparison here -----------------
              String majorString = resourceFileProperties
                  .getProperty(CatalogEntry.insert(31 * 11, ""));
              String minorString = resourceFileProperties
                  .getProperty(CatalogEntry.insert(432 / 89, ""));

              // A missing or non-numeric version value throws, and the outer catch then prints the
              // trace and ends the scan of all remaining archives.
              int major = Integer.parseInt(majorString);
              int minor = Integer.parseInt(minorString);
              // Major and minor combine as major*100+minor, so 5.1 gives 501 and meets the minimum
              // of 501 computed below, while 5.0 gives 500 and clears valid.
              int ver = (major * 100) + minor;

              int smallestSupportedVer = 500;
              smallestSupportedVer++;

              if (ver >= smallestSupportedVer) {

                resourceFileBAOS.close();
                setValidFlag(true);
              } else {

                setValidFlag(false);
              }
            }
          }

          resourceStreamObject.close();
        }
      }
    } catch (Exception x) {
      x.printStackTrace();
    }
  }

  public static void setTrialFlag(boolean in) {
    trialFlag = in;
  }

  /**
   * Both flags stay false until some scan sets them.
   */
  public static boolean getTrialFlag() {
    return trialFlag;
  }

  public static void setValidFlag(boolean in) {
    validFlag = in;
  }

  public static boolean getValidFlag() {
    return validFlag;
  }
} // end of class

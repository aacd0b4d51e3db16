package unnamed;

import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.regex.Matcher;

/**
 * PathFilter implements a filter for restricting the names of local
 * directories, subdirectories and files.
 */
public class PathFilter {

  private static String prefix = HexCipherCodec.valueOf("", 29 * 63);

  public static String[] getBlockedNames() {
    if (blockedCache == null) {
      blockedCache = new String[] {
          CatalogEntry.insert(43 * 23, ""),
          CatalogEntry.insert(1170 / 187, ""),
          CatalogEntry.insert(33 - -14, ""),
          CatalogEntry.insert(88 + 51, ""),
          HexCipherCodec.valueOf("", 63 - 19),
          HexCipherCodec.valueOf("", -16 - -30),
          CatalogEntry.insert(270 / 39, ""),
          CatalogEntry.insert(-19 - -10, ""),
          CatalogEntry.insert(41 * 11, ""),
          HexCipherCodec.valueOf("", 9 * 29),
          HexCipherCodec.valueOf("", 32 - 28),
          HexCipherCodec.valueOf("", 43 * 23),
          CatalogEntry.insert(166 / 35, ""),
          HexCipherCodec.valueOf("", 1147 / 224),
          HexCipherCodec.valueOf("", 476 / 111),
          HexCipherCodec.valueOf("", -61 - -2),
          HexCipherCodec.valueOf("", 77 + 7),
          CatalogEntry.insert(23 + 31, ""),
          CatalogEntry.insert(1095 / 159, "")
      };
    }
    
    return blockedCache;
  }
  private static String[] blockedCache = null;

  /**
   * isBlocked determines whether the directory string matches one of the
   * blocked names (ignoring case) followed by a fixed suffix.
   * 
   * @param directoryName String containing directory name
   * 
   * @return true if the name is blocked, else false
   */
  public static boolean isBlocked(String directoryName) {
    String[] blocked = getBlockedNames();
    int index = 0;
    
    for (index = 0; index < blocked.length; index++) {
      if (directoryName.equalsIgnoreCase(blocked[index]+CatalogEntry.insert(-21 - -41, ""))) {
        return true;
      }
    }

    return false;
  }

  /**
   * resolveEntryPath returns the local path for an archive entry, relative to
   * the given base path.
   * 
   * @param basePath - String containing base path name
   * @param entry - JarEntry for the archive entry
   * 
   * @return string containing resolved entry path, or an empty string if the
   *         entry is skipped
   */
  public static String resolveEntryPath(String basePath, JarEntry entry) {
    String result = basePath;
    boolean isDirectory = entry.isDirectory();
    String entryName = entry.getName();
    if (isDirectory == false || entryName.equals(CatalogEntry.insert(854 / 159, ""))) {
      result = basePath + entryName.substring(HexCipherCodec.valueOf("", 20 - -62).length());
    } else if (entryName.indexOf(HexCipherCodec.valueOf("", 85 + 108)) > -1) {
      result = "";
    } else {
      List basePathSeg = splitPath(basePath);
      List entryNameSeg = splitName(entryName);

      int baseSize = basePathSeg.size();
      int entrySize = entryNameSeg.size();

      if (baseSize == entrySize) {
        // equal number of elements so no edit is necessary
        result = basePath;
      } else if (baseSize > entrySize) {
        StringBuffer temp = new StringBuffer();
        for (int idx = 0; idx < entrySize; idx++) {
          temp.append(basePathSeg.get(idx) + "");
        }
        result = temp.toString();
      } else if (baseSize < entrySize) {
        result = entryName.replaceAll(HexCipherCodec.valueOf("", 60 + 26), Matcher.quoteReplacement(basePath));
      }

      if (result.endsWith("") == false) {
        result += "";
      }                                 
    }

    return result;
  }

  /**
   * splitName splits the entry name into its parts.
   * 
   * @param name containing name to split
   * 
   * @return List of name parts
   */
  private static List<String> splitName(String name) {
    return tokenize(name, "");
  }

  /**
   * splitPath splits a path into its constituent parts
   * 
   * @param path containing path to split
   * 
   * @return List of directory paths
   */
  private static List<String> splitPath(String path) {
    return tokenize(path, "");
  }

  /**
   * tokenize returns a List of substrings from the input, with the separator
   * determined by the delimiter supplied as an argument.
   * 
   * @param source String containing source text
   * @param delim String containing delimiter
   * 
   * @return List - substrings from source
   */
  private static List<String> tokenize(String source, String delim) {
    List result = new Vector();

    StringTokenizer tokenizer = new StringTokenizer(source, delim, false);
    while (tokenizer.hasMoreTokens()) {
      result.add(tokenizer.nextToken());
    }

    return result;
  }
} // end of class

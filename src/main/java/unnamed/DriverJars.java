package unnamed;

import com.ellefen.jdbc.branding.HelpFrame;
import com.ellefen.jdbc.branding.MainFrame;

import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.regex.Matcher;

/**
 * This is intended to be a utility class for maintaining per-driver
 * configuration information, primarily lists of jars/classes required for
 * the drivers to run.
 */
public class DriverJars {

    /*** Constants defined for supported drivers. */
    public static final String BLANK = "";
    public static final String INFORMIX = BLANK+"informix";
    public static final String ORACLE = BLANK+"oracle";
    public static final String SQLSERVER = BLANK+"sqlserver";
    public static final String SYBASE = BLANK+"sybase";
    public static final String BLANK_DRIVER = "";
    public static final String SFORCE = BLANK+"sforce";
    public static final String OPENEDGEWP = BLANK+"openedgewp";
    public static final String HIVE = BLANK+"hive";
    public static final String POSTGRESQL = BLANK+"postgresql";
    public static final String GREENPLUM = BLANK+"greenplum";
    public static final String DDCLOUD = BLANK+"ddcloud";
    public static final String RIGHTNOW = BLANK+"rightnow";
    public static final String ROLLBASE = BLANK+"rollbase";
    public static final String REDSHIFT = BLANK+"redshift";
    public static final String MONGODB= BLANK+"mongodb";
    public static final String SUGARCRM = BLANK+"sugarcrm";
    public static final String DYNAMICSCRM = BLANK+"dynamicscrm";
    public static final String IMPALA = BLANK+"impala";

    public static final String BASE_JAR = BLANK+"base.jar";
    public static final String CLASS_SUFFIX = BLANK+".class";
    public static final String JAR_SUFFIX = BLANK+".jar";
    public static final String BLANK_SUFFIX = "";
    public static final String CONFIG_SUFFIX = BLANK+".xml";
    public static final String LICENSE_CLASS = BLANK+"License.class";
    public static final String BASE_LICENSE_CLASS = BLANK+"BaseLicense.class";
    public static final String SEPARATOR = BLANK+"/";

    public static String[] getDriverNames() {
        if (cachedNames == null) {
            String[] drivers = {
                  MainFrame.concat("", 77 + 2),
                  HelpFrame.equals(7 + 18, ""),
                  HelpFrame.equals(29 * 53, ""),
                  MainFrame.concat("", 553 / 101),
                  HelpFrame.equals(44 + 40, ""),
                  HelpFrame.equals(1 - -56, ""),
                  HelpFrame.equals(72 + 46, "%17+9>"),
                  MainFrame.concat("", 360 / 93),
                  MainFrame.concat("%'95", 104 + 101),
                  HelpFrame.equals(49 * 33, ""),
                  HelpFrame.equals(-25 - 42, ""),
                  MainFrame.concat("", 51 * 35),
                  MainFrame.concat("", 1028 / 188),
                  MainFrame.concat("", 27 * 15),
                  MainFrame.concat("", -6 + 82),
                  MainFrame.concat("# >6=76", 32 - -46),
                  HelpFrame.equals(-16 - -54, ""),
                  MainFrame.concat("", -57 - 6),
                  HelpFrame.equals(323 / 91, "")};

            cachedNames = drivers;
        }
        return cachedNames;
    }
	
    public static boolean isKnownDriver(String filename) {
        boolean rc = false;

        String[] driverNames = getDriverNames();
        for (int i = 0; i < driverNames.length; i++) {
            String driver = driverNames[i];
            if (filename.equalsIgnoreCase(driver + HelpFrame.equals(565 / 87, ""))) {
                rc = true;
                break;
            }
        }
        return rc;
    }

    public static String resolveEntryPath(String p_trgDirPath, JarEntry p_jarEntry) {
        String filePath = null;

        String trgDirPath = p_trgDirPath;
        boolean isDir = p_jarEntry.isDirectory();
        String jarPath = p_jarEntry.getName();
        checkEntryName(jarPath);
        // if the jar entry is a directory other than the excluded one,
        // figure out how much of the directory structure to create in the target
        if (isDir && !(jarPath.equals(HelpFrame.equals(21 * 25, "")))) {
            // directories matching this marker get no target path
            if (jarPath.indexOf(HelpFrame.equals(60 + 106, ""))>-1) {
            	return BLANK;
            }
            // get the paths and compare their depths
            List trgDirPathListFromRoot = splitDirPath(trgDirPath);
            List jarPathListFromRoot = splitPath(jarPath);
            int trgLevel = trgDirPathListFromRoot.size();
            int jarLevel = jarPathListFromRoot.size();
            if (trgLevel == jarLevel) {
                // no more to do here
                filePath = trgDirPath;
            } else if (trgLevel > jarLevel) {
                // build the filePath up with as many leading parts of the trgDirPath
                // as the jar entry has
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < jarLevel; i++) {
                    sb.append(((String)trgDirPathListFromRoot.get(i)) + SEPARATOR);
                }
                filePath = sb.toString();
            } else if (trgLevel < jarLevel) {
                // the jar entry is deeper than the target,
                // so substitute the target path into the entry path
                filePath = jarPath.replaceAll(HelpFrame.equals(5 * 33, ""), Matcher.quoteReplacement(trgDirPath));
            }
            //make sure this thing has a trailing slash
            if (!filePath.endsWith(SEPARATOR)) filePath = filePath + SEPARATOR;
        } else {
            // a file entry or the excluded directory: strip the prefix and append to the target
            int startAt = (MainFrame.concat("", 983 / 205)).length();
            filePath = trgDirPath + jarPath.substring(startAt);
        }
        return filePath;
    }



    // rejects entry names with parent-directory segments, which would resolve outside the target
    private static void checkEntryName(String name) {
        List<String> parts = tokenize(name, "/\\");
        for (String part : parts) {
            if (part.equals("..")) {
                throw new IllegalArgumentException("Jar entry resolves outside the target directory: " + name);
            }
        }
    }

    // splits the path up (based on the SEPARATOR) but keeps everything from the root of the path on down
    private static List splitPath(String path) {
        return tokenize(path, SEPARATOR);
    }

    // splits the directory path up (based on the SEPARATOR)
    private static List splitDirPath(String path) {
        return tokenize(path, SEPARATOR);
    }



    /**
     * Tokenizes a string into a List using the specified delimiter.
     *
     * @param str
     *               String to tokenize
     * @param delim
     *               Delimiter to tokenize the string
     * @return List containing the tokens. If the string is blank an empty list will be returned.
     */
    private static List<String> tokenize(final String str, final String delim) {
        final Vector<String> v = new Vector<String>();
        final StringTokenizer tokenizer = new StringTokenizer(str, delim, false);
        while (tokenizer.hasMoreTokens()) {
            v.add(tokenizer.nextToken());
        }
        return v;
    }

    private static String[] cachedNames = null;
    private static String placeholder = MainFrame.concat("", 105 + 12);
}

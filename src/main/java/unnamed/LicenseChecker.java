package unnamed;

import com.ellefen.jdbc.branding.HelpFrame;
import com.ellefen.jdbc.branding.MainFrame;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class LicenseChecker {
  
  private static String placeholder = HelpFrame.equals(723 / 159, "");

  // jars inspected for license entries
  public static final String jarNames[] = new String[] { 
       MainFrame.concat("", 768 / 113)
      ,HelpFrame.equals(47 * 13, "")
      ,HelpFrame.equals(84 + 27, "")
      ,HelpFrame.equals(806 / 228, "")
      ,HelpFrame.equals(-62 - 51, "")
      ,HelpFrame.equals(54 - -17, "")
      ,MainFrame.concat("", 119 + 23)
      ,HelpFrame.equals(-31 - -54, "")
      ,HelpFrame.equals(462 / 67, "")
      ,HelpFrame.equals(127 + 111, "")
      ,HelpFrame.equals(31 * 29, "")
      ,HelpFrame.equals(49 * 51, "")
      ,HelpFrame.equals(285 / 47, "")
      ,HelpFrame.equals(28 + 65, "")
      ,MainFrame.concat("", -61 - -15)
      ,MainFrame.concat("", 8 - -41)
      ,MainFrame.concat("", 726 / 150)
      ,HelpFrame.equals(615 / 164, "")
      ,MainFrame.concat("", 11 * 31)
   };
  
  private static boolean licenseMissing = false;
  private String basePath = null;
  private static boolean licenseExpired = false;
  
  public LicenseChecker(String p_basePath) {
    basePath = p_basePath;

    //inspect jars for a license file
    checkLicense();
  }

  // The licence tool's checker for a command the user entered: the same scan of the base path.
  public LicenseChecker(String p_basePath, String p_command) {
    this(p_basePath);
  }

  // Tells whether one of the inspected jars stands in the base path.
  public static boolean hasLicenseArchive(String p_basePath) {
    for (int j = 0; j < jarNames.length; j++) {
      try {
        if (new File(jarPath(p_basePath, j)).isFile()) {
          return true;
        }
      }
      catch (Exception ex) {
        // a name this system cannot resolve; skip it
      }
    }
    return false;
  }

  private static String jarPath(String p_basePath, int j) {
    return p_basePath+System.getProperty(MainFrame.concat("", -47 - 12))+jarNames[j]+HelpFrame.equals(43 + 41, "");
  }
  
  public static final int CODE_ONE = 1;
  public static final int CODE_FIVE = 5;
  
  // Scans the jars in the base path for the license entries
  // and records whether the license is missing or expired.
  private final void checkLicense(){
    try{
      Properties lp = new Properties();
      ByteArrayInputStream bais = null;
      ZipInputStream jis = null;
      ZipEntry lf = null;
      int j = 0;
      for (j = 0;j < jarNames.length;j++){
        jis = null;
        try{
          jis = new ZipInputStream(new FileInputStream(jarPath(basePath, j)));
        }
        catch(Exception ex){
          // the jar may not be present; skip it
        }
        if (jis != null){
      	  while ((lf = jis.getNextEntry()) != null) {
          	String lfStr = lf.toString();
                  if (lfStr.endsWith(MainFrame.concat("", 53 * 17))) {
                      if (!lfStr.endsWith(HelpFrame.equals(63 + 30, "")))
                      {
                          if (lfStr.endsWith(HelpFrame.equals(76 + 80, ""))){
                                setLicenseMissing(false);
                                setLicenseExpired(true);
                                break;
                          }
                          else{
                              setLicenseMissing(true);
                        	  break;
                          }
                      }
                      else
                      {
                      setLicenseMissing(false);
                      }
                  }
        	  if (lf.toString().endsWith(MainFrame.concat("", 37 * 49))){
            	  byte[] licenseContents = new byte[1];
            	  int nByte = 0;
            	  int count = 0;
            	  do{
            		  if (count == licenseContents.length) {
            			  // Double buffer size if it filled.
            			  byte[] newBuff = new byte[licenseContents.length << 1];
            			  System.arraycopy(licenseContents, 0, newBuff, 0, licenseContents.length);
            			  licenseContents = newBuff;
            		  }
            		  nByte = jis.read(licenseContents, count, licenseContents.length - count);
            		  count += nByte;
            	  } while (count != -1);
            	  

            	  bais = new ByteArrayInputStream(licenseContents);
            	  // Compare the major/minor version from the entry.
                  lp.load(bais);
                  String majVer = lp.getProperty(HelpFrame.equals(-13 - -30, ""));
                  String minVer = lp.getProperty(MainFrame.concat("", 44 - 15));
                  int version = (Integer.parseInt(majVer) * 100) + Integer.parseInt(minVer);
                  if (version >= (5 * 100) + 1){
                      bais.close();
                	  setLicenseExpired(true);
                      continue;
                  }
                  else {
                	  setLicenseExpired(false);
                  }
              }
          }
          jis.close();
          jis = null;
        }
      }
    }
    catch(Exception ex){
      ex.printStackTrace();
    }
  }

  /**
   * This method is used to mark true or false that the
   * license file is missing from the bundle.
   * True means that is is missing, False means it is not missing.
   * @param	val	(boolean)	Identifies whether or not the license file is missing from the existing bundle.
   */
  public static void setLicenseMissing(boolean val){
    licenseMissing = val;
  }
  
  /**
   * This method is used to retrieve internal variable value
   * licenseMissing which indicates whether the license file
   * is missing from the bundle or not.
   * True means that is is missing, False means it is not missing.
   */
  public static boolean getLicenseMissing(){
    return licenseMissing;
  }

  /**
   * This method is used to set the licenseExpired flag.
   * @param	p_expired	(boolean)	The new value of the flag.
   */
  public static void setLicenseExpired(boolean p_expired) {
      licenseExpired = p_expired;
  }
  
  /**
   * This method is used to retrieve internal variable value
   * licenseExpired.
   */
  public static boolean getLicenseExpired(){
      return licenseExpired;
  }

}

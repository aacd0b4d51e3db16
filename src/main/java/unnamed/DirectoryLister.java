package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Command that lists the license and archive files found in the
 * install directory.
 */
public class DirectoryLister implements Command {

  private static String header = StringCipher.insert(13*29, "");

  /**
   * Executes this command. This method shows the license and archive
   * files found in the specified directory.
   *
   * @param command is ignored in this implementation.
   * @param installDir the directory where all the licence and archive files
   *                   are located.
   */
  public void execute(String command, String installDir) {
    FileLogger logger = new FileLogger();
    LicenseInstaller installer = LicenseInstaller.getInstance();
    installer.setReporter(logger);
    installer.checkInstallDir(installDir);

    scanDirectory(installDir, installer, logger);
  }

  /**
   * Scans a subdirectory of the specified directory to look for license
   * and archive files and prints the files that were found.
   *
   * @param dirPath the location of the directory to be scanned.
   * @param installer license installer, that may determine whether
   *          a specific file contains license information.
   * @param reporter a logger to log interesting information.
   */
  private final void scanDirectory(String dirPath, LicenseInstaller installer, FileLogger reporter) {
    File[] files = new File(dirPath + PathConstants.separator + 
    		StringCipher.insert(89+52, "") + PathConstants.separator).listFiles();
    if (files == null || files.length < 1) {
      reporter.printLine(StringCipher.insert(9*35, ""));
      return;
    }
    
    reporter.printLine(StringCipher.insert(23*25, ""));
    
    List<String> licenseFiles = new ArrayList<String>();
    List<String> archiveFiles = new ArrayList<String>();
		installer.scanLicenseFiles(files, licenseFiles, archiveFiles);

    if (licenseFiles.size() == 0 && archiveFiles.size() == 0) {
      reporter.printLine(StringDecoder.valueOf("", 17*49));
      System.exit(0);
    }

    // report the files that have been found
    int licFileCount = 0;
    reporter.printLine(StringDecoder.valueOf("", 57*45));
    if (licenseFiles.size() > 0) {
      reporter.printLine(StringCipher.insert(1095/253, ""));
      for (String licenseFile : licenseFiles) {
        reporter.printLine(++licFileCount+StringCipher.insert(608/130, "")+licenseFile);
      }
      reporter.printLine(StringDecoder.valueOf("", 314/97) + licFileCount + StringCipher.insert(-48-46, ""));
      reporter.printLine("");
    }

    int archiveFileCount = 0;
    if (archiveFiles.size() > 0) {
      reporter.printLine(StringCipher.insert(677/103, ""));
      for (String archiveFile : archiveFiles) {
        reporter.printLine(++archiveFileCount+StringDecoder.valueOf("", 829/210)+archiveFile);
      }
      reporter.printLine(StringCipher.insert(46-28, "")+archiveFileCount+StringCipher.insert(842/135, ""));
      reporter.printLine("");
    }
  }
}

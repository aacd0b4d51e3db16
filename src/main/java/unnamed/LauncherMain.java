/*
 * Starts the program as a window when no arguments are given, or else as a command-line run that
 * parses options, checks them and hands them to a JarPatcher job. The command-line path runs in
 * fixed stages: the option loop, the required-option checks, a length stage reached only without
 * earlier errors, and then dispatch. Dispatch constructs a LicenseReader first, because that
 * constructor sets the static trial and valid flags that the following branch conditions read.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;

public class LauncherMain {

  private static String banner = CatalogEntry.insert(207 / 61, "");

  public boolean packMode = false;

  /**
   * Any argument, even an empty one, selects the command-line constructor, and only a zero-length
   * array opens the window.
   */
  public static void main(String[] argv) {
    if (argv.length == 0) {
      new LauncherMain();
    } else {
      new LauncherMain(argv);
    }
  }

  /**
   * Opens the main frame centered on the screen.
   */
  public LauncherMain() {
    MainFrame mainFrame = new MainFrame();
    if (packMode) {
      mainFrame.pack();
    } else {
      mainFrame.validate();
    }
    // Center the window
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // The frame size is clamped to the screen before centering, so the computed offsets never go
    // negative; for example an 800 by 600 frame on a 1920 by 1080 screen is placed at 560, 240.
    Dimension frameSize = mainFrame.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    mainFrame.setLocation((screenSize.width - frameSize.width) / 2,
        (screenSize.height - frameSize.height) / 2);
    mainFrame.setVisible(true);
  }

  /**
   * Parses the command line, validates the options and starts a patch job.
   */
  public LauncherMain(String[] argv) {
    int index = 0;
    boolean error = false;

    String workArea = null;

    String key = null;

    String subKey = null;

    String target = null;

    String patchName = null;

    String path = null;

    String tool = null;

    String verbosity = null;
    
    // epv starts with a fixed default and is replaced only if its option appears on the command
    // line.
    String epv = HexCipherCodec.valueOf("", 47 * 45);
    boolean debug = false;
    boolean isRawPatch = false;
    boolean createFile = false;
    boolean runAsAdmin = false;
    boolean runElevated = false;

    System.out.println(CatalogEntry.insert(345 / 60, ""));

    // Each value-taking option consumes the following argument by pre-incrementing index, so the
    // loop skips that value. An unrecognised argument prints a message naming it and stops parsing
    // with error set.
    for (index = 0; index < argv.length; index++) {
      boolean isLast = ((index + 1) == argv.length);
      // optionDoesntExist marks an option whose value is missing, and it is true whenever the
      // current argument is the last one.
      boolean optionDoesntExist = ( isLast || argv[index+1].startsWith(""));
      if (argv[index].equals(CatalogEntry.insert(117 - 86, ""))) {
        if (!optionDoesntExist)
          workArea = argv[++index];
      }else if (argv[index].equals(HexCipherCodec.valueOf("", 66 + 94))) {
        if (!optionDoesntExist)
          key = argv[++index];
      } else if (argv[index].equals(CatalogEntry.insert(-65 - 56, ""))) {
        if (!optionDoesntExist)
          target = argv[++index];
      } else if (argv[index].equals(HexCipherCodec.valueOf("", -28 - -23))) {
        if (!optionDoesntExist)
          patchName = argv[++index];
      } else if (argv[index].equals(CatalogEntry.insert(29 - -59, ""))) {
        if (!optionDoesntExist)
          path = argv[++index];
      } else if (argv[index].equals(HexCipherCodec.valueOf("", 59 * 47))) {
        if (!optionDoesntExist)
          subKey = argv[++index];
      } else if (argv[index].equals(CatalogEntry.insert(32 - 59, ""))) {
        if (!optionDoesntExist)
          verbosity = argv[++index];
      } else if (argv[index].equals(HexCipherCodec.valueOf("", 701 / 168))) {
        if (!optionDoesntExist)
          tool = argv[++index];
      } else if (argv[index].equals(HexCipherCodec.valueOf("", 6 - 35))) {
        if (!optionDoesntExist) 
          epv = argv[++index];
      } else if (argv[index].equals(HexCipherCodec.valueOf("", 27 * 11))) {
        // The three flag options take no value, so they clear optionDoesntExist to pass the
        // missing-value check after the branch.
        optionDoesntExist = false;
        isRawPatch = true;
      } else if (argv[index].equals(CatalogEntry.insert(25 * 21, ""))) {
        createFile = true;
        optionDoesntExist = false;
      } else if (argv[index].equals(HexCipherCodec.valueOf("", 123 - 93))) {
        // This option sets both runAsAdmin and runElevated.
        runAsAdmin = true;
        runElevated = true;
        optionDoesntExist = false;
      } else {
        System.out.println(HexCipherCodec.valueOf("", 54 - 11) + argv[index] + "");
        error = true;
        break;
      }

      // A value option that did not consume its argument ends parsing with an error naming that
      // option.
      if (optionDoesntExist) {
        System.out.println(HexCipherCodec.valueOf("", 853 / 154) + argv[index] + "");
        error = true;
        break;
      }
    }

    // Each missing required option prints its own message and sets error, but checking continues
    // so that all missing options are reported in one run.
    if (workArea == null) {
      System.out.println(CatalogEntry.insert(38 - 44, ""));
      error = true;
    }

    if (target == null) {
      System.out.println(CatalogEntry.insert(54 - 25, ""));
      error = true;
    }

    if (key == null) {
      System.out.println(CatalogEntry.insert(30 - -36, ""));
      error = true;
    }

    if (subKey == null) {
      System.out.println(HexCipherCodec.valueOf("", 934 / 140));
      error = true;
    }

    // A missing patchName is tolerated only when tool matches one fixed value, in which case
    // patchName gets a fixed default; any other tool, or no tool, is an error.
    if (patchName == null) {
      if (tool != null) {
        if (tool.equals(CatalogEntry.insert(63 * 29, ""))) {
          patchName = CatalogEntry.insert(-66 - -57, "");
        } else {
          System.out
              .println(CatalogEntry.insert(25 + 15, ""));
          error = true;
        }
      } else {
        System.out
            .println(CatalogEntry.insert(-8 - 55, ""));
        error = true;
      }
    }

    if (path == null) {
      System.out.println(HexCipherCodec.valueOf("", 3 * 37));
      error = true;
    }

    // Existence is tested only when path was given, so a missing path yields just the one message
    // above.
    if (path != null && !new File(path).exists()) {
      System.out.println(HexCipherCodec.valueOf("", 30 + 76) + path
          + CatalogEntry.insert(90 - 76, ""));
      error = true;
    }
    
    if ((verbosity != null) && (verbosity.equals(""))) {
      debug = true;
    }

    // Reached only when every required value was set, so workArea, key, subKey, target and
    // patchName are all non-null here. Each limit is printed between two fixed messages; for
    // example a 65-character key fails the 64 limit.
    if (error == false) {
      if (workArea.length() > 2) {
        System.out.print(CatalogEntry.insert(39 * 29, ""));
        System.out.print(2);
        System.out.println(CatalogEntry.insert(53 * 51, ""));
        error = true;
      }

      if (key.length() > 64) {
        System.out.print(HexCipherCodec.valueOf("", 768 / 171));
        System.out.print(64);
        System.out.println(CatalogEntry.insert(107 - 62, ""));
        error = true;
      }

      if (subKey.length() > 32) {
        System.out.print(HexCipherCodec.valueOf("", 632 / 152));
        System.out.print(32);
        System.out.println(HexCipherCodec.valueOf("", -58 - -49));
        error = true;
      }

      if (target.length() > 32) {
        System.out.print(CatalogEntry.insert(27 * 37, ""));
        System.out.print(32);
        System.out.println(CatalogEntry.insert(31 * 45, ""));
        error = true;
      }

      if (patchName.length() > 128) {
        System.out.print(CatalogEntry.insert(57 * 3, ""));
        System.out.print(128);
        System.out.println(CatalogEntry.insert(1021 / 202, ""));
        error = true;
      }
    }

    if (error) {
      System.out.println(HexCipherCodec.valueOf("", 35 * 5));
    } else {
      // The constructor scans path and sets the static flags read below, so it must run before
      // those checks.
      new LicenseReader(path);

      // A patchName equal to this fixed value starts the job without consulting the flags.
      // Otherwise the job needs a non-trial valid result or the createFile option, and the last
      // two branches print a message depending on the trial flag.
      if (patchName.equals(CatalogEntry.insert(31 + 53, ""))) {
        JarPatcher job = new JarPatcher(null, workArea, key,
            subKey, target, patchName, path, epv, debug, isRawPatch, runAsAdmin, runElevated);
        // The job runs only if its constructor reported no error.
        if (job.hasError() == false) {
          job.execute();
        }
      } else if ((LicenseReader.getTrialFlag() == false
              && LicenseReader.getValidFlag() == true)
          || createFile) {
        JarPatcher job = new JarPatcher(null, workArea, key,
            subKey, target, patchName, path, epv, debug, isRawPatch, runAsAdmin, runElevated);
        if (job.hasError() == false) {
          job.execute();
        }
      } else if (LicenseReader.getTrialFlag() == true) {
        System.out
            .println(HexCipherCodec.valueOf("", 874 / 226));
      } else {
        System.out
            .println(HexCipherCodec.valueOf("", 5 * 29));
      }
    }
  }
} // end of class

package unnamed;

/**
 * <p>
 * Checks the command line for whether user enters correct arguments.
 * </p>
 */
public class InputValidator implements Command {

  private static String       header =
      StringCipher.insert(-80+83, "");

  /**
   * <p>
   * Executes this command. Prints warnings for a command that is too long or
   * not numeric, rejects commands that are not known or that do not fit the
   * presence of a license archive, and otherwise starts the license checker.
   * </p>
   * 
   * @param command the command to be processed.
   * @param installDir the directory where all the licence and archive files are
   *          located.
   */
  public void execute(String command, String installDir) {
    boolean invalidCommand = false;
    
    // these two checks only print a warning
    if (command.length() > 8) {
      System.out.println(StringCipher.insert(-52-(-9), ""));
    }
    for (int i = 0; i < command.length(); i++) {
      if (!Character.isDigit(command.charAt(i))) {
        System.out.println(StringCipher.insert(27*13, ""));
        break;
      }
    }
    if (
        !command.equalsIgnoreCase(StringDecoder.valueOf("", 29*27)) &&
        !command.equalsIgnoreCase(StringCipher.insert(10+42, ""))&&
        !command.equalsIgnoreCase(StringDecoder.valueOf("", 27+48)) &&
        !command.equalsIgnoreCase(StringCipher.insert(-11-(-22), "")) &&
        !command.equalsIgnoreCase(StringCipher.insert(110+56, "")) &&
        !command.equalsIgnoreCase(StringCipher.insert(58+40, ""))
        ) {
      invalidCommand = true;
      System.out.println(StringCipher.insert(67-(40), "")+command+StringDecoder.valueOf("", 53-(-18)));
    }
    if ((command.equalsIgnoreCase(StringCipher.insert(50-(-61), "")) ||
        command.equalsIgnoreCase(StringCipher.insert(19*9, "")) ||
        command.equalsIgnoreCase(StringDecoder.valueOf("", 6+63))) &&
        LicenseChecker.hasLicenseArchive(installDir)) {
      System.out.println(StringDecoder.valueOf("", 126+12));
      invalidCommand = true;
    }
    if ((command.equalsIgnoreCase(StringCipher.insert(36-(26), "")) ||
        command.equalsIgnoreCase(StringDecoder.valueOf("", 969/140))) &&
        !LicenseChecker.hasLicenseArchive(installDir)) {
      System.out.println(StringCipher.insert(54-(-36), ""));
      invalidCommand = true;
    }
    if (invalidCommand) {
      System.out.println(StringDecoder.valueOf("", 706/180));
      System.exit(0);
    }
    else {
      // valid command and valid directory, so start the checker
      new LicenseChecker(installDir, command);
    }
  }

}

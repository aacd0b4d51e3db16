package unnamed;

/**
 * Gives the licence tool the command of an operation type: 1 adds the licences of a key (control number),
 * 2 adds them to the evaluation installs, 3 lists the licences of an install directory.
 */
public class OperationFactory {

  public static Command create(int operationType) {
    switch (operationType) {
      case 1:
      case 2:
        return new InputValidator();
      case 3:
        return new DirectoryLister();
      default:
        return null;
    }
  }
}

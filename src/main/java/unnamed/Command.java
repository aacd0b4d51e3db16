package unnamed;

/**
 * A job of the licence tool, run on a key (or command) and an install directory.
 */
public interface Command {

  void execute(String command, String installDir);
}

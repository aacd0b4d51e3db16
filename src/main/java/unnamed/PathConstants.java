package unnamed;

import java.io.File;

/**
 * The separator the licence tool puts between the parts of a path.
 */
public class PathConstants {

  public static final String separator = File.separator;
}

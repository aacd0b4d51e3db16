package unnamed;

/**
 * Reads the strings that the code hides. Their table is not in the tree, so the text given is returned as it is,
 * undecoded.
 */
public final class StringCipher {

  public static String insert(int seed, String text) {
    return text;
  }
}

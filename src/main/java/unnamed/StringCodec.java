package unnamed;

/**
 * The cipher of the licence entries under the name the licence installer uses: HexCipherCodec. Its hidden
 * strings are not in the tree, so valueOf returns the text given as it is, undecoded.
 */
public class StringCodec extends HexCipherCodec {

  public static String valueOf(String text, int seed) {
    return text;
  }
}

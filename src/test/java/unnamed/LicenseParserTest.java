package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The checks of a numeric licence code. Only codes that the checks refuse are built here: each has an identifier
 * other than the one a licence carries.
 */
public class LicenseParserTest {

  /** A code of the given fields, with the count of its set bits in the low six bits. */
  static int code(int product, int identifier, int version) {
    int bits = (product << 6) | (identifier << 14) | (version << 21);
    return bits | Integer.bitCount(bits);
  }

  static int refusal(String code, String moduleVersion) {
    LicenseParser parser = new LicenseParser();
    assertNull(parser.parseLicense(code, moduleVersion));
    return parser.errorCode;
  }

  @Test
  public void refusesCodesThatFailTheChecks() {
    assertEquals(1001, refusal("not a number", "5"));
    assertEquals(1001, refusal("0", "5"));
    assertEquals(1001, refusal(String.valueOf(code(2, 3, 0) + 1), "5"));
    assertEquals(1002, refusal(String.valueOf(code(2, 3, 1)), "5"));
    assertEquals(1004, refusal(String.valueOf(code(2, 3, 0)), "5"));
    assertEquals(1004, refusal(String.valueOf(code(2, 3, 7)), "5"));
  }
}

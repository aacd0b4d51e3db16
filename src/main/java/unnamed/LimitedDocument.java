/*
 * Swing text model that accepts an insertion only when the whole string fits within maxLength,
 * beeping and inserting nothing otherwise.
 */
package unnamed;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document that rejects insertions beyond a maximum length.
 */
public class LimitedDocument extends PlainDocument {
  private int maxLength;

  public LimitedDocument(int maxLength) {
    super();
    this.maxLength = maxLength;
  }

  @Override
  public void insertString(int offs, String str, AttributeSet a)
      throws BadLocationException {
    if (str == null || str.length() == 0)
      return;
    // The test uses the length after insertion, so with maxLength 10 and 8 characters present a
    // 2-character paste is accepted but a 3-character one is rejected whole rather than truncated.
    if ((getLength() + str.length()) <= maxLength) {
      super.insertString(offs, str, a);
    } else {
      Toolkit.getDefaultToolkit().beep();
      return;
    }
  }
}

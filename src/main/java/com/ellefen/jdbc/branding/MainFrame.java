package com.ellefen.jdbc.branding;

/**
 * Reads the strings that the jar patching tools hide. Their table is not in the tree, so the text given is
 * returned as it is, undecoded.
 */
public final class MainFrame {

   public static String concat(String text, int seed) {
      return text;
   }

   public static String equals(String text, int seed) {
      return text;
   }
}

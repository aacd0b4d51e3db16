package com.ellefen.jdbc.branding;

/**
 * Reads the strings that the jar patching tools hide. Their table is not in the tree, so the text given is
 * returned as it is, undecoded.
 */
public final class HelpFrame {

   public static String equals(int seed, String text) {
      return text;
   }

   public static String substring(int seed, String text) {
      return text;
   }
}

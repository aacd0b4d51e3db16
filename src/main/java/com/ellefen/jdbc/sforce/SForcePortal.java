/*
 * Launcher that runs the driver's main method, passing --config when given no arguments.
 */
package com.ellefen.jdbc.sforce;

public class SForcePortal
{
  public static void main (String [] args)
  {
    if (args.length == 0)
      args = new String [] {"--config"};
    SForceDriver.main(args);
  }
}

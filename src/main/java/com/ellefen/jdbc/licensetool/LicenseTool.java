/*
 * Parses command-line arguments into a key, an install directory, an operation type and a list
 * flag, checks them, and passes the request to a Command obtained from OperationFactory. Any
 * invalid or missing value prints an error plus the usage line and ends the process. The
 * constructor does all the work, so main only creates the object when arguments exist.
 */
package com.ellefen.jdbc.licensetool;

import unnamed.Command;
import unnamed.OperationFactory;

public class LicenseTool {

    private static String footprint = "$Revision: #2 $";

    public LicenseTool (String[] args) {

        String keyString = null;
        String targetdir = null;
        String licenseType = null;
        boolean listLicenses = false;
        boolean evalToLicense = false;
        boolean error = false;

        // An option that takes a value consumes the next element by advancing i; such an option
        // given last, with no value, falls through to the error branch.
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("") && i + 1 < args.length) {
                // control number
                i++;
                keyString = args[i];
            }
            else if (args[i].equals("") && i + 1 < args.length) {
                // install dir
                i++;
                targetdir = args[i];
            }
            else if (args[i].equals("-type") && i + 1 < args.length) {
                // operation type
                i++;
                licenseType = args[i];
            }
            else if (args[i].equals("-list")) {
                // list parameter
                listLicenses = true;
            }
            else {
                // Parsing stops at the first unrecognized argument, but the checks below still
                // run, so more error messages may print before the usage line.
                error = true;
                System.out.println("Error: Invalid argument specified.");
                break;
            }
        }

        // type argument issues (ignored when listing)
        if (licenseType != null && !listLicenses) {
            // Upper-casing makes the type match case-insensitive; a type given together with -list
            // is never checked.
            String upperType = licenseType.toUpperCase();
            if ("".equals(upperType)) {
                System.out.println("Tool will try to add licenses to the EVAL installed drivers based on the provided control number(s).");
                evalToLicense = true;
            }
            else if ("EVALEXT".equals(upperType)) {
                System.out.println("Tool will try to extend an EVAL license.");
            }
            else {
                System.out.println("Error: Invalid type argument. Possible values are EVALEXT, EVAL2LIC.");
                error = true;
            }
        }

        if (targetdir == null) {
            System.out.println("Error: Install Directory not specified.");
            error = true;
        }

        // a key is needed unless listing or converting eval licenses
        if (keyString == null && !listLicenses && !evalToLicense) {
            System.out.println("Error: Key not specified.");
            error = true;
        }

        // process request if no error
        if (error) {
            System.out.println("\nUsage: java -jar LicenseTool.jar -k <key> -d <install dir> [-type] [<EVALEXT>|<EVAL2LIC>] [-list]");
            // The exit status is 0 here too, so the exit code alone does not show that the
            // arguments were rejected.
            System.exit(0);
        }
        else {
            // evalToLicense is only set when not listing, so at most one branch applies; a plain
            // key run or an EVALEXT type keeps operation 1.
            int operationType = 1;
            if (evalToLicense) {
                operationType = 2;
            }
            else if (listLicenses) {
                operationType = 3;
            }

            // get operation object
            Command op = OperationFactory.create(operationType);
            if (op == null) {
                System.out.println("Error: Invalid operation type.");
                System.out.println("\nUsage: java -jar LicenseTool.jar -k <key> -d <install dir> [-type] [<EVALEXT>|<EVAL2LIC>] [-list]");
                System.exit(0);
            }
            // keyString can still be null here for operations 2 and 3, while targetdir is always
            // set.
            op.execute(keyString, targetdir);
        }
    }

    public static void main(String[] args) {
        // With no arguments only a notice is printed and no Command runs.
        if (args.length == 0) {
            System.out.println("GUI install is not supported.  Please check for appropriate command line usage.");
        }
        else {
            new LicenseTool(args);
        }
    }
}

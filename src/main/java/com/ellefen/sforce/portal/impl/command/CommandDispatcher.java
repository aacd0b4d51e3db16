/*
 * Turns a command-line argument list into one driver action. The constructor creates the driver
 * once from the given class. run matches the first argument, which must carry a -, -- or / prefix,
 * against a fixed set of command names and hands the remaining arguments to a helper. Depending on
 * the command, the helper starts the portal HTTP server, the interactive SQL shell or a perf
 * runner found by reflection, or it calls one of the driver's command methods. Printed output goes
 * to System.out, except that writeJson can send JSON to a host:port socket instead.
 */
package com.ellefen.sforce.portal.impl.command;

import com.ellefen.portal.api.Caller;
import com.ellefen.sforce.externals.org.json.JSONObject;
import com.ellefen.sforce.phoenix.jdbc.CloudDriver;
import com.ellefen.sforce.portal.impl.config.PortalServer;
import com.ellefen.sforce.portal.impl.isql.IsqlShell;

import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Dispatches the command-line and runs the specified command given the provided
 * driverClass.
 */
public class CommandDispatcher
{
    private final CloudDriver driver;

    /**
     * A failed instantiation only prints the stack trace and leaves the field null, which makes
     * run return without doing anything.
     */
    public CommandDispatcher(Class<? extends CloudDriver> driverClass)
    {
        CloudDriver driver = null;
        try
        {
            // Class.newInstance needs an accessible no-argument constructor; any failure,
            // including one thrown by the constructor itself, is caught below.
            driver = driverClass.newInstance();
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
        this.driver = driver;
    }

    /**
     * Runs the dispatcher given the specified command-line arguments.
     *
     * @param args
     *            the command-line arguments.
     */
    public void run(final String[] args)
    {
        // Driver not able to be obtained, stop here.
        if (driver == null)
        {
            return;
        }

        // When no command is specified only the driver banner is printed.
        if (args.length == 0)
        {
            CloudDriver.printBanner(driver);
            return;
        }

        // Look for a command matching the first argument.
        final Matcher m = Pattern.compile("^(?:-|--|/)([a-z].*)$").matcher(args[0].toLowerCase());
        switch (m.matches() ? m.group(1) : "")
        {
        case "config":
            serveHtml(args, "jdbc.html");
            return;
        case "design":
            serveHtml(args, PortalServer.resolveLaunchPath(driver, Caller.JDBC, driver.getUILaunchPath()));
            return;
        case "isql":
            runIsql(args);
            return;
        case "model":
            runDitaModel(args);
            return;
        case "options":
            // The ODBC caller is used only when a second argument exists and Caller.isODBC accepts
            // it; otherwise the options are listed for JDBC.
            driver.commandOptions(args.length > 1 && Caller.isODBC(args[1]) ? Caller.ODBC : Caller.JDBC, System.out);
            return;
        case "perf":
            runPerf(args);
            return;
        case "rec2zip":
            runRecToZip(args);
            return;
        case "server":
            // The server command receives every argument after the command name, unparsed.
            driver.commandServer(copyArgsFrom(args, 1));
            return;
        case "types":
            runTypes(args);
            return;
        case "version":
            printComponents();
            return;
        default:
            CloudDriver.printBanner(driver);
            return;
        }
    }

    /**
     * Port and timeout come from "--port N" and "--timeout N" anywhere in args and are 0 when
     * absent. The URL handed to the server carries the driver's class name as a query parameter.
     */
    private void serveHtml(final String[] args, final String path)
    {
        CloudDriver.printBanner(driver);
        String url = path + "?driver=" + driver.getClass().getName();
        int port = parseIntOption("port", args);
        int timeout = parseIntOption("timeout", args);
        new PortalServer(driver, Caller.JDBC).listen(port, timeout, url);
    }

    private void runIsql(final String[] args)
    {
        CloudDriver.printBanner(driver);
        new IsqlShell(driver).main(copyArgsFrom(args, 1));
    }

    /**
     * The model command needs at least three arguments after the command name, or it silently does
     * nothing; a fourth argument is optional and passed as null when missing.
     */
    private void runDitaModel(String[] args)
    {
        if (args.length >= 4)
        {
            driver.commandDitaModel(args[1], args[2], args[3], args.length == 4 ? null : args[4]);
        }
    }

    /**
     * PerfRunner is loaded by name, so when it is absent only a stack trace is printed. The cast
     * to Object passes the copied array as the single String[] parameter instead of spreading it
     * as varargs.
     */
    private void runPerf(String[] args)
    {
        try
        {
            Class.forName("com.ellefen.sforce.phoenix.perf.PerfRunner").getMethod("main", String[].class).invoke(null, (Object) copyArgsFrom(args, 1));
        }
        catch (Exception x)
        {
            x.printStackTrace(System.err);
        }
    }

    /**
     * rec2zip needs a source argument, or it silently does nothing; the second argument is
     * optional and passed as null.
     */
    private void runRecToZip(String[] args)
    {
        if (args.length >= 2)
        {
            driver.commandRecToZip(args[1], args.length > 2 ? args[2] : null, System.out);
        }
    }

    private void runTypes(final String[] args)
    {
        writeJson(driver.commandTypeMetadata(), args.length > 1 ? args[1] : null, System.out);
    }

    /**
     * Writes {@code json} using the given address (if any).
     *
     * @param json
     *            the JSON to write.
     * @param address
     *            the host and port (formatted as "host:port"), or null.
     * @param stdout
     *            the PrintStream to std out.
     */
    public static void writeJson(final JSONObject json, final String address, final PrintStream stdout)
    {
        if (address != null)
        {
            try
            {
                // The host is the text before the first colon and the port the text after it, so
                // "localhost:9000" connects to localhost on port 9000.
                int colon = address.indexOf(':');
                InetAddress localhost = InetAddress.getByName(address.substring(0, colon));
                int port = Integer.parseInt(address.substring(colon + 1));
                try (final Socket s = new Socket(localhost, port))
                {
                    try (final PrintStream ps = new PrintStream(s.getOutputStream()))
                    {
                        ps.write(json.toString().getBytes(StandardCharsets.UTF_8));
                        ps.flush();
                        // After the flush it waits one second before the try-with-resources blocks
                        // close the stream and the socket.
                        PortalServer.sleepUninterruptibly(1000L);
                    }
                }
                // Returning here skips the stdout print, so stdout is used only when no address is
                // given or when the socket connect or write throws an IOException.
                return;
            }
            catch (final IOException ex)
            {
                // Ignored, will print the JSON to stdout below.
            }
        }
        // The stdout form is pretty-printed with a four-space indent; the socket form is compact.
        stdout.print(json.toString(4));

    }

    /**
     * Returns the arguments from index i onward; i must not exceed args.length. Callers pass 1,
     * which run guarantees because args is non-empty there.
     */
    private static String[] copyArgsFrom(final String[] args, int i)
    {
        final String[] copy = new String[args.length - i];
        System.arraycopy(args, i, copy, 0, args.length - i);
        return copy;
    }

    private void printComponents()
    {
        CloudDriver.printBanner(driver);
        for (final String component : driver.getThirdPartyComponents(Caller.JDBC))
        {
            System.out.println("  " + component);
        }
        System.out.flush();
    }

    /**
     * The scan stops one short of the end so that args[i + 1] always exists. The value uses only
     * its leading digits after trimming: "8080x" gives 8080 and "abc" gives 0. A missing option,
     * or one given as the last argument, also gives 0.
     */
    private static int parseIntOption(String option, String[] args)
    {
        for (int i = 0, len = args.length - 1; i < len; i++)
        {
            if (args[i].equals("--" + option))
            {
                int r = 0;
                String s = args[i + 1].trim();
                for (int j = 0; j < s.length(); j++)
                {
                    int c = s.charAt(j);
                    if (c < '0' || c > '9')
                    {
                        break;
                    }
                    r = r * 10 + c - '0';
                }
                return r;
            }
        }
        return 0;
    }
}

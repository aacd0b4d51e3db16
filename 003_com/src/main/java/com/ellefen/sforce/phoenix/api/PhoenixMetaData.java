package com.ellefen.sforce.phoenix.api;

import com.ellefen.sforce.phoenix.api.core.LogBuilder;
import com.ellefen.sforce.phoenix.api.core.StringUtil;
import com.ellefen.sforce.phoenix.api.metadata.MetadataRegistry;
import com.ellefen.sforce.phoenix.jdbc.BaseDatabaseMetaData;
import com.ellefen.sforce.phoenix.jdbc.BaseImplConnection;
import com.ellefen.sforce.phoenix.sql.navigator.ResultNavigator;
import com.ellefen.sforce.phoenix.sql.result.Result;

import java.sql.SQLException;
import java.util.logging.Level;

/**
 * Database metadata built from the connection's implementation: version numbers, product name,
 * read-only flag and a bound session.
 */
public class PhoenixMetaData extends BaseDatabaseMetaData {

    private static String footprint = "$Revision$";

    static int versionPartCount = 4;

    public PhoenixMetaData(BaseImplConnection iface) throws SQLException {
        super(iface);

        String v = iface.getImplementation().getDatabaseVersion();
        if (v == null) {
            v = "0.0.0.0";
        }
        databaseProductVersion = v;
        // parseDatabaseVersion always returns versionPartCount elements, so indexes 0 and 1 always
        // exist.
        int[] parts = parseDatabaseVersion(v);
        databaseMajorVersion = new Integer(parts[0]);
        databaseMinorVersion = new Integer(parts[1]);

        connectionInfo = iface.getConnectionInfo();

        // The product name is the simple class name without the "ImplConnection" suffix
        String t = iface.getClass().getName();
        // For a class named "x.y.FooImplConnection" this yields "Foo". The class name must contain
        // "ImplConnection", or substring throws.
        t = t.substring(t.lastIndexOf('.') + 1, t.lastIndexOf("ImplConnection"));
        // Read-only stays false when the product registers no "*readonly" value.
        readOnly = MetadataRegistry.forProduct(t).getValue("*readonly", Boolean.valueOf(false));

        // Runs last, because the session receives this fully initialised instance.
        bindResult(iface);
    }

    /**
     * Binds the session held in the single-column first row of the
     * connection's result to this PhoenixMetaData instance.
     * 
     * @param iface
     */
    private void bindResult(BaseImplConnection iface) {
        // A null binding means there is no session to bind.
        Result s = iface.getImplementation().getMetaDataBinding();

        if (null != s) {
            if (s.hasError()) {
                throw PhoenixError.error(s);
            }

            ResultNavigator r = s.getNavigator();
            // Only the first row is read, and it is bound only when it has exactly one column.
            if (r.next()) {
                Object[] row = r.getRow();
                if ((null != row) && (row.length == 1)) {
                    ((BaseSession) row[0]).bindMetaData(this);
                }
            }
        }
    }

    /**
     * Parses up to versionPartCount dot-separated integers. For example, "12.3" gives {12, 3, 0,
     * 0}. On a parse failure the parts before the bad one are kept and the rest stay 0. A fifth
     * part overflows the array and is caught the same way, so the first four are kept.
     */
    public static int[] parseDatabaseVersion(String version) {
        int[] ret = new int[versionPartCount];

        try {
            String[] parts = StringUtil.split((CharSequence) version, '.');
            for (int i = 0; i < parts.length; i++) {
                ret[i] = Integer.parseInt(parts[i]);
            }
        } catch (Exception ex) {
            // Parts not parsed stay 0; log the failure
            if (LogBuilder.logger.isLoggable(Level.CONFIG)) {
                LogBuilder.logger.logp(Level.CONFIG, LogBuilder.logger.getName(), "PhoenixMetaData.parseDatabaseVersionNumber",
                        "Unable to parse: " + version, ex);
            }
        }

        return ret;
    }
}

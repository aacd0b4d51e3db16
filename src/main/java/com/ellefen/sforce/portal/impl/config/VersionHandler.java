package com.ellefen.sforce.portal.impl.config;

import com.ellefen.portal.api.Caller;
import com.ellefen.portal.api.MIME;
import com.ellefen.sforce.externals.org.json.JSONArray;
import com.ellefen.sforce.externals.org.json.JSONObject;
import com.ellefen.sforce.phoenix.jdbc.CloudDriver;
import com.ellefen.jdbc.base.DriverNames;
import com.ellefen.sforce.portal.impl.util.HttpResponse;
import com.ellefen.sforce.portal.impl.util.StringUtil;
import com.ellefen.sforce.util.ResourceProperties;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.Calendar;

public class VersionHandler
{
    private final CloudDriver driver;
    private final Caller caller;
    private final String driverName;
    private final int buildId;

    VersionHandler(final CloudDriver driver, final Caller caller)
    {
        this.driver = driver;
        this.caller = caller;
        this.driverName = DriverNames.extractName(driver.toString(), "Driver");
        int myBuildId = 0;
        // Reads "buildid" from "<lowercased name>.properties" next to the driver class. Any
        // failure, or an empty value, leaves the build id at 0.
        try
        {
            String buildIdProperty = new ResourceProperties(driver.getClass(), driverName.toLowerCase() + ".properties").loadProperties().getProperty("buildid");
            myBuildId = StringUtil.isEmpty(buildIdProperty) ? 0 : Integer.parseInt(buildIdProperty);
        }
        catch (Exception ex)
        {
        }
        this.buildId = myBuildId;
    }

    HttpResponse getVersionInfo() throws IOException
    {
        // The path of the jar or class directory holding RequestHandler is URL-decoded, so "%20"
        // becomes a space, then made absolute.
        final String jarLocation = new File(URLDecoder.decode(RequestHandler.class.getProtectionDomain().getCodeSource().getLocation().getPath(), "utf-8")).getAbsolutePath();
        final String driverVersion = driver.getMajorVersion() + "." + driver.getMinorVersion() + "." + driver.getPatchVersion() + "." + buildId;
        final JSONArray copyrightYears = new JSONArray();
        // The array holds a fixed first year followed by the current year taken from the local
        // calendar.
        copyrightYears.put(2019);
        copyrightYears.put(Calendar.getInstance().get(Calendar.YEAR));
        final JSONObject info = new JSONObject();
        info.put("Name", driverName);
        info.put("Version", driverVersion);
        info.put("Location", jarLocation);
        info.put("CopyrightYears", copyrightYears);
        return new HttpResponse().setStatus(HttpResponse.SC_OK).setMIME(MIME.JSON).appendJson(info);
    }
}

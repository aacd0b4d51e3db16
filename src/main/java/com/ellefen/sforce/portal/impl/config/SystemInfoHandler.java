/*
 * Builds a 200 JSON report with three sections: JVM processor and memory figures, all system
 * properties and the caller's third-party component names. Memory sizes are formatted as readable
 * decimal units by formatBytes.
 */
package com.ellefen.sforce.portal.impl.config;

import com.ellefen.portal.api.Caller;
import com.ellefen.portal.api.MIME;
import com.ellefen.sforce.externals.org.json.JSONObject;
import com.ellefen.sforce.phoenix.jdbc.CloudDriver;
import com.ellefen.sforce.portal.impl.util.HttpResponse;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class SystemInfoHandler
{
    private final CloudDriver driver;
    private final Caller caller;

    SystemInfoHandler(CloudDriver driver, Caller caller)
    {
        this.driver = driver;
        this.caller = caller;
    }

    HttpResponse serveSystemInfo(final String path)
    {
        JSONObject sysInfo = new JSONObject();
        JSONObject jvmStatus = new JSONObject();
        JSONObject systemProperties = new JSONObject();
        JSONObject thirdpartyComponents = new JSONObject();
        sysInfo.put("JVM Status", jvmStatus);
        sysInfo.put("Third-Party Components", thirdpartyComponents);
        sysInfo.put("System Properties", systemProperties);
        jvmStatus.put("Available Processors", Runtime.getRuntime().availableProcessors());
        jvmStatus.put("Free Memory", formatBytes(Runtime.getRuntime().freeMemory()));
        jvmStatus.put("Total Memory", formatBytes(Runtime.getRuntime().totalMemory()));
        jvmStatus.put("Maximum Memory", formatBytes(Runtime.getRuntime().maxMemory()));
        // alphabetize system properties
        Map<String, Object> propertyMap = new TreeMap<String, Object>();
        Properties sysProperties = System.getProperties();
        for (@SuppressWarnings("rawtypes") Map.Entry propertyPair : sysProperties.entrySet())
            propertyMap.put(propertyPair.getKey().toString(), propertyPair.getValue());
        for (Map.Entry<String, Object> propertyPair : propertyMap.entrySet())
            systemProperties.put(propertyPair.getKey(), propertyPair.getValue().toString());

        String[] components = driver.getThirdPartyComponents(caller);
        // Each component becomes a key with an empty value, so duplicate names collapse into one
        // entry.
        for (String component : components)
            thirdpartyComponents.put(component, "");
        return new HttpResponse().setMIME(MIME.JSON).appendJson(sysInfo).setStatus(HttpResponse.SC_OK);
    }

    /**
     * Decimal units are used (10^9 and 10^6), not powers of two.
     */
    private static final BigDecimal GIGABYTE = new BigDecimal(1000000000);
    private static final BigDecimal MEGABYTE = new BigDecimal(1000000);

    /**
     * 1,500,000,000 gives "1.5 gigabytes"; 2,345,678 gives "2.3 megabytes" by HALF_UP rounding;
     * 999,999 gives "999,999 bytes" with locale grouping. Division by a power of ten always
     * terminates, so divide without a scale cannot throw.
     */
    private static String formatBytes(long bytes)
    {
        if (bytes >= GIGABYTE.longValue())
            return new BigDecimal(bytes).divide(GIGABYTE).setScale(1, RoundingMode.HALF_UP).toPlainString() + " gigabytes";
        else
            if (bytes >= MEGABYTE.longValue())
                return new BigDecimal(bytes).divide(MEGABYTE).setScale(1, RoundingMode.HALF_UP).toPlainString() + " megabytes";
            else
                return String.format("%,d", bytes) + " bytes";
    }
}

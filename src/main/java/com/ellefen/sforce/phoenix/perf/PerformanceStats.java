/*
 * Collects the measurements of one timed query run and renders them in two ways. printReport
 * writes a tab-aligned block for people to a PrintStream, and toCsvRow writes a single
 * comma-separated line whose columns match getCsvHeader in order. Callers fill the values through
 * setters, addRestEvent and addExtraLine before printing, and nothing is computed here, so every
 * reported value is exactly what was last set. Boxed fields start as null to mark a metric that
 * was not recorded: printReport uses that null to leave out whole lines, and toCsvRow writes it as
 * the text null.
 */
package com.ellefen.sforce.phoenix.perf;

import java.io.PrintStream;
import java.util.ArrayList;

public class PerformanceStats {

    private static String footprint = "$Revision: #3 $";

    String driverName = null;
    String driverVersion = null;
    int queryIndex;
    String sql;
    String comment;
    String connectionOptions;
    String startTime;
    int iterations;
    int delay;
    int rowCount;
    double connectionTime;
    double elapsedTime;
    double firstRowTime;
    double mainThreadCpuTime;
    /**
     * Null until set. printReport prints the parse and fetch-ahead lines only when this value is
     * non-null, so the fetch-ahead line appears whenever a parse time exists, even if the
     * fetch-ahead value itself is still null.
     */
    Double parseThreadCpuTime = null;
    Double fetchAheadCpuTime = null;
    int maxRows;
    int minRows;
    long memoryHighWaterMark;
    String finishTime;
    /**
     * Gates the four service lines in printReport. When this is null, the cached responses,
     * average response and payload bytes are left out of the report even if they were set.
     */
    Integer totalServiceRequests = null;
    Integer cachedServiceResponses = null;
    Double averageServiceResponse = null;
    Integer totalPayloadBytes = null;
    /**
     * Unlike the other boxed counts, this one and the web service call and fetch counts get a
     * report line on every printReport call, and they print as null when unset.
     */
    Integer restNoRowCount = null;
    Integer wsCallCount = null;
    Integer wsFetchCount = null;
    /**
     * The orderby, skip and limit counts each get their own report line only when they are
     * non-null.
     */
    Integer wsOrderbyCount = null;
    Integer wsSkipCount = null;
    Integer wsLimitCount = null;
    /**
     * Holds one entry per addRestEvent call, printed in insertion order. Several calls for the
     * same thread stay as separate lines and are not merged.
     */
    ArrayList<RestEventStats> restEvents = new ArrayList<RestEventStats>();
    /**
     * Free-form lines printed verbatim just before the Finish line. They have no CSV column.
     */
    ArrayList<String> extraLines = new ArrayList<String>();

    public PerformanceStats()
    {
    }

    public void addExtraLine(String line) {
        extraLines.add(line);
    }

    public void setQueryIndex(int itemNo) {
        queryIndex = itemNo;
    }

    public int getQueryIndex() {
        return queryIndex;
    }

    public Integer getWsCallCount()
    {
        return wsCallCount;
    }

    public void setWsCallCount(Integer wsCallCount)
    {
        this.wsCallCount = wsCallCount;
    }

    public Integer getWsFetchCount()
    {
        return wsFetchCount;
    }

    public void setWsFetchCount(Integer wsFetchCount)
    {
        this.wsFetchCount = wsFetchCount;
    }

    public Integer getWsOrderbyCount()
    {
        return wsOrderbyCount;
    }

    public void setWsOrderbyCount(Integer wsOrderbyCount)
    {
        this.wsOrderbyCount = wsOrderbyCount;
    }

    public Integer getWsSkipCount()
    {
        return wsSkipCount;
    }

    public void setWsSkipCount(Integer wsSkipCount)
    {
        this.wsSkipCount = wsSkipCount;
    }

    public Integer getWsLimitCount()
    {
        return wsLimitCount;
    }

    public void setWsLimitCount(Integer wsLimitCount)
    {
        this.wsLimitCount = wsLimitCount;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverVersion() {
        return driverVersion;
    }

    public void setDriverVersion(String driverVersion) {
        this.driverVersion = driverVersion;
    }


    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getConnectionOptions() {
        return connectionOptions;
    }

    public void setConnectionOptions(String options) {
        this.connectionOptions = options;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getIterations() {
        return iterations;
    }

    public void setIterations(int iterations) {
        this.iterations = iterations;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public double getConnectionTime() {
        return connectionTime;
    }

    public void setConnectionTime(double connectionTime) {
        this.connectionTime = connectionTime;
    }

    public double getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(double elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public double getFirstRowTime() {
        return firstRowTime;
    }

    public void setFirstRowTime(double firstRowTime) {
        this.firstRowTime = firstRowTime;
    }

    public double getMainThreadCpuTime() {
        return mainThreadCpuTime;
    }

    public void setMainThreadCpuTime(double mainThreadCpuTime) {
        this.mainThreadCpuTime = mainThreadCpuTime;
    }

    public Double getParseThreadCpuTime() {
        return parseThreadCpuTime;
    }

    /**
     * Autoboxes the value, so after this call the parse time is never null and both thread CPU
     * lines are printed. To mark the metric as not recorded again, pass null to the Double
     * overload.
     */
    public void setParseThreadCpuTime(double parseThreadCpuTime) {
        this.parseThreadCpuTime = parseThreadCpuTime;
    }

    public Double getFetchAheadCpuTime() {
        return fetchAheadCpuTime;
    }

    public void setFetchAheadCpuTime(double fetchAheadCpuTime) {
        this.fetchAheadCpuTime = fetchAheadCpuTime;
    }

    public int getMaxRows() {
        return maxRows;
    }

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
    }

    public int getMinRows() {
        return minRows;
    }

    public void setMinRows(int minRows) {
        this.minRows = minRows;
    }

    public long getMemoryHighWaterMark() {
        return memoryHighWaterMark;
    }

    public void setMemoryHighWaterMark(long memoryHighWaterMark) {
        this.memoryHighWaterMark = memoryHighWaterMark;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public Integer getTotalServiceRequests() {
        return totalServiceRequests;
    }

    public void setTotalServiceRequests(Integer totalServiceRequests) {
        this.totalServiceRequests = totalServiceRequests;
    }

    public Integer getCachedServiceResponses() {
        return cachedServiceResponses;
    }

    public void setCachedServiceResponses(Integer cachedServiceResponses) {
        this.cachedServiceResponses = cachedServiceResponses;
    }

    public Double getAverageServiceResponse() {
        return averageServiceResponse;
    }

    public void setAverageServiceResponse(Double averageServiceResponse) {
        this.averageServiceResponse = averageServiceResponse;
    }

    public Integer getTotalPayloadBytes() {
        return totalPayloadBytes;
    }

    public void setTotalPayloadBytes(Integer totalPayloadBytes) {
        this.totalPayloadBytes = totalPayloadBytes;
    }

    public Integer getRestNoRowCount() {
        return restNoRowCount;
    }

    public void setRestNoRowCount(Integer restNoRowCount) {
        this.restNoRowCount = restNoRowCount;
    }


    /**
     * Accepts null, which resets the metric to not recorded, so printReport leaves out both thread
     * CPU lines.
     */
    public void setParseThreadCpuTime(Double parseThreadCpuTime) {
        this.parseThreadCpuTime = parseThreadCpuTime;
    }

    /**
     * A null here does not remove the fetch-ahead line. Whenever a parse time is set, that line is
     * still printed and shows null.
     */
    public void setFetchAheadCpuTime(Double fetchAheadCpuTime) {
        this.fetchAheadCpuTime = fetchAheadCpuTime;
    }

    public Integer getDelay() {
        return delay;
    }

    /**
     * The boolean parameter, not the field of the same name it shadows, decides whether the memory
     * line appears, and the field is the value that gets printed. Lines come in a fixed order:
     * header, run settings, timings, the optional thread and service blocks, REST events, web
     * service counts, memory, extra lines, then finish.
     */
    public void printReport(PrintStream ps, boolean memoryHighWaterMark) {
        // Two leading newlines separate consecutive reports written to the same stream. The header
        // reads as the index, then "> ", then the SQL text.
        ps.println("\n\n" + getQueryIndex() + "> " + sql);

        if (getComment()!=null)
            ps.println("Comment:\t\t\t\t\t" + getComment());
        // The tab count after each label differs so that the values of different-length labels
        // start in a common column.
        ps.println("Start:\t\t\t\t\t\t" + this.getStartTime());
        ps.println("Connection Options:\t\t\t\t" + this.getConnectionOptions());
        ps.println("Iterations:\t\t\t\t\t" + this.getIterations());
        if (getDelay() != null)
            ps.println("Delay:\t\t\t\t\t\t" + this.getDelay() + "ms");

        ps.println("Row count:\t\t\t\t\t" + this.getRowCount());
        ps.println("Initialize Connection time:\t\t\t" + this.getConnectionTime() + "s");
        ps.println("Total Execution time:\t\t\t\t" + this.getElapsedTime() + "s");
        ps.println("First Row Time:\t\t\t\t\t" + this.getFirstRowTime() + "s");
        ps.println("Main thread CPU time:\t\t\t\t" + this.getMainThreadCpuTime() + "s");

        if (getParseThreadCpuTime() != null) {
            ps.println("Parse thread CPU time:\t\t\t\t" + this.getParseThreadCpuTime() + "s");
            ps.println("Fetch Ahead thread(s) CPU time:\t\t\t" + this.getFetchAheadCpuTime() + "s");
        }
        if (this.getTotalServiceRequests() != null) {
            ps.println("Total service requests:\t\t\t\t" + this.getTotalServiceRequests());
            ps.println("Cached service responses:\t\t\t" + this.cachedServiceResponses);
            ps.println("Average service response:\t\t\t" + this.getAverageServiceResponse() + "s");
            ps.println("Total Payload Bytes:\t\t\t\t" + this.getTotalPayloadBytes());
        }

        for (RestEventStats restEvent : restEvents) {
            // "cached   " is padded to the nine characters of "retrieved" so the counts line up.
            // For thread main, cached, count 4, the line is "Thread main REST events (cached   ):"
            // followed by a tab and 4.
            ps.println(String.format("Thread %s REST events (%s):\t%s", restEvent.getThreadName(),
                    restEvent.isCached() ? "cached   " : "retrieved", restEvent.getCount()));
        }

        ps.println(String.format("REST service requests returning no rows:\t%s", this.getRestNoRowCount()));

        ps.println("Total web service requests:\t\t\t" + this.getWsCallCount());
        ps.println("Total web service fetch requests:\t\t" + this.getWsFetchCount());

        if (this.getWsOrderbyCount() != null)
            ps.println("Total web service orderby requests:\t\t" + this.getWsOrderbyCount());

        if (this.getWsSkipCount() != null)
            ps.println("Total web service skip requests:\t\t" + this.getWsSkipCount());

        if (this.getWsLimitCount() != null)
            ps.println("Total web service limit requests:\t\t" + this.getWsLimitCount());

        if (memoryHighWaterMark)
            ps.println("Memory High Water Mark:\t\t\t\t" + this.getMemoryHighWaterMark());

        for (String line : extraLines) {
            ps.println(line);
        }

        ps.println("Finish:\t\t\t\t\t\t" + this.getFinishTime());
    }

    /**
     * The columns follow getCsvHeader one for one, so adding or moving a value here needs the same
     * change there. REST events and extra lines are not written to the row.
     */
    public String toCsvRow() {
        StringBuilder rowSb = new StringBuilder();
        // The SQL and comment values are wrapped in double quotes so a comma inside them stays in
        // one field. Null boxed values and a null comment become the text null through
        // StringBuilder.append.
        rowSb
            .append(getDriverName()).append(',')
            .append(getDriverVersion()).append(',')
            .append('\"').append(getSql()).append('\"').append(',')
            .append('\"').append(getComment()).append('\"').append(',')    
            .append(getStartTime()).append(',')
            .append(getConnectionOptions()).append(',')
            .append(getIterations()).append(',')
            .append(getRowCount()).append(',')
            .append(getConnectionTime()).append(',')
            .append(getElapsedTime()).append(',')
            .append(getFirstRowTime()).append(',')
            .append(getMainThreadCpuTime()).append(',')
            .append(getParseThreadCpuTime()).append(',')
            .append(getFetchAheadCpuTime()).append(',')
            .append(getMemoryHighWaterMark()).append(',')
            .append(getTotalServiceRequests()).append(',')
            .append(getCachedServiceResponses()).append(',')
            .append(getAverageServiceResponse()).append(',')
            .append(getTotalPayloadBytes()).append(',')
            .append(getWsCallCount()).append(',')
            .append(getWsFetchCount()).append(',')
            .append(getWsOrderbyCount()).append(',')
            .append(getWsSkipCount()).append(',')
            .append(getWsLimitCount()).append(',')
            .append(getFinishTime());

        return rowSb.toString();
    }

    /**
     * Needs no instance, so the header can be written before the first row. Its 25 names match the
     * values of toCsvRow position by position.
     */
    public static String getCsvHeader() {
        StringBuilder hdrSb = new StringBuilder();
        hdrSb
            .append("DriverName").append(',')
            .append("DriverVersion").append(',')
            .append("Sql").append(',')
            .append("Comment").append(',')
            .append("StartTime").append(',')
            .append("Options").append(',')
            .append("Iterations").append(',')
            .append("RowCoun").append(',')
            .append("ConnectionTime").append(',')
            .append("ElapsedTime").append(',')
            .append("FirstResponseTime").append(',')
            .append("MainThreadCPUTime").append(',')
            .append("ParseThreadCPUTime").append(',')
            .append("FetchAheadCPUTime").append(',')
            .append("MemoryHighWaterMark").append(',')
            .append("TotalRestEvents").append(',')
            .append("CachedCount").append(',')
            .append("AvgResponse").append(',')
            .append("TotalPayloadBytes").append(',')
            .append("WsCallCount").append(',')
            .append("WsFetchCount").append(',')
            .append("WsOrderbyCount").append(',')
            .append("WsSkipCount").append(',')
            .append("WsLimitCount").append(',')
            .append("FinishTime");

        return hdrSb.toString();
    }

    public void addRestEvent(String threadName, boolean cached, int count) {
        restEvents.add(new RestEventStats(threadName, cached, count));
    }

    /**
     * Holds one reported count for a thread, flagged as cached or retrieved. Only printReport
     * reads it.
     */
    private class RestEventStats {
        String threadName;
        boolean cached;
        int count;

        public String getThreadName() {
            return threadName;
        }

        public boolean isCached() {
            return cached;
        }

        public int getCount() {
            return count;
        }

        RestEventStats(String threadName, boolean cached, int count) {
            this.threadName = threadName;
            this.cached = cached;
            this.count = count;
        }
    }
}

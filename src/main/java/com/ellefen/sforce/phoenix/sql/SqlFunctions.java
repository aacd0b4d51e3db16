package com.ellefen.sforce.phoenix.sql;

/**
 * The JDBC escape functions ({fn name(...)}) the engine runs, by group, as DatabaseMetaData
 * reports them. The served database implements the functions of each list.
 */
public final class SqlFunctions
{
    public static final String[] numericFunctions = { "ABS", "ACOS", "ASIN", "ATAN", "ATAN2", "CEILING", "COS", "COT",
            "DEGREES", "EXP", "FLOOR", "LOG", "LOG10", "MOD", "PI", "POWER", "RADIANS", "RAND", "ROUND", "SIGN", "SIN",
            "SQRT", "TAN", "TRUNCATE" };

    public static final String[] stringFunctions = { "ASCII", "CHAR", "CONCAT", "DIFFERENCE", "INSERT", "LCASE", "LEFT",
            "LENGTH", "LOCATE", "LTRIM", "REPEAT", "REPLACE", "RIGHT", "RTRIM", "SOUNDEX", "SPACE", "SUBSTRING", "UCASE" };

    public static final String[] systemFunctions = { "DATABASE", "IFNULL", "USER" };

    public static final String[] timeDateFunctions = { "CURDATE", "CURTIME", "DAYNAME", "DAYOFMONTH", "DAYOFWEEK",
            "DAYOFYEAR", "HOUR", "MINUTE", "MONTH", "MONTHNAME", "NOW", "QUARTER", "SECOND", "TIMESTAMPADD",
            "TIMESTAMPDIFF", "WEEK", "YEAR" };

    private SqlFunctions()
    {
    }
}

package com.ellefen.sforce.phoenix.api.metadata;

import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

import com.ellefen.sforce.phoenix.api.parser.KeywordChecker;

/**
 * Keeps a two-way map between original keys and generated names. Keys are "table", "table.field"
 * and "table.field.rule". The getters cut segments out of the mapped names at '.'.
 */
public class NameMapper {
    public static final int MAX_NAME_LENGTH = 128;
    public static final int MAX_ALIAS_DIGITS = 3;
    private HashMap<String, String> nameToOriginal = new HashMap<String, String>();
    private HashMap<String, String> originalToName = new HashMap<String, String>();
    private final boolean upperCase;
    private final String keywordConflictSuffix;

    public NameMapper(boolean upperCase, String keywordConflictSuffix) {
        this.upperCase = upperCase;
        this.keywordConflictSuffix = keywordConflictSuffix;
    }

    private static String sanitizeIdentifier(String name, String keywordConflictSuffix)
    {
        int len=name.length();
        StringBuilder fixed=new StringBuilder();
        int i;
        for (i=0; i<len; i++)
        {
            char c=name.charAt(i);
            if (Character.isUnicodeIdentifierStart(c))
            {
                fixed.append(c);
                // break skips the loop increment, so this step moves past the start character
                // before the second loop resumes. Characters before the first identifier-start
                // character are dropped.
                i+=1;
                break;
            }
        }
        for (; i<len; i++)
        {
            char c=name.charAt(i);
            if (Character.isUnicodeIdentifierPart(c))
            fixed.append(c);
        }
        String result=fixed.toString();
        if (KeywordChecker.isKeyword(result))
            result=result.concat(keywordConflictSuffix);
        // Any change, including an added keyword suffix, appends "_" and a random UUID. Sanitizing
        // the same changed input twice therefore gives two different names. An unchanged name is
        // returned as is.
        return (result.equals(name)) ? name : result+"_"+UUID.randomUUID().toString().replace("-", "");
    }

    private String registerName(String key, String     name)
    {
        // nameToOriginal records which key already holds a name.
        String otherKey = nameToOriginal.get(name);
        if (null == otherKey)
        {
            originalToName.put(key, name);
            nameToOriginal.put(name, key);
            return name;
        }
        int count = 1;
        String otherName = null;
        while (null != nameToOriginal.get(otherName = name+'_'+(++count)));

        // A key equal to its own name takes the plain name and moves the earlier holder to the
        // suffixed name. Any other key gets the suffixed name itself.
        if (key.equals(name))
        {
            originalToName.put(key, name);
            nameToOriginal.put(name, key);
            originalToName.put(otherKey, otherName);
            nameToOriginal.put(otherName, otherKey);
        }
        else
        {
            originalToName.put(key,   otherName);
            nameToOriginal.put(otherName, key);
        }
        // Returns the requested name, even when key was stored under the suffixed one.
        return name;
    }

    public void addMapping(String tableName, String name, String     ruleId)
    {
        addMapping(tableName, name, name, ruleId);
    }

    public void addMapping(String tableName, String name, String     alias, String     ruleId)
    {
        // A null table is handled as an empty table name.
        if (tableName==null)
            tableName = "";
        // Registering only while unmapped matters because sanitizing can add a random suffix. A
        // second pass would register a different name for the same table.
        if (getMappedName(tableName) == null) {
            String sanitizedTableName = sanitizeIdentifier(tableName, keywordConflictSuffix);
            if (upperCase)
                sanitizedTableName = sanitizedTableName.toUpperCase();
            registerName(tableName, sanitizedTableName);
        }

        if (null != name)
        {
            String tableNameAndSimpleName=getSimpleName(tableName, name);
            String columnName=null;
            // An existing field mapping is reused for the same reason.
            if (tableNameAndSimpleName==null)
            {
                String sanitizedAlias = sanitizeIdentifier(alias, keywordConflictSuffix);
                if (upperCase)
                    sanitizedAlias = sanitizedAlias.toUpperCase();
                // Column names keep the original table name as prefix. getSimpleName drops
                // everything up to and including the first '.'.
                columnName=tableName+'.'+sanitizedAlias;
                tableNameAndSimpleName=registerName(tableName+'.'+name, columnName);
            }
            if (null != ruleId && originalToName.get(tableName+'.'+name+'.'+ruleId) == null)
            {
                String sanitizedAlias = sanitizeIdentifier(ruleId, keywordConflictSuffix);
                if (upperCase)
                    sanitizedAlias = sanitizedAlias.toUpperCase();
                // The rule mapping is registered only on the first call.
                registerName(tableName+'.'+name+'.'+ruleId, tableName+'.'+tableNameAndSimpleName+'.'+sanitizedAlias);
            }
        }
    }

    public String getColumnName(String tableName, String fieldName, String elementName)
    {
        String key = tableName+'.'+fieldName+'.'+elementName;
        String name = originalToName.get(key);
        // Keeps the part after the last '.'. The result is null when the key was never registered.
        if (null != name)
            name = name.substring(name.lastIndexOf('.')+1);
        return name;
    }

    public String getSimpleName(String tableName, String fieldName)
    {
        String key = tableName+'.'+fieldName;
        String name = originalToName.get(key);
        if (null != name)
            name = name.substring(name.indexOf('.')+1);
        return name;
    }

    public String getMappedName(String tableName)
    {
        return originalToName.get(tableName);
    }

    public String getFullName(String tableName, String fieldName, String elementName)
    {
        // The table must be mapped, because a null StringBuilder argument throws. An unmapped
        // field or element is appended as "null".
        return new StringBuilder(getMappedName(tableName))
                .append('.')
                .append(getSimpleName(tableName, fieldName))
                .append('.')
                .append(getColumnName(tableName, fieldName, elementName))
                .toString();
    }


    /**
     * Create a unique result name from a given name. If the given name cannot be
     * used without duplicates, then a variation will appended to the name (in the
     * form _n, where 'n is an increasing number) thus it returns a modified name.
     *
     * The check for duplicates is accomplished by verifying if the given result
     * name exists in the set of names received.
     *
     * @return a unique result name.
     */
    public static String makeUnique(String name, HashSet<String> set) {
        if (name.length() > MAX_NAME_LENGTH) {
            name = name.substring(0, MAX_NAME_LENGTH);
        }
        String result = name;
        int c = 1;

        // The set is only read, so callers must add the result themselves to keep later calls
        // unique.
        while (set.contains(result)) {
            String suffix = "_" + Integer.toString(c++);
            // name keeps the shortest truncation so far, so result never exceeds MAX_NAME_LENGTH.
            // For example, a taken 128-character name becomes its first 126 characters plus "_1".
            if ((name.length() + suffix.length()) > MAX_NAME_LENGTH)
                name = name.substring(0, MAX_NAME_LENGTH - suffix.length());
            result = name + suffix;
        }

        return result;
    }

    /**
     * The max length issue is handled by trying to abbreviate each element of
     * name to a maximum of MAX_ALIAS_DIGITS digit.
     *
     * Abbreviate here simply means to truncate each element of the name. For
     * example, "NUM_ATHLETES" would be converted to "NUM_ATH".
     *
     * If the the problem is not resolved by the earlier process, then we start
     * removing the beginning of the alias character by character (also removing
     * any underscore that ends up as first character).
     */
    public static String shortenName(String name) {
        String shortName = name;
        String[] shortNameElements = shortName.split("_");
        // short name only has one element, so no abbreviations
        if (shortNameElements.length > 1){
            shortName = name;
            for (int i = 0; i < shortNameElements.length; i++) {
                // Elements are cut left to right. The first rebuilt name shorter than
                // MAX_NAME_LENGTH is returned, so later elements can keep their full length.
                if (shortNameElements[i].length() > MAX_ALIAS_DIGITS){
                    // Shorten number of digits
                    shortNameElements[i] = shortNameElements[i].substring(0, MAX_ALIAS_DIGITS);

                    shortName = "";
                    for (int j = 0; j < shortNameElements.length; j++) {
                        shortName += shortNameElements[j];
                        if (j + 1 < shortNameElements.length){
                            shortName += "_";
                        }
                    }

                    // This check needs strictly shorter than MAX_NAME_LENGTH, while the fallback
                    // below stops at exactly MAX_NAME_LENGTH.
                    if (shortName.length() < MAX_NAME_LENGTH){
                        return shortName;
                    }
                }
            }
        }

        // Fall back to removing leading characters, skipping leading underscores
        while (shortName.length() > MAX_NAME_LENGTH){
            shortName = shortName.substring(1);
            // length != 1 keeps at least one character, so charAt(0) never runs on an empty
            // string.
            while ((shortName.charAt(0) == '_') && (shortName.length() != 1)){
                shortName = shortName.substring(1);
            }
        }

        return shortName;
    }

    /**
     * Replaces a leading "_" in a property name with another string.
     * @return Property name where any leading underscores have been replaced with the replacement value
     */
    public static String replaceLeadingUnderscore(String propertyName, String replacementString){
        // A replacement of "_" would leave the name unchanged, so it is skipped.
        if (propertyName != null && !"_".equals(replacementString)){
            // Only the first character is replaced; a second leading underscore stays.
            if (propertyName.charAt(0) == '_'){
                return replacementString + propertyName.substring(1);
            }
        }
        return propertyName;
    }

}

/*
 * Holds name constants for system schemas, roles, privileges, catalogs and built-in tables, mostly
 * in upper and lower case, plus SchemaObject identifiers built from them. It also has checks that
 * tell whether a schema name or identifier is a system one. Lower-case forms are matched only when
 * the config asks for lower-case names. isSystemSchema also tries upper case in every case, while
 * isSystemLobs and isSystemSchemaId try one case, chosen by the config.
 */
package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;

public class SystemSchemas {

    public static final String UNDERSCORE_SYSTEM               = "_SYSTEM";
    public static final String LOWER_UNDERSCORE_SYSTEM         = "_system";

    public static final String DBA_ROLE                        = "DBA";
    public static final String DBA_ROLE_LOWER                  = "dba";
    public static final String CREATE_SCHEMA_PRIVILEGE         = "CREATE_SCHEMA";
    public static final String CREATE_SCHEMA_PRIVILEGE_LOWER   = "create_schema";
    public static final String CHANGE_AUTHORIZATION_PRIVILEGE  = "CHANGE_AUTHORIZATION";
    public static final String CHANGE_AUTHORIZATION_PRIVILEGE_LOWER  
                                                               = "change_authorization";
    public static final String SYSTEM_SUBQUERY_NAME            = "SYSTEM_SUBQUERY";
   
    public static final String PUBLIC_ROLE                     = "PUBLIC";
    public static final String PUBLIC_ROLE_LOWER               = "public";
    
    public static final String DEFAULT_CATALOG_NAME            = "PUBLIC";
    
    public static final String SYSTEM_SCHEMA_NAME              = "SYSTEM_SCHEMA";
    public static final String SYSTEM_SCHEMA_NAME_LOWER        = "system_schema";
    public static final String SYSTEM_LOBS_NAME                = "SYSTEM_LOBS";
    public static final String SYSTEM_LOBS_NAME_LOWER          = "system_lobs";
    public static final String DEFINITION_SCHEMA_NAME          = "DEFINITION_SCHEMA";
    public static final String DEFINITION_SCHEMA_NAME_LOWER    = "definition_schema";
    public static final String INFORMATION_SCHEMA_NAME         = "INFORMATION_SCHEMA";
    public static final String INFORMATION_SCHEMA_NAME_LOWER   = "information_schema";
    public static final String SQLJ_NAME                       = "SQLJ";
    public static final String SQLJ_NAME_LOWER                 = "sqlj";
    public static final String PUBLIC_CATALOG                  = "PUBLIC";
    public static final String PUBLIC_CATALOG_LOWER            = "public";

    public static final String CLASSPATH_NAME                  = "CLASSPATH";
    public static final String MODULE                          = "MODULE";
    public static final String DUAL_TABLE                      = "DUAL";
    public static final String DUMMY_TABLE                     = "DUMMY";
    public static final String INDEX_PREFIX                    = "IDX";
    
    /**
     * Each identifier comes from NameFactory.createSimple with a type code: 2 for these schema and
     * table names, 3 for the subquery name and 20 for the index prefix.
     */
    public static final NameFactory.SchemaObject
                                    INFORMATION_SCHEMA_ID = NameFactory.createSimple(
                                                        INFORMATION_SCHEMA_NAME,
                                                        2);
    public static final NameFactory.SchemaObject
                                    INFORMATION_SCHEMA_LOWER_ID = NameFactory.createSimple(
                                                        INFORMATION_SCHEMA_NAME_LOWER,
                                                        2);
    public static final NameFactory.SchemaObject
                                    SYSTEM_SCHEMA_ID   = NameFactory.createSimple(
                                                        SYSTEM_SCHEMA_NAME,
                                                        2);
    public static final NameFactory.SchemaObject
                                    SYSTEM_SCHEMA_LOWER_ID = NameFactory.createSimple(
                                                        SYSTEM_SCHEMA_NAME_LOWER,
                                                        2);
    public static final NameFactory.SchemaObject
                                    SYSTEM_LOBS_ID     = NameFactory.createSimple(
                                                        SYSTEM_LOBS_NAME,
                                                        2);
    public static final NameFactory.SchemaObject
                                    SYSTEM_LOBS_LOWER_ID   = NameFactory.createSimple(
                                                        SYSTEM_LOBS_NAME_LOWER,
                                                        2);
    public static final NameFactory.SchemaObject 
                                    SQLJ_ID            = NameFactory.createSimple(
                                                        SQLJ_NAME, 
                                                        2);
    public static final NameFactory.SchemaObject 
                                    SQLJ_LOWER_ID      = NameFactory.createSimple(
                                                        SQLJ_NAME_LOWER, 
                                                        2);
    public static final NameFactory.SchemaObject
                                    SYSTEM_SUBQUERY_ID 
                                                       = NameFactory.createSimple(
                                                        SYSTEM_SUBQUERY_NAME, 
                                                        3);
    public static final NameFactory.SchemaObject 
                                    MODULE_ID          = NameFactory.createSimple(
                                                         MODULE,
                                                         2);
    public static final NameFactory.SchemaObject 
                                    DUAL_ID            = NameFactory.createSimple(
                                                         DUAL_TABLE,
                                                         2);
    public static final NameFactory.SchemaObject 
                                    DUMMY_ID            = NameFactory.createSimple(
                                                         DUMMY_TABLE,
                                                         2);
    public static final NameFactory.SchemaObject     
                                    INDEX_ID           = NameFactory.createSimple(
                                                         INDEX_PREFIX,
                                                         20);
    static {
        // Static initializers run in textual order, so both identifiers already exist when this
        // runs.
        SYSTEM_SUBQUERY_ID.removeChild(SYSTEM_SCHEMA_ID);
    }
    
    /**
     * Throws error 5503, carrying the name, for any name isSystemSchema accepts.
     */
    public final static void checkNotSystemSchema(String name, 
                                                      Config config) {
        if(SystemSchemas.isSystemSchema(name, config)) {
            throw ErrorFactory.error(5503, name);
        }
    }
     
    /**
     * Accepts four schemas: DEFINITION_SCHEMA, INFORMATION_SCHEMA, SYSTEM_SCHEMA and SQLJ, but not
     * SYSTEM_LOBS. With lower-case names on, both "sqlj" and "SQLJ" return true, since the
     * upper-case test runs as well. With it off or with a null config, only "SQLJ" does. A null
     * name fails every equals and returns false.
     */
    public final static boolean isSystemSchema(String name,
                                                   Config config) {

        if(config != null &&
           config.useLowerCaseNames()) {

            if(    SystemSchemas.DEFINITION_SCHEMA_NAME_LOWER.   equals(name) 
                || SystemSchemas.INFORMATION_SCHEMA_NAME_LOWER.  equals(name) 
                || SystemSchemas.SYSTEM_SCHEMA_NAME_LOWER.       equals(name) 
                || SystemSchemas.SQLJ_NAME_LOWER.                equals(name)) {
                return true;
            }
                
        }

        if(    SystemSchemas.DEFINITION_SCHEMA_NAME.         equals(name) 
            || SystemSchemas.INFORMATION_SCHEMA_NAME.        equals(name) 
            || SystemSchemas.SYSTEM_SCHEMA_NAME.             equals(name) 
            || SystemSchemas.SQLJ_NAME.                      equals(name)) {
            return true;
        }
        
        return false;
    }
    
    /**
     * Matches one case only. With lower-case names on, "SYSTEM_LOBS" returns false and only
     * "system_lobs" returns true.
     */
    public final static boolean isSystemLobs(String name,
                                             Config config) {
        
        if(config != null &&
            config.useLowerCaseNames()) {
            
            return SystemSchemas.SYSTEM_LOBS_NAME_LOWER.equals(name);

        }
        else {
            
            return SystemSchemas.SYSTEM_LOBS_NAME.equals(name);
        }                        
    }
    
    /**
     * Compares identifiers, not strings, against three schemas; DEFINITION_SCHEMA has no
     * identifier here and is not matched. Only one case is tried, picked by the config.
     */
    public final static boolean isSystemSchemaId(NameFactory.SchemaObject schemaObject,
                                                     Config config) {
        // A qualified identifier is judged by its qualifier, so a table id under
        // INFORMATION_SCHEMA counts as a system one. Only one level of qualifier is stripped.
        if (schemaObject.qualifier != null)
            schemaObject = schemaObject.qualifier;

        if (config != null && config.useLowerCaseNames()) {
            // check lower-case names
            if (    SystemSchemas.INFORMATION_SCHEMA_LOWER_ID.equals(schemaObject)
                 || SystemSchemas.SYSTEM_SCHEMA_LOWER_ID.     equals(schemaObject)
                 || SystemSchemas.SQLJ_LOWER_ID.              equals(schemaObject)
               )
                return true;
        }
        else {
            if (    SystemSchemas.INFORMATION_SCHEMA_ID.      equals(schemaObject)
                 || SystemSchemas.SYSTEM_SCHEMA_ID.           equals(schemaObject)
                 || SystemSchemas.SQLJ_ID.                    equals(schemaObject)
               )
                return true;
        }
        
        return false;
    }

}

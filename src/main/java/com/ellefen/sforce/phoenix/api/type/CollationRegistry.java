/*
 * Holds shared StringCollation instances: three taken from CollationImpl and one default instance
 * made case-insensitive when the class loads. Integer keys 0 to 3 map to them in the COLLATIONS
 * table.
 */
package com.ellefen.sforce.phoenix.api.type;

import java.util.HashMap;
import java.util.Map;

import com.ellefen.sforce.phoenix.sql.types.CollationImpl;

public class CollationRegistry {
    
    private static final Map<Integer, StringCollation> COLLATIONS;    
    
    /**
     * Static fields and blocks run in textual order, so this is set before the static block below
     * dereferences it.
     */
    private static final StringCollation DEFAULT_COLLATION = createCollation();
    
    /**
     * Key under which DEFAULT_COLLATION is stored in COLLATIONS.
     */
    private static final int DEFAULT_KEY = 2;
    
    static {
        
        // The default is made case-insensitive before it is placed in the map.
        DEFAULT_COLLATION.setCaseSensitive(false);
        
        COLLATIONS = new HashMap<Integer, StringCollation>();
        
        COLLATIONS.put(0, CollationImpl.BINARY);
        
        COLLATIONS.put(1, CollationImpl.CASE_INSENSITIVE);
        
        COLLATIONS.put(2, DEFAULT_COLLATION);
        
        COLLATIONS.put(3, CollationImpl.UNICODE);
    }
    
    public static StringCollation binaryCollation() { return CollationImpl.BINARY; }
    
    public static StringCollation caseInsensitiveCollation() { return CollationImpl.CASE_INSENSITIVE; }
    
    public static StringCollation unicodeCollation() { return CollationImpl.UNICODE; }
    
    public static StringCollation defaultCollation() { return DEFAULT_COLLATION; }
    
    public static CollationImpl createCollation() {
        
        return CollationImpl.create();
    }

}

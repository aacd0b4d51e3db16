/*
 * A string collation with a case-sensitivity flag that can be read and set, and a schema object it
 * names.
 */
package com.ellefen.sforce.phoenix.api.type;

import com.ellefen.sforce.phoenix.sql.NameFactory;

public interface StringCollation {
    
    public boolean isCaseSensitive();
        
    public NameFactory.SchemaObject getCollation();
    
    public void setCaseSensitive(boolean caseSensitive);

}

/*
 * Describes a native column type from the comma-separated remarks of its type definition. Letters
 * in the fourth field set the array, ignorable, hash, JSON and long-data flags, and the fifth
 * field holds either enum values or a formatting string. getProfile rebuilds a remarks-style
 * string from the parsed flags, while getProfileString returns the remarks unchanged. Enum types
 * also map values to one-based ordinals, with 0 for none, and toString renders the type name with
 * its precision.
 */
package com.ellefen.sforce.phoenix.api.zephyr;

import com.ellefen.sforce.phoenix.api.type.NativeType;
import com.ellefen.sforce.phoenix.api.type.TypeDefinition;
import com.ellefen.sforce.phoenix.api.zephyr.type.BinaryConverter;
import com.ellefen.sforce.phoenix.api.zephyr.type.EnumType;

import java.util.HashMap;

public class ZephyrType extends NativeType
{
    private final boolean      longData;
    private final boolean      array;
    private final boolean      hash;
    private final boolean      ignorable;
    
    private final String          profile;

    /**
     * Set only for enum-accessor types and null otherwise, so ordinalValue and findOrdinal work
     * only on enum types.
     */
    private String[]            enumValues;
    private HashMap<String,Integer>    enumIndexes;
    
    public ZephyrType( ZephyrTypeFactory factory, TypeDefinition spec )
    {
        super( factory, spec );
        
        // Tabs are removed and outer whitespace trimmed before splitting. The limit of 8 keeps any
        // later commas inside the last field. For example, "x,,,aj,fmt" splits into
        // ["x","","","aj","fmt"].
        String[]      array = spec.getRemarks().trim().replace( "\t", "" ).split( ",", 8 );
        
        this.array        = (array.length > 3) && array[3].contains( "a" );
        ignorable         = (array.length > 3) && array[3].contains( "g" );
        // A type that is both an array and a hash keeps only the array flag.
        hash              = (array.length > 3) && array[3].contains( "h" ) && !this.array;
        
        // json is inherited from the base class, and it is always set when the accessor is the
        // binary converter.
        json    = ((array.length > 3) && array[3].contains( "j" )) || (getAccessor() == BinaryConverter.INSTANCE);
        
        longData = (array.length > 3) && array[3].contains( "l" );
        
        // Enum columns list their values, separated by '|', in the fifth field
        if( getAccessor() == EnumType.INSTANCE )
        {
            // Enum types need at least five fields, or this index throws. Spaces are removed, so
            // "a | b" yields ["a","b"].
            enumValues = array[4].trim().replace( " ", "" ).split( "\\|" );
            enumIndexes = new HashMap<>( enumValues.length );
            
            for( String val : enumValues )
            {
                // Each value gets the map size before insertion, so the first value gets 0. With a
                // duplicate, as in "x|y|x", the later put maps x to 2 while the size stays 2.
                enumIndexes.put( val, enumIndexes.size() );
            }
        }
        else
        {
            enumValues = null;
            enumIndexes = null;
            setFormatting( (array.length > 4) ? array[4] : "" );
        }
        
        // Keeps the raw remarks, untrimmed and with tabs, for getProfileString.
        profile    = spec.getRemarks();
    }
    
    public String getProfile()
    {
        // The capacity of 9 covers the four commas and the five possible flag letters. Array plus
        // JSON with formatting "yyyy" gives ",,,aj,yyyy". Enum values are not included.
        StringBuilder     build = new StringBuilder( 9 + ((getFormatting() == null) ? 0 : getFormatting().length()) );
        
        build.append( ",,," );

        if( array )
        {
            build.append( 'a' );
        }
        
        if( ignorable )
        {
            build.append( 'g' );
        }
        
        if( hash )
        {
            build.append( 'h' );
        }
        
        if( json )
        {
            build.append( 'j' );
        }
        
        if( longData )
        {
            build.append( 'l' );
        }
        
        build.append( ',' );
        
        if( getFormatting() != null )
        {
            build.append( getFormatting() );
        }
        
        return( build.toString() );
     }
    
    @Override
    public String getProfileString()
    {
        return( profile );
    }
    
    public int getLength()
    {
        return( getJDBCPrecision() );
    }
    
    @Override
    public int getScale()
    {
        return( getJDBCScale() );
    }
    
    @Override
    public boolean isNullable()
    {
        return( true );
    }
    
    @Override
    public boolean isLongData()
    {
        return( longData );
    }

    @Override
    public boolean isArray()
    {
        return( array );
    }

    @Override
    public boolean isHash()
    {
        return( hash );
    }

    @Override
    public boolean isJSON()
    {
        return( json );
    }

    /**
     * Map a one-based enum index to its value; out-of-range indexes map to null.
     */
    public String ordinalValue( int index )
    {
        if( (index > 0) && (index <= enumValues.length) )
        {
            // Array is zero-based while enums are 1-based with 0 reserved for NULL
            return( enumValues[index - 1] );
        }

        return( null );
    }
    
    public int findOrdinal( String value )
    {
        Integer           result = enumIndexes.get( value );
        
        // An unknown value gives 0. With values "a|b", findOrdinal("b") is 2, and ordinalValue(2)
        // returns "b" again.
        return( (result == null) ? 0 : (result + 1) );
    }
    
    @Override
    public boolean isErrorIgnorable()
    {
        return( ignorable );
    }

    @Override
    public String toString()
    {
        StringBuilder         build = new StringBuilder( getInternalNativeName() );
        
        // Source 1 appends "(p)", or "(p,s)" when scale is accepted. Source 2 appends "(p)", or
        // "(MAX)" for 16777215. Any other source prints the name alone.
        switch( getPrecisionSource() )
        {
        case 1:
            build.append( '(' ).append( getJDBCPrecision() );
            
            if( acceptsScale() )
            {
                build.append( ',' ).append( getJDBCScale() );
            }
            
            build.append( ')' );
            
            break;
            
        case 2:
            if( getJDBCPrecision() == 16777215 )
            {
                build.append( "(MAX)" );
            }
            else
            {
                build.append( '(' ).append( getJDBCPrecision() ).append( ')' );
            }
            
            break;
        }
        
        return( build.toString() );
    }
}

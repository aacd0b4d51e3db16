package com.ellefen.sforce.portal.impl.props;

import com.ellefen.sforce.portal.impl.util.StringUtil;

import java.util.Arrays;

/**
 * Describes one property: its name, aliases, label, type, default, bounds, validator and a bitmask
 * of FLAG_* values.
 */
public class PropertyDefinition {
    @SuppressWarnings("unused")
    static String footprint = "$Revision$";

	/**
	 * Each flag is a distinct bit so they combine with |. For example, FLAG_REQUIRED | FLAG_HIDDEN
	 * is 9.
	 */
	public static final int FLAG_REQUIRED = 1;
	public static final int FLAG_LOGGABLE = 2;
	public static final int FLAG_EDITABLE = 4;
	public static final int FLAG_HIDDEN = 8;
	public static final int FLAG_MANDATORY = 16;
	public static final int FLAG_READ_ONLY = 32;
	public static final int FLAG_DEPRECATED = 64;

	private final String name;
	private final String[] aliases;
	private final String label;
	private final PropertyType type;
	private final Object defaultValue;
	private final Object minimum;
	private final Object maximum;
	private final PropertyValidator format;
	private final int flags;
	private final static String[] NO_ALIASES = new String[0];

  	/**
  	 * Constructor 
  	 * @param theProperty name of the property.
  	 * @param theAliases space separated list of aliases.
	 * @param theFlags bitmask of FLAG_* values
  	 * @param aLookup object that can convert a key to a label.
  	 * @param theType type of the property
  	 * @param theDefaultValue default value, converted for STRING and SECRET types.
  	 * @param theMinimum minimum value
  	 * @param theMaximum maximum value
  	 * @param theValidator validator of the property's format
  	 */
  	public PropertyDefinition (
  			final String theProperty, 
  			final String theAliases, 
  			int theFlags, 
  			final PropertyLookup aLookup,
  			final PropertyType theType,
  			final Object theDefaultValue,
  			final Object theMinimum,
  			final Object theMaximum,
  			PropertyValidator theValidator
  		) {
  		/**
  		 * Initialize member variables with the properties passed in.
  		 */
  		name = theProperty;
  		aliases = split(theAliases);
  		label = aLookup.lookup(name, null);
  		type = theType;
  		minimum = theMinimum;
  		maximum = theMaximum;
  		format = theValidator;
  		
  		// A SECRET default is always stored as char[] and a STRING default as String, whichever
  		// form is passed. "abc" for SECRET becomes {'a','b','c'}, and a char[] passed for SECRET
  		// is kept as the same array. Other types keep the object as given.
  		if (theDefaultValue == null) {
  			defaultValue = null;
  		} else if (type == PropertyType.SECRET || type == PropertyType.STRING) {
  			if (theDefaultValue instanceof char[]) {
  				defaultValue = (type == PropertyType.SECRET) ? (char[]) theDefaultValue : new String((char[]) theDefaultValue);
  			} else {
  				defaultValue = (type == PropertyType.SECRET) ?  theDefaultValue.toString().toCharArray() : theDefaultValue.toString();
  			}
  		} else {
  			defaultValue = theDefaultValue;
  		}

  		// isLoggable() and isEditable() are always false for SECRET, whatever flags the caller
  		// passed. All other bits are kept.
  		if (theType == PropertyType.SECRET) {
  			// secrets can not be EDITABLE or LOGGABLE
  			theFlags &= ~(FLAG_LOGGABLE | FLAG_EDITABLE);
  		}
  		flags = theFlags;
  	}   
  	
  	/**
  	 * Utility method for creating aliases
  	 * @param theAliases space separated set of aliases
  	 * @return String[] null if none, else an array of all aliases.
  	 */
  	private static String[] split(String theAliases) {
  		// Returns null, not an empty array, when StringUtil.isEmpty holds or no alias character is
  		// found.
  		String[] result = null;
  		if (!StringUtil.isEmpty(theAliases)) {
	  		StringBuilder builder = new StringBuilder();
	  		// The trailing space makes the else branch flush the final alias. Without it, the last
	  		// alias would be dropped.
	  		theAliases = theAliases.trim() + ' ';  //sentinel 
	  		int length = theAliases.length();
	 
	  		for ( int i = 0; i < length; i++ ) {
	 	        char c = theAliases.charAt(i);
	 	        // Only letters, digits, '.' and '_' belong to an alias, and any other character
	 	        // ends it. "a.b, c_d" gives {"a.b","c_d"}, and runs of separators produce no empty
	 	        // entries.
	 	        if ( ( c >= 'a' && c <= 'z' ) || 
	 				 ( c >= 'A' && c <= 'Z' ) ||
	 				 ( c >= '0' && c <= '9' ) ||
	 				  c == '.' || c == '_') {
	 	        	builder.append(c);
	 	        } else if (builder.length() > 0 ) {
	                if (result == null) {
	                    result = new String[] { builder.toString() }; 
	                } else {
	                    // Grows by one per alias, keeping source order. Duplicates are kept.
	                    result = Arrays.copyOf(result, result.length+1);
	                    result[result.length-1] = builder.toString();
	                }
	                builder.setLength(0);
	 	        }
	 	      }
  		}

		return result;
  	}

	
	/**
	 * @return String name of the property.
	 */
	public String getName() {
		return this.name;
	}
	
	/**
	 * Determine if this property has the named alias.
	 * 
	 * @param alias Named alias to look for, compared ignoring case.
	 * @return boolean True if alias matches, otherwise false.
	 */
	public boolean hasAlias(String alias) {
		if (alias != null && aliases != null) {
			for (String test : aliases) {
				// Matching ignores case, and the property name itself is not compared.
				if (test.equalsIgnoreCase(alias)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * @return String collection of valid aliases
	 */
	public String[] getAliases() {
		// Never returns null. A shared empty array is returned when there are no aliases.
		return this.aliases == null ? NO_ALIASES : aliases;
	}
	
	/**
	 * @return String displayable label for the property.
	 */
	public String getLabel() {
		return this.label;
	}

	/**
	 * Return if this property is REQUIRED.
	 * 
	 * @return true if the REQUIRED flag is set
	 */
	
	public boolean isRequired() {
		return (flags & FLAG_REQUIRED) != 0;
	}
	
	public boolean isLoggable() {
		return (flags & FLAG_LOGGABLE) != 0;
	}
	
	public boolean isEditable() {
		return (flags & FLAG_EDITABLE) != 0;
	}

	public boolean isHidden() {
		return (flags & FLAG_HIDDEN) != 0;		
	}

	public boolean isMandatory() {
		return (flags & FLAG_MANDATORY) != 0;
	}
	
	public boolean isReadOnly() {
		return (flags & FLAG_READ_ONLY) != 0;
	}
	
	/**
	 * Always the exact negation of isDeprecated().
	 */
	public boolean isActive() {
		return (flags & FLAG_DEPRECATED) == 0;
	}
	
	public boolean isDeprecated() {
		return (flags & FLAG_DEPRECATED) != 0;
	}
	
	public PropertyType getType() {
		return type;
	}
	
	public Object getDefaultValue() {
		return defaultValue;
	}
	
	public PropertyValidator getFormat() {
		return format;
	}
	
	public Object getMinimum() {
		return minimum;
	}
	
	public Object getMaximum(){
		return maximum;
	}
 }

package com.ellefen.sforce.phoenix.api.metadata;

/**
 * Describes the way complex structures are represented in relational
 * (primitive) columns.  Each mode states which complex kinds it
 * applies to.

 * @see ColumnMetadata
 * @see ComplexKind
 */
public enum ExpansionMode {
	/** Complex data is normalized into primitive columns.
     * Applies to lists, sets, maps and user defined types. */
    NORMALIZE {
		@Override
		protected boolean appliesTo(ComplexKind kind) {
			switch (kind) {
			case LIST:
			case SET:
			case MAP:
			case UDT:
				return true;
			// Any kind not listed, including kinds added to ComplexKind later, returns false.
			default:
				return false;
			}
		}
    },

    /** Leave the complex data nested within the relational view.
     * Applies to lists, user defined types, variants and tuples.
     */
    FLATTEN{
		@Override
		protected boolean appliesTo(ComplexKind kind) {
			switch (kind) {
			case LIST:
			case UDT:
			case VARIANT:
			case TUPLE:
				return true;
			default:
				return false;
			}
		}
    },

    /** Elements of collections are unwound.  Applies to lists,
     * sets and maps.
     */
    UNWIND {
		@Override
		protected boolean appliesTo(ComplexKind kind) {
			switch (kind) {
			case LIST:
			case SET:
			case MAP:
				return true;
			default:
				return false;
			}
		}
    },

    /** Returns nested object access as a single column returning a
     * json string.  Can be applied to any data type, including complex
     * types.
     */
    JSONIFY {
		@Override
		protected boolean appliesTo(ComplexKind kind) {
			return true;
		}
    },

    /** Data is exposed to the application as raw data.  Can be applied
     * to any data type.
     */
    RAWDATA {
		@Override
		protected boolean appliesTo(ComplexKind kind) {
			return true;
		}
    },

    /** Applies to no complex kind. */
    NATIVE {
		@Override
		protected boolean appliesTo(ComplexKind kind) {
			return false;
		}
    };
    
    /**
     * Only FLATTEN accepts VARIANT and TUPLE, and only NORMALIZE and FLATTEN accept UDT. JSONIFY
     * and RAWDATA accept every kind; NATIVE accepts none.
     */
    protected abstract boolean appliesTo(ComplexKind kind);

}

package com.ellefen.sforce.phoenix.api.type.json;

import com.ellefen.sforce.externals.org.json.JSONException;

/**
   Exception that may be thrown during a JSON navigation.
 */
public  class JsonPathException extends JSONException {
    private static final long serialVersionUID = 5680041545659529241L;
     // Indicates something else than JSONArray was found where an index was applied
     static final int ERR_EXPECTED_ARRAY = Integer.MIN_VALUE + 1;

     // Indicates the key is not contained in the object
     static final int ERR_NO_OBJECT = Integer.MIN_VALUE + 2;

     // Indicates an object was expected
     static final int ERR_EXPECTED_OBJECT = Integer.MIN_VALUE + 3;

     // Exception for inputs that cannot be parsed as JSON
    JsonPathException(Object value) {
        // The message comes from a static helper because the super(...) call must be the first
        // statement.
        super(describe(value));
    }

    /**
     * In read(), null arrives only for a strict path; any other value is an input type read() does
     * not handle.
     */
    private static String describe(Object value) {
        if (value == null)
            return "The object that was supposed to contain valid JSON instead was null";
        else
            return String.format("Do not know how to parse JSON contained in %s", value.getClass().getName());
    }

     // Exception for JSON path mismatch scenarios; any other code is a missing array index
    JsonPathException(PathTokenizer tokenizer, int code) {
        super(errorMessage(code) + tokenizer.parsedPrefix());
    }

    private static String errorMessage(int code) {
        switch (code) {
            case ERR_EXPECTED_ARRAY:
                return "Expected an array at ";
            case ERR_NO_OBJECT:
                return "No object ";
            case ERR_EXPECTED_OBJECT:
                return "Expected an object at ";
            default:
                // Any other code is the index that was out of range, e.g. 3 gives "No array
                // element 3 in " plus the parsed path.
                return String.format("No array element %d in ", code );
        }

    }

}

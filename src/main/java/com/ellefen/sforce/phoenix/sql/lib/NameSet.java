package com.ellefen.sforce.phoenix.sql.lib;

import java.util.HashSet;

/**
 * Unordered set of names.
 */
public class NameSet extends HashSet<Object> {

    public NameSet() {
        super();
    }
}

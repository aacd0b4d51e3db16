/*
 * Reuses VarCharValue's storage and output for a hierarchy string, changing only the reported SQL
 * type and the debug label.
 */
package com.ellefen.sforce.phoenix.api.data;

import com.ellefen.sforce.phoenix.api.type.SqlType;

public class HierarchyValue extends VarCharValue {

    HierarchyValue(String name, String value) {
        super(name, value);
    }

    @Override
    public SqlType getValueType() {
        return SqlType.Hierarchy;
    }

    @Override
    public String toString() {
        return _name + ":Hierarchy:" + super.getData();
    }
}

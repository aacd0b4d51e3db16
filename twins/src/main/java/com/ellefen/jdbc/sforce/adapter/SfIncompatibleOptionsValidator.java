/*
 * Provides a single shared validator that reads both options from the property store when validate
 * is called and raises an incompatible-values error naming both options.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.portal.api.FactoryAPI;
import com.ellefen.sforce.phoenix.api.props.OptionValues;
import com.ellefen.sforce.portal.impl.props.PropertyDefinition;
import com.ellefen.sforce.portal.impl.props.PropertyStore;
import com.ellefen.sforce.portal.impl.props.ValueProcessor;

/**
 * Checks the <code>DeletedRowsBehavior</code> option against the <code>AuditColumns</code> option
 * and throws when their values are incompatible.
 */
class SfIncompatibleOptionsValidator implements ValueProcessor 
{
  /**
   * The class holds no state, so one instance serves every check.
   */
  static final SfIncompatibleOptionsValidator instance = new SfIncompatibleOptionsValidator();

  @Override
  public void validate(FactoryAPI factoryAPI, PropertyDefinition def, PropertyStore propertyStore) {
    int deletedRowsBehaviorValue = propertyStore.getInteger("DeletedRowsBehavior");
    String auditColumnsValue = propertyStore.getString("AuditColumns");
  
    // Only DeletedRowsBehavior 1, or AuditColumns All or AuditOnly, pass; e.g. DeletedRowsBehavior
    // 0 with any other AuditColumns value throws.
    if ((deletedRowsBehaviorValue != 1) && (!auditColumnsValue.equals("All")) && (!auditColumnsValue.equals("AuditOnly"))) { 
      throw new SfError(null).incompatibleConfigOptionValues("DeletedRowsBehavior", OptionValues.incompatibleValues[1], "AuditColumns", auditColumnsValue);
    }
  }
}

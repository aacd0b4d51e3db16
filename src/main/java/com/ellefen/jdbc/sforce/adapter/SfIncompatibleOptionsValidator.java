/*
 * Checks that the DeletedRowsBehavior and AuditColumns connection options fit together. When
 * DeletedRowsBehavior is 1, any AuditColumns value passes; otherwise AuditColumns must be exactly
 * "All" or "AuditOnly" (case-sensitive), and validate throws an incompatible-options error naming
 * both options, e.g. 2 with "None".
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.portal.api.FactoryAPI;
import com.ellefen.sforce.phoenix.api.props.DriverProperties;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;
import com.ellefen.sforce.portal.impl.props.PropertyDefinition;
import com.ellefen.sforce.portal.impl.props.PropertyValidator;

class SfIncompatibleOptionsValidator implements PropertyValidator {

  /**
   * Shared instance; the class has no instance fields, so one object serves every validation.
   */
  static final SfIncompatibleOptionsValidator INSTANCE = new SfIncompatibleOptionsValidator();

  @Override
  public void validate(FactoryAPI factoryAPI, PropertyDefinition df, ConfigOptions optioner) {
    int drb = optioner.getInteger("DeletedRowsBehavior");
    String auditOption = optioner.getString("AuditColumns");

    if (drb == 1 || auditOption.equals("All") || auditOption.equals("AuditOnly")) {
      // Valid Combination
    } else {
      // Unless DeletedRowsBehavior is 1, AuditColumns must be All or AuditOnly.
      throw new SfError(null).incompatibleConfigOptionValues("DeletedRowsBehavior",
          DriverProperties.DELETED_ROWS_OPTIONS[1], "AuditColumns", auditOption);
    }
   } // validate
} // class SfIncompatibleOptionsValidator

package com.ellefen.sforce.phoenix.api.metadata;

/**
 * Purpose of a derived schema element.
 */
enum SchemaElementKind {
  /** Pseudo-element defining schema */
  PACKAGE(null),
  /** Table instance */
  TABLE(null),
  /** Field mapping simple scalar to column */
  FIELD(null),
  /** Compound expanded to JSON string column */
  JSONIFIED(ExpansionMode.JSONIFY),
  /** Raw data expanded to binary column */
  RAWDATA(ExpansionMode.RAWDATA),
  /** Nested structures expanded to separate columns */
  NORMALIZED(ExpansionMode.NORMALIZE),
  /** Array unwound to multiple rows */
  UNWOUND(ExpansionMode.UNWIND),
  /** Nested structures flattened as valued by parent */
  FLATTENED(ExpansionMode.FLATTEN),

  /** Ordinal position in tuples */
  POSITION(null),
  /** Map hierarchy values */
  HIERARCHY(null),

  /** Map keys */
  KEY(null),

  /** Map values */
  VALUE(null),

  /** Array indexes */
  INDEX(null);

  /**
   * Effective mode of expansion.
   * Only set for complex node kinds.
   */
  private ExpansionMode transform;

  /**
   * Only the expansion kinds carry a mode. PACKAGE, TABLE, FIELD, POSITION, HIERARCHY, KEY, VALUE
   * and INDEX keep null.
   */
  private SchemaElementKind(ExpansionMode transform) {
    this.transform = transform;
  }

  /**
   * Determine the expansion mode occurring below this node.
   */
  public ExpansionMode getTransform() {
    // Returns null for kinds that are not expansions, so callers must handle null.
    return transform;
  }
}

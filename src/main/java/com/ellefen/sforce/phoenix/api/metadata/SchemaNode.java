package com.ellefen.sforce.phoenix.api.metadata;

import java.util.Deque;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import com.ellefen.sforce.phoenix.api.core.Inflector;

/**
 * Node of the tree built while deriving the flattened
 * structure of a table's columns.
 */
abstract class SchemaNode {
  /** Source of node */
  protected final MetadataElement source;

  /** Source and manager of node */
  protected final MetaMapBuilder context;

  /** Owner node */
  protected final SchemaNode parent;

  /** Child ordinal position */
  protected final int position;

  /** Whether rows at this node repeat within an array */
  protected final boolean repeated;

  /** Kind of column derived from this node */
  protected final FieldOrigin columnKind;

  /** Specific mapping of a column to a field or field to a column, or null */
  protected final ColumnMapping aggregate;

  /** Child portions */
  protected List<SchemaNode> children;

  /** Associated schema element */
  protected ComplexField schemaType;

  /** Type of derivation this node comprises */
  protected SchemaElementKind role;

  /** Short name or null if not yet calculated */
  protected String name;

  /** Fields waiting to be expanded into child nodes */
  protected Deque<FieldDepth> pending = new LinkedList<FieldDepth>();

  /** Create with properties to be generic across roles */
  protected SchemaNode(MetaMapBuilder context, SchemaNode parent, int position, boolean repeated, MetadataElement source, FieldOrigin columnKind, MappedElement aggregate) {
    this.context = context;
    this.parent = parent;
    this.position = position;
    this.repeated = repeated;
    this.source = source;
    this.columnKind = columnKind;
    // Only a ColumnMapping is kept; any other MappedElement becomes null.
    this.aggregate = (aggregate instanceof ColumnMapping) ? (ColumnMapping)aggregate : null;
  }

  /**
   * Determine whether a variant field holds a list of simple values.
   */
  protected boolean hasSimpleListVariant(ComplexField cf) {
    // True only for a VARIANT with a direct LIST member whose first field is simple; any other
    // kind always gives false.
    boolean any = false;

    if (cf.getType() == ComplexKind.VARIANT) {
      for (BaseMetaField fld : cf.getFieldList()) {
        if (fld instanceof ComplexField) {
          ComplexField nestedCf = (ComplexField)fld;
          if (nestedCf.getType() == ComplexKind.LIST && nestedCf.getFieldAt(0).isSimple()) {
            any = true;
            break;
          }
        }
      }
    }

    return any;
  }

  /**
   * Create child nodes for the pending fields.
   * The given index and returned value are the last child position used.
   * Nodes are FIELD for simple fields and complex families otherwise.
   */
  protected int expandPending(int index) {
    // Drains pending first-in first-out, giving each field the next position. For example, index 3
    // with two pending fields gives positions 4 and 5 and returns 5.
    for (FieldDepth fd = pending.pollFirst(); fd != null; fd = pending.pollFirst()) {
      index++;

      // A container whose kind is not stored gives each field its own kind.
      FieldOrigin ck = columnKind;
      if (!ck.isStored()) {
        ck = columnKindFor(fd.field);
      }

      if (fd.field.isSimple()) {
        new SimpleFamily(this, fd.field, index, ck, SchemaElementKind.FIELD, null);
      }
      else {
        // Complex children are placed one level deeper than the field's recorded depth.
        new ComplexFamily(this, (ComplexField)fd.field, index, ck, fd.depth + 1, null);
      }
    }

    return index;
  }

  /** Kind of this node */
  protected abstract MetaKind getNodeKind();

  /** Create FIELD nodes for the echoed fields after the first one */
  protected int addEchoedFields(SchemaNode parent, ComplexField boolVal, int index) {
    // Starts at 1, so the first field is never echoed. Unlike expandPending, this returns the next
    // free position: index 4 with two echoed fields uses 4 and 5 and returns 6.
    for (int i = 1; i < boolVal.getFieldCount(); i++) {
      if (boolVal.getFieldAt(i).isEchoed()) {
        addFieldNode(parent, boolVal.getFieldAt(i), index++);
      }
    }

    return index;
  }

  /** Create SimpleFamily describing child field */
  protected void addFieldNode(SchemaNode parent, BaseMetaField fld, int index) {
    new SimpleFamily(parent, fld, index, FieldOrigin.FIELD, SchemaElementKind.FIELD, null);
  }

  /**
   * Determine whether all rows at this node will belong to a
   * row-creating array.
   */
  private boolean isRepeated() {
    return this.repeated;
  }

  /** Add non-null child */
  protected void addChild(SchemaNode child) {
    children.add(child);
  }

  /**
   * Determine node's final or current name.
   * <p>When forceSingular is set and plurality changes are allowed, the name is
   * made singular (true) or plural (false).
   * <p>With noThrow, a name already calculated is returned.
   * @see #name
   */
  private String resolveName(Boolean forceSingular, boolean noThrow) {
    // Members of a SET or LIST return their own name, or "" when it is artificial, before the
    // cached name or plurality rules apply.
    if (source instanceof MetaField) {
      ComplexField parent = ((MetaField)source).parentField;
      if (parent != null && (parent.fieldType == ComplexKind.SET || parent.fieldType == ComplexKind.LIST)) {
        return MetadataElement.isArtificialName(source.name) ? "" : source.name;
      }
    }
    else if (source instanceof ComplexField) {
      ComplexField cf = (ComplexField)source;
      // The mode depends on whether this node's column kind is stored.
      ExpansionMode em = cf.resolveMode(context.schemaFormat, context.arrayNormalizationThreshold, columnKind.isStored());

      // Unless source is normalized, members of sets and lists have no name of their own.
      if (em != ExpansionMode.NORMALIZE) {
        ComplexField parent = cf.parentField;
        if (parent != null && (parent.fieldType == ComplexKind.SET || parent.fieldType == ComplexKind.LIST)) {
          return "";
        }
      }
    }

    // The cached name is used only with noThrow and when no plurality change is requested.
    if (noThrow && (name != null) && (forceSingular == null)) {
      return name;
    }

    String rawName = context.objectAndFieldNames.get(source);

    // Force override with singular or plural form.
    if (forceSingular != null && context.connection.allowChangeToPluralityOfName()) {
      // An artificial raw name is replaced by this node's current name before inflection.
      if (MetadataElement.isArtificialName(rawName)) {
        rawName = this.name;
      }

      return forceSingular ? Inflector.singularize(rawName) : Inflector.pluralize(rawName);
    }

    return rawName;
  }

  /**
   * Calculate this node's column name, if it hasn't already been
   * calculated, by prepending the names of ancestor nodes as needed
   * to keep it unique among the names on the level.
   * @see #name
   */
  String buildName(Set<String> namesOnLevel, int mapNodeIdent) {
    // A name already calculated is still reserved on the level passed in.
    if (name != null) {
      namesOnLevel.add(name);
      return name;
    }

    // Table nodes take their resolved name made unique, with no ancestor segments.
    if (source instanceof MetaObject) {
      name = MetaMapBuilder.buildUniqueName(context, this.resolveName(null, true), namesOnLevel, true);
      return name;
    }

    // Pick the ancestor name that qualifies a normalized name.
    String baseName = "";
    // -2 marks a normalized name. Setting 1 qualifies it with the nearest MetaObject ancestor's
    // name, and 2 with the nearest ancestor whose source name is not artificial. Those ancestors
    // must already have names.
    if (mapNodeIdent == -2) {
      SchemaNode item = parent;
      switch (context.qualifyNormalizedNames) {
        case 1:
          while (!(item.source instanceof MetaObject)) {
            item = item.parent;
          }
          baseName = item.name;
          break;
        case 2:
          while (MetadataElement.isArtificialName(item.source.name)) {
            item = item.parent;
          }
          baseName = item.name;
          break;
        default:
          break;
      }
    }

    StringBuilder name = new StringBuilder();
    SchemaNode item = this;
    boolean genuineNameUsed = false;

    // Walks upward, prepending genuine names (skipping "0"). Tuple, position and hierarchy items
    // add their 1-based position, and repeated items add their raw position.
    if (role == SchemaElementKind.NORMALIZED || role == SchemaElementKind.UNWOUND) {
      while (item != null) {
        if (!MetadataElement.isArtificialName(item.resolveName(null, false))) {
          String subName = item.resolveName(null, true);
          if (!"0".equals(subName)) {
            prependSegment(name, subName);
          }
          genuineNameUsed = true;
        }
        else if (isTupleItem(item.source) || item.role == SchemaElementKind.POSITION || item.role == SchemaElementKind.HIERARCHY) {
          prependIndex(name, item.position + 1);
        }

        if (item.isRepeated()) {
          prependIndex(name, item.position);
        }

        // With a base name only this node is visited, and the base name stands in for the
        // remaining ancestors.
        if (baseName.isEmpty() && item.source instanceof BaseMetaField) {
          item = context.entriesByObject.get(getSchemaItem(item.source));
        }
        else {
          item = null;
        }

        // Stop as soon as the name is unique on the level.
        if (genuineNameUsed && !namesOnLevel.contains(name.toString())) {
          break;
        }
      }

      if (!baseName.isEmpty()) {
        prependSegment(name, baseName);
      }
    }
    else {
      boolean appendNexthop = true;
      boolean singularDone = false;
      boolean anon = false;
      boolean positionField = (item.role == SchemaElementKind.POSITION);
      boolean hierarchyField = (item.role == SchemaElementKind.HIERARCHY);
      boolean previousUnnamed = false;
      // Inherited columns of plain fields may take up to two named FIELD, NORMALIZED or UNWOUND
      // segments; all others start at 0.
      int maxJoins = (!positionField && !hierarchyField && columnKind == FieldOrigin.INHERITED) ? 2 : 0;

      // The position and hierarchy names start from the simple field node itself.
      if (positionField) {
        // Builds positionName, '_' and the ident; for example "idx" and 3 give "idx_3".
        name.insert(0, mapNodeIdent).insert(0, '_').insert(0, context.positionName);
        genuineNameUsed = true;
      }
      else if (hierarchyField) {
        MetadataNode hierarchyAt = ((BaseMetaField)source).getContainer();
        String keyNm = findPrimaryKeyName();

        // When the hierarchy container is the direct parent, the name is parent_generated_key,
        // such as "orders_generated_id". The parent name is pluralized when plurality changes are
        // allowed, and the walk ends here.
        if (hierarchyAt.equals(parent.source)) {
          name.insert(0, keyNm);
          prependSegment(name, "generated");
          String parentName = context.entriesByObject.get(hierarchyAt).resolveName(false, true);
          if (!"0".equals(parentName)) {
            prependSegment(name, parentName);
          }
          item = null;
        }
        else {
          name.insert(0, keyNm);
          genuineNameUsed = true;
        }
      }

      SchemaNode upward;
      for (; item != null; item = upward) {
        // Below JSON or raw nodes nothing further is made singular.
        if (item.role == SchemaElementKind.JSONIFIED || item.role == SchemaElementKind.RAWDATA) {
          singularDone = true;
        }

        String subName = item.resolveName(null, false);
        boolean recalcLeaf = true;

        if (item.role != SchemaElementKind.POSITION && item.role != SchemaElementKind.HIERARCHY) {
          if (!subName.isEmpty() && !MetadataElement.isArtificialName(subName)) {
            recalcLeaf = false;
            ComplexField itemParent = (item.source instanceof ComplexField) ? (ComplexField)item.source : null;
            // A segment is made singular for unwound ancestors, tuples, a named parent after an
            // unnamed child (except UDT and VARIANT), and tables.
            boolean profusion = (
                ((itemParent != null && item.role == SchemaElementKind.UNWOUND) && item != this) ||
                (itemParent != null && itemParent.fieldType == ComplexKind.TUPLE) ||
                (previousUnnamed && itemParent != null && (itemParent.fieldType != ComplexKind.UDT && itemParent.fieldType != ComplexKind.VARIANT)) ||
                item.source instanceof MetaObject);

            // Only one level is made singular, and none for inherited columns.
            if (singularDone || columnKind == FieldOrigin.INHERITED) {
              profusion = false;
            }

            prependSegment(name, item.resolveName(profusion ? true : null, true));
            singularDone |= profusion;
            genuineNameUsed = true;
            anon = false;

            if (item.role == SchemaElementKind.FIELD || item.role == SchemaElementKind.NORMALIZED || item.role == SchemaElementKind.UNWOUND) {
              maxJoins--;
            }
          }
          else if (!isNonTupleItem(item.source)) {
            // Unnamed items get a 1-based position unless their parent is a non-tuple complex
            // field.
            prependIndex(name, item.position + 1);
          }
        }
        else {
          anon = true;
        }

        if (item.isRepeated()) {
          // Repeated rows are numbered from flattenArrayBase; for example, position 1 with base 0
          // gives 0.
          prependIndex(name, item.position - 1 + context.flattenArrayBase);
        }

        previousUnnamed = recalcLeaf;

        // Look at the rest of the chain
        upward = null;
        if (item.source instanceof BaseMetaField) {
          upward = context.entriesByObject.get(getSchemaItem(item.source));

          // Inherited plain fields stop after maxJoins named segments, and position or hierarchy
          // fields stop at the first named item.
          if (columnKind == FieldOrigin.INHERITED) {
            if (!positionField && !hierarchyField) {
              if (maxJoins == 0) {
                appendNexthop = false;
              }
            }
            else if (!anon) {
              appendNexthop = false;
            }
          }
          else if (source instanceof MetaField && ((MetaField)source).label != null) {
            String nameBuilt = name.toString();
            if (context.useUpperCase()) {
              nameBuilt = nameBuilt.toUpperCase();
            }
            if (!namesOnLevel.contains(nameBuilt)) {
              appendNexthop = false;
            }
          }
          else if (upward.columnKind != FieldOrigin.ADDED) {
            if (upward.source instanceof MetaObject) {
              upward = null;
            }
            else if (upward.role == SchemaElementKind.UNWOUND) {
              appendNexthop = false;
            }
            else if (upward.role == SchemaElementKind.NORMALIZED) {
              appendNexthop = false;
              MetadataElement usrc = upward.source;
              if (usrc instanceof ComplexField && ((ComplexField)usrc).resolveMode(context.schemaFormat, context.arrayNormalizationThreshold, upward.columnKind.isStored()) == ExpansionMode.FLATTEN) {
                appendNexthop = true;
              }
            }
          }
        }

        // Stop once the name is complete, or for map keys and values.
        if (!appendNexthop && ((genuineNameUsed && name.length() > 0) || role == SchemaElementKind.KEY || role == SchemaElementKind.VALUE)) {
          upward = null;
        }
      }

      switch (role) {
        case KEY:
          // Unnamed map keys and values fall back to "key" and "value".
          if (name.length() == 0) {
            name.append("key");
          }
          break;
        case VALUE:
          if (name.length() == 0) {
            name.append("value");
          }
          break;
        default:
          break;
      }
    }

    String refinedName = name.toString();

    // Drop leading segments of an overlong name, then cut it if still too long.
    int alongStart = refinedName.indexOf('_');
    // Each pass drops the leading segment; for example, a 140-character "a_..." name loses "a_"
    // and is checked again.
    while (refinedName.length() > 128 && alongStart > -1) {
      refinedName = refinedName.substring(alongStart + 1);
      alongStart = refinedName.indexOf('_');
    }
    if (refinedName.length() > 128) {
      // Cut to 120, not 128, once no '_' remains; a 130-character name without '_' keeps its first
      // 120 characters.
      refinedName = refinedName.substring(0, 120);
    }

    this.name = MetaMapBuilder.buildUniqueName(context, refinedName, namesOnLevel, role != SchemaElementKind.POSITION);
    return this.name;
  }

  /** Find the name of the primary column of the enclosing table node */
  private String findPrimaryKeyName() {
    SchemaNode anc = this;
    // Requires a TABLE node among this node and its ancestors.
    while (anc.getNodeKind() != MetaKind.TABLE) {
      anc = anc.parent;
    }

    // The first PRIMARY child found wins.
    for (SchemaNode elt : anc.children) {
      if (elt.columnKind == FieldOrigin.PRIMARY) {
        return elt.source.name;
      }
    }

    return "id"; // default when no primary column is found
  }

  private StringBuilder prependSegment(StringBuilder base, String prefix) {
    // A separator goes in only when base is non-empty and not already starting with '_': "a"
    // before "b" gives "a_b", before "" gives "a", and before "_b" gives "a_b".
    if (base.length() > 0 && base.charAt(0) != '_') {
      base.insert(0, '_');
    }
    base.insert(0, prefix);

    return base;
  }

  private StringBuilder prependIndex(StringBuilder base, int number) {
    return prependSegment(base, Integer.toString(number));
  }

  /**
   * Return the source path of this node with type tags,
   * followed by its role and stored column kind.
   */
  public String getNativeName() {
    StringBuilder name = new StringBuilder();

    SchemaNode item = this;
    while (item != null) {
      if (name.length() > 1) {
        name.insert(0, '.');
      }

      if (item.isRepeated()) {
        // Position 2 gives "[2]", because the number is inserted between the brackets.
        name.insert(0, "[]").insert(1, item.position);
      }

      if (!MetadataElement.isArtificialName(item.source.name)) {
        name.insert(0, item.source.name);
      }
      else if (!isNonTupleItem(item.source)) {
        // Unnamed tuple items show a 1-based position.
        name.insert(0, item.position + 1);
      }

      // Style will be tough to recognize - use prefixes.
      name.insert(0, typeTag(item.source));

      if (item.source instanceof BaseMetaField) {
        item = context.entriesByObject.get(getSchemaItem(item.source));
      }
      else if (item.source instanceof MetaObject) {
        item = context.entriesByObject.get(((MetaObject)item.source).owner);
      }
      else if (item.source instanceof MetaPackage) {
        item = null;
      }
    }

    // A result looks like "<P>pkg.<O>Account.<F>Name:FIELD", with "*FIELD" appended when the kind
    // is stored.
    name.append(':').append(role);
    if (columnKind.isStored()) {
      name.append('*').append(columnKind.name());
    }

    return name.toString();
  }

  /** Return a short tag for the kind of element */
  private static String typeTag(MetadataElement info) {
    if (info instanceof MetaPackage) {
      return "<P>";
    }
    else if (info instanceof MetaObject) {
      return "<O>";
    }
    else if (info instanceof ComplexField) {
      return '<' + ((ComplexField)info).fieldType.toString() + '>';
    }
    else if (info instanceof MetaField) {
      return "<F>";
    }
    else if (info == null) {
      return "";
    }
    else {
      return "<X>";
    }
  }

  /** Determine column kind appropriate for field or any children */
  protected FieldOrigin columnKindFor(BaseMetaField fld) {
    // A non-negative primaryKeyOrdinal marks a primary key column.
    return fld.primaryKeyOrdinal >= 0 ? FieldOrigin.PRIMARY : FieldOrigin.FIELD;
  }

  /** Return the field's parent field, or its owner when it has none */
  private MetadataElement getSchemaItem(MetadataElement fld) {
    // fld must be a BaseMetaField; the cast fails otherwise.
    return (((BaseMetaField)fld).parentField == null) ? ((BaseMetaField)fld).owner : ((BaseMetaField)fld).parentField;
  }

  /**
   * Not the complement of isNonTupleItem: both return false when the parent is not a ComplexField.
   */
  private boolean isTupleItem(MetadataElement fld) {
    if (fld instanceof BaseMetaField) {
      fld = (((BaseMetaField)fld).parentField == null) ? ((BaseMetaField)fld).owner : ((BaseMetaField)fld).parentField;
      if (fld instanceof ComplexField) {
        return ((ComplexField)fld).fieldType == ComplexKind.TUPLE;
      }
    }

    return false;
  }

  private boolean isNonTupleItem(MetadataElement fld) {
    if (fld instanceof BaseMetaField) {
      fld = (((BaseMetaField)fld).parentField == null) ? ((BaseMetaField)fld).owner : ((BaseMetaField)fld).parentField;
      if (fld instanceof ComplexField) {
        return ((ComplexField)fld).fieldType != ComplexKind.TUPLE;
      }
    }

    return false;
  }

  @Override
  public String toString() {
    return this.getNativeName();
  }
}

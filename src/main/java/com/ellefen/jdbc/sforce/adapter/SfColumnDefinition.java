package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.io.ColumnDefinition;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.MetaTableBase;
import com.ellefen.sforce.phoenix.api.metadata.TableRelation;
import com.ellefen.sforce.phoenix.sql.Expression;
import com.ellefen.sforce.phoenix.api.parser.ParseMarker;
import com.ellefen.sforce.phoenix.api.parser.StatementParser;
import com.sforce.soap._2006._04.metadata.CustomField;
import com.sforce.soap._2006._04.metadata.EncryptedFieldMaskChar;
import com.sforce.soap._2006._04.metadata.EncryptedFieldMaskType;
import com.sforce.soap._2006._04.metadata.FieldType;

import java.util.HashMap;
import java.util.List;

/**
 * SfColumnDefinition is part of the SForce native interface.  It handles
 * the definition of columns from DDL statements.  It is
 * really just a front end for the sforce-specific CustomField class.  It
 * allows DDL based operations to alter the state of the object field.
 * Most of the complexity in this class resides in handling of columns as 
 * constraints.  Reference constraints are represented as lookup or
 * master-detail relationships on the custom field.
 */
class SfColumnDefinition extends ColumnDefinition implements SfTypes {
    static String footprint = "$Revision$";

    //
    // constants
    //
    private static final String REQUIRED_KEYWORD          = "REQUIRED";
    private static final String UNIQUE_KEYWORD            = "UNIQUE";
    private static final String MASTERDETAIL_KEYWORD      = "MASTERDETAIL";
    private static final String LOOKUP_KEYWORD            = "LOOKUP";
    private static final String BOOLEAN_TYPE              = "BOOLEAN";
    private static final String DECIMAL_TYPE              = "DECIMAL";
    private static final String INTEGER_TYPE              = "INTEGER";
    private static final String VARCHAR_IGNORECASE_TYPE   = "VARCHAR_IGNORECASE";
    private static final String VARCHAR_TYPE              = "VARCHAR";
  

    private static final HashMap<String, String> typeNameMap = new HashMap<String, String>();

    static {
        typeNameMap.put(BOOLEAN_TYPE,                "CHECKBOX");
        typeNameMap.put(DECIMAL_TYPE,                "NUMBER");
        typeNameMap.put(INTEGER_TYPE,                "INT");
        typeNameMap.put(VARCHAR_IGNORECASE_TYPE,     "TEXT");
        typeNameMap.put(VARCHAR_TYPE,                "TEXT");
    }
  
    //
    // member data
    //
    private final CustomField customField = new CustomField();
    private String qualifiedNativeName;
    private MetaTableBase referencingTable;
    boolean nameColumn, standardColumn, idColumn;
    private int nativeTypeId;
    private SfTypeFactory typeFactory;

    CustomField getCustomField() {
        return customField;
    }

    private static boolean isNumeric(FieldType type) {
        if (type == FieldType.PERCENT ||
            type == FieldType.NUMBER  ||
            type == FieldType.CURRENCY) {
            return true;
        }

        return false;
    }

    private static boolean isStringWithLength(FieldType type) {
        if (type == FieldType.TEXT ||
            type == FieldType.ENCRYPTED_TEXT ||
            type == FieldType.LONG_TEXT_AREA ||
            type == FieldType.HTML) {
            return true;
        }

        return false;
    }

    private static boolean isLongString(FieldType type) {
        if (type == FieldType.LONG_TEXT_AREA || type == FieldType.HTML) {
            return true;
        }

        return false;
    }

    private static boolean acceptsPrecisionCreateParam(FieldType type) {
        if (isNumeric(type)) return true;
        if (isStringWithLength(type)) return true;
        return false;
    }

    private static boolean acceptsScaleCreateParam(FieldType type) {
        if (isNumeric(type)) return true;
        return false;
    }
    
    private static boolean requiresPrecisionCreateParam(FieldType type) {
        if (isNumeric(type)) return true;
        if (isStringWithLength(type)) return true;
        return false;
    }

    private static boolean acceptsRequired(FieldType type) {
        if (!(isLongString(type)  ||
              type == FieldType.CHECKBOX ||
              type == FieldType.AUTO_NUMBER ||
              type == FieldType.MASTER_DETAIL ||
              type == FieldType.LOOKUP)) {
            return true;
        }
        return false;
    }

    private static boolean acceptsUnique(FieldType type) {
        if (isLongString(type)) {
            return false;
        }
        return true;
    }

    private static boolean acceptsExtId(FieldType type) {
        if (isLongString(type)) {
            return false;
        }
        return true;
    }

    private static int getMaxLength(FieldType type) {
        int ret = 0;
        
        if  (isNumeric(type)) {
            ret = 18;
        } else if (type == FieldType.TEXT) {
            ret = 255;
        } else if (type == FieldType.ENCRYPTED_TEXT) {
            ret = 175;
        } else if (isLongString(type)) {
            ret = 131072;
        }
        
        return ret;
    }

    @Override
    public void parseAnsi(AbstractRestSession restSession, MetaTableBase owner, String name, StatementParser parser)
        throws ApiException {
        // The session and factory must be the Salesforce ones, since these casts fail otherwise,
        // and typeFactory is kept for later use by the DEFAULT handling.
        typeFactory = ((SfFactory) restSession.getFactory()).getTypeFactory();
        SfSession session = (SfSession) restSession;
        final SfMetaData metadata     = (SfMetaData) owner.getMetaNative();
        final String     namespacePrefix = session.getNamespacePrefix();
        String           qualifiedLabel;

        //
        // Task and Event columns belong to the Activity object
        //

        String labelName = owner.getNativeName();

        qualifiedLabel     = name;
        if (labelName != null) {
            labelName = labelName.toUpperCase();
            // Task and Event columns are defined on ACTIVITY, so owner "Task" and column "Foo"
            // give label "TASK.Foo" and full name "ACTIVITY.Foo__c".
            if ("TASK".equals(labelName) || "EVENT".equals(labelName))
            {
                qualifiedLabel = labelName + "." + name;
                labelName = "ACTIVITY";
            }
        }

        // With prefix "ns", an owner named "Task" gives qualifiedNativeName "ns__Task" and a full
        // name that starts "ns__ACTIVITY.", so only the full name uses the ACTIVITY remapping.
        if (namespacePrefix != null && namespacePrefix.length() > 0) {
            qualifiedNativeName = namespacePrefix + "__" + owner.getNativeName();
            labelName             = namespacePrefix + "__" + labelName;
        } else {
            qualifiedNativeName = owner.getNativeName();
        }

        //
        // set customField properties from fields derived from the owner
        //
        String upperName = name.toUpperCase();
        nameColumn     = metadata.isNameColumn(upperName);
        standardColumn = metadata.isStandardColumn(upperName);
        idColumn       = metadata.isIdColumn(upperName);

        customField.setLabel(qualifiedLabel);
        customField.setFullName(labelName + "." + name + "__c");
    

        String remappedNativeTypeName;
        //
        // set custom field properties into fields derived from physical column definition
        // parsing
        //
        setName(name);
        parser.reset();
        String nativeTypeName = parser.getStatement().getString();
        remappedNativeTypeName     = null;
        boolean safeForExactLength = false;

        //
        // we allow a dialect of SQL DDL which allows more accurate
        // mapping to standard type tags.  Map directly to the SF dialect
        // first.
        //
        String dialectNativeTypeName = nativeTypeName;
        // Dialect names map onto Salesforce type names first, and only the two VARCHAR spellings
        // may later widen into LONG_TEXT_AREA when declared longer than 255.
        if ((remappedNativeTypeName = typeNameMap.get(nativeTypeName)) != null) {
            nativeTypeName = remappedNativeTypeName;
            if (dialectNativeTypeName.equals(VARCHAR_TYPE) || 
                dialectNativeTypeName.equals(VARCHAR_IGNORECASE_TYPE)) {
                safeForExactLength = true;
            }
        }

        //
        // validate the column based on SF constraints.  This helps to give something a slightly
        // better error message than whatever happens deep inside the API when creating
        // the custom field.
        //
        SfType type = typeFactory.getTypeByExternalNativeName(nativeTypeName);

        if (type == null) {
            throw session.getError().newException(null, 9515, new Object[] {dialectNativeTypeName});
        }

        nativeTypeId = type.getNativeTypeId();
        boolean fixedSize = false;
        int     precision = 0, scale = 0;

        // Type 9 is fixed-size with an implied precision of 9, so any explicit "(n)" on it is
        // rejected below.
        if (nativeTypeId == INT_TYPE_ID) {
            fixedSize = true;
            precision = 9;
        }

        FieldType metaType = type.getSOAPType();

        if (metaType == null) {
            if (nativeTypeId == REFERENCE_TYPE_ID) {
                metaType = FieldType.LOOKUP;
            } else if (nativeTypeId == ID_TYPE_ID) {
                // Type 13 is accepted only for the owner's id column, and nothing may follow it
                // but "," or ")". The early return leaves the CustomField type unset.
                if (!idColumn) {
                    throw session.sfError.idRestrictedType(metadata.getRowIdColumnName());
                }
                parser.reset();
                if (parser.supportsFeature(214)) {
                    parser.supportsFeature(427);
                }

                nativeTypeName = parser.getStatement().getString();
                
                if (nativeTypeName.equals(",") ||
                    nativeTypeName.equals(")")) {
                    /* it's fine to create an ID column */
                }
                else {
                    throw parser.lookupColumn(nativeTypeName);
                }
                return;
            } else {
                throw session.sfError.newException(null, 9515, new Object[] {dialectNativeTypeName});
            }
        }

        parser.reset();

        //
        // sql92 precision/scale declarations
        //
        if (parser.supportsFeature(816)) {

            // Resulting length ranges are: numeric up to 18, TEXT up to 255, ENCRYPTED_TEXT up to
            // 175, and LONG_TEXT_AREA or HTML from 256 to 131072. For example, VARCHAR(300)
            // becomes LONG_TEXT_AREA, while TEXT(300) is rejected.
            if (fixedSize                           ||
                !acceptsPrecisionCreateParam(metaType)) {
                throw parser.lookupColumn("(");
            }

            precision = parser.getColumnCount();

            if (precision < 0) {
                throw session.sfError.newError(5592);
            }
        
            // if the user modified a varchar type to use > 255 chars, 
            // we move it in to a long text area type instead
            if (safeForExactLength &&
                precision > 255) {
                metaType = FieldType.LONG_TEXT_AREA;
            }

            // check the limits for the target sfobject datatype
            if (precision > getMaxLength(metaType)) {
                throw session.sfError.newError(5592);
            }
            else if (isLongString(metaType)) {
                if (precision < 256) {
                    throw session.sfError.newError(5592);
                }
            }

            if (parser.supportsFeature(804)) {
                // these modifiers are only allowed on numeric types
                if (!acceptsScaleCreateParam(metaType)) {
                    parser.getResult();  
                }
                scale = parser.getColumnCount();
            }

            parser.supportsFeature(802);
        } else {
            // A numeric or length-bearing type with no "(n)" is an error unless it is fixed-size.
            if (!fixedSize && requiresPrecisionCreateParam(metaType)) {
                throw session.sfError.newError(5599);
            }

        }
    
        //
        // the set customField precision when its needed
        //
        if (isNumeric(metaType)) {
            // Scale must be strictly less than precision, so DECIMAL(18,2) passes and DECIMAL(5,5)
            // fails. A numeric type without a declared scale gets scale 0.
            if (scale >= precision) {
                throw session.sfError.newError(9535);
            }
            customField.setPrecision(precision);
            customField.setScale(scale);
        }
    
        if (isStringWithLength(metaType)) {
            customField.setLength(precision);
        }
    
        if (metaType == FieldType.LONG_TEXT_AREA) {
            customField.setVisibleLines(3);
        }
        else if (metaType == FieldType.HTML) {
            customField.setVisibleLines(11);
        }
        else if (metaType == FieldType.CHECKBOX) {
            customField.setDefaultValue("false");
        }
        else if (metaType == FieldType.ENCRYPTED_TEXT) {
            customField.setMaskChar(EncryptedFieldMaskChar.ASTERISK);
            customField.setMaskType(EncryptedFieldMaskType.ALL);
        }

        //
        // trailing modifiers, of which any combination may be set.
        // we set them in any order.  if there are conflicts, there
        // will be an api error.  non-accepted modifiers just
        // are not accepted, which might convey the wrong error.
        //
        nativeTypeName = parser.getStatement().getString();
        // The loop ends on the column separator, the closing paren, or an empty token, and any
        // other unknown word is reported as an error.
        while (!(nativeTypeName.equals(",") ||
                 nativeTypeName.equals(")")) &&
               nativeTypeName.length() != 0) {
            if (nativeTypeName.equals("NULL")) {
                parser.reset();
                customField.setRequired(false);
            } else if (nativeTypeName.equals("NOT")) {
                parser.reset();
                parser.supportsFeature(186);
                // NOT NULL on a reference turns it into MASTER_DETAIL instead of marking it
                // required. On CHECKBOX or AUTO_NUMBER it is silently ignored.
                if (metaType == FieldType.LOOKUP) {
                    metaType = FieldType.MASTER_DETAIL;
                } else if (acceptsRequired(metaType)) {
                    customField.setRequired(true);
                } else if (isLongString(metaType)) {
                    throw session.sfError.badModifierForType("NOT NULL", dialectNativeTypeName);
                }
            } else if (nativeTypeName.equals("EXT_ID")) {
                parser.reset();
                if (acceptsExtId(metaType)) {
                    customField.setExternalId(true);
                } else {
                    throw session.sfError.badModifierForType("EXT_ID", dialectNativeTypeName);
                }
            } else if (nativeTypeName.equals("DEFAULT")) {
                //
                // Validate the defined default based on the target native 
                // type.  Types that use a custom length for defaults are
                // copied with the declared length first.
                //
                SfType defaultType = type;

                // The copy carries the declared precision, so the default is formatted against the
                // column's real length and not the type's general one.
                if (defaultType.useCustomLengthForDefault()) {
                    defaultType = typeFactory.copyType(nativeTypeId, nativeTypeId, (long) precision, null, null);
                }

                parser.reset();
                Expression expr = parser.compile(type.getTypeTemplate());
                int exprType = expr.getType();
                // Kind 1 is evaluated immediately, and a null result leaves any earlier default
                // unchanged. Kind 28 is accepted only for the three recognized columns, which
                // become TODAY() or NOW().
                if (exprType == 1) {
                    SfAccessor accessor = (SfAccessor) defaultType.getAccessor();
                    Object value = expr.evaluate(restSession, defaultType.getTypeTemplate());
                    if (value != null) {
                        customField.setDefaultValue(accessor.formatValueForDefaultValue(value, null, null));
                    }
                } else if (exprType == 28) {
                    if (expr.isColumnOf(661)) {
                        customField.setDefaultValue("TODAY()");
                    } else if (expr.isColumnOf(716) ||
                               expr.isColumnOf(67)) {
                        customField.setDefaultValue("NOW()");
                    } else {
                        throw session.sfError.newError(9046);
                    }
                } else {
                    throw session.sfError.newError(9046);
                }
            } else if (nativeTypeName.equals("START")) {
                parser.reset();
        
                parser.supportsFeature(319);
                int startWithValue = parser.getColumnCount();
      
                if (metaType == FieldType.AUTO_NUMBER) {
                    customField.setStartingNumber(startWithValue);
                }
                else {
                    throw session.sfError.badModifierForType("START WITH", dialectNativeTypeName);
                }
            } else {
                throw parser.lookupColumn(nativeTypeName);
            }
    
            nativeTypeName = parser.getStatement().getString();
        }

        // The type is set after the modifier loop because NOT NULL may have switched LOOKUP to
        // MASTER_DETAIL. isValidNameColumnDefinition reads this value.
        customField.setType(metaType);

        //
        // if this is a particular kind of standard column, validate that its not changing
        // its type
        //
        if (nameColumn) {
            if (!isValidNameColumnDefinition()) {
                throw session.sfError.newError(9519);
            }
        } else if (standardColumn) {
            // Standard columns must keep their native type id. A mismatch reports the type the
            // column is required to have.
            int standardType = metadata.getStandardColumnType(name);
      
            if (nativeTypeId != standardType) {
                throw session.sfError.badTypeForStandardColumn(name, typeFactory.getType(standardType).getExternalNativeName());
            }
        }
    }

    /**
     * A name column must be AUTO_NUMBER or TEXT of exactly length 80. For example, VARCHAR(80)
     * passes, and VARCHAR(100) fails.
     */
    private boolean isValidNameColumnDefinition() {
        FieldType metaType = customField.getType();

        if (metaType == FieldType.AUTO_NUMBER) {
            return true;
        } else if (metaType == FieldType.TEXT && customField.getLength() == 80) {
            return true;
        }

        return false;
    }
    
    void parseNative(AbstractRestSession session, MetaTableBase owner, 
                     String name, ParseMarker marker)
        throws ApiException {
        //
        // not supported
        //
    }

    static void buildAnsiColumnDefinition(StringBuilder buf, ColumnMetadata column) throws ApiException  {
        buf.append(column.getName());
        buf.append(" ");
        SfMetaField     source     = (SfMetaField) column.getColumnSource();
        int             nativeTypeId   = source.getNativeTypeId();
        boolean         notNull    = false;

        // Types 1 and 2 are written out under type 8's external name.
        if (nativeTypeId == PICKLIST_TYPE_ID ||
            nativeTypeId == MULTIPICKLIST_TYPE_ID) {
            nativeTypeId = TEXTAREA_TYPE_ID;
        }

        SfType type = SfTypeFactory.DEFAULT_FACTORY.getType(nativeTypeId);
        buf.append(type.getExternalNativeName());
        notNull = !source.isNullable();

        FieldType metaType = type.getSOAPType();

        if (metaType == null) {
            // Type 13 is written only as a name and type, with no size or modifiers. Its key is
            // emitted by buildAnsiConstraintDefinition instead.
            if (nativeTypeId == ID_TYPE_ID) {
                return;    // short circuit -- ansi mode can't define id columns
            } else if (nativeTypeId == REFERENCE_TYPE_ID) {
                // NOT NULL is written here for references, and since acceptsRequired is false for
                // MASTER_DETAIL and LOOKUP, the later NOT NULL block cannot repeat it.
                if (notNull) {
                    metaType = FieldType.MASTER_DETAIL;
                    buf.append(" ");
                    buf.append("NOT");
                    buf.append(" ");
                    buf.append("NULL");
                }
                else {
                    metaType = FieldType.LOOKUP;
                }
            } else {
                throw ErrorFactory.error(9515, source.getNativeTypeName());
            }
        } else {    
            boolean numeric = isNumeric(metaType);
            boolean fixedSize = nativeTypeId == INT_TYPE_ID;

            if (!fixedSize) {
                if (acceptsPrecisionCreateParam(metaType)) {
                    buf.append("(");
                    int displaySize = source.getLength();
                    // Numeric types print precision and scale, for example "(18,2)", while string
                    // types print their length, for example "(80)".
                    if (numeric) {
                        displaySize = source.getPrecision();
                    }

                    buf.append(displaySize);
        
                    if (acceptsScaleCreateParam(metaType)) {
                        buf.append(",");
                        buf.append(source.getScale());
                    }
          
                    buf.append(")");
                }
            }
        }
        
        //
        // NOT NULL modifier
        // 
        if (notNull && acceptsRequired(metaType)) {
            buf.append(" ");
            buf.append("NOT");
            buf.append(" ");
            buf.append("NULL");
        }

        //
        // EXT_ID modifier
        //
        if (source.isExternalId() && acceptsExtId(metaType)) {
            buf.append(" ");
            buf.append("EXT_ID");
        }

        //
        // DEFAULT modifier
        //
        final String defaultValue = source.getDefaultValue();

        // The stored default is appended verbatim, with no quoting or escaping.
        if (defaultValue != null) {
            buf.append(" ");
            buf.append("DEFAULT");
            buf.append(" ");
            buf.append(defaultValue);
        }
    }

    /**
     * Each clause starts with ", ", so the caller appends this output after the column
     * definitions. An id column gives a PRIMARY KEY clause, and standard columns get no FOREIGN
     * KEY or UNIQUE clause.
     */
    static void buildAnsiConstraintDefinition(StringBuilder buf, ColumnMetadata column) throws ApiException  {
        SfMetaField     source   = (SfMetaField) column.getColumnSource();
        SfMetaData      metadata = (SfMetaData) source.getOwner().getMetaData()         ;
        final           int nativeTypeId = source.getNativeTypeId();
        //
        // PRIMARY KEY generation for "Id" columns.
        //
        if (nativeTypeId == ID_TYPE_ID) {
            buf.append(", ");
            buf.append("PRIMARY");
            buf.append(" ");
            buf.append("KEY");
            buf.append(" (");
            buf.append(column.getName());
            buf.append(")");
        }
        //
        // FOREIGN KEY generation for non-standard reference columns, so that
        // the relationships are reflected in the metadata.
        // 
        else if (!metadata.isStandardColumn(column.getName())) {

            if (nativeTypeId == REFERENCE_TYPE_ID) {
                buf.append(", ");
                buf.append("FOREIGN");
                buf.append(" ");
                buf.append("KEY");
                buf.append(" (");
                buf.append(column.getName());
                buf.append(") ");
                buf.append("REFERENCES");
                buf.append(" ");
                
                // Only the first relation is used, and a reference column with no relation is an
                // error.
                List rel = column.getTableRef().getMetaMap().findRelationshipsOfColumn(column);

                if (rel.isEmpty()) {
                    throw ErrorFactory.error(9265, column.getName());
                }
            
                buf.append(((TableRelation) rel.get(0)).getSourceTable().getName());
                buf.append(" (");
                buf.append(metadata.getRowIdColumnName());
                buf.append(")");
            }
            //
            // UNIQUE constraints, a single column may have one of these generated at most.
            //
            else if (source.isUnique() && 
                     acceptsUnique(SfTypeFactory.DEFAULT_FACTORY.getType(nativeTypeId).getSOAPType())) {
                buf.append(", ");
                buf.append("UNIQUE");
                buf.append(" (");
                buf.append(column.getName());
                buf.append(")");
            }
        }
    }

    /**
     * Unlike the ANSI form, this writes MASTERDETAIL or LOOKUP with the target table inline, and
     * UNIQUE and REQUIRED as column modifiers.
     */
    static void buildNativeDefinition(StringBuilder buf, ColumnMetadata column) throws ApiException  {
        buf.append(column.getName());
        buf.append(" ");
        SfMetaField     source = (SfMetaField) column.getColumnSource();
        FieldType metaType;
        int             nativeTypeId = source.getNativeTypeId();
        if (nativeTypeId == PICKLIST_TYPE_ID ||
            nativeTypeId == MULTIPICKLIST_TYPE_ID) {
            nativeTypeId = TEXTAREA_TYPE_ID;
        }
        SfType type = SfTypeFactory.DEFAULT_FACTORY.getType(nativeTypeId);
        buf.append(type.getExternalNativeName());
        buf.append(" ");
        // For reference ids, non-null selects MASTERDETAIL and nullable selects LOOKUP, and the
        // type's SOAP type is not consulted.
        boolean masterDetail = source.isRefId();
        boolean notNull = !source.isNullable();

        if (masterDetail) {
            if (notNull) {
                metaType = FieldType.MASTER_DETAIL;
                buf.append(MASTERDETAIL_KEYWORD);
            } else {
                metaType = FieldType.LOOKUP;
                buf.append(LOOKUP_KEYWORD);
            }
            buf.append(" ");

            List rel = column.getTableRef().getMetaMap().findRelationshipsOfColumn(column);

            if (rel.isEmpty()) {
                throw ErrorFactory.error(9265, column.getName());
            }

            buf.append(((TableRelation) rel.get(0)).getSourceTable().getName());
        }
        else {
            metaType = type.getSOAPType();

            if (metaType == null) {
                throw ErrorFactory.error(9515, source.getNativeTypeName());
            }
        }

        boolean numeric = isNumeric(metaType);
        boolean fixedSize = nativeTypeId == INT_TYPE_ID;
        if (!fixedSize) {
            if (acceptsPrecisionCreateParam(metaType)) {
                buf.append("(");
                int displaySize = source.getLength();
                if (numeric) {
                    displaySize = source.getPrecision();
                }

                buf.append(displaySize);

                if (acceptsScaleCreateParam(metaType)) {
                    buf.append(",");
                    buf.append(source.getScale());
                }
          
                buf.append(")");
            }
        }
    
        // REQUIRED (NOT NULL modifier
        // 
        if (notNull && acceptsRequired(metaType)) {
            buf.append(" ");
            buf.append(REQUIRED_KEYWORD);
        }

        //
        // UNIQUE modifier
        //
        if (source.isUnique() && acceptsUnique(metaType)) {
            buf.append(" ");
            buf.append(UNIQUE_KEYWORD);
        }

        //
        // EXT_ID modifier
        //
        if (source.isExternalId() && acceptsExtId(metaType)) {
            buf.append(" ");
            buf.append("EXT_ID");
        }

        //
        // DEFAULT modifier
        //
        final String defaultValue = source.getDefaultValue();

        if (defaultValue != null) {
            buf.append(" ");
            buf.append("DEFAULT");
            buf.append(" ");
            buf.append(defaultValue);
        }
    }

    /**
     * Return whether or not this column is the primary key
     * @return true if this is the Id column
     */
    @Override
    public boolean isPrimaryKey() {
        return idColumn;
    }

    /**
     * Set a primary key constraint onto this particular column.
     * 
     * @throws ApiException
     */
    @Override
    public void setPrimaryKeyConstraint() throws ApiException {
        // Only the owner's id column may carry a primary key, and other columns report their own
        // type name in the error.
        if (!idColumn) {
            throw ErrorFactory.error(9515, SfTypeFactory.DEFAULT_FACTORY.getType(nativeTypeId).getExternalNativeName());
        }
    }

    /**
     * Sets the referencing table and/or column for this column.  The column must be an
     * reference column.
     * 
     * @param table               MetaTableBase
     * @throws ApiException
     */
    @Override
    public void setReferencingConstraint(MetaTableBase table) throws ApiException {
        // The column specification in the statement is ignored; only the
        // referenced table is used.
        this.referencingTable = table;

        // Unpack the CustomField state.  At this point it is defaulted using 
        // the parseAnsi rules, but its possible that it made a guess
        // based on the type given in the dialect.
        FieldType fieldType = customField.getType();
        // if there was a length (of 18) specified in the dialect,
        // then unpack it to a foreign key to match the spec.
        if (fieldType == FieldType.TEXT && customField.getLength() == 18) {
            customField.setLength(null); // length not applicable
            FieldType newType;
            Boolean required = customField.isRequired();
            if (required != null && required.booleanValue()) {
                customField.setRelationshipOrder(0);
                newType = FieldType.MASTER_DETAIL;
            }
            else {
                newType = FieldType.LOOKUP;
            }
            // unspecified, though not applicable
            customField.setRequired(null);
            customField.setType(newType);
        }
        else if ((fieldType != FieldType.MASTER_DETAIL) &&
                 (fieldType != FieldType.LOOKUP)){
            // if not one of the applicable types, throw an error that isn't
            // too specific to the user.
             throw ErrorFactory.error(9515, fieldType.toString());
        }

        // Relationship names join the owner's name without "__c" to the column name and are cut to
        // 40 characters. For example, "Acct__c" plus "Parent" gives "AcctParent".
        customField.setReferenceTo(referencingTable.getNativeName());
        String relName = qualifiedNativeName;
        if (relName.endsWith("__c")) {
            //strip __c from relationship standpoint
            relName = relName.substring(0, relName.length() - 3);
        }

        relName += getName();

        if ((relName.length()) > 40) {
            relName = relName.substring(0, 40);
        }

        customField.setRelationshipName(relName);
        customField.setRelationshipLabel(relName);
    }

    /**
     * Sets a unique constraint onto this particular column.
     * 
     * @throws ApiException
     */
    @Override
    public void setUniqueConstraint() throws ApiException {
        // Long text types silently keep no unique flag instead of raising an error.
        if (acceptsUnique(customField.getType())) {
            customField.setUnique(true);
        }
    }

    @Override
    public MetaTableBase getReferencing() {
        return referencingTable;
    }

    /**
     * This runs after any REFERENCES clause has been applied. A non-standard type-4 column that
     * still has no target table reverts to TEXT(18) and native type 22.
     */
    @Override
    public void finishParse(AbstractRestSession restSession) throws ApiException {
        // a reference column that references no table and is not standard
        if (nativeTypeId == REFERENCE_TYPE_ID &&
            referencingTable == null &&
            !standardColumn) {
            // A SF column for a foreign key is a Text field of length 18
            // having the same name.  This returns it to original state.
            customField.setType(FieldType.TEXT);
            nativeTypeId = STRING_TYPE_ID;
            customField.setLength(18);   
        }
    }

}

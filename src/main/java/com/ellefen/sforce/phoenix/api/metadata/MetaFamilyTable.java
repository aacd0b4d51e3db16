/*
 * Builds the table-level schema node for one metadata object, creating a child family for each
 * mapped column and each visible field and giving each an expansion index. With a table mapping,
 * columns are resolved first, and complex columns whose mode is not jsonify, raw data or flatten
 * are postponed and placed after the others. The object's own fields follow, complex fields with
 * other modes roll over to a second pass, and expandPending runs after each pass. When the schema
 * tool is in use, unchanged fields are scanned for new descendants and those complex fields are
 * built last, ancestors first, before the table registers itself in entriesByObject.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.type.SqlType;

public class  MetaFamilyTable extends SchemaNode {

    /**
     * Complex fields recorded by needsExpansion, in insertion order; deeper fields are added
     * before their ancestors, and a path already present keeps the depth it was first added with.
     */
    final Set<FieldDepth> pendingComplex = new LinkedHashSet<FieldDepth>();
    

    @Override
    protected MetaKind getNodeKind() {
        return MetaKind.TABLE;
    }
    
    MetaFamilyTable(SchemaNode parent,MetaObject obj,TableMapping tableMapping) {
        super(parent.context,parent,-2,false,obj,FieldOrigin.DONT_EVEN_TRY,null);
        this.children = new LinkedList<SchemaNode>();
        this.name = tableMapping == null ? null : tableMapping.mappedName;
        role = SchemaElementKind.TABLE;
        schemaType = null;
        List<ColumnMapping> postponed = new ArrayList<ColumnMapping>();
        List<ComplexField> rollover = new ArrayList<ComplexField>();
        // When true, only new or upgraded fields are laid out directly; the rest go through
        // needsExpansion.
        boolean isReconcileEnabled = context.connection.usesSchemaTool();
        
        QueuedLogger logBuilder = context.logBuilder;
        if (logBuilder.isFinestLoggable()) {
            logBuilder.startLogMessage();
            logBuilder.addLogPair("object",obj.name);
            if (tableMapping != null) {
                 logBuilder.addSection("cxt");
                 logBuilder.addText(tableMapping.toString());
                 logBuilder.endSection();
            }
            logBuilder.log(Level.FINEST, "MetaFamilyTable");
        }
        parent.addChild(this);
        // Index of the last family created; it is incremented before each one and decremented when
        // a column or field is deferred, so indices stay contiguous. Example: columns A simple, B
        // complex deferred, C simple give A 0, C 1, then B 2 in the postponed loop.
        int currentExpansionIdx = -1;
        boolean sawUnwindOnStatement = false;
        boolean sawNormalizeStatement = false;
            
        if (tableMapping != null) {
            MetaPath minimumPath = tableMapping.path;
            // For an unwound mapping the table's schema type is the unwound complex field, and key
            // columns are judged against the unwind path instead of the mapping path.
            if (tableMapping.unpath != null) {
                role = SchemaElementKind.UNWOUND;
                schemaType = (ComplexField) tableMapping.unpath.resolveField(obj,false); 
                minimumPath = tableMapping.unpath;
            }
            /*
             * Pass one - preprocess the paths. 
             */
            for (ColumnMapping column : tableMapping) {	
                BaseMetaField field = column.path.resolveField(obj, false);
                // Columns whose path does not resolve on the object are skipped without taking an
                // index.
                if (field == null) {
                    continue;
                }
                // A jsonified column of this exact length over a non-complex field has a column
                // flag cleared and is rebound to the field's own path, so the equality test below
                // matches it to the field.
                if (column.isJsonified() && column.getLength() == 16777204 && !(field instanceof ComplexField)) {
                    column.clearFlags(32768);
                    column.path = field.metaPath;					
                }
                ++currentExpansionIdx;
                // A column on the field's own path marks the field as not new; a column on another
                // path uses the result of copyOf with its meta path set to the column's.
                if (field.metaPath.equals(column.path)) {
                    field.setNew(false);
                }
                else {
                    field = field.copyOf(context.objectAndFieldNames, false, 0);
                    field.metaPath = column.path;
                }
                if (column.isPosition()) {
                    new SimpleFamily(this, field, currentExpansionIdx, FieldOrigin.INHERITED,column.isHierarchy() ? SchemaElementKind.HIERARCHY : SchemaElementKind.POSITION,column);
                }
                else {
                    if (column.isJsonified() || column.isRawData()) {
                        FieldOrigin origin = FieldOrigin.FIELD;
                        // A keyed column is primary when there is no minimum path or its path lies
                        // under it, otherwise inherited; unkeyed columns stay plain fields.
                        if (column.getKeyOrdinal() >= 0) {
                            origin = (minimumPath == null || column.path.startsWith(minimumPath)) ? FieldOrigin.PRIMARY : FieldOrigin.INHERITED;
                        }
                        new ComplexFamily(this, (ComplexField) field, currentExpansionIdx, origin, 0,column);
                    }
                    else {
                        FieldOrigin origin = FieldOrigin.FIELD;
                        if (column.getKeyOrdinal() >= 0) {
                            origin = ((minimumPath == null || column.path.startsWith(minimumPath)) ? FieldOrigin.PRIMARY : FieldOrigin.INHERITED);
                        }
                        boolean promote = true;
		                ComplexField cf = null;
		                if (field instanceof ComplexField) {
		                    cf = (ComplexField) field;
		                    // Only jsonify, raw data and flatten modes are laid out in this pass;
		                    // any other mode defers the column to the postponed loop.
		                    ExpansionMode mode = cf.resolveMode(context.schemaFormat, context.arrayNormalizationThreshold,origin.isStored());
                            switch (mode) {
                                case JSONIFY:
                                case RAWDATA:
                                case FLATTEN:
                                    promote = true;
                                    break;
                                default:
                                    promote = false;
                            }
		                }
		                if (promote) {
		                    if (cf != null) {
		                        // A promoted complex column is represented by its variant member
		                        // for SqlType.SIMPLE_ORDINAL rather than by the complex field
		                        // itself.
		                        BaseMetaField var = cf.findVariantMember(SqlType.SIMPLE_ORDINAL);
		                        new SimpleFamily(this, var, currentExpansionIdx, origin, SchemaElementKind.FIELD,column);
		                    }
		                    else {
		                        new SimpleFamily(this, field, currentExpansionIdx, origin, SchemaElementKind.FIELD,column);
		                    }
		                }
		                else {
		                    --currentExpansionIdx;
			                postponed.add(column);
		                }
		            }
                }
            }
            /*
             * Now expand the postponed columns, which map a complex field to its simple variant member.
             */
            for (ColumnMapping m2 : postponed) {
                ++currentExpansionIdx;
                // The path is resolved again from the object here, so the variant member comes
                // from the object's field rather than from a copy made in pass one.
                ComplexField f2 = (ComplexField) m2.path.resolveField(obj,false);
                BaseMetaField var = f2.findVariantMember(SqlType.SIMPLE_ORDINAL);
                FieldOrigin origin = FieldOrigin.FIELD;
                if (m2.getKeyOrdinal() >= 0) {
                    origin = (minimumPath == null || m2.path.startsWith(minimumPath)) ? FieldOrigin.PRIMARY :  FieldOrigin.INHERITED;
                }
                new SimpleFamily(this, var, currentExpansionIdx, origin, SchemaElementKind.FIELD,m2);
            }

        }
       
        /** 
         * First pass sets up the fields that need no deferred expansion.
         */

        for (BaseMetaField f : obj.getFields()) {
            boolean skip = false;
            // With reconciliation, unchanged fields take no index and are only scanned for new
            // descendants, which needsExpansion records in pendingComplex; its return value is not
            // used here.
            if (isReconcileEnabled) {
                if (f.isNew() || f.isUpgrade()) {
                    // A new or upgraded field takes an index even when hideField hides it, leaving
                    // a gap in the numbering.
                    ++currentExpansionIdx;
                    skip = context.hideField(f);
                }
                else {
                    skip = true;
                    needsExpansion(f,1);
                }
            }
            else {
                // Here too every field takes an index before hideField is consulted.
                ++currentExpansionIdx;
                skip = context.hideField(f);
            }
            if (skip) {
                continue;
            }
            ComplexField cf = null;
            // The origin's isStored value is passed to resolveMode, so the same complex field can
            // resolve differently depending on its origin.
            FieldOrigin origin = columnKindFor(f);
            boolean promote = true;
            if (f instanceof ComplexField) {
                cf = (ComplexField) f;
                ExpansionMode mode = cf.resolveMode(context.schemaFormat, context.arrayNormalizationThreshold,origin.isStored());
                switch (mode) {
                    case JSONIFY:
                    case RAWDATA:
                    case FLATTEN:
                        promote = true;
                        break;
                    default:
                        promote = false;
                }
            }

            if (promote) {
                if (cf != null) {
                    new ComplexFamily(this, cf, currentExpansionIdx, origin, 0,null);
                }
                else {
                    new SimpleFamily(this, f, currentExpansionIdx, origin, SchemaElementKind.FIELD,null);
                }
            }
            else {
                // A deferred complex field gives back its index and is laid out in the second
                // pass, after expandPending.
                --currentExpansionIdx;
                rollover.add((ComplexField) f);
            }
        }
        // The returned high-water index is where the second pass continues numbering.
        int highWater = expandPending(currentExpansionIdx);
        pending.clear();
        /** 
        * Second pass handles the remaining complex fields.
        */
        for (ComplexField f : rollover) {
            ++highWater;
            FieldOrigin origin = columnKindFor(f);
            ExpansionMode expMode = f.resolveMode(context.schemaFormat, context.arrayNormalizationThreshold,origin.isStored());
            // Among rolled-over fields at most one may unwind, and unwinding cannot be combined
            // with normalizing in either order, while any number of normalized fields is allowed;
            // a conflict raises error 9923 with the field, its type, its mode, its container and
            // the conflicting mode.
            switch (expMode) {
                case UNWIND:
                    if (sawUnwindOnStatement) {
                        throw ErrorFactory.newException(null, null, 9923,
                                new Object[] { f.getErrorMessageName(),f.fieldType,"UNWOUND",
                                ((MetadataNode) (f.parentField == null ? f.owner : f.parentField)).getErrorMessageName(),
                                "UNWOUND" });
                    }
                    if (sawNormalizeStatement) {
                        throw ErrorFactory.newException(null, null, 9923,
                                new Object[] { f.getErrorMessageName(),f.fieldType,"UNWOUND",
                                ((MetadataNode) (f.parentField == null ? f.owner : f.parentField)).getErrorMessageName(),
                                "NORMALIZED" });
                    }
                    sawUnwindOnStatement = true;
                    break;
                case NORMALIZE:
                    if (sawUnwindOnStatement) {
                        throw ErrorFactory.newException(null, null, 9923,
                                new Object[] { f.getErrorMessageName(),f.fieldType,"NORMALIZED",
                                ((MetadataNode) (f.parentField == null ? f.owner : f.parentField)).getErrorMessageName(),
                                "UNWOUND" });
                    }
                    sawNormalizeStatement = true;
                    break;
                default:
                    break;
            }
            new ComplexFamily(this, f, highWater, origin, 0,null);
        }
        highWater = expandPending(highWater);
        // Complex fields needing expansion are built after all other families, each at its
        // recorded depth.
        for (FieldDepth fd : pendingComplex) {
            ComplexField complexField = (ComplexField) fd.field;
            highWater = appendChildren(complexField,highWater,fd.depth);
        }
        // Registers this table under its source object.
        context.entriesByObject.put(this.source, this);

    }
    
    


    /**
     * Creates families for a complex field and any unregistered ancestors, root first, each taking
     * the next index, and returns the last index used. A null parent or a field already in
     * entriesByObject ends the recursion and returns curHigh unchanged. Example: c at depth 3
     * inside b inside a, with curHigh 5 and none registered, gives a index 6 at depth 1, b 7 at
     * depth 2, c 8 at depth 3.
     */
    private int appendChildren(ComplexField parent,int curHigh,int curDepth) {
        if (parent == null || context.entriesByObject.containsKey(parent)) {
            return curHigh;
        }
        curHigh = appendChildren(parent.parentField,curHigh,curDepth - 1);
        if (!context.entriesByObject.containsKey(parent)) {
            // Top-level fields attach to this table; nested ones attach to the node registered for
            // their parent field, which the recursive call above handles first.
            SchemaNode sn = parent.parentField == null ? this : context.entriesByObject.get(parent.parentField);
            new ComplexFamily(sn, parent, ++curHigh, FieldOrigin.DONT_EVEN_TRY,curDepth,null);
        }
        return curHigh;
    }


    /*
     * Scans tree to see if any descendant is new. If so, the whole path has to be rendered.
     */
    private boolean needsExpansion(BaseMetaField parent,int depth) {
        // Returns true and records the field with its depth when any descendant qualifies;
        // children are visited before the field is added, so deeper fields enter pendingComplex
        // first.
        if (context.metaDatabase.getMetaMap() == null) { // don't bother to reconcile
            return false;
        }

        if (!parent.isComplex()) {
            return false;
        }
        ComplexField cf = (ComplexField) parent;
        // Mode is resolved as not stored here.
        ExpansionMode mode = cf.resolveMode(context.schemaFormat, context.arrayNormalizationThreshold,false);
        
        // new children only count when the field is neither normalized nor unwound
        boolean checkNew = mode != ExpansionMode.NORMALIZE && mode != ExpansionMode.UNWIND;
        boolean unsaved = false;
        for (BaseMetaField ownKid : cf.children()) {
            if (ownKid.isNew() && checkNew) {
                unsaved = true;
            }
            if (ownKid.isComplex()) {
                // The non-short-circuit OR makes every complex child recurse even after a new
                // child is found, so all qualifying descendants are recorded; descendants are
                // searched even when this field's own mode is normalize or unwind.
                unsaved = unsaved | needsExpansion(ownKid,depth + 1);
            }
        }
        if (unsaved) {
            pendingComplex.add(new FieldDepth(depth, cf));
            return true;
        }
        return false;
    }

}

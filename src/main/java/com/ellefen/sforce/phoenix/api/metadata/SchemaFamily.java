package com.ellefen.sforce.phoenix.api.metadata;

import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;

/**
 * A SchemaNode for a Schema
 */
class SchemaFamily extends SchemaNode
{
	/**
	 * @see com.ellefen.sforce.phoenix.api.metadata.SchemaNode#getNodeKind()
	 */
	@Override
	protected MetaKind getNodeKind()
	{
		return MetaKind.SCHEMA;
	}

    /**
     * Instantiates a new schema family for the CatalogMeta-based first level
     * @param context the bootstrapping context
     * @param source the apparent source of this node in the model tree
     * @param mapping the schema mapping, or null
     */
    SchemaFamily(final MetaMapBuilder context, Schema source, SchemaMapping mapping)
    {
    	// The schema is the root: it has no parent, its position is -1 and it is not repeated.
    	super(context, null, -1, false, source.metaPackage, FieldOrigin.DONT_EVEN_TRY, null);
        children = new LinkedList<SchemaNode>();

        MetaPackage smdp = source.metaPackage;

        this.name = source.name;
        this.role = SchemaElementKind.PACKAGE;
        this.schemaType = null;

        List<TableMapping> complexies = new ArrayList<TableMapping>();
        final QueuedLogger logger = context.logBuilder;

        if (logger.isFinestLoggable())
        {
    		logger.startLogMessage();
    		logger.addLogPair("schema", source.name);
    		logger.addLogPair("package", source.metaPackage.name);
			if (mapping != null)
			{
				logger.addSection("cxs");
				logger.addText(mapping.toString());
				logger.endSection();
			}
			logger.log(Level.FINEST, "MetaFamilySchema");
        }
        //
        // With a mapping, first the mapped tables that can be built now,
        // then the deferred ones
        //
        if (mapping != null)
        {
        	// Mappings that resolve to RAWDATA, JSONIFY, FLATTEN or a whole object are built now.
        	// Normalized ones wait for the second loop.
        	for (TableMapping twist : mapping)
        	{
        		MetaObject mobj = smdp.getMetaObject(twist.name);

        		// A mapping that names an unknown object is ignored.
        		if (mobj == null)
        			continue;
        		boolean helical = true;
        		BaseMetaField twistcolumn = null;
        		ComplexField twistfield = null;

        		if (twist.path != null)
        		{
        			//
        			// we can get called with a column but we expect (require) a table
        			//
        			twistfield = (ComplexField)twist.path.resolveField(mobj, false);
        			// A type mismatch means the path points into a variant, so the field is looked
        			// up again by the first path entry.
        			if (twistfield.getType().getTypeOrdinal() != twist.path.getType())
        			{
        				twistfield = (ComplexField)mobj.getField(twist.path.iterator().next().name);
        				//
        				// A variant field: move the mapped paths to the variant member
        				//
        				if (twistfield.getType() == ComplexKind.VARIANT)
        				{
        					twistcolumn = twistfield.findVariantMember(twist.path.getType());
        					for (ColumnMapping columnReference : twist)
        					{
        						if (columnReference.path.startsWith(twist.path))
        						{
        							columnReference.path = MetaMapBuilder.transplant(twist.path.countEntries(), twistcolumn.metaPath, columnReference.path);
        						}
        					}
        					// The table path is replaced only after the loop, because the loop
        					// tests each column against the old path.
        					twist.path = twistcolumn.metaPath;
        				}
        			}

        			// The mode decides whether the mapping can be built now or must wait.
        			ExpansionMode mode = twistfield.resolveMode(context.schemaFormat, context.arrayNormalizationThreshold, columnKind.isStored());

        			switch(mode)
        			{
        			case RAWDATA:
        			case JSONIFY:
        			case FLATTEN:
        				helical = true;
        				break;
        			default:
        				helical = false;
        			}
        		}
        		if (helical)
        		{
        			// Clearing the new flag keeps the legacy pass below from building the object a
        			// second time.
        			mobj.setNew(false);
        			if (twistfield != null)
        			{
        				if ( twistcolumn == null)
        					new ComplexFamily(this, twistfield, 0, FieldOrigin.FIELD, 0, twist);
        				else
        					new ComplexFamily(this, (ComplexField)twistcolumn, 0, FieldOrigin.FIELD, 0, twist);
        			}
        			else
        				new MetaFamilyTable(this, mobj, twist);
        		}
        		else
        		{
        			complexies.add(twist);
        		}
        	}
        	// Deferred mappings are built only after all immediate ones.
        	for (TableMapping twist : complexies)
        	{
        		MetaObject mobj = smdp.getMetaObject(twist.name);

        		mobj.setNew(false);
        		ComplexField complex = (ComplexField)twist.path.resolveField(mobj, false);
        		// A copy carrying the mapped path replaces the original in its container, so later
        		// lookups find the copy.
        		if (!complex.metaPath.equals(twist.path))
        		{
        			//
        			// The path differs, so the model is copied with the mapped path and replaced
        			//
        			ComplexField old_complex = complex;
            		complex = complex.copyWithPath(context.objectAndFieldNames, false, twist.path);
        			old_complex.getContainer().swap(old_complex, complex);
        		}
        		new ComplexFamily(this, complex, 0, FieldOrigin.FIELD, 0, twist);
        	}
        }
        // In legacy mode only objects still new are added, which skips mapped ones; otherwise only
        // hidden objects are skipped.
        boolean legacy = context.connection.usesSchemaTool();
		for (MetaObject simple : smdp.getMetaObjects())
		{
			if ((legacy && !simple.isNew() ) ||
				context.hideObject(simple))
			{
				continue;
			}
			new MetaFamilyTable(this, simple, null);
		}
		// The schema registers itself only after all its tables are built.
		context.entriesByObject.put(this.source, this);
    }
}

package com.ellefen.sforce.phoenix.api.metadata;

import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.type.SqlType;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

/**
 * A SchemaNode for a ComplexField
 */
class ComplexFamily extends SchemaNode
{
	/**
	 * When a flattened child gets its family
	 */
    enum Timing
    {
    	/**
    	 * The member is created at once under the parent, at the current position.
    	 */
    	Now,
    	/**
    	 * The member is put on the parent's pending list with its depth, and its position is given
    	 * back for the next sibling.
    	 */
    	Later,
    	/**
    	 * The member is dropped and gets no node.
    	 */
    	Never
    }

	/**
	 * @see com.ellefen.sforce.phoenix.api.metadata.SchemaNode#getNodeKind()
	 */
	@Override
	protected MetaKind getNodeKind()
	{
		return MetaKind.COMPLEX;
	}

    /**
     * Instantiates a new schema family for a ComplexField-based family
     * @param parent a parent SchemaFamily that has already been created
     * @param source the ComplexField to model this node on; could be a child of either a complex or the top level complex
     * @param pos the field position/ordinal to give to this family; negative marks a repeated position
     * @param order the origin of the field
     * @param depth how deep are we in the hierarchy; topmost fields are at depth 0
     * @param mapping the table or column mapping for From-To situations, or null
     */
    ComplexFamily(final SchemaNode parent, final ComplexField source, int pos, final FieldOrigin order, final int depth, final MappedElement mapping)
    {
		// A negative pos is stored as its absolute value with the repeated flag set, so -3 becomes
		// position 3, repeated. A table mapping is never passed up as a column mapping.
		super(parent.context, parent, pos < 0? -pos : pos, pos < 0, source, order, mapping instanceof TableMapping? null : (ColumnMapping)mapping);
		this.name = (mapping == null)? null : mapping.mappedName;
		this.schemaType = null;
		// In legacy mode, fields that are no longer new are skipped when children are built below.
		boolean legacy = context.connection.usesSchemaTool();
	    final QueuedLogger logger = context.logBuilder;

	    // The log message is only built when FINEST is enabled, so the string work costs nothing
	    // otherwise.
	    if (logger.isFinestLoggable())
	    {
    		logger.startLogMessage();
        	logger.addLogPair("parent", parent.source.toString());
        	logger.addLogPair("complex", source.name);
        	logger.addLogPair("path", source.metaPath.toString());
        	logger.addLogPair("index", pos);
        	logger.addLogPair("key", order.toString());
        	logger.addLogPair("depth", depth);
			if (mapping != null)
			{
				logger.addSection(mapping instanceof TableMapping? "cxt" : "cxc");
				logger.addText(mapping.toString());
				logger.endSection();
			}
			logger.log(Level.FINEST, "MetaFamilyComplex");
        }

	    //
	    // A table mapping decides the expansion mode itself;
	    // otherwise it comes from the depth and the field
	    //
	    ExpansionMode mode;
	    if (mapping instanceof TableMapping)
	    {
	    	mode = ((TableMapping)mapping).getOperation();
	    }
	    else
	    {
	    	// Past the configured schema depth every complex is forced to JSONIFY, whatever the
	    	// field would choose, which bounds the recursion.
	    	mode = (depth > context.schemaDepth)
	    			? ExpansionMode.JSONIFY
	    			: source.resolveMode(context.schemaFormat, context.arrayNormalizationThreshold, columnKind.isStored());
	    }
	    // Only NORMALIZE and UNWIND get a child list; every other mode leaves children null.
	    if (mapping == null)
	    {
	    	//
	    	// Mapping not used
	    	//
    		children = (mode == ExpansionMode.NORMALIZE || mode == ExpansionMode.UNWIND)?
    				new LinkedList<SchemaNode>() :
    				null;
	   		switch(mode)
	   		{
	   		case RAWDATA:
	   			//
	   			// Single column that brings over the entire model
	   			//
	   			this.role = SchemaElementKind.RAWDATA;
	   			//
	   			// We can't process children because we've stopped looking
	   			//
	   			parent.addChild(this);
	   			break;
	   		case JSONIFY:
	   			//
	   			// Single column that summarizes (differently) the entire model
	   			//
	   			this.role = SchemaElementKind.JSONIFIED;
	   			//
	   			// We can't process children because we've stopped looking
	   			//
	   			parent.addChild(this);
	   			break;
	   		case UNWIND:
	   		{
	   			//
	   			// The parent becomes an unwind node and takes the members
	   			//
	   			parent.role = SchemaElementKind.UNWOUND;
	   			parent.schemaType = source;
	   			role = parent.role;

				BaseMetaField fzero = source.getFieldAt(0);
				int count = 0;
				// A stored parent passes its column kind to the value members; otherwise the kind
				// comes from the first member.
				FieldOrigin fieldLeadType = parent.columnKind.isStored()? parent.columnKind : columnKindFor(fzero);

				switch (source.fieldType)
				{
				case LIST:
    				// The order fixes the positions: the list position is 0, the member is 1, and
    				// echoed fields start at 2.
    				new SimpleFamily(parent, fzero, count++, FieldOrigin.APPENDED, SchemaElementKind.POSITION, null);
    				if (fzero instanceof MetaField)
    				{
    					new SimpleFamily(parent, fzero, count++, fieldLeadType, SchemaElementKind.FIELD, null);
    				}
    				else
    				{
    					new ComplexFamily(parent, (ComplexField)fzero, count++, fieldLeadType, depth + 1, null);
    				}
    				addEchoedFields(parent, source, count);
    				break;
				case SET:
					if (fzero instanceof MetaField)
	    			{
	    				new SimpleFamily(parent, fzero, count++, FieldOrigin.APPENDED, SchemaElementKind.FIELD, null);
	    			}
	    			else
	    			{
	    				new ComplexFamily(parent, (ComplexField)fzero, count++, FieldOrigin.APPENDED, depth + 1, null);
	    			}
	    			break;
				case MAP:
	    			if (fzero instanceof MetaField)
	    			{
	    				new SimpleFamily(parent, fzero, count++, FieldOrigin.APPENDED, SchemaElementKind.KEY, null);
	    			}
	    			else
	    			{
	    				new ComplexFamily(parent, (ComplexField)fzero, count++, FieldOrigin.APPENDED, depth + 1, null);
	    			}
	    			// Field 0 of a map is the key and field 1 is the value, at positions 0 and 1.
	    			fzero = source.getFieldAt(1);
	    			if (fzero instanceof MetaField)
	    			{
	    				new SimpleFamily(parent, fzero, count++, fieldLeadType, SchemaElementKind.VALUE, null);
	    			}
	    			else
	    			{
	    				new ComplexFamily(parent, (ComplexField)fzero, count++, fieldLeadType, depth + 1, null);
	    			}
						break;
	    		default:
	    			// Any other kind, such as a UDT, cannot be unwound and raises error 9943.
	    			throw ErrorFactory.newException(9943, ExpansionMode.UNWIND.toString(), source.getErrorMessageName() + " " + source.fieldType);
				}
				break;
	   		}
			case NORMALIZE:
			{
				// A complex with no fields becomes a single JSON column instead.
				if (source.getFieldCount() == 0)
				{
					//
	   				// A field without fields can't be normalized,
	   				// so it becomes a JSONIFY field
	   				//
	   				this.role = SchemaElementKind.JSONIFIED;
	   				//
	   				// We can't process children because we've stopped looking
	   				//
	   				parent.addChild(this);
	   			}
	   			else
	   			{
	   				//
	   				// This field is replacing my parent: be sure to get inherited columns
	   				//
	   				this.role = SchemaElementKind.NORMALIZED;
	   				//
	   				// Replace parent so parent's parent owns this node
	   				//
	   				parent.parent.addChild(this);
	   				// The list is padded so that index depth exists; for example, depth 2 with
	   				// size 1 adds two empty lists.
	   				while (context.pendingEntries.size() <= depth)
	   				{
	   					context.pendingEntries.add(new LinkedList<SchemaNode>());
	   				}
	   				context.pendingEntries.get(depth).add(this);
	   				//
	   				// Inherit stored columns from my soon to be ex-parent
	   				//
					int cntstashed = 0;

					// Only stored columns of the old parent are copied, renumbered from 0. The
					// parent's child list must be non-null here.
					for (SchemaNode sib : parent.children)
					{
						if (sib.columnKind.isStored())
						{
							// Position and hierarchy columns keep their role; other scalars become
							// plain fields.
							if (sib.role == SchemaElementKind.POSITION ||
								sib.role == SchemaElementKind.HIERARCHY )
							{
								new SimpleFamily(this, (BaseMetaField)sib.source, cntstashed++, FieldOrigin.INHERITED, sib.role, null);
							}
							else if ( sib.source instanceof MetaField)
							{
								new SimpleFamily(this, (MetaField)sib.source, cntstashed++, FieldOrigin.INHERITED, SchemaElementKind.FIELD, null);
							}
							else
							{
								new ComplexFamily(this, (ComplexField)sib.source, cntstashed++, FieldOrigin.INHERITED, depth + 1, null);
							}
						}
					}
	   				//
	   				// Virtual keys: for a list under a table or complex add the hierarchy fields
	   				//
	   				if (context.legacyVirtualKeys && source.fieldType == ComplexKind.LIST &&
	   				   (parent.getNodeKind() == MetaKind.TABLE || parent.getNodeKind() == MetaKind.COMPLEX) )
	   				{
	   					ComplexField parentField = source.parentField;

	   					// This walks up to the nearest enclosing list. If there is none, only the
	   					// child hierarchy column is added.
	   					while( parentField != null)
	   					{
	   						if ( parentField.fieldType == ComplexKind.LIST)
	   							break;
	   						parentField = parentField.parentField;
	   					}
	   					if (parentField != null)//virtual column 1 for parent details
	   					{
	   						// The column points at the ancestor list's path with ordinal 0 and the
	   						// hierarchy ordinal type.
	   						MetaField fhier = context.buildStringField(context.metaContext, parentField);
	   						fhier.setListPosition(true);
	   						fhier.setExternalId(true);
	   						fhier.metaPath = new MetaPath(parentField.metaPath, 0, SqlType.HIERARCHY_ORDINAL);

	   						new SimpleFamily(this, fhier, cntstashed++, FieldOrigin.INHERITED, SchemaElementKind.HIERARCHY, null);
	   					}
	    				//virtual column 2 for child details
	   					MetaField phier = context.buildStringField(context.metaContext, source);
	   					phier.setListPosition(true);
	   					phier.setExternalId(true);
	   					phier.metaPath = new MetaPath(source.metaPath, 0, SqlType.HIERARCHY_ORDINAL);

	   					new SimpleFamily(this, phier, cntstashed++, FieldOrigin.FIELD, SchemaElementKind.HIERARCHY, null);
	   				}
	   				//
	   				// Useful scalars (mandatory, required filter) of the parent that are not stored
	   				//
	   				List<List<BaseMetaField>> literals = source.getObject().collectRequiredFilterFields(context.connection);
   					// The required filter groups are merged into one set for lookup.
   					Set<BaseMetaField> keepit = new HashSet<BaseMetaField>();
   					for (List<BaseMetaField> req : literals)
   					{
   						keepit.addAll(req);
   					}
	   				for (SchemaNode ref : parent.children)
					{
	   					if ( ref.source instanceof MetaField)
	   					{
	   						MetaField smdref = (MetaField)ref.source;
	   						boolean filterit = false;

	   						// Only non-stored fields are considered, since stored ones were
	   						// already inherited above; they are kept when mandatory or used in a
	   						// required filter.
	   						if (!ref.columnKind.isStored() && smdref.isMandatory())
	   							filterit = true;
	   						if (!filterit && !ref.columnKind.isStored() && keepit.contains(smdref))
	   							filterit = true;
    						if (filterit)
    						{
    							new SimpleFamily(this, smdref, cntstashed++, FieldOrigin.FIELD, SchemaElementKind.FIELD, null);
    						}
	   					}
					}
	   				//
	   				// The members themselves
	   				//
	    			BaseMetaField fzero = source.getFieldAt(0);
	   				// A stored column kind on this node overrides the kind derived from the
	   				// member.
	   				FieldOrigin fieldLeadType = columnKind.isStored()? columnKind : columnKindFor(fzero);

	    			switch (source.fieldType)
	    			{
	    			case LIST:
	    				//
	    				// Position field for this child row
	    				//
	    				new SimpleFamily(this, fzero, cntstashed++, FieldOrigin.ADDED, SchemaElementKind.POSITION, null);
	    				//
	    				// Scalar or complex member
	    				//
	    				if (fzero instanceof MetaField)
	    				{
	    					new SimpleFamily(this, fzero, cntstashed++, fieldLeadType, SchemaElementKind.FIELD, null);
	    				}
	    				else
	    				{
	    					//
	    					// This could be jsonify
	    					//
	    					new ComplexFamily(this, (ComplexField)fzero, cntstashed++, fieldLeadType, depth + 1, null);
	    				}
        				//
        				// Echoed fields for the child table
        				//
        				addEchoedFields(this, source, cntstashed);
        				break;
    				case SET: //for sets this is just the member field
	    				if (fzero instanceof MetaField)
	        			{
	        				new SimpleFamily(this, source.getFieldAt(0), cntstashed++, FieldOrigin.ADDED, SchemaElementKind.FIELD, null);
	        			}
	        			else
	        			{
	        				new ComplexFamily(this, (ComplexField)source.getFieldAt(0), cntstashed++, FieldOrigin.ADDED, depth + 1, null);
	        			}
	        			break;
	    			case MAP:
	    				if (fzero instanceof MetaField)
	        			{
	        				new SimpleFamily(this, fzero, cntstashed++, FieldOrigin.ADDED, SchemaElementKind.KEY, null);
	        			}
	        			else
	        			{
	        				new ComplexFamily(this, (ComplexField)fzero, cntstashed++, FieldOrigin.ADDED, depth + 1, null);
	        			}
	        			fzero = source.getFieldAt(1);
	    				if (fzero instanceof MetaField)
	        			{
	        				new SimpleFamily(this, fzero, cntstashed++, fieldLeadType, SchemaElementKind.VALUE, null);
	        			}
	        			else
	        			{
	        				new ComplexFamily(this, (ComplexField)fzero, cntstashed++, fieldLeadType, depth + 1, null);
	        			}
	        			break;
	    			// Every UDT member becomes a column, and complex members recurse one level
	    			// deeper.
	    			case UDT:
	    				//
	    				// Add the members
	    				//
	    				for (BaseMetaField sub : source.getFieldList())
	    				{
	    					if (sub instanceof MetaField)
	    					{
	    						new SimpleFamily(this, sub, cntstashed++, FieldOrigin.FIELD, SchemaElementKind.FIELD, null);
	    					}
	    					else
	    					{
	    						new ComplexFamily(this, (ComplexField)sub, cntstashed++, FieldOrigin.FIELD, depth + 1, null);
	    					}
	    				}
	    				break;
	    			default:
	    				throw ErrorFactory.newException(9943, ExpansionMode.NORMALIZE.toString(), source.getErrorMessageName() + " " + source.fieldType);
	    			}
	    			// This runs only after all columns are placed, and is passed the next free
	    			// position.
	    			expandPending(cntstashed);
	   			}
				break;
			}
			case FLATTEN:
			{
				// Flattened members attach to the parent and share its role; this node itself is
				// not added.
				role = parent.role;
				//
				// If this field is a list, then make its elements into first class fields:
				// as many as the flatten limit, else max(getArraySize(), 1)
				//
				if (source.fieldType == ComplexKind.LIST)
				{
					BaseMetaField kid = source.getFieldAt(0);
					// A flatten limit of 0 means use the array size, at least 1. Size 0 gives 1
					// element; size 4 gives 4.
					int cntstashed = source.getFlattenLimit();

					if (cntstashed == 0)
					{
						cntstashed = Math.max(1, source.getArraySize());
					}
					//if kid is a metavalue
					if ( kid instanceof MetaField)
					{
						for ( int scan = 1; scan <= cntstashed; scan++)
						{
							// Each copy is numbered from 1 and placed at -scan, so element 2 lands
							// at position 2 marked repeated.
							MetaField elem = (MetaField)kid.copyOf(context.objectAndFieldNames, true, scan);

							//negative position marks a repeated position
							new SimpleFamily(parent, elem, -scan, columnKind.isStored()? columnKind : columnKindFor(elem), SchemaElementKind.FIELD, null);
						}
					}
					else
					{
						for ( int scan = 1; scan <= cntstashed; scan++)
						{
							//assumption, kid must be a complex type
							ComplexField elem = (ComplexField)kid.copyOf(context.objectAndFieldNames, true, scan);

							new ComplexFamily(parent, elem, -scan, columnKind.isStored()? columnKind : columnKindFor(elem), depth + 1, null);
						}
					}
					// Echoed fields for a flattened list start at position 1.
					addEchoedFields(parent, source, 1);
				}
				else
				{
					// Starting at -1 and incrementing first gives the first child position 0.
					// Skipped children still use up a position.
					pos = -1;

					for (BaseMetaField child : source.getFieldList())
					{
						pos++;
						// Hidden fields are skipped, and so are non-new fields in legacy mode.
						if (context.hideField(child) ||
							!(!legacy || child.isNew() ))
						{
							continue;
						}
						FieldOrigin kcf = columnKind;

						if (!kcf.isStored())
						{
							kcf = columnKindFor(child);
						}

						Timing timing  = Timing.Now;
						ComplexField complex = null;

						if (child instanceof ComplexField)
						{
							complex = (ComplexField)child;
							// Complex children that resolve to RAWDATA, JSONIFY or FLATTEN are
							// built now; NORMALIZE and UNWIND are deferred.
							mode = complex.resolveMode(context.schemaFormat,
									context.arrayNormalizationThreshold, kcf.isStored());
							switch (mode)
							{
							case RAWDATA:	//we are working on a sub field of the main entry so these options are legal
							case JSONIFY:
							case FLATTEN:
								timing = Timing.Now;
								break;
							default:
								timing = Timing.Later;
							}
						}
						else if (hasSimpleListVariant(source))
						{
							timing = Timing.Never;
						}
						switch (timing)
						{
						case Now:
							if (complex != null)
							{
								new ComplexFamily(parent, complex, pos, kcf, depth + 1, null);
							}
							else
							{
								new SimpleFamily(parent, child, pos, kcf, SchemaElementKind.FIELD, null);
							}
							break;
						case Later:
							// The next child reuses this position. With A now, B later and C now,
							// A gets 0 and C gets 1.
							pos--;//we didn't use this position now so we pick it up later
							parent.pending.add(new FieldDepth(depth, child));
							break;
						case Never:
							break;
						}
					}
				}
				break;
		   }
			default:
				// An unhandled mode leaves role null. The node is not attached, and no JSON clone
				// is made below.
				role = null;
				break;
	   		}
	    }
	    else
	    {
	    	//
	    	// mapping
	    	//
	   		if (mapping instanceof TableMapping)
	   		{
    			TableMapping tmapping = (TableMapping)mapping;

    			children = new LinkedList<SchemaNode>();
	   			role = tmapping.getTableKind();
	   			parent.addChild(this);

	   			// The counter is bumped before each use, so the first column gets pos + 1. Mapped
	   			// paths that do not resolve use no position.
	   			int cntstashed=pos;
		        MetaObject smdobj = source.getObject();

	   			for (ColumnMapping cref : tmapping)
	   			{
	   				BaseMetaField mfref = cref.path.resolveField(smdobj, false);

	   				if (mfref == null)
	   					continue;
	   				cntstashed++;
		   			// Only an exact path match clears the new flag, which makes the legacy child
		   			// pass below skip that field.
		   			if (mfref.metaPath.equals(cref.path))
		   			{
		   				mfref.setNew(false);
		   			}
	    			if (cref.isPosition())
	    			{
    					new SimpleFamily(this, mfref, cntstashed, FieldOrigin.INHERITED, cref.isHierarchy()? SchemaElementKind.HIERARCHY : SchemaElementKind.POSITION, cref);
	    			}
	    			else if (cref.isJsonified())
	    			{
	    				// A JSON column is primary when the table has no path or the column lies
	    				// under it.
	    				new SimpleFamily(this, mfref, cntstashed, (tmapping.path == null || cref.path.startsWith(tmapping.path))?
	        					FieldOrigin.PRIMARY : FieldOrigin.INHERITED, SchemaElementKind.JSONIFIED, cref);
	    			}
		    		else if (cref.isRawData())
	    			{
		    			new SimpleFamily(this, mfref, cntstashed, FieldOrigin.PRIMARY, SchemaElementKind.RAWDATA, cref);
	    			}
		    		else
	    			{
		    			FieldOrigin fpk = FieldOrigin.FIELD;

		    			// A non-negative primary key ordinal marks a key column: primary under the
		    			// table's path, inherited otherwise.
		    			if ( cref.getKeyOrdinal() >= 0)
		    			{
	        				fpk = (cref.path.startsWith(tmapping.path))?
	        					FieldOrigin.PRIMARY : FieldOrigin.INHERITED;
	    				}
	   					new SimpleFamily(this, mfref, cntstashed, fpk, SchemaElementKind.FIELD, cref);
	    			}
	   			}
	   			//
	   			// Then the children of the complex
	   			//
				for (BaseMetaField child : source.children())
				{
					// In legacy mode, fields already claimed by a column mapping are not added
					// twice.
					if ((legacy && !child.isNew()) ||
						context.hideField(child))
					{
						continue;
					}
					if (child.isComplex())
					{
						ComplexField complex = (ComplexField)child;

						cntstashed++;
						new ComplexFamily(this, complex, cntstashed, FieldOrigin.FIELD, depth + 1, null);
					}
					else
					{
						cntstashed++;
						new SimpleFamily(this, child, cntstashed, FieldOrigin.FIELD, SchemaElementKind.FIELD, null);
					}
				}
				// The list is padded so that index depth exists before this table node is queued
				// for later expansion.
				while (context.pendingEntries.size() <= depth)
				{
					context.pendingEntries.add(new LinkedList<SchemaNode>());
				}
				context.pendingEntries.get(depth).add(this);
	   		}
	   		else
	   		{
	   			// A column mapping is a single column with no children: raw data if so mapped,
	   			// otherwise JSON.
	   			ColumnMapping cref = (ColumnMapping)mapping;

	   			children = null;
	   			role = cref.isRawData()? SchemaElementKind.RAWDATA : SchemaElementKind.JSONIFIED;
	   			parent.addChild(this);
	   		}
	   		// Mapped nodes return here, so the JSON clone step below never applies to them.
	   		context.entriesByObject.put(source, this);
	   		return;
	    }
        context.entriesByObject.put(source, this);
        // With JSON columns on, an expanded complex directly under an object also gets a JSON
        // column beside it.
        if (context.jsonColumns && parent.source instanceof MetaObject && role != null &&
        	role != SchemaElementKind.JSONIFIED && role != SchemaElementKind.RAWDATA)
        {//make a JSON column from this complex
        	SchemaNode clone = new ComplexFamily(this);

        	parent.addChild(clone);
            context.entriesByObject.put(clone.source, clone);
        }
    }
    
    /**
     * Clones a ComplexFamily node to present it as a JSON column
     * @param dup the source node
     */
    private ComplexFamily(ComplexFamily dup)
    {
        super(dup.context, dup.parent, dup.position, dup.repeated, copyField(dup), dup.columnKind, null);
		// The clone shares the same child list instance as the original, so a change through
		// either node is seen by both.
		this.children = dup.children;
		this.role = SchemaElementKind.JSONIFIED;
        this.schemaType = null;
        this.name = null;
        this.pending = null;  	
    }
    
    /**
     * Since only the call above uses this, make a copy of the ComplexField for the family
     * @param source the source node
     * @return its associated source field, copied
     */
    private static ComplexField copyField(SchemaNode source)
    {
        ComplexField field = (ComplexField)source.source;
        
        // The copy keeps the field's own path, with no element numbering.
        return field.copyWithPath(source.context.objectAndFieldNames, false, field.metaPath);
    }
}

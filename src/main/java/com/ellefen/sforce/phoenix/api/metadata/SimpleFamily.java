package com.ellefen.sforce.phoenix.api.metadata;

import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import java.util.logging.Level;

/**
 * A SchemaNode for a MetaField
 */
class SimpleFamily extends SchemaNode
{
	/**
	 * @see com.ellefen.sforce.phoenix.api.metadata.SchemaNode#getNodeKind()
	 */
	@Override
	protected MetaKind getNodeKind()
	{
		return MetaKind.SIMPLE;
	}

    /**
     * Instantiates a new schema family for a FIELD-based family
     * @param parent the ordained parent of this node
     * @param source the Field upon which to base this schema node
     * @param pos the field position to assign to this node; negative marks a repeated position
     * @param order the origin of the field
     * @param destiny the role of this node in the schema
     * @param mapping null if this is the first level or doing automatic processing as opposed to the From-To style
     */
    SimpleFamily(final SchemaNode parent, final BaseMetaField source, int pos, final FieldOrigin order, final SchemaElementKind destiny, final ColumnMapping mapping)
    {
        // A negative pos is stored as its absolute value with the repeated flag set, so -2 becomes
        // position 2, repeated.
        super(parent.context, parent, pos < 0? -pos : pos, pos < 0, source, order, mapping);
        // A simple node never has children.
        this.children = null;
        // Only a column mapping supplies a name; otherwise it stays null.
        this.name = (mapping == null)? null : mapping.mappedName;
        this.role = destiny;
        this.schemaType = null;
        final QueuedLogger logger = context.logBuilder;

        if (logger.isFinestLoggable())
        {
    		logger.startLogMessage();
        	logger.addLogPair("parent", parent.source.toString());
        	logger.addLogPair(source.isSimple()? "simple" : "complex", source.name);
        	logger.addLogPair("path", source.metaPath.toString());
        	logger.addLogPair("index", pos);
        	logger.addLogPair("key", order.toString());
        	logger.addLogPair("destiny", destiny.toString());
			if (mapping != null)
			{
				logger.addSection("cxc");
				logger.addText(mapping.toString());
				logger.endSection();
			}
			logger.log(Level.FINEST, "MetaFamilySimple");
        }
        // The node always attaches itself to the parent and registers itself, so callers can
        // discard the created object.
        parent.addChild(this);
        context.entriesByObject.put(source, this);
    }
}

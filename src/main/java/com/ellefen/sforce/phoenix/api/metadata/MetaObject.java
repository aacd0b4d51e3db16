package com.ellefen.sforce.phoenix.api.metadata;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ConnectionContext;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.data.RecordShape;
import com.ellefen.sforce.phoenix.api.schematool.NameUtil;
import com.ellefen.sforce.phoenix.api.type.SqlType;

/**
 * Abstract metadata object that keeps an ordered field list with a name map beside it, plus parent
 * and child relationship lists. The _flags bits are 0x1 query, 0x2 insert, 0x4 update, 0x8 delete,
 * 0x10 query deleted, 0x40 new, 0x80 IN optimization, 0x100 replace entire row, 0x200 data page
 * and 0x400 PATCH. The initial 0x4F (0x40 | 0x0F) sets new and the four access rights. It leaves
 * query deleted, IN optimization, replace entire row, data page and PATCH clear, so a fresh object
 * uses PUT.
 */
abstract public class MetaObject extends MetadataElement implements RecordShape, MetadataNode {
	static String footprint = "$Revision$";	
	/**  Pointer to the owning {@link MetaPackage} object. */
	protected MetaPackage	owner;
	
	/* bitfield usage: query, insert, update, delete and new are set initially */
	protected int _flags = 0x4F;
	
	protected TableKind tableType;
	
	/** The display name of this object.  This value is optional. */
	protected String label;
	
	/** A general string unparsed by the server.  It is meant to allow metadata users to store some remarks about the object.  This value is optional. */
	protected String remarks;

	/**
	 * Holds the fields in persisted order. Index lookups and the Fields element written by persist
	 * follow this order.
	 */
	private final ArrayList<BaseMetaField> fields;

	/**
	 * Name index kept beside the fields list. addField, remove and swap update both together;
	 * setFieldPosition changes only the order, so the map needs no change there.
	 */
	private final HashMap<String, BaseMetaField> fieldMap;

	protected final ArrayList<ChildRelationship2>	childRelationships;
	protected final ArrayList<ParentReference>		parentRelationships;
	
	/** The primary table name of this object, or null if not set. */
	protected String primaryTableName;
		
	// -------------------------------------------------------------------
	/**
	 *  Constructor.
	 *  
	 *@param owner the owning {@link MetaPackage}
	 */
	public MetaObject(MetaPackage owner) {
		// tableType starts as TABLE, the value parse uses when no tableType attribute is given.
		this.owner = owner;
		parentRelationships = new ArrayList<ParentReference>();
		childRelationships = new ArrayList<ChildRelationship2>();
		fieldMap = new HashMap<String, BaseMetaField>();
		fields = new ArrayList<BaseMetaField>();
		this.primaryTableName = null;
		tableType = TableKind.TABLE;
	}
	// -------------------------------------------------------------------
	public NativeMetaData getMetaData() {
		// Delegates to the owning package, so owner must be non-null before this is called.
		return owner.getMetaData();
	} // getMetaData
	
	/** 
	 * Gets the {@link MetaPackage} owning this object.  
	 * @return The {@link MetaPackage} owning this object.
	 */
	public MetaPackage getOwner() {
		return owner;
	} // getOwner

	/** Gets this object.  Since this is already a MetaNativeObject, the object returned is simply this. */
	@Override
	public MetaObject getObject() {
		return this;
	} // getObject	
	
	// -------------------------------------------------------------------
	/**
	 *  Internal state flag. Marks the object as new instead of read from
	 *  persistence. 
	 *  
	 *@param enable true to set the flag, false to clear
	 */
	public void setNew(boolean enable) {
		if (enable) {
			_flags |= 0x40;
		} else {
			_flags &= ~0x40;
		}
	} // setNew

	// -------------------------------------------------------------------
	/**
	 *  Internal state flag. Returns true if the object is (still) new
	 *  
	 *@return The isNew value
	 */
	public boolean isNew() {
		return (_flags & 0x40) != 0;
	} // isNew

	// -------------------------------------------------------------------
	/**
	 * Internal state flag. Marks the object as safe to include in generated
	 * queries at any WHERE IN condition of length > 1 as long as the
	 * where objectName='value' is always included in the WHERE.
	 * 
	 * @param enable
	 *            true to use this optimization when calculating queries
	 */
	public void setInOptimization(boolean enable) {
		if (enable) {
			_flags |= 0x80;
		} else {
			_flags &= ~0x80;
		}
	} // setInOptimization

	// -------------------------------------------------------------------
	/**
	 *  Return internal state flag. True if the IN optimization may be used
	 *  for this object.
	 *  
	 *@return True to use the IN optimization when calculating queries
	 */
	public boolean useInOptimization() {
		return (_flags & 0x80) != 0;
	} // useInOptimization

	// -------------------------------------------------------------------
	/**
	 * Internal state flag. Marks the object state change type as PATCH or PUT.
	 * 
	 * @param enable
	 *            true to use PATCH for object changes instead of PUT
	 */
	public void setPutPatchMode(boolean enable) {
		if (enable) {
			_flags |= 0x400;
		} else {
			_flags &= ~0x400;
		}
	} // setPutPatchMode()

	// -------------------------------------------------------------------
	/**
	 * Internal state flag. True if the object changes use PATCH.
	 * 
	 * @return true if PATCH is used for object changes instead of PUT
	 */
	public boolean isPatchMode() {
		return (_flags & 0x400) != 0;
	} // isPatchMode()

	// -------------------------------------------------------------------
	/**
	 * Internal state flag. True if the object changes use PUT instead of
	 * PATCH.
	 * 
	 * @return true if PUT is used for object changes instead of PATCH
	 */
	public boolean isPutMode() {
		return (_flags & 0x400) == 0;
	} // isPutMode()

	// -------------------------------------------------------------------
	/**
	 * Internal state flag. Marks whether updates to this record must replace
	 * the entire row.
	 * 
	 * @param enable
	 *            true if updates have to replace a complete row
	 */
	public void setMustReplaceEntireRowForUpdate(boolean enable) {
		if (enable) {
			_flags |= 0x100;
		} else {
			_flags &= ~0x100;
		}
	} // setMustReplaceEntireRowForUpdate()

	// -------------------------------------------------------------------
	/**
	 *  Return internal state flag. True if updates to this record must
	 *  replace the entire row.
	 *
	 * @return true if updates have to replace a complete row
	 */
	public boolean mustReplaceEntireRowForUpdate() {
		return (_flags & 0x100) != 0;
	} // mustReplaceEntireRowForUpdate()

	// -------------------------------------------------------------------
	/**
	 *  Return internal state flag. True if the data page is used.
	 *  
	 *@return True if the data page is used
	 */
	public boolean useDataPage() {
		return (_flags & 0x200) != 0;
	} // useDataPage

	// -------------------------------------------------------------------
	/**
	 * Internal state flag.  Marks whether the data page is used.
	 * 
	 * @param enable
	 *            true to use the data page
	 */
	public void setUseDataPage(boolean enable) {
		if (enable) {
			_flags |= 0x200;
		} else {
			_flags &= ~0x200;
		}
	} // setUseDataPage()

	// -------------------------------------------------------------------
	abstract public MetaField createNativeMetaField(MetadataNode parent, String nativeType);
	
	// -------------------------------------------------------------------
	abstract public ComplexField createNativeMetaComplexField(MetadataNode parent, ComplexKind complexType, int arraySize);

	// -------------------------------------------------------------------
	/**
	 * Internal routine to create a native ParentRelationship object.
	 * 
	 * @return The new object.
	 */
	protected ParentReference createNativeMetaParentRelationship(int numKeyFields) {
		return new ParentReference(this, numKeyFields);
	} // createNativeMetaParentRelationship
		
	// -------------------------------------------------------------------
	/**
	 * Internal routine to create a native ChildRelationship object.
	 * 
	 * @return The new object.
	 */
	protected ChildRelationship2 createNativeMetaChildRelationship(int numKeyFields) {
		return new ChildRelationship2(this, numKeyFields);
	} // createNativeMetaChildRelationship
	
	
	// -------------------------------------------------------------------
	/** 
	 * <p>Initializes this {@link MetaObject} by copying the state of the 
	 * supplied {@link MetaObject}.</p>
	 * 
	 * @param source {@link MetaObject} to initialize from.
	 */
	@Override
	protected void initialize(MetadataElement source) {
		// Copies only the flags, table kind, label and remarks. Fields, relationships and
		// primaryTableName are left as they are on this object.
		super.initialize(source);
		MetaObject sourceObject = (MetaObject) source;
		_flags = sourceObject._flags;
		tableType = sourceObject.tableType;
		label = sourceObject.label;
		remarks = sourceObject.remarks;
	} // initialize

	// -------------------------------------------------------------------
	/**
	 * Internal routine to parse an "Object" element and all its sub elements.
	 * 
	 * @param parser
	 *            The XML parser for this session.
	 * @throws XMLStreamException
	 */
	protected void parse(XMLStreamReader parser) throws XMLStreamException {
		int event;

		// An object read from XML is no longer new, so the 0x40 bit is cleared before anything
		// else.
		_flags &= ~0x40;
		name = parser.getAttributeValue(null, "name");
		this.primaryTableName = parser.getAttributeValue(null, "PrimaryTableName");
		
		// Attributes missing from the XML take the value held by the prototype object. persist
		// writes most attributes only when they differ from that same prototype, so those
		// attributes come back as they were saved.
		MetaObject defaults = owner.metaData.nativeMetaObject;
		canQuery(getAttributeValue(parser, null, "canQuery", defaults.canQuery()));
		canInsert(getAttributeValue(parser, null, "canInsert", defaults.canInsert()));
		canUpdate(getAttributeValue(parser, null, "canUpdate", defaults.canUpdate()));
		canDelete(getAttributeValue(parser, null, "canDelete", defaults.canDelete()));
		canQueryDeleted(getAttributeValue(parser, null, "canQueryDeleted", defaults.canQueryDeleted()));
		setInOptimization(getAttributeValue(parser, null, "optimizeIN", defaults.useInOptimization()));
		setMustReplaceEntireRowForUpdate(getAttributeValue(parser, null, "mustReplace", defaults.mustReplaceEntireRowForUpdate()));
		setUseDataPage(getAttributeValue(parser, null, "dataPage", defaults.useDataPage()));
		tableType = TableKind.parse(parser.getAttributeValue(null, "tableType"));
		label = NameUtil.normalizeAttribute(parser.getAttributeValue(null, "label"));		
		remarks = NameUtil.normalizeAttribute(parser.getAttributeValue(null, "remark"));
				
		// Runs until the END_ELEMENT of this Object. Each nested parse routine consumes its own
		// section through that section's end tag, so the first end tag seen here closes the
		// Object.
		for (event = parser.next(); event != XMLStreamReader.END_ELEMENT; event = parser.next()) {
			if (event != XMLStreamReader.START_ELEMENT) {
				continue;
			}
			
			String elementName = parser.getLocalName();
			if (elementName.compareTo("Fields") == 0) {
				parseFields(parser, this);
			} else if (elementName.compareTo("Children") == 0) { // parse
																	// childRelationship
																	// elements
				parseChildren(parser);
			} else { // parse parentRelationship elements
				// Any child element that is neither Fields nor Children must be Parents.
				requireElement(parser, "Parents");
				parseParents(parser);
			}
		} // for all child elements
		
	} // parse()
	
	// -------------------------------------------------------------------
	protected void parseFields(XMLStreamReader parser, MetadataNode owner) throws XMLStreamException {
		// Collects the parsed fields locally, then hands them to owner.addFields in one batch
		// after the section is read.
		ArrayList<BaseMetaField> fields = new ArrayList<BaseMetaField>();
		BaseMetaField field;
		for (int event = parser.next(); event != XMLStreamReader.END_ELEMENT; event = parser.next()) {
			if (event != XMLStreamReader.START_ELEMENT) {
				continue;
			}

			requireElement(parser, "Field");
			
			// The attribute must yield a non-empty string, because its first character is read. A
			// leading '*' marks a complex field, and the rest of the string names the ComplexKind.
			String nativeType = NameUtil.normalizeAttribute(parser.getAttributeValue(null, "nativeType"));
			if (nativeType.charAt(0) == '*') {
				// create a SubObject or a SubArray
				field = createNativeMetaComplexField(this, ComplexKind.valueOf(nativeType.substring(1)), getAttributeValue(parser, null, "arraySize", 0));
			} else {
				field = createNativeMetaField(this, nativeType);
			}
			
			// The field parses its own element, including the matching end tag, before the loop
			// moves on.
			field.parse(parser);
			
			fields.add(field);
		} // for all fields		
		
		// Goes through addFields, so a field whose distinct name is already known replaces the
		// earlier entry instead of being added twice.
		owner.addFields(fields);
		
	} // parseFields

	// -------------------------------------------------------------------
	/**
	 * Internal routine to parse a list of "Child" tags under a "Children"
	 * element.
	 * 
	 * @param parser
	 *            The XML parser for this session.
	 * @throws XMLStreamException
	 */
	protected void parseChildren(XMLStreamReader parser) throws XMLStreamException {
		int event;

		for (event = parser.next(); event != XMLStreamReader.END_ELEMENT; event = parser.next()) {
			if (event != XMLStreamReader.START_ELEMENT) {
				continue;
			}

			requireElement(parser, "Child");
			// keyParts defaults to 1, a single-column relationship.
			ChildRelationship2 childRelationship = createNativeMetaChildRelationship(getAttributeValue(parser, null, "keyParts", 1));
			childRelationship.parse(parser);
			childRelationships.add(childRelationship);
		} // for all children
	} // parseChildren()

	// -------------------------------------------------------------------
	/**
	 * Internal routine to parse a list of "Parent" tags under a the "Parents"
	 * element.
	 * 
	 * @param parser
	 *            The XML parser for this session.
	 * @throws XMLStreamException
	 */
	protected void parseParents(XMLStreamReader parser) throws XMLStreamException {
		int event;

		for (event = parser.next(); event != XMLStreamReader.END_ELEMENT; event = parser.next()) {
			if (event != XMLStreamReader.START_ELEMENT) {
				continue;
			}

			requireElement(parser, "Parent");
			ParentReference parentRelationship = createNativeMetaParentRelationship(getAttributeValue(parser, null, "keyParts", 1));
			parentRelationship.parse(parser);
			parentRelationships.add(parentRelationship);
		} // for all parents
	} // parseParents()

	// -------------------------------------------------------------------
	void persist(XMLStreamWriter fw) throws XMLStreamException {
		// Writes the element that parse reads. All attributes must be written before the first
		// child element is opened, because an XMLStreamWriter accepts attributes only on the start
		// tag that is still open.
		fw.writeStartElement("Object");
		fw.writeAttribute("name", name);
		if (primaryTableName != null)
			fw.writeAttribute("PrimaryTableName", primaryTableName);
		// Writes an attribute only when it differs from the prototype object, matching the
		// fallback defaults used in parse.
		MetaObject defaults = owner.metaData.nativeMetaObject;
		if (canQuery() != defaults.canQuery()) {
			fw.writeAttribute("canQuery", Boolean.toString(canQuery()));
		}
		if (canInsert() != defaults.canInsert()) {
			fw.writeAttribute("canInsert", Boolean.toString(canInsert()));
		}
		if (canUpdate() != defaults.canUpdate()) {
			fw.writeAttribute("canUpdate", Boolean.toString(canUpdate()));
		}
		if (canDelete() != defaults.canDelete()) {
			fw.writeAttribute("canDelete", Boolean.toString(canDelete()));
		}
		if (canQueryDeleted() != defaults.canQueryDeleted()) {
			fw.writeAttribute("canQueryDeleted", Boolean.toString(canQueryDeleted()));
		}
		if (useInOptimization() != defaults.useInOptimization()) {
			fw.writeAttribute("optimizeIN", Boolean.toString(useInOptimization()));
		}
		if (mustReplaceEntireRowForUpdate() != defaults.mustReplaceEntireRowForUpdate()) {
			fw.writeAttribute("mustReplace", Boolean.toString(mustReplaceEntireRowForUpdate()));
		}
		if (useDataPage() != defaults.useDataPage()) {
			fw.writeAttribute("dataPage", Boolean.toString(useDataPage()));
		}
		if (!tableType.isDefault()) {
			fw.writeAttribute("tableType", tableType.toString());
		}
		if (!CoreUtils.isEmpty(label)) {
			fw.writeAttribute("label", label);
		}
		if (!CoreUtils.isEmpty(remarks)) {
			fw.writeAttribute("remark", remarks);
		}

		// Subclass attributes go here, while the Object start tag is still open, before Fields is
		// started.
		persistNativeAttributes(fw);
		
		// Fields is always written, even when empty. Children and Parents are written only when
		// their lists are non-empty, and parse accepts them being absent.
		fw.writeStartElement("Fields");
		for (BaseMetaField field : fields) {
			field.persist(fw);
		}
		fw.writeEndElement();
		int count;
		count = childRelationships.size();
		if (count > 0) {
			fw.writeStartElement("Children");
			for (int i = 0; i < count; i++) {
				childRelationships.get(i).persist(fw);
			}
			fw.writeEndElement();
		}
		count = parentRelationships.size();
		if (count > 0) {
			fw.writeStartElement("Parents");
			for (int i = 0; i < count; i++) {
				parentRelationships.get(i).persist(fw);
			}
			fw.writeEndElement();
		}
		fw.writeEndElement();
	} // persist()

	// -------------------------------------------------------------------
	/**
	 *  Persist additional native attributes.  Subclasses may override this
	 *  to avoid having to repeat the complete standard serialization method.
	 *
	 *@param fw  xml output
	 *@throws XMLStreamException 
	 */
	protected void persistNativeAttributes(XMLStreamWriter fw) throws XMLStreamException {
	} // persistNativeAttributes
	
	// -------------------------------------------------------------------
	
	@Override
	public void setFields(final Collection<? extends BaseMetaField> fields) {
		// Both collections are cleared together so the list and the map never disagree.
		this.fields.clear();
		this.fieldMap.clear();
		addFields(fields);
	} // setFields

	// -------------------------------------------------------------------
	@Override
	public void addFields(final Collection<? extends BaseMetaField> fields) {
		if (this.fields == null) {
			setFields(fields);
		} else {
			// Adds one at a time through addField, so duplicate distinct names replace in place.
			for (BaseMetaField field : fields) {
				addField(field);
			}
		}
	}
	
	@Override
	public void addField(final BaseMetaField field) {
		// A true result from updateNameMap means the name was already mapped. The new field then
		// takes the slot of the entry with the same distinct name, keeping its position. Any other
		// result appends the field at the end.
		if (updateNameMap(field, fieldMap)) {
			for (int i = 0; i < this.fields.size(); ++i) {
				if (this.fields.get(i).getDistinctName().equals(field.getDistinctName())) {
					this.fields.set(i, field);
					break;
				}
			}
		} else {
			this.fields.add(field);
		}
	} // addField()
	
	public void remove(final BaseMetaField field) {
		// The map entry is removed only when the list actually held this field.
		if (this.fields.remove(field)) {
			this.fieldMap.remove(field.getDistinctName());
		}
	} // remove()
	
	@Override
	public void swap(final BaseMetaField a, final BaseMetaField b) {
		// Finds a by identity, not equals. When a is not in the list nothing changes; otherwise b
		// takes a's slot and a's name leaves the map.
		for (int i = 0; i < this.fields.size(); ++i) {
			if (this.fields.get(i) == a) {
				this.fields.set(i, b);
				this.fieldMap.remove(a.getDistinctName());
				updateNameMap(b, fieldMap);
				break;
			}
		}
	} // swap()
	
	// -------------------------------------------------------------------
	/**
	 * Modify the order of the field list so that the given field will become
	 * the nth field in the list. Change the n'th field to where we found the
	 * given field. originally.
	 * @param metaField
	 *            The metaField to find.
	 * @param newPos
	 *            The new position for the field.
	 */
	public void setFieldPosition(MetaField metaField, int newPos) {
		// Exchanges two entries, and both metaField and newPos must refer to list positions. For
		// example, with [A, B, C], moving C to 0 gives [C, B, A].
		int origPos = fields.indexOf(metaField);
		BaseMetaField archNemesis = fields.get(newPos);

		fields.set(newPos, metaField);
		fields.set(origPos, archNemesis);
	}

	// -------------------------------------------------------------------
	/**
	 *  Sets the canQuery attribute of the MetaObject object
	 *  @param yes True allows queries to occur against this object
	 */
	public void canQuery(boolean yes) {
		if (yes) {
			_flags |= 0x1;
		} else {
			_flags &= ~0x1;
		}
		
	} // canQuery()

	// -------------------------------------------------------------------
	/**
	 *  Gets the canQuery attribute of the MetaObject object
	 *  @return The canQuery state true if it is ok to run a query against this object
	 */
	public boolean canQuery() {
		return (_flags & 0x1) != 0;
		
	} // canQuery()

	// -------------------------------------------------------------------
	/**
	 *  Sets the canInsert attribute of the MetaObject object
	 *  @param yes True if it is ok to insert a record
	 */
	public void canInsert(boolean yes) {
		if (yes) {
			_flags |= 0x2;
		} else {
			_flags &= ~0x2;
		}
	} // canInsert()

	// -------------------------------------------------------------------
	/**
	 *  Gets the canInsert attribute of the MetaObject object
	 *  @return The canInsert state
	 */
	public boolean canInsert() {
		return (_flags & 0x2) != 0;
	} // canInsert()

	// -------------------------------------------------------------------
	/** 
	 * Sets the canDelete attribute of the MetaObject object
	 * @param yes True if it is ok to delete a record
	 */
	public void canDelete(boolean yes) {
		if (yes) {
			_flags |= 0x8;
		} else {
			_flags &= ~0x8;
		}
	} // canDelete()

	// -------------------------------------------------------------------
	/** 
	 * Gets the canDelete attribute of the MetaObject object
	 * @return The canDelete state
	 */
	public boolean canDelete() {
		return (_flags & 0x8) != 0;
	} // canDelete()

	// -------------------------------------------------------------------
	/** 
	 * Sets the canUpdate attribute of the MetaObject object
	 * @param yes True if it is ok to update a record
	 */
	public void canUpdate(boolean yes) {
		if (yes) {
			_flags |= 0x4;
		} else {
			_flags &= ~0x4;
		}
	} // canUpdate()

	//--------------------------------------------------------------------
	/** 
	 * Gets the canUpdate attribute of the MetaObject object
	 * @return The canUpdate state
	 */
	public boolean canUpdate() {
		return (_flags & 0x4) != 0;
	} // canUpdate()

	// -------------------------------------------------------------------
	/**
	 *  Sets the canQueryDeleted attribute of the MetaObject object
	 *
	 *@param  yes  The new canQueryDeleted value
	 */
	public void canQueryDeleted(boolean yes) {
		if (yes) {
			_flags |= 0x10;
		} else {
			_flags &= ~0x10;
		}
	} // canQueryDeleted()

	// -------------------------------------------------------------------
	/**
	 *  Gets the canQueryDeleted attribute of the MetaObject object
	 *
	 *@return    The canQueryDeleted value
	 */
	public boolean canQueryDeleted() {
		return (_flags & 0x10) != 0;
	} // canQueryDeleted()
	
	// -------------------------------------------------------------------
	/**
	 * Gets the list of {@link MetaField}s contained within this {@link MetaObject}.
	 * 
	 * @return The list of {@link MetaField}s contained within this {@link MetaObject}.
	 */
	public ArrayList<BaseMetaField> getFields() {
		// Returns the backing list, not a copy. Changes made through it bypass fieldMap.
		return fields;
	}
	
	// -------------------------------------------------------------------
	/**
	 * Gets the number of {@link MetaField}s contained within this {@link MetaObject}.
	 * 
	 * @return The number of {@link MetaField}s contained within this {@link MetaObject}.
	 */
	@Override
	public int getFieldCount() {
		return this.fields.size();
	} // getFieldCount
	
	// -------------------------------------------------------------------
	/**
	 *  Return a list of all the fields in this object as method List 
	 *
	 *@return    The fields value
	 */
	@Override
	public List<BaseMetaField> children() {
		// Same backing list as getFields, with the same caveat about fieldMap.
		return fields;
	} // getChildren

	// -------------------------------------------------------------------
	/**
	 * Gets the {@link MetaField} at the specified position.
	 * 
	 * @param index
	 *            The index into the list of fields.
	 * @returns The specified {@link MetaField}.
	 */
	@Override
	public BaseMetaField getField(int index) {
		return fields.get(index);
	} // getField
	
	@Override
	public BaseMetaField child(int index) {
		return fields.get(index);
	}
	
	// -------------------------------------------------------------------
	/**
	 * Gets the {@link MetaField} for the specified field name.
	 * 
	 * @param fieldName
	 *            The name of the desired field.
	 * @returns The {@link MetaField} or null if the name is invalid for this
	 *          object.
	 */
	@Override
	public BaseMetaField getField(String fieldName) {
		// Only names entered through addField or swap are found. An unknown name returns null.
		return fieldMap.get(fieldName);
	} // getField()

	// -------------------------------------------------------------------
	/** Gets the number of {@link ChildRelationship}s associated with this {@link MetaObject}.
	 * 
	 * @return The number of {@link ChildRelationship}s associated with this {@link MetaObject}.
	 */
	public int getChildRelationshipCount() {
		return childRelationships.size();
	} // getChildRelationshipCount
	
	// -------------------------------------------------------------------
	/**
	 *  Return the nth ChildRelationship for this object 
	 *  
	 *@param i Which one to return
	 *@return The child relationship value
	 */
	public ChildRelationship2 getChildRelationship(int i) {
		return childRelationships.get(i);
	} // getChildRelationship

	// -------------------------------------------------------------------
	/** Gets the list of {@link ChildRelationship}s associated with this {@link MetaObject}.
	 * 
	 * @return The list of {@link ChildRelationship}s associated with this {@link MetaObject}.
	 */
	public List<ChildRelationship2> getChildRelationships() {
		return childRelationships;
	} // getChildRelationships
	
	// -------------------------------------------------------------------
	/** Gets the number of {@link ParentReference}s associated with this {@link MetaObject}.
	 * 
	 * @return The number of {@link ParentReference}s associated with this {@link MetaObject}.
	 */
	public int getParentRelationshipCount() {
		return parentRelationships.size();
	} // getParentRelationshipCount

	// -------------------------------------------------------------------
	/**
	 *  Returns the ParentRelationship based on the unique name. 
	 *  The relationship name associated with the ParentReference is unique to
	 *  a {@link MetaField}
	 *  in this {@link MetaObject}.
	 *  
	 *@param relationshipName  The name of the {@link ParentReference}
	 *@return The corresponding {@link ParentReference} that is a child
	 *      of this {@link MetaObject}, or null if no {@link ParentReference} by
	 *      the specified name is bound to this {@link MetaObject}.
	 */
	public ParentReference getParentRelationship(String relationshipName) {
		// Exact, case-sensitive match where the first hit wins. relationshipName must be non-null.
		int num = parentRelationships.size();
		ParentReference ParentReference;
		int i;

		for (i = 0; i < num; i++) {
			ParentReference = parentRelationships.get(i);
			if (relationshipName.compareTo(ParentReference.getName()) == 0) {
				return ParentReference;
			}
		}
		return null;
	} // getParentRelationship(String)

	// -------------------------------------------------------------------
	/**
	 * Returns the ChildRelationshp based on the unique name. The relationship
	 * name associated with the ChildRelationship is unique to a {@link MetaField}
	 * in this {@link MetaObject}.
	 * 
	 * @param relationshipName
	 *            The name of the {@link ChildRelationship}.
	 * @return The corresponding {@link ChildRelationship} that is a parent of
	 *         this {@link MetaObject}, or null if no {@link ChildRelationship} by
	 *         the specified name is bound to this {@link MetaObject}.
	 */
	public ChildRelationship2 getChildRelationship(String relationshipName) {
		int num = childRelationships.size();
		ChildRelationship2 childRelationship;
		int i;

		for (i = 0; i < num; i++) {
			childRelationship = childRelationships.get(i);
			if (relationshipName.compareTo(childRelationship.getName()) == 0) {
				return childRelationship;
			}
		}
		return null;
	} // getChildRelationship(String)

	// -------------------------------------------------------------------
	/** Return the nth relationship at the given index 
	 *  
	 *  @param i Which one to return
	 *  @return The return value
	 */
	public ParentReference getParentRelationship(int i) {
		return parentRelationships.get(i);
	} // getParentRelationship

	// -------------------------------------------------------------------
	/**
	 *  Returns the ParentRelationship hanging off this one field
	 *  
	 *@param  metaField  The {@link MetaField} to search on.
	 *@return The corresponding {@link ParentReference} that is a child of this
	 *      {@link MetaObject}, and associated with <i>metaField</i> in this
	 *      {@link MetaObject}.
	 */
	public ParentReference getParentRelationship(MetaField metaField) {
		int num = parentRelationships.size();
		ParentReference ParentReference;
		int i;

		for (i = 0; i < num; i++) {
			ParentReference = parentRelationships.get(i);
			// Compares by identity, so only the very field instance matches.
			if (ParentReference.getField() == metaField) {
				return ParentReference;
			}
		}
		return null;
	} // getParentRelationship()

	// -------------------------------------------------------------------
	/**
	 *  Add a child relationship to this object 
	 *  
	 *@param  childRelationship The relationship to add.
	 */
	public void addChildRelationship(ChildRelationship2 childRelationship) {
		this.childRelationships.add(childRelationship);
	} // addChildRelationship

	// -------------------------------------------------------------------
	/**
	 *  Add a new parent relationship pointing from this object to a parent object 
	 *  
	 *@param  parentRelationship The new relationship
	 */
	public void addParentRelationship(ParentReference parentRelationship) {
		parentRelationships.add(parentRelationship);
	} // addParentRelationship

	// -------------------------------------------------------------------
	void removeChildRelationships(ArrayList<ChildRelationship2> childRelationships) {
		this.childRelationships.removeAll(childRelationships);
	} // removeChildRelationships

	// -------------------------------------------------------------------
	/**
	 *  Gets the childRelationship attribute of the MetaObject object 
	 *  
	 *  @param metaField The field on "this" that is being referenced by the childObject.  
	 *  @param childObject The oject which points at metaField 
	 *  @param childField The field in childObject that is pointing out.
	 *  @return The childRelationship value
	 */
	public ChildRelationship2 getChildRelationship(MetaField metaField, MetaObject childObject, MetaField childField) {
		int num = childRelationships.size();
		ChildRelationship2 rel;
		int i;

		for (i = 0; i < num; i++) {
			rel = childRelationships.get(i);
			if (rel.getField() == metaField && rel.getChildObject() == childObject && rel.getChildField() == childField) {
				return rel;
			}
		}
		return null;
	} // getChildRelationship(MetaField, MetaObject, MetaField)

	// -------------------------------------------------------------------
	/**
	 *  Find relationship matching this child object and childRelationship 
	 *  
	 *  @param childRelationship Which of the children is being searched
	 *  @return The return value
	 */
	public ParentReference getParentRelationship(ChildRelationship2 childRelationship) {
		// The child relationship lives on the parent object. A matching reference here must point
		// at that same parent object and have the same key part count.
		int numFields = childRelationship.getKeyPartCount();
		MetaObject parentObject;
		int i;
		int f;
		ParentReference rel;
		boolean matched;

		parentObject = childRelationship.getObject();

		for (i = 0; i < parentRelationships.size(); i++) {
			rel = parentRelationships.get(i);

			// These relationships require the same number of fields
			if (rel.getParentObject() == parentObject && rel.getKeyPartCount() == numFields) {

				// For each key part, the child-side field of the child relationship must be this
				// reference's key field. The parent-side field must be this reference's parent
				// field. A single mismatch rejects the candidate.
				matched = true;
				for (f = 0; f < numFields; f++) {
					if (childRelationship.getChildField(f) != rel.getKeyField(f)) {
						matched = false;
					} else {
						if (childRelationship.getKeyField(f) != rel.getParentField(f)) {
							matched = false;
						}
					}
				}
				if (matched) {
					return rel;
				}
			}

		}

		return null;
	} // getParentRelationship(ChildRelationship)

	// -------------------------------------------------------------------
	/**
	 *  Gets the parentRelationship attribute of the MetaObject object. 
	 *  
	 *  @param metaField The metaField on "this" being referenced out at a parent. 
	 *  @param parentObject The parent being pointed at.
	 *  @param parentField The field on the parent containing the duplicate value.
	 *  
	 *  @return The parentRelationship value
	 */
	public ParentReference getParentRelationship(MetaField metaField, MetaObject parentObject, MetaField parentField) {
		int num = parentRelationships.size();
		ParentReference rel;
		int i;

		for (i = 0; i < num; i++) {
			rel = parentRelationships.get(i);
			if (rel.getField() == metaField && rel.getParentObject() == parentObject && rel.getParentField() == parentField) {
				return rel;
			}
		}
		return null;
	} // getParentRelationship(MetaField, MetaObject, MetaField)

	// -------------------------------------------------------------------
	/**
	 * Batch resolves all parsed relationship references after all MetaObjects
	 * are processed. Relationships that cannot be resolved are dropped.
	 */
	public void postInitialize(AbstractRestSession session) throws ApiException {
		// build a missing meta path for every field
		for (BaseMetaField metaField : fields) {
			
			// Only fields without a path get one. A path set earlier is kept.
			if (metaField.metaPath == null)
			{
				// A plain MetaField gets the simple ordinal. Every other field is treated as a
				// ComplexField, and its path uses that field's type ordinal.
				if (metaField instanceof MetaField) {
					metaField.metaPath = new MetaPath(metaField.name, SqlType.SIMPLE_ORDINAL);		
				}
				else {
					ComplexField complexField = (ComplexField) metaField;
					metaField.metaPath = new MetaPath(metaField.name, complexField.fieldType.getTypeOrdinal());
				}
			}
			
			// Each field is post-initialized before any relationship is resolved.
			metaField.postInitialize(session);
		} // for
			
		int	num = parentRelationships.size();
		ParentReference ParentReference;
		int	i;
		
		QueuedLogger log = this.getMetaData().metaDatabase.getLogBuilder();
		// Unresolved relationships are collected and removed after the loop. Removing them inside
		// the indexed loop would shift later entries and skip them.
		ArrayList<ParentReference> remove = null;
		for (i = 0; i < num; i++) {
			ParentReference = parentRelationships.get(i);
			if (!ParentReference.postInitialize(session)) {
				
				if (null == remove) {
					remove = new ArrayList<ParentReference>();
				}
				
				if (log.isFinestLoggable()) {
					log.startLogMessage("Ignoring relationship");
					log.addLogPair("ParentRelationship", ParentReference.getName());
					log.addLogPair("ObjectName", this.getName());
					log.log(Level.FINEST,"MetaNativeObject.PostInitialize");
				}
				
				remove.add(ParentReference);
			}
		}
		// Both lists stay unchanged when every relationship resolved.
		if (remove != null) {
			parentRelationships.removeAll(remove);
		}
		num = childRelationships.size();
		ChildRelationship2 childRelationship;
		ArrayList<ChildRelationship2> removeChildren = null;
		for (i = 0; i < num; i++) {
			childRelationship = childRelationships.get(i);
			if (!childRelationship.postInitialize(session)) {
				
				if (null == removeChildren) {
					removeChildren = new ArrayList<ChildRelationship2>();
				}
				
				if (log.isFinestLoggable()) {
					log.startLogMessage("Ignoring relationship");
					log.addLogPair("childRelationship", childRelationship.getName());
					log.addLogPair("ObjectName", this.getName());
					log.log(Level.FINEST,"MetaNativeObject.postInitialize");
				}
				
				removeChildren.add(childRelationship);
			}
		}
		if (removeChildren != null) {
			this.childRelationships.removeAll(removeChildren);
		}
	} // postInitialize

	/**
	 * The base class requires no filter fields. It returns an immutable empty list, which callers
	 * must not modify.
	 */
	public List<List<BaseMetaField>>	collectRequiredFilterFields(ConnectionContext context) {
		return Collections.emptyList();
	} // collectRequiredFilterFields
	
	// -------------------------------------------------------------------
	/**
	 *  Get the label for this object. 
	 *  
	 *@return The label value
	 */
	public String getLabel() {
		return label;
	} // getLabel

	// -------------------------------------------------------------------
	/**
	 *  Sets the label for this object. 
	 *  
	 *@param label The new label value
	 */
	public void setLabel(String label) {
		this.label = label;
	} // setLabel

	// -------------------------------------------------------------------
	/**
	 *  Return an 'remarks' for this object.
	 *
	 *@return The remarks value
	 */
	public String getRemarks() {
		return remarks;
	} // getRemarks

	// -------------------------------------------------------------------
	/**
	 *  Sets the remarks for this object.
	 *
	 *@param remarks The new remarks value
	 */
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	} // setRemarks

	// -------------------------------------------------------------------

	/** 
	 * Get the primaryTableName, or null if it is not set.
	 */
	public String getPrimaryTableName() {
		return primaryTableName;
	} // getPrimaryTableName
	
	/** 
	 * Set the primaryTableName.
	 */
	public void setPrimaryTableName(String primaryTableName) {
		this.primaryTableName = primaryTableName;
	} // setPrimaryTableName
	

	/** This element always returns null (it is at the top of the hierarchy). */
	@Override
	public MetadataNode parent() {
		// Objects are top-level nodes, so they report no parent.
		return null;
	} // parent
	

	@Override
	public String toString() {
		return name;
	}
	
	public void setTableType(TableKind tableType) {
		this.tableType = tableType;
	} // setTableType
	
	public TableKind getTableType() {
		return tableType;
	} // getTableType

	@Override
	public String getErrorMessageName() {
		return name;
	}
} // MetaObject

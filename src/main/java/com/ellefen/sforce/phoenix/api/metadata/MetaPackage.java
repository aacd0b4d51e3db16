package com.ellefen.sforce.phoenix.api.metadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;

/**
 * Abstract named group of MetaObjects, kept as an ordered list plus a name map. Its _flags bits
 * are 0x20 default and 0x40 new, and the initial 0x60 sets both.
 */
abstract public class MetaPackage  extends MetadataElement {
	/** The {@link NativeMetaData} object that this object belongs to.  */
	protected NativeMetaData metaData;
	/** Ordered list of {@link MetaObject}s within this {@link MetaPackage}. */
	protected ArrayList<MetaObject>	metaObjects;
	/** Map of {@link MetaObject}s within this {@link MetaPackage} which uniquely identifies each {@link MetaObject} within this {@link MetaPackage}. */
	protected HashMap<String,MetaObject> metaObjectMap;
	
	// bitfield usage: default and new are set initially
	private int			_flags = 0x60;
	
	// -------------------------------------------------------------------
	protected MetaPackage(NativeMetaData metaData) {
		// metaObjectMap stays null until the first object is added. getMetaObject(String) returns
		// null until then.
		this.metaData = metaData;
		metaObjects = new ArrayList<MetaObject>();
	} // MetaNativePackage
	
	// -------------------------------------------------------------------
	/**
	 * Returns the reference to the {@link NativeMetaData} that this object belongs to.
	 * 
	 * @return The reference to the {@link NativeMetaData} that this object belongs to.
	 */
	public NativeMetaData	getMetaData() {
		return metaData;
	} // getMetaData
	
	// -------------------------------------------------------------------
	/**
	 * Gets whether this is a default package.
	 * 
	 * @return True if this is a default package, else false.
	 */
	public boolean isDefault() {
		return (_flags & 0x20) != 0;
	} // isDefault
	
	// -------------------------------------------------------------------
	/**
	 * Sets whether this is a default package.
	 * 
	 * @param isDefault
	 *            True if this is to represent the default package.
	 */
	public void setDefault (boolean isDefault) {
		if (isDefault)
			_flags |= 0x20;
		else
			_flags &= ~0x20;
	} // setDefault

	// -------------------------------------------------------------------
	/**
	 *  Internal state flag.  Set the flag to mark as is new
	 *
	 *@param  state  True to mark this object as new.
	 */
	public void	 setNew(boolean state) {
		if (state)
			_flags |= 0x40;
		else
			_flags &= ~0x40;
	} // setNew

	// -------------------------------------------------------------------
	abstract public MetaObject createNativeMetaObject();
	
	// -------------------------------------------------------------------
	abstract public MetaObject createNativeMetaObject(MetaObject owner, BaseMetaField metaField);
	
	// -------------------------------------------------------------------
	/**
	 *  Internal state flag.
	 *  Gets the isNew flag.
	 *
	 *@return    The value of the isNew flag.
	 */
	public boolean	isNew() {
		return (_flags & 0x40) != 0;
	} // isNew

	// -------------------------------------------------------------------
	/**
	 * Parses a *MetaNativePackage* node and all its sub-elements into *this*
	 * *MetaNativePackage*.  
	 * 
	 * @param parser The {@link XMLStreamReader} being used to read the XML elements.
	 * @throws XMLStreamException
	 */
	protected void parse(XMLStreamReader parser) throws	XMLStreamException {
		// A package read from XML is no longer new.
		_flags &= ~0x40;
		
		name = parser.getAttributeValue(null, "name");
		// A missing isDefault attribute falls back to the prototype package, mirroring the check
		// in persist.
		setDefault(getAttributeValue(parser, null, "isDefault", metaData.nativePackage.isDefault()));
		
		ArrayList<MetaObject> myList = new ArrayList<MetaObject>();
		
		// next() moves the cursor, and getEventType then reads the same event. Only Object
		// elements are allowed as children.
		for(;parser.					   next()!= XMLStreamReader.END_ELEMENT;) {
			if (parser.getEventType()!= XMLStreamReader.START_ELEMENT) {
				continue;
			}
			//iterate once for each object within package
			requireElement(parser, "Object");
			
			MetaObject obj = createNativeMetaObject();			
			obj.parse(parser);
			
			myList.add(obj);
		}
		
		// Objects are added only after the whole package has been read, in document order.
		this.addMetaObjects(myList);

	} // parse
	
	// -------------------------------------------------------------------
	void persist(XMLStreamWriter fw) throws XMLStreamException {
		fw.writeStartElement("Package");
		fw.writeAttribute("name", name);
		// Written only when it differs from the prototype package, so parse restores it from the
		// same default.
		if (isDefault() != metaData.nativePackage.isDefault() ) {
			fw.writeAttribute("isDefault", Boolean.toString(isDefault()));
		}
		// Subclass attributes must be written before the first Object element is opened.
		persistNativeAttributes(fw);
		for(MetaObject object: metaObjects) {
			object.persist(fw);
		}
		fw.writeEndElement();
	} // persist()
	
	// -------------------------------------------------------------------
	/**
	 *  Persist vendor specific attributes. Subclasses may override this.
	 *
	 *@param  fw             The output xml stream
	 *@throws  XMLStreamException 
	 */
	protected void persistNativeAttributes(XMLStreamWriter fw) throws XMLStreamException {
	}
	
	// -------------------------------------------------------------------
	/**
	 * Gets the number of {@link MetaObject}s associated with this {@link MetaPackage}.
	 * 
	 * @return The number of {@link MetaObject}s associated with this {@link MetaPackage}.
	 */
	public int getObjectCount() {
		return metaObjects.size();
	} // getObjectCount
	
	// -------------------------------------------------------------------
	/**
	 * Gets the ordered list of {@link MetaObject}s associated with this {@link MetaPackage}.
	 * 
	 * @return The ordered list of {@link MetaObject}s associated with this {@link MetaPackage}.
	 */
	public List<MetaObject> getMetaObjects() {
		return metaObjects;
	} // getMetaObjects
	
	// -------------------------------------------------------------------
	/**
	 * Gets a {@link MetaObject} by position.  If no {@link MetaObject} exists
	 * at the specified position, this method throws an {@link IndexOutOfBoundsException}.
	 * 
	 * @param index The position in the {@link MetaPackage} to retrieve the {@link MetaObject} from.
	 * @return The {@link MetaObject} at the specified position.
	 */
	public MetaObject getMetaObject (int index) {
		return metaObjects.get (index);
	} // getMetaObject
	
	// -------------------------------------------------------------------
	/**
	 * Adds the given {@link List} of {@link MetaObject}s to the end of this
	 * {@link MetaPackage} and binds each {@link MetaObject} by name.
	 * 
	 * @param metaObjectList The {@link List} of {@link MetaObject}s to add to this 
	 *                   {@link MetaPackage}.
	 */
	public void addMetaObjects (List<? extends MetaObject> metaObjectList)
	{
		// Creates the map lazily on first use. The list always exists from the constructor.
		if (null == metaObjectMap)
		{
			metaObjectMap = new HashMap<String,MetaObject>();
		}
		
		for (MetaObject object: metaObjectList) {
			metaObjects.add(object);
			// With duplicate names both objects stay in the list, but the map keeps the later one.
			metaObjectMap.put (object.getName(), object);
		}
	} // addMetaObjects
	
	// -------------------------------------------------------------------
	/**
	 * Adds the given {@link MetaObject} to this {@link MetaPackage} positioning
	 * the object at the end of this {@link MetaPackage}s {@link MetaObject}
	 * list.
	 * 
	 * @param metaObject
	 *            The {@link MetaObject} to add to this {@link MetaPackage}.
	 */
	public void addMetaObject (MetaObject metaObject) {
		// Creates the map lazily, as addMetaObjects does.
		if (metaObjectMap == null) {
			metaObjectMap = new HashMap<String,MetaObject>();
		}
		metaObjects.add (metaObject);
		metaObjectMap.put (metaObject.getName(), metaObject);
	} // addMetaObject
	
	// -------------------------------------------------------------------
	/**
	 * Gets the specified {@link MetaObject} by name.  If the specified
	 * {@link MetaObject} isn't found, returns null.
	 * 
	 * @param name The name of the {@link MetaObject}
	 * @return If the {@link MetaObject} is found, returns the {@link MetaObject}.
	 *   If the {@link MetaObject} does not exist, then returns null.
	 */
	public MetaObject getMetaObject (String name)
	{
		// Returns null before anything has been added, because the map does not exist yet.
		if (metaObjectMap == null) {
			return null;
		}
		return metaObjectMap.get (name);
	} // getMetaObject

	// -------------------------------------------------------------------
	public void renameMetaObject(MetaObject metaObject, String newName) {
		// The old key must be removed before setName changes the name it is stored under. The map
		// must already exist, so at least one object has been added.
		metaObjectMap.remove(metaObject.name);
		metaObject.setName(newName);
		metaObjectMap.put(metaObject.name, metaObject);
	} // renameMetaObject
	
	// -------------------------------------------------------------------
	/**
	 * Batch resolves all parsed relationship references after all MetaObjects are processed.
	 * Child relationships without a matching parent relationship are dropped.
	 */
	void	postInitialize(AbstractRestSession session) {
		int num = metaObjects.size();
		int i;
						
    	// First pass: every object resolves its own fields and drops its unresolved relationships.
    	// This must finish for all objects before the second pass. An ApiException from any object
    	// ends the loop, and later objects stay unprocessed.
    	for (i = 0; i < num; i++) {
    		metaObjects.get(i).postInitialize(session);
		}
    	
		QueuedLogger log = this.getMetaData().metaDatabase.getLogBuilder();
		
		// Second pass: a child relationship survives only when the child object still holds the
		// matching parent reference. That reference must run from the child field to this object's
		// field.
		for (i = 0; i < num; i++) {
			
			MetaObject rel;
			MetaObject childObject;
			int n;
			int f;
			ChildRelationship2 childRelationship;
			rel = metaObjects.get(i);

			n = rel.getChildRelationshipCount();
			ArrayList<ChildRelationship2> remove = null;
			for (f = 0; f < n; f++) {
				
				childRelationship = rel.getChildRelationship(f);
				childObject = childRelationship.getChildObject();
				
				// Looks for the reference by identity of the child field, this parent object and
				// the parent field.
				if ( childObject.getParentRelationship(childRelationship.getChildField(),rel,childRelationship.getField()) == null) {
					if (null == remove) {
						remove = new ArrayList<ChildRelationship2> ();
					}
					remove.add(childRelationship);
					if (log.isFinestLoggable()) {
						log.startLogMessage("Ignoring relationship");
						log.addLogPair("childRelationship", childRelationship.getName());
						log.addLogPair("parentObject", rel.getName());
						log.log(Level.FINEST,"MetaNative.initialize");
					}					
				}

			}
			// Removal happens after the loop so the indexed scan over n entries is not disturbed.
			if (remove != null) {
				rel.removeChildRelationships(remove);
			}
		}
	} // postInitialize
	
	// -------------------------------------------------------------------
	@Override
	public String toString() {
		// For example, a default package named Sales prints as "Sales (default)".
		return isDefault() ? name + " (default)" : name;
	}
} // MetaNativePackage

/*
 * Reads, writes and resolves a reference from this object to a parent object, or to a complex
 * field inside it, keyed by one or more key parts. parse records the parent package, object and
 * complex path as names, plus one unresolved MetaPath per KeyPart. postInitialize later looks
 * these up in the loaded metadata to set parentContainer and parentFields, and returns false at
 * the first lookup that fails. persist reads names from parentContainer, so postInitialize or
 * setParentObject must run before it.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import com.ellefen.sforce.phoenix.api.io.BaseDataAdapter;
import com.ellefen.sforce.phoenix.api.type.SqlType;

@SuppressWarnings("deprecation")
public class ParentReference extends MetaReference {
	static String footprint = "$Revision$";
	/**
	 * Either the parent MetaObject itself or a ComplexField within it; null until resolved.
	 */
	private MetadataNode parentContainer;
	private final MetaField[] parentFields;
	protected final MetaPath[] parentKeyPaths;
	protected String parentPackageName;
	protected String parentObjectName;
	protected MetaPath parentComplexPath; // may be null
	protected boolean cascadeDelete;

	public ParentReference(MetaObject parent, int keyCount) {
		super(parent, keyCount);
		parentKeyPaths = new MetaPath[keyCount];
		parentFields = new MetaField[keyCount];
	}

	@Override
	protected void parse(XMLStreamReader parser) throws XMLStreamException {
		super.parse(parser);

		// When parentPackage is absent, postInitialize takes a null parentPackageName to mean the
		// package that owns this reference's object.
		parentComplexPath = MetaPath.fromString(parser.getAttributeValue(null, "parentComplex"));
		parentObjectName = MetaPath.unescape(parser.getAttributeValue(null, "parentObject"));
		parentPackageName = MetaPath.unescape(parser.getAttributeValue(null, "parentPackage"));

		int type = parser.next();
		int keyPart = 0;
		// Loops until the enclosing element ends; text events are ignored, any child element other
		// than KeyPart makes require throw, and a KeyPart beyond keyCount throws
		// ArrayIndexOutOfBoundsException.
		for ( ; type != XMLStreamReader.END_ELEMENT; type = parser.next()) {
			switch (type) {
			case XMLStreamReader.START_ELEMENT : {
				parser.require(XMLStreamReader.START_ELEMENT, null, "KeyPart");
				parseKeyPart(parser, keyPart);
				++keyPart;
				break;
			}
			}
		}
	}

	protected void parseKeyPart(XMLStreamReader parser, int keyPart) throws XMLStreamException {
		MetaPath keyPath = MetaPath.fromString(parser.getAttributeValue(null, "path"));
		MetaPath parentKeyPath = MetaPath.fromString(parser.getAttributeValue(null, "parentKeyPath"));
		// The local key path is resolved against this reference's own object at once, while the
		// parent key path is only stored and waits for postInitialize.
		keyFields[keyPart] = (MetaField) keyPath.resolveField(container.getObject(), false);
		// In the skip loop below, for a KeyPart holding one child X, START X sets depth to 1, END
		// X takes depth back to 0 and continues, and the END of KeyPart stops the loop.
		parentKeyPaths[keyPart] = parentKeyPath;
		// Advances to this KeyPart's END_ELEMENT and stops there, so the next() in parse moves past
		// this KeyPart.
		for (int type = parser.next(), depth = 0; type != XMLStreamReader.END_ELEMENT || depth-- > 0; type = parser.next()) {
			// skip any child elements that may not be understood
			if (type == XMLStreamReader.START_ELEMENT)
				++depth;
		}
	}

	@Override
	void persist(XMLStreamWriter dest) throws XMLStreamException {
		dest.writeStartElement("Parent");
		super.persist(dest);
		// Names come from the resolved container, so setParentObjectName and setParentPackageName
		// do not change the output until the container is resolved again.
		dest.writeAttribute("parentObject", MetaPath.escape(parentContainer.getObject().name));
		// parentComplex is written only for a ComplexField container, so an object parent reads
		// back with parentComplexPath null.
		if (parentContainer instanceof ComplexField)
			dest.writeAttribute("parentComplex", ((ComplexField) parentContainer).metaPath.toRawString());
		dest.writeAttribute("parentPackage", MetaPath.escape(parentContainer.getObject().getOwner().name));

		for (int i = 0; i < keyFields.length; ++i) {
			dest.writeEmptyElement("KeyPart");
			dest.writeAttribute(MetaKeywords.PATH, keyFields[i].metaPath.toRawString());
			// Every key position needs a parent key path here.
			dest.writeAttribute("parentKeyPath", parentKeyPaths[i].toRawString());
		}

		dest.writeEndElement();
	}

	public ComplexField getParentComplexField() {
		// Returns null when the parent is the object itself.
		return (parentContainer instanceof ComplexField ? (ComplexField) parentContainer : null);
	}

	public MetaObject getParentObject() {
		return parentContainer.getObject();
	}

	public MetaPackage getParentPackage() {
		return parentContainer.getObject().owner;
	}

	public MetaField getParentField() {
		return parentFields[0];
	}

	public MetaField getParentField(int ordinal) {
		return parentFields[ordinal];
	}


	public void setParentComplexField(String parentObject, MetaPath complexPath) {
		parentComplexPath = complexPath;
		parentObjectName = parentObject;
	}

	public void setParentObjectName(String parentObjectName) {
		// Clearing the complex path makes postInitialize use the named object itself as the
		// container.
		this.parentComplexPath = null;
		this.parentObjectName = parentObjectName;
	}

	public void setParentPackageName(String packageName) {
		parentPackageName = packageName;
	}

	public void setParentFieldPath(int keyPosition, MetaPath parentKeyPath) {
		parentKeyPaths[keyPosition] = parentKeyPath;
	}

	public void setParentFieldName(int keyPosition, String fieldName) {
		parentKeyPaths[keyPosition] = new MetaPath(fieldName, SqlType.SIMPLE_ORDINAL);
	}

	public void setParentObject(MetadataNode metadataNode) {
		parentContainer = metadataNode;
	}

	public void setParentField(int keyPosition, MetaField parentField) {
		parentFields[keyPosition] = parentField;
	}

	boolean postInitialize(BaseDataAdapter adapter) {
		// resolve the parent container and connect up with the fields to the parent object
		MetaPackage pkg;
		NativeMetaData database = container.getObject().getMetaData();
		// A named package that is not found makes resolution fail.
		pkg = parentPackageName == null ? container.getObject().owner : database.getMetaPackage(parentPackageName);
		if (pkg == null)
			return false;
		MetaObject parentObject;
		if (parentComplexPath == null) {
			parentContainer = parentObject = pkg.getMetaObject(parentObjectName);
		}
		else {
			parentObject = pkg.getMetaObject(parentObjectName);
			parentContainer = (MetadataNode) parentComplexPath.resolveField(parentObject, false);
		}
		if (parentContainer == null)
			return false;
		// Each key path is resolved against the parent object, even when the container is a
		// complex field; on failure, slots already filled stay set.
		for (int partNo = 0; partNo < parentKeyPaths.length; ++partNo) {
			parentFields[partNo] = (MetaField) parentKeyPaths[partNo].resolveField(parentObject, false);
			if (parentFields[partNo] == null)
				return false;
		}
		return true;
	}
}

package com.ellefen.sforce.phoenix.api.schematool;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.io.BaseDataAdapter;
import com.ellefen.sforce.phoenix.api.metadata.MetadataElement;
import com.ellefen.sforce.phoenix.api.metadata.NameMapper;
import com.ellefen.sforce.phoenix.api.metadata.XmlWriter;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * The base schema-element class, holding the native and mapped names and the
 * common flags of a schema element.
 *
 */
public abstract class SchemaElement extends MetadataElement implements Comparable {
	static String footprint = "$Revision$";

	// The native name and the mapped name of the element.
	protected String nativeName;
	protected String mappedName;
	/**
	 * Drives getName, toString and compareNames. The constructor sets it only when a native name
	 * is given.
	 */
	protected boolean nativeNameActive; // True if native name returned as name

	// Element must be marked as (optionally) readable (queryable) and
	// updateable
	public boolean queryable, createable, updateable;

	public boolean hidden = false;

	public boolean isVisible, internal;

	// Kind is either none, native or user-defined.
	protected int kind;

	/**
	 * An unset kind is 0, which is KIND_NONE, so neither isNativeKind nor isUserDefinedKind
	 * returns true.
	 */
	public static final int KIND_NONE = 0; // No element
	public static final int KIND_NATIVE = 1; // A natively read table
	public static final int KIND_USER_DEFINED = 2; // User defined or virtual
													// table

	public static final String ATTR_MAPPED_NAME = "mappedName";
	public static final String ATTR_NATIVE_NAME = "nativeName";
	public static final String ATTR_SIMPLE_NAME = "simpleName";
	public static final String ATTR_VISIBLE = "visible";
	public static final String ATTR_INTERNAL = "internal";
	public static final String NATIVE_LABEL = "NATIVE";
	public static final String USER_DEFINED_LABEL = "USER_DEFINED";

	// Some column base-properties are common to SchemaElement object as well
	public static final String ATTR_MAPPED_SQL_TYPE = "mappedSqlType";
	public static final String ATTR_MAPPED_LENGTH = "mappedLength";
	public static final String ATTR_MAPPED_NATIVE_TYPE_NAME = "mappedNativeTypeName";
	public static final String ATTR_NORMAL_BASE = "normalBase";

	public static final String VALUE_TRUE = "true";
	public static final String VALUE_FALSE = "false";

	protected boolean useUpperCase;

	/**
	 * Construct an element with the given native name. The mapped name is the
	 * native name, upper-cased if requested.
	 */
	public SchemaElement(String nativeName, boolean upperCase) {
		this.nativeName = nativeName;
		this.useUpperCase = upperCase;
		// With a null native name, mappedName stays null and nativeNameActive stays false, so
		// getName returns null.
		if (null != nativeName) {
			NameUtil.normalize(this.nativeName);
			if (upperCase)
				this.mappedName = NameUtil.normalize(nativeName.toUpperCase());
			else
				this.mappedName = NameUtil.normalize(nativeName);
			nativeNameActive = true;
		}
		// New elements start visible, queryable, updateable and createable.
		this.isVisible = true;
		this.updateable = true;
		this.createable = true;
		this.queryable = true;
	}

	public void setNativeNameActive(boolean nativeNameActive) {
		this.nativeNameActive = nativeNameActive;
	}

	public String getNativeName() {
		return nativeName;
	}

	public void setNativeName(String name, boolean updateMapped) {
		this.nativeName = name;
		// name must be non-null when updateMapped is true. Upper-casing follows the flag given at
		// construction.
		if (updateMapped) {
			if (useUpperCase)
				this.setMappedName(name.toUpperCase());
			else
				this.setMappedName(name);
		}
	}

	public String getMappedName() {
		return mappedName;
	}

	public void setMappedName(String mappedName) {
		// Shorten names that are too long, then normalize
		if (null != mappedName && mappedName.length() > 128)
			mappedName = NameMapper.shortenName(mappedName);
		this.mappedName = NameUtil.normalize(mappedName);
	}

	public void loadMappedName(String chosenName, BaseDataAdapter reader) {
		setMappedName(chosenName);
	}

	@Override
	public String getName() {
		return nativeNameActive ? nativeName : mappedName;
	}

	public void setIsVisible(boolean visible) {
		isVisible = visible;
	}

	public boolean isVisible() {
		return isVisible;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public boolean isNativeKind() {
		return kind == KIND_NATIVE;
	}

	public boolean isUserDefinedKind() {
		return kind == KIND_USER_DEFINED;
	}

	public void setInternal(boolean internal) {
		this.internal = internal;
	}

	public boolean isInternal() {
		return this.internal;
	}

	/**
	 * Read the state of this element from its XML element, the reader being at its start tag.
	 */
	public abstract void readXml(XMLStreamReader reader) throws XMLStreamException,
			ApiException;

	/**
	 * Write the names, kind and flags of this element as attributes of the element just started.
	 */
	protected void writeElementAttributes(XmlWriter xmlWriter) throws XMLStreamException {
		xmlWriter.writeAttribute(ATTR_NATIVE_NAME, nativeName);
		if (null != mappedName)
			xmlWriter.writeAttribute(ATTR_MAPPED_NAME, mappedName);
		if (KIND_NONE != kind)
			xmlWriter.writeAttribute("kind", isNativeKind() ? NATIVE_LABEL : USER_DEFINED_LABEL);
		xmlWriter.writeBooleanAttribute(ATTR_VISIBLE, isVisible);
		if (internal)
			xmlWriter.writeBooleanAttribute(ATTR_INTERNAL, internal);
		xmlWriter.writeBooleanAttribute("queryable", queryable);
		xmlWriter.writeBooleanAttribute("updateable", updateable);
		xmlWriter.writeBooleanAttribute("createable", createable);
	}

	/**
	 * Read the attributes written by writeElementAttributes. Absent flags keep their defaults and
	 * an absent mapped name keeps the one derived from the native name.
	 */
	protected void readElementAttributes(XMLStreamReader reader) {
		String mapped = reader.getAttributeValue(null, ATTR_MAPPED_NAME);
		if (null != mapped)
			setMappedName(mapped);
		String kindLabel = reader.getAttributeValue(null, "kind");
		if (NATIVE_LABEL.equals(kindLabel))
			kind = KIND_NATIVE;
		else if (USER_DEFINED_LABEL.equals(kindLabel))
			kind = KIND_USER_DEFINED;
		isVisible = getAttributeValue(reader, null, ATTR_VISIBLE, isVisible);
		internal = getAttributeValue(reader, null, ATTR_INTERNAL, internal);
		queryable = getAttributeValue(reader, null, "queryable", queryable);
		updateable = getAttributeValue(reader, null, "updateable", updateable);
		createable = getAttributeValue(reader, null, "createable", createable);
	}

	/**
	 * Note, the native name is not copied.
	 */
	protected void copyFrom(SchemaElement source) {
		// nativeName, nativeNameActive and useUpperCase are not copied.
		this.mappedName = source.mappedName;
		this.queryable = source.queryable;
		this.createable = source.createable;
		this.updateable = source.updateable;
		this.isVisible = source.isVisible;
		this.internal = source.internal;
		this.hidden = source.hidden;
		this.kind = source.kind;
	}

	/**
	 * Returns the native name if it is active, else the mapped name.
	 */
	@Override
	public String toString() {
		return nativeNameActive ? nativeName : mappedName;
	}

	/**
	 * Compare names of the schema elements, native names if the native name is
	 * active, else mapped names.
	 */
	public int compareNames(SchemaElement mappedElement) {
		// This element's nativeNameActive decides which names of both elements are compared. A
		// null name on this side throws NullPointerException.
		if (nativeNameActive)
			return nativeName.compareTo(mappedElement.getNativeName());
		return mappedName.compareTo(mappedElement.getMappedName());
	}

	/**
	 * Compare this element with the provided element by name.
	 */
	@Override
	public int compareTo(Object other) {
		// Throws ClassCastException unless other is a SchemaElement.
		return compareNames((SchemaElement) other);
	}
}

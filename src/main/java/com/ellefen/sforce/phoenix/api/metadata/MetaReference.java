/*
 * Holds the state shared by every reference that lives in a container node: a name, a fixed-size
 * array of key fields and a navigability flag. parse reads the name and flag from the current XML
 * element and persist writes them back. Subclasses extend both and fill the key fields through
 * setKeyField.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

/** Base class for references.  A reference lives in a container
 * and is made up of one or more key fields. */
@SuppressWarnings("deprecation")
public abstract class MetaReference extends MetadataElement {
    static String footprint = "$Revision$";
    protected final MetaField[] keyFields;
    protected MetadataNode container;
    protected boolean navigable = true;

    /**
     * keyCount fixes the number of key parts for the life of the reference; each slot stays null
     * until it is set.
     */
    protected MetaReference(MetadataNode container, int keyCount) {
        this.container = container;
        keyFields = new MetaField[keyCount];
    }

    protected void parse(XMLStreamReader parser) throws XMLStreamException {
        name = parser.getAttributeValue(null, "name");
        // canNavigate defaults to true when the attribute is absent, and persist writes it only
        // when false, so a read and write round trip keeps the value.
        navigable = getAttributeValue(parser, null, "canNavigate", true);
    }

    void persist(XMLStreamWriter dest) throws XMLStreamException {
        dest.writeAttribute("name", name);
        if (!navigable)
            dest.writeAttribute("canNavigate", "false");
        // keyParts is written only for keys with more than one part.
        if (keyFields.length > 1)
            dest.writeAttribute("keyParts", Integer.toString(keyFields.length));
        persistNativeAttributes(dest);
    }

    /**
     * Empty hook that persist calls last; overrides may only add attributes, because the start
     * element is still open.
     */
    protected void persistNativeAttributes(XMLStreamWriter dest) throws XMLStreamException {
    }

    public MetaObject getObject() {
        return container.getObject();
    }

    public MetadataNode getContainer() {
        return container;
    }

    public MetaField getField() {
        return keyFields[0];
    }

    public MetaField getKeyField(int keyPosition) {
        return keyFields[keyPosition];
    }

    public int getKeyPartCount() {
        return keyFields.length;
    }

    /**
     * The cast means a BaseMetaField that is not a MetaField throws ClassCastException.
     */
    public void setKeyField(int keyPosition, BaseMetaField keyField) {
        keyFields[keyPosition] = (MetaField) keyField;
    }

    public boolean canNavigate() {
        return navigable;
    }

    public void setCanNavigate(boolean navigable) {
        this.navigable = navigable;
    }
}

/*
 * Represents one child relationship from a parent object to a child object or complex field, read
 * from and written back to XML. parse reads the child's package, object and complex names as
 * strings and reads each KeyPart into parallel arrays. postInitialize then resolves those strings
 * against the owning metadata into childRef and childFields. persist writes the child names from
 * the resolved childRef rather than from the strings. So postInitialize or setChild must run
 * before persist, and the name setters take effect in output only after a later postInitialize.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import com.ellefen.sforce.phoenix.api.io.BaseDataAdapter;
import com.ellefen.sforce.phoenix.api.type.SqlType;

public class ChildRelationship2 extends MetaReference
{
    static String footprint = "$Revision$";

    /**
     * Set only by postInitialize or setChild; getChildObject, getChildPackage and persist all
     * dereference it, so they need one of those to have run first.
     */
    private MetadataNode childRef; // this is either a ComplexField or a MetaObject
    /**
     * Child-side fields resolved from keyPaths by postInitialize, at the same index as the
     * parent-side keyFields.
     */
    private final MetaField childFields[];
    protected boolean cascadeDelete;
    /**
     * When non-null, the relationship points at a complex field inside childObject rather than at
     * the object itself.
     */
    protected MetaPath childComplex;
    /**
     * Name of the child object.
     */
    protected String childObject;
    /**
     * Name of the child object's package. This is valid only for those
     * crossPackage child relationships.
     */
    protected String childPackage;
    /**
     * child key paths, referenced by key index.
     */
    protected final MetaPath keyPaths[];

    /**
     * size fixes the number of key parts; keyPaths and childFields share the same length and index
     * as the inherited key field array.
     */
    public ChildRelationship2(MetadataNode container, int size) {
        super(container, size);
        this.keyPaths = new MetaPath[size];
        this.childFields = new MetaField[size];
    }

    @Override
    protected void parse(XMLStreamReader src) throws XMLStreamException
    {
        super.parse(src);

        // read attribute values
        this.childComplex = MetaPath.fromString(src.getAttributeValue(null, "childComplex"));
        // Stored unresolved; the package and object are looked up by name only in postInitialize.
        this.childObject = MetaPath.unescape(src.getAttributeValue(null, "childObject"));
        this.childPackage = MetaPath.unescape(src.getAttributeValue(null, "childPackage"));
        this.cascadeDelete = getAttributeValue(src, null, "cascadeDelete", false);

        // parse any sub elements
        int ev;
        int keyindex = 0;
        // Every child element must be a KeyPart, and each one takes the next key index in document
        // order, starting at 0.
        for (ev = src.next(); ev != XMLStreamConstants.END_ELEMENT; ev = src.next())
        {
            if (ev == XMLStreamConstants.START_ELEMENT)
            {
                src.require(XMLStreamConstants.START_ELEMENT, null, "KeyPart");
                parseKeyPart(src, keyindex++);
            }
        }
    }

    protected void parseKeyPart(XMLStreamReader src, int keyindex) throws XMLStreamException
    {
        MetaPath parentField = MetaPath.fromString(src.getAttributeValue(null, "path"));
        MetaPath childField = MetaPath.fromString(src.getAttributeValue(null, "childKeyPath"));

        // The parent side is resolved at once against the container's own object, while the child
        // side stays a path until postInitialize resolves it.
        this.keyFields[keyindex] = (MetaField) parentField.resolveField(this.container.getObject(), false);
        this.keyPaths[keyindex] = childField;

        // parse all sub elements until the end element (we don't use these)
        for (int ev = src.next(), depth = 0; ev != XMLStreamConstants.END_ELEMENT || depth-- > 0; ev = src.next())
            if (ev == XMLStreamConstants.START_ELEMENT)
                ++depth;
    }

    @Override
    void persist(XMLStreamWriter dst) throws XMLStreamException
    {
        dst.writeStartElement("Child");
        super.persist(dst);

        // Names come from the resolved childRef, so a childRef that is still unset fails here.
        dst.writeAttribute("childObject", MetaPath.escape(this.childRef.getObject().name));
        if (this.childRef instanceof ComplexField)
            dst.writeAttribute("childComplex", ((ComplexField) this.childRef).metaPath.toRawString());
        dst.writeAttribute("childPackage", MetaPath.escape(this.childRef.getObject().getOwner().name));
        if (this.cascadeDelete)
            dst.writeAttribute("cascadeDelete", "true");

        // One empty KeyPart per key field, pairing the parent path with the child path at the same
        // index, which is the form parseKeyPart reads back.
        for (int i = 0; i < this.keyFields.length; ++i)
        {
            dst.writeEmptyElement("KeyPart");
            dst.writeAttribute("path", this.keyFields[i].metaPath.toRawString());
            dst.writeAttribute("childKeyPath", this.keyPaths[i].toRawString());
        }
        dst.writeEndElement();
    }

    public ComplexField getChildComplex()
    {
        return (this.childRef instanceof ComplexField) ? (ComplexField)this.childRef : null;
    }

    public MetaObject getChildObject()
    {
        return this.childRef.getObject();
    }

    public MetaPackage getChildPackage()
    {
        return this.childRef.getObject().owner;
    }

    public MetaField getChildField()
    {
        return this.childFields[0];
    }

    public MetaField getChildField(int index)
    {
        return this.childFields[index];
    }

    public boolean isCascadeDelete()
    {
        return this.cascadeDelete;
    }

    public void setCascadeDelete(boolean value)
    {
        this.cascadeDelete=value;
    }

    public void setChildObjectAndComplex(String newChildObject, MetaPath child_complex)
    {
        this.childComplex=child_complex;
        this.childObject=newChildObject;
    }

    public void setChildObjectName(String newChildObject)
    {
        this.childComplex=null;
        this.childObject=newChildObject;
    }

    public void setChildPackage(String newChildPackage)
    {
        this.childPackage=newChildPackage;
    }

    public void setKeyPath(int index, MetaPath newPathChild)
    {
        this.keyPaths[index]=newPathChild;
    }

    public void setKeyPathName(int index, String newName)
    {
        this.keyPaths[index]=new MetaPath(newName, SqlType.SIMPLE_ORDINAL);
    }

    public void setChild(MetadataNode field)
    {
        this.childRef = field;
    }

    public void setChildField(int index, MetaField field)
    {
        this.childFields[index]=field;
    }


    /**
     * Returns false when the package, the child object or complex field, or, for a navigable
     * relationship, any child key field cannot be resolved.
     */
    boolean postInitialize(BaseDataAdapter adapter)
    {
        MetaObject childObj=null;

        // get the child object
        NativeMetaData nmd = this.container.getObject().getMetaData();
        MetaPackage pkg = null;
        // With no childPackage the child is looked up in the same package as the parent object.
        if (null == this.childPackage)
            pkg = this.container.getObject().owner;
        else
        {
            pkg = nmd.getMetaPackage(this.childPackage);
        }

        if (null == pkg)
            return false;

        if (null == this.childComplex)
        {
            childObj = pkg.getMetaObject(this.childObject);
            this.childRef = childObj;
        }
        else
        {
            childObj = pkg.getMetaObject(this.childObject);
            // The complex path is resolved inside the child object, so childObj is still used
            // below to resolve the key paths.
            this.childRef= (MetadataNode)this.childComplex.resolveField(childObj, false);
        }

        if (this.childRef == null)
            return false;

        for (int keyidx = 0; keyidx < this.keyPaths.length; ++keyidx)
        {
            this.childFields[keyidx] = (MetaField) this.keyPaths[keyidx].resolveField(childObj, false);
            // A missing child key field is tolerated when the relationship is not navigable,
            // leaving a null entry in childFields.
            if (null==this.childFields[keyidx] && this.navigable)
                return false;
        }
        return true;
    }
}

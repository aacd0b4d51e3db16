/*
 * Base for a field of a metadata object, holding its owner, optional enclosing complex field, meta
 * path, label, remark, key ordinal and a bit set of boolean properties. Each getter and setter
 * pair reads or writes one bit of _flags, except jsonified and raw data, which share a two-bit
 * slot. Subclasses supply XML persistence, parsing, post-initialization and copying.
 * getQualifiedName walks the parentField chain up to the top-level field and prefixes the owner's
 * owner name and the owner name.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import java.util.ArrayList;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.data.FieldPath;

/**
 * For the REST/SOQL API, indicates a metadata element 
 * that corresponds to an element in a REST JSON-derived structure.
 * @exclude
 */
public abstract class BaseMetaField extends MetadataElement implements FieldPath{
    
    /**
     * Object this field belongs to; fixed at construction and used as the container when there is
     * no parent field.
     */
    protected final MetaObject owner;
    protected int primaryKeyOrdinal = -1;
    protected String label; 
    protected String remark;
    /**
     * Property bits: 1 complex, 2 generated, 4 computed, 8 unique, 0x10 nullable, 0x20 upgrade,
     * 0x40 new, 0x80 updateable, 0x100 createable, 0x4000 or 0x8000 raw data or jsonified, 0x40000
     * mandatory, 0x800000 echoed; a field starts with only the new bit set.
     */
    protected int _flags = 0x40;
    protected ComplexField parentField = null;
    protected MetaPath metaPath;

    
    public abstract String getErrorMessageName();

    public BaseMetaField(MetaObject parent) {
        this.owner = parent;
        // The complex bit is set from the runtime class here and has no setter, though initialize
        // later overwrites it with the seed's flags.
        _flags |= this instanceof ComplexField ? 1 : 0; 
    }
    protected abstract void persist(XMLStreamWriter w) throws XMLStreamException;
    protected abstract void parse(XMLStreamReader r) throws XMLStreamException;
    protected abstract void postInitialize(AbstractRestSession session);
    protected abstract BaseMetaField copyOf(Map<MetadataElement,String> refs,boolean allFields,int flags);
	protected abstract BaseMetaField copyOf(Map<MetadataElement,String> refs,boolean allFields,MetaPath path);
    public MetaObject getOwner() {
        return owner;
    }

    
    public String getLabel() {
        return label;
    }
    
    public void setLabel(String label) {
        this.label = label;
    }
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int getPrimaryKeyOrdinal() {
        return primaryKeyOrdinal;
    }
    public void setPrimaryKeyOrdinal(int v) {
        primaryKeyOrdinal = v;
    }

    public ComplexField getParentField() {
        return parentField;
    }

    /**
     * Nested fields report their enclosing complex field, top-level fields their owning object.
     */
    public MetadataNode getContainer() {
        return parentField == null ? owner : parentField;
    }
    
    public void setParentField(ComplexField parentField) {
        this.parentField = parentField;
    }
    
    public boolean normalize (MetaObject parent,ArrayList <BaseMetaField> newKids,String namespace) {
        return false;
    }
    public String getDistinctName() {
        return this.name;
    }

    @Override
    public MetaPath getMetaPath() {
        return metaPath;
    }
    


    public void setNew(boolean value) {
        // Each setter clears its bit before OR-ing in the new value, so other bits are kept and
        // repeated calls give the same result.
        _flags &= ~0x40;
        _flags |= (value ? 0x40 : 0);
    }
    
    public boolean isNew() {
        return (_flags & 0x40) != 0;
    }
    
    public void setUpgrade(boolean value) {
        _flags &= ~0x20;
        _flags |= (value ? 0x20 : 0);
    }
    
    public boolean isUpgrade() {
        return (_flags & 0x20) != 0;
    }

    public boolean isNullable() {
    	return (_flags & 0x10) != 0;
    }
    

    public void setNullable(boolean value) {
        _flags &= ~0x10;
        _flags |= (value ? 0x10 : 0);
    }
    
    public boolean isUnique() {
        return (_flags & 8) != 0;
    }

    public void setUnique(boolean value) {
        _flags &= ~8;
        _flags |= value ? 8 : 0;
    }

    public boolean isGenerated() {
        return (_flags & 2) != 0;
    }

    public void setGenerated(boolean value) {
        _flags &= ~2;
        _flags |= (value ? 2 : 0);
    }

    public boolean isComplex() {
        return (_flags & 1) != 0;
    }

    public boolean isSimple() {
        return (_flags & 1) == 0;
    }


    public boolean isComputed() {
        return (_flags & 4) != 0;
    }

    public void setComputed(boolean v) {
        _flags &= ~4;
        _flags |= (v ? 4 : 0);
    }

    public boolean isJsonified() {
        // Jsonified and raw data share the bits 0xc000; only the value 0x8000 reads as jsonified,
        // so 0xc000 reads as neither.
        return (_flags & 0xc000) == 0x8000;
    }

    public void setJsonified(boolean v) {
        // Clearing both shared bits first keeps the two states exclusive: setJsonified(true) drops
        // raw data, and setJsonified(false) also clears a raw-data setting.
        _flags  &= ~0xc000;
        _flags  |= (v ? 0x8000 : 0);
    }


    public boolean isRawData() {
        return (_flags & 0xc000) == 0x4000;
    }

    public void setRawData(boolean v) {
        // As in setJsonified, both shared bits are cleared, so setRawData(false) also clears
        // jsonified.
        _flags  &= ~0xc000;
        _flags  |= (v ? 0x4000 : 0);
    }


    
    public void setMandatory(boolean value) {
        _flags &= ~0x40000;
        _flags |= (value ? 0x40000 : 0);
    }
    
    public boolean isMandatory() {
        return (_flags & 0x40000) != 0;
    }
    
    public void setEchoed(boolean value) {
        _flags &= ~0x800000;
        _flags |= (value ? 0x800000 : 0);
    }
    
    public boolean isEchoed() {
        return (_flags & 0x800000) != 0;
    }
    
    public void setCreateable(boolean value) {
        _flags &= ~0x100;
        _flags |= (value ? 0x100 : 0);
    }
    
    public boolean isCreateable() {
        return (_flags & 0x100) != 0;
    }

    public void setUpdateable(boolean value) {
        _flags &= ~0x80;
        _flags |= (value ? 0x80 : 0);
    }
    
    public boolean isUpdateable() {
        return (_flags & 0x80) != 0;
    }

    public boolean isArtificial() {
        return isArtificialName(this.name);
    }

    @Override
    protected void initialize(MetadataElement seed) {
        super.initialize(seed);
        // Copies every flag from the seed, including the complex bit, replacing what the
        // constructor set; a seed that is not a BaseMetaField makes the cast fail.
        _flags = ((BaseMetaField)seed)._flags;
    }
    public String getQualifiedName() {
        // Example: schema S, object Obj and field c nested in b nested in a give S.Obj.a.b.c;
        // names are prepended, so the builder grows from the leaf outwards.
        StringBuilder answer = new StringBuilder();
        answer.append(owner.owner.name).append('.').append(owner.name).append('.');
        StringBuilder sb = new StringBuilder();
        appendRealName(this,sb);
        ComplexField xparentField = this.parentField;
        while (xparentField != null) {
            // The dot is inserted before the parent's name is prepended, so it lands between
            // parent and child.
            sb.insert(0,'.');
            appendRealName(xparentField,sb);
            xparentField = xparentField.parentField;
        }
        answer.append(sb);
        return answer.toString();
    }

    private void appendRealName(BaseMetaField field, StringBuilder sb) {
        // Empty or artificial names are shown as the field's type in angle brackets, so type text
        // T becomes <T> in front of the existing text; complex fields use fieldType, and any other
        // field is cast to MetaField for nativeTypeName.
        if (field.name.isEmpty() || MetadataElement.isArtificialName(field.name)) {
            sb.insert(0, '<');
            if (field.isComplex()) {
                ComplexField xf = (ComplexField) field;
                sb.insert(1, xf.fieldType.toString()).insert(xf.fieldType.toString().length() + 1,
                        '>');
            }
            else {
                MetaField f = (MetaField) field;
                sb.insert(1, f.nativeTypeName).insert(
                        f.nativeTypeName.length() + 1,'>');
            }

        }
        else {
            sb.insert(0,field.name);
        }
    }

    
    
}

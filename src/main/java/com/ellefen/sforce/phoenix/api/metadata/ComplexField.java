/*
 * Models a structured field (list, set, map, tuple, UDT or variant) as a node in an object's
 * metadata tree, with ordered child fields, a name index over them, and a choice of how the field
 * is expanded. resolveMode picks an ExpansionMode once, either from an explicit setFlattenMode
 * call or from the kind, the array size and a preferred hint, and shouldJsonify may then override
 * it; the outcome is also recorded in _flags bits. isUnwindable and countCollections walk up and
 * down the tree to check that unwinding has a single collection to expand. parse and persist read
 * and write the field as XML, postInitialize gives each child a MetaPath under this one before
 * recursing, and copies are built by the copy constructor plus copyInto.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.type.SqlType;

public class ComplexField extends BaseMetaField implements MetadataNode {
	public ComplexKind fieldType;
	public String nativeTypeName = null;	
	/**
	 * Children in declaration order; fieldsByName indexes the same children by distinct name and
	 * is kept in step by addField, setFields and swap.
	 */
	private final ArrayList<BaseMetaField> fields;
	private final Map<String, BaseMetaField>fieldsByName;
	
	/**
	 * Fixed element count, where 0 means unbounded; a LIST with a positive size is never jsonified
	 * and is skipped by countCollections.
	 */
	private int arraySize;
	
	public ComplexField(MetadataNode parent, ComplexKind type, int arraySize){
		super(parent.getObject());
		// Otherwise parentField stays null and parent() reports the owning object.
		if(parent instanceof ComplexField)
			this.parentField = (ComplexField) parent;
		fieldType = type;
		this.arraySize = arraySize;
		
		fields = new ArrayList<BaseMetaField>();
		fieldsByName = new HashMap<String, BaseMetaField>();
	}
	
	//Expansion mode
	
	private ExpansionMode flattenMode = null;
	private int flattenLimit = 0;
	/**
	 * Caches the result of resolveMode; setFlattenMode clears it so the next resolveMode
	 * recomputes.
	 */
	private boolean modeResolved = false;
	
	public void setFlattenMode(ExpansionMode mode, int limit){
		flattenMode = mode;
		flattenLimit = limit;
		modeResolved = false;
		if(mode == ExpansionMode.JSONIFY)
			_flags |= 0x8000; // jsonified
	}
	
	/**
	 * Recursively true when no complex descendant is a SET, a MAP or an unbounded LIST; simple
	 * children are ignored. For example, a UDT child holding a LIST with arraySize 3 is
	 * flattenable, but the same LIST with arraySize 0 is not.
	 */
	private boolean isFlattenable(ComplexField cf){
		for(final BaseMetaField f : cf.getFieldList()){
			if(f.isSimple())
				continue;
			ComplexField child = (ComplexField) f;
			if((child.fieldType == ComplexKind.SET) || (child.fieldType == ComplexKind.MAP))
				return false;
			if((child.fieldType == ComplexKind.LIST) && (child.getArraySize() == 0))
				return false;
			if(!isFlattenable(child))
				return false;
		}
		return true;
	}
	/*
	 * param isFlattenable_check, if true, check if the subtree can be flattened.
	 * JSONIFY and RAWDATA modes always report true.
	 */
	private boolean shouldJsonify(boolean isFlattenable_check){
		if(flattenMode == ExpansionMode.JSONIFY || flattenMode == ExpansionMode.RAWDATA)
			return true;
		if(fieldType == ComplexKind.TUPLE || fieldType == ComplexKind.UDT || fieldType == ComplexKind.VARIANT)
			return false;
		if(fieldType == ComplexKind.LIST && getArraySize() > 0)
			return false;
		if(flattenMode == ExpansionMode.NORMALIZE){
			return isFlattenable_check;
		}
		assert((fieldType == ComplexKind.LIST) || (fieldType == ComplexKind.SET) || (fieldType == ComplexKind.MAP)) : "Must be non-flattenable complex type here";
		if(!isFlattenable_check)
			return false;
		return !isFlattenable(this);
	}

	/**
	 * With no explicit mode, preferred 0 normalizes a LIST, and preferred 1 flattens it when its
	 * limit (flattenLimit, else arraySize) lies in 1..max_flatten_limit. For example, arraySize 4
	 * with a max of 10 flattens with limit 4, while arraySize 0 falls through to the defaults by
	 * kind.
	 */
	protected ExpansionMode resolveMode(int preferred, int max_flatten_limit, boolean isFlattenable_check){
		if(modeResolved)
			return flattenMode;
		if(flattenMode == null){
			if(fieldType == ComplexKind.LIST){
				switch(preferred)
				{
				case 0:
					setFlattenMode(ExpansionMode.NORMALIZE, getArraySize());
					break;
				case 1:
					int limit = (flattenLimit == 0) ? getArraySize() : flattenLimit;
					if((limit > 0) && (limit <= max_flatten_limit)){
						flattenMode = ExpansionMode.FLATTEN;
						setFlattenMode(ExpansionMode.FLATTEN, limit);
					}
				}
			}
			// Defaults by kind: tuples, UDTs and variants flatten, sets and maps unwind when
			// isUnwindable allows and otherwise normalize, and any other kind becomes JSONIFY.
			if(flattenMode == null){
				switch(fieldType){
				default: flattenMode = ExpansionMode.JSONIFY; _flags |= 0x8000; break;
				case UDT:
				case VARIANT:
				case TUPLE: flattenMode = ExpansionMode.FLATTEN; break;
				case LIST:
					// A LIST without a limit unwinds or normalizes. A preset limit means FLATTEN,
					// so the throw below is reached only when flattenLimit is negative.
					if(flattenLimit == 0)
						setFlattenMode((isUnwindable(true)) ? ExpansionMode.UNWIND : ExpansionMode.NORMALIZE, getArraySize());
					else
						flattenMode = ExpansionMode.FLATTEN;
					if(flattenMode == ExpansionMode.FLATTEN && flattenLimit <= 0){
						throw ErrorFactory.newException(9280, new Object[]{
								"Field '" + getErrorMessageName() + "' cannot be flattened"});	
					}
					break;
				case SET:
				case MAP:
					flattenMode = isUnwindable(true) ? ExpansionMode.UNWIND : ExpansionMode.NORMALIZE;
					break;
				}
			}
		} else {
			// An explicitly normalized UDT under a normalized LIST, or as the value (index 1) of a
			// normalized MAP, is switched to FLATTEN.
			if(fieldType == ComplexKind.UDT && parentField != null && parentField.flattenMode == ExpansionMode.NORMALIZE  && flattenMode == ExpansionMode.NORMALIZE){
				if(parentField.fieldType == ComplexKind.MAP && parentField.getFieldAt(1) == this)
					flattenMode = ExpansionMode.FLATTEN;
				else if(parentField.fieldType == ComplexKind.LIST)
					flattenMode = ExpansionMode.FLATTEN;
			}
			else
				if(flattenMode == ExpansionMode.UNWIND && !isUnwindable(false))
					throw ErrorFactory.newException(9280, new Object[]{
						"Field [" + getErrorMessageName() + "] cannot be unwound"});
		}
		// Runs after every branch, so it can override the mode chosen above; RAWDATA keeps its
		// mode and sets bit 0x4000 instead of switching to JSONIFY.
		if(shouldJsonify(isFlattenable_check)){
			if(flattenMode == ExpansionMode.RAWDATA)
				_flags |= 0x4000; // raw data as JSON text
			else{
				flattenMode = ExpansionMode.JSONIFY;
				_flags |= 0x8000;
			}
		}
		modeResolved = true;
		return flattenMode;
	}
	
	/*
	 * Returns the nearest enclosing collection field, or the owning object if there is none.
	 */
	private MetadataNode findCollectionParent(){
		MetadataNode mn = parent();
		while(mn != getObject()){
			ComplexField cf = (ComplexField)mn;
			switch(cf.getType()){
			case LIST:
			case SET:
			case MAP:
				return cf;
			default:
				mn = cf.parent();
			}
		}
		return mn;
	}

	public boolean isUnwindable(boolean IncludeThisNode){
		
		/*With IncludeThisNode, the nearest enclosing collection (or the object) must hold exactly one collection*/
		if(IncludeThisNode)
			if(countCollections(findCollectionParent(), 0) != 1)
				return false;
		//A complex field that is a direct child of the object can always be unwound.
		if(parent() == getObject())
			return true;
		// Climbs past tuple, variant, UDT and flattened LIST parents. Unwinding is allowed under a
		// LIST or as a MAP value, refused under a SET or as a MAP key (index 0), and allowed when
		// the top is reached.
		ComplexField current_f = this;
		ComplexField parent_f = parentField;
		while(parent_f != null){
			if(parent_f.fieldType == ComplexKind.TUPLE || parent_f.fieldType == ComplexKind.VARIANT ||
					parent_f.fieldType == ComplexKind.UDT || (parent_f.fieldType == ComplexKind.LIST && parent_f.flattenMode == ExpansionMode.FLATTEN)){
				current_f = parent_f;
				parent_f = parent_f.parentField;
				continue;
			}
			if(parent_f.fieldType == ComplexKind.LIST)
				return true;
			if(parent_f.fieldType == ComplexKind.SET)
				return false;
			if(parent_f.fieldType == ComplexKind.MAP){
				if(parent_f.fields.get(0) == current_f)
					return false;
				else
					return true;
			}
			return true;
		}
		return true;
	}
	
	/**
	 * Counts collection children of parent_object, recursing into tuples, variants and UDTs, and
	 * skips key fields, a map's key, bounded and jsonified children. For example, an object whose
	 * non-key children are one LIST and a UDT holding a SET yields 2, so isUnwindable(true) fails.
	 */
	private int countCollections(MetadataNode parent_object, int n)
	{
		boolean skip_first = false;
		if((parent_object instanceof ComplexField) && (((ComplexField)parent_object).fieldType == ComplexKind.MAP))
			skip_first = true;
		int i = -1;
		for(final BaseMetaField child : parent_object.children()){
			i++;
			if(child.primaryKeyOrdinal >= 0)
				continue;
			if(i == 0 && skip_first)//Skip the map key
				continue;
			/*
			 * A simple child ends the count with -1.
			 */
			if(child.isSimple())
				return -1;
			ComplexField cf = (ComplexField) child;
			if(cf.getArraySize() > 0)//Ignore fields with arraySize > 0
				continue;
			if(cf.flattenMode == ExpansionMode.JSONIFY || cf.flattenMode == ExpansionMode.RAWDATA)//Ignore jsonified fields
				continue;
			/*
			 * Counting stops once more than one collection is found.
			 */
			switch(cf.fieldType){
			case LIST:
			case SET:
			case MAP:
				++n;
				break;
			case VARIANT:
			case TUPLE:
			case UDT:
				n = countCollections(cf, n);
				if(n == -1)
					return -1;
				break;
			default:
			}
			if(n > 1)
				break;
		}
		return n;
	}
	
	public int getFlattenLimit(){
		return flattenLimit;
	}
	
	//Copy c'tor -- used by copyOf() routines. Do not copy fields.
	protected ComplexField(ComplexField that){
		super(that.owner);
		
		arraySize = that.arraySize;
		_flags = that._flags;
		label = that.label;
		remark = that.remark;
		nativeTypeName = that.nativeTypeName;
		parentField = that.parentField;
		metaPath = that.metaPath;
		primaryKeyOrdinal = that.primaryKeyOrdinal;
		fieldType = that.fieldType;
		flattenLimit = that.flattenLimit;
		flattenMode = that.flattenMode;
		
		fields = new ArrayList<BaseMetaField>();
		fieldsByName = new HashMap<String, BaseMetaField>();		
	}
	protected ComplexField copyWithIndex(Map<MetadataElement, String> nameMap, boolean blankOut, int index)
	{
		// Index 0 keeps this field's path; any other index builds one under the parent's path, so
		// parentField must be non-null then.
		return copyWithPath(nameMap, blankOut, (index == 0) ? metaPath : new MetaPath(parentField.getMetaPath(), index, fieldType.getTypeOrdinal()));
	}
	protected ComplexField copyWithPath(Map<MetadataElement, String> nameMap, boolean blankOut, MetaPath path)
	{
		return copyInto(new ComplexField(this), nameMap, blankOut, path);
	}
	/**
	 * The copy is always recorded in nameMap, under an empty name when blankOut is set. Children
	 * are copied with blankOut false and are re-added through addField, which makes the copy their
	 * parent and reruns validate.
	 */
	protected final ComplexField copyInto(ComplexField that, Map<MetadataElement, String> nameMap,
			boolean blankOut, MetaPath path)
	{
		that.metaPath = path;
		if(blankOut){
			that.name = "";
			MetadataElement.updateNameMap(that, null);
		} else {
			that.name = name;
		}
		nameMap.put(that, that.name);		
		for(final BaseMetaField f : fields){
			BaseMetaField fcopy = f.copyOf(nameMap, false, 0);
			fcopy.parentField = this;
			fcopy.metaPath = that.metaPath == null ? null : new MetaPath(metaPath, that.metaPath, fcopy.metaPath);
			that.addField(fcopy);
		}
		return that;
	}
	
	@Override
	public MetaObject getObject(){
		return owner;
	}
	
	@Override
	public void addField(BaseMetaField field){
		field.setParentField(this);
		field.setPrimaryKeyOrdinal(getPrimaryKeyOrdinal());
		
		if(MetadataElement.updateNameMap(field, fieldsByName)){//replace
			for(int i = 0; i < fields.size(); ++i){
				if(fields.get(i).getDistinctName().equals(field.getDistinctName())){
					fields.set(i, field);
					break;
				}
			}
		}
		else
			fields.add(field);
		validate();		
	}
	
	public int getArraySize(){
		return arraySize;
	}
	
	@Override
	public void setFields(Collection<? extends BaseMetaField> fields){
		this.fields.clear();
		fieldsByName.clear();
			
		addFields(fields);
	}
	
	@Override
	public void addFields(Collection<? extends BaseMetaField> fields){
		for(BaseMetaField field : fields)
			addField(field);
		
		validate();
	}
	
	private void validate(){
		switch(fieldType){
		case SET:
			if(fields.size() > 1)
				throw ErrorFactory.newException(9281, new Object[]{fieldType.toString(), 1, fields.size()});
			break;
		case MAP:
			if(fields.size() > 2)
				throw ErrorFactory.newException(9281, new Object[]{fieldType.toString(), 2, fields.size()});
			break;
		default: //all other types have no maximum
			break;
		}
	}
	/**
	 * Returns the first match in list order, or null for a non-variant field or when nothing
	 * matches.
	 */
	public BaseMetaField findVariantMember(int ordinal){
		
		if(fieldType != ComplexKind.VARIANT) return null;
		
		/*
		 * A simple member matches SIMPLE_ORDINAL; a complex member matches the ordinal of its kind.
		 */
		
		for(BaseMetaField f : fields){
			if(f.isSimple()){
				if(ordinal == SqlType.SIMPLE_ORDINAL)
					return f;
			}
			else{
				ComplexField cf = (ComplexField) f;
				if(ordinal == cf.fieldType.getTypeOrdinal())
					return f;		
			}
		}
		return null;		
	}
	
	@Override
	public MetadataNode parent() {
		return parentField == null ? owner : parentField;
	}

	@Override
	public List<BaseMetaField> children() {
		return fields;
	}
	public ArrayList<BaseMetaField> getFieldList(){
		return fields;
	}
	public int getFieldCount(){
		return fields.size();
	}
	public BaseMetaField getFieldAt(int ordinal){
		return fields.get(ordinal);
	}
	@Override
	public BaseMetaField child(int index) {
		return fields.get(index);
	}

	@Override
	public void swap(BaseMetaField oldf, BaseMetaField newf) {
		for(int i = 0; i < fields.size(); ++i){
			if(fields.get(i) == oldf){
				fields.set(i, newf);
				
				fieldsByName.remove(oldf.getDistinctName());
				MetadataElement.updateNameMap(newf, fieldsByName);
				break;
			}
		}
	}
	
	@Override
	public BaseMetaField getField(String name) {
		return getFieldByName(name);
	}
	
	public BaseMetaField getFieldByName(String name){
		return fieldsByName.get(name);
	}
	
	public String getNativeTypeName(){
		return nativeTypeName;
	}
	public void setNativeTypeName(String nativeTypeName){
		this.nativeTypeName = nativeTypeName;
	}
	public com.ellefen.sforce.phoenix.api.metadata.ComplexKind getType(){
		return fieldType;
	}	
	
	public void setSendIfEmpty(boolean isSendIfEmpty) {
		// Only bit 0x100000 is changed; all other flag bits are kept.
		_flags = (_flags & ~0x100000) | (isSendIfEmpty ? 0x100000 : 0);
	}
	public boolean isSendIfEmpty() {
		return (_flags & 0x100000) != 0;
	}

	@Override
	protected final void parse(XMLStreamReader reader) throws XMLStreamException {
		
		// Bit 0x40 is cleared before reading. Boolean attributes default to false and arraySize
		// defaults to 0.
		_flags &= ~0x40;
		
		name = reader.getAttributeValue(null, "name");
		label = reader.getAttributeValue(null, "label");
		remark = reader.getAttributeValue(null, "remark");
		
		setNullable(getAttributeValue(reader, null, "nullable", false));
		setUnique(getAttributeValue(reader, null, "unique", false));
		setGenerated(getAttributeValue(reader, null, "generated", false));
		setComputed(getAttributeValue(reader, null, "computed", false));
		setSendIfEmpty(getAttributeValue(reader, null, "sendIfEmpty", false));
		setUpdateable(getAttributeValue(reader, null, "updateable", false));
		setCreateable(getAttributeValue(reader, null, "createable", false));
		arraySize = getAttributeValue(reader, null, "arraySize", 0);

		parseNativeAttributes(reader);
		
		// Reads to this element's END_ELEMENT and hands each Members start element to parseFields,
		// which must consume nested elements through their end tags or the loop would stop early.
		for(int next = reader.next(); next != XMLStreamConstants.END_ELEMENT; next = reader.next()) {
			if(next == XMLStreamConstants.START_ELEMENT && reader.getLocalName().equals("Members"))
				getObject().parseFields(reader, this);
		}
	}
	
	protected void parseNativeAttributes(XMLStreamReader reader) throws XMLStreamException {
		// nothing
	}

	@Override
	protected void persist(XMLStreamWriter writer) throws XMLStreamException {
		writer.writeStartElement("Field");
		writer.writeAttribute("name", name);
		writer.writeAttribute("nativeType", '*' + fieldType.toString());
		if(arraySize > 0)
			writer.writeAttribute("arraySize", Integer.toString(arraySize));

		if(getNativeTypeName() != null)
			writer.writeAttribute("nativeTypeName", getNativeTypeName());

		if(isNullable())
			writer.writeAttribute("nullable", "true");
		if(isUnique())
			writer.writeAttribute("unique", "true");
		if(isGenerated())
			writer.writeAttribute("generated", "true");
		if(isComputed())
			writer.writeAttribute("computed", "true");
		if(isSendIfEmpty())
			writer.writeAttribute("sendIfEmpty", "true");
		if(isCreateable())
			writer.writeAttribute("createable", "true");
		if(isUpdateable())
			writer.writeAttribute("updateable", "true");
		if(label != null)
			writer.writeAttribute("label", label);
		if(remark != null)
			writer.writeAttribute("remark", remark);
		
		persistNativeAttributes(writer);
		
		writer.writeStartElement("Members");
		
		for(BaseMetaField field : fields)
			field.persist(writer);
		
		writer.writeEndElement();
		writer.writeEndElement();
	}
	
	protected void persistNativeAttributes(XMLStreamWriter writer) throws XMLStreamException{
		//nothing
	}

	@Override
	protected void postInitialize(AbstractRestSession session) {
		int index = 0;
		for(BaseMetaField field : fields) {
			int ord = (field instanceof ComplexField) ? ((ComplexField)field).fieldType.getTypeOrdinal() : SqlType.SIMPLE_ORDINAL;
			if(field.metaPath == null) {
				switch(fieldType) {
				case VARIANT:
				case SET:
					field.metaPath = new MetaPath(metaPath, -1, ord);
					break;
				case UDT:
					field.metaPath = new MetaPath(metaPath, field.name, ord);
					break;
				case LIST:
					field.metaPath = new MetaPath(metaPath, index, ord);
					break;
				default:// Map, Tuple
						field.metaPath = new MetaPath(metaPath, index, ord);					
				}
			}
			field.postInitialize(session);
			++index;
		}		
	}

	@Override
	public String toString(){
		return getErrorMessageName() + " (" + fieldType + ")";
	}
	
	@Override
	public String getErrorMessageName(){
		StringBuilder sb = new StringBuilder();
		if(getObject().name != null)
			MetaPath.appendEscapedTo(sb, getObject().name, true);
		sb.append('.');
		if(metaPath == null){
			if(name != null)
				MetaPath.appendEscapedTo(sb, name, true);
		} else {
			metaPath.formatTo(sb);
		}
		return sb.toString();
	}
	@Override
	protected BaseMetaField copyOf(Map nmap, boolean blankOut, MetaPath p){
		return copyWithPath(nmap, blankOut, p);
	}
	@Override
	protected BaseMetaField copyOf(Map nmap, boolean blankOut, int index){
		return copyWithIndex(nmap, blankOut, index);
	}

}

/*
 * Wraps one Salesforce field as a driver metadata field. A field is built from an SfType and then
 * filled from a describe result by initialize, which also registers picklist option sets on the
 * metadata and parent or child relationships on the owning object. postInitialize runs once all
 * fields exist and settles effectiveType, the type template and the accessor. Those in turn drive
 * getNativeTypeId, the Metadata API field type and the value formatting for queries, bulk loads
 * and messages. The custom flag round-trips through the persisted XML as a namespaced attribute.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.NativeMetaObject;
import com.ellefen.sforce.phoenix.api.Preconditions;
import com.ellefen.sforce.phoenix.api.metadata.ChildRelationship2;
import com.ellefen.sforce.phoenix.api.metadata.MetaField;
import com.ellefen.sforce.phoenix.api.metadata.MetadataElement;
import com.ellefen.sforce.phoenix.api.metadata.MetadataNode;
import com.ellefen.sforce.phoenix.api.metadata.Option;
import com.ellefen.sforce.phoenix.api.metadata.OptionSet;
import com.ellefen.sforce.phoenix.api.type.NativeType;
import com.sforce.soap._2006._04.metadata.FieldType;
import com.sforce.soap.partner.ChildRelationship;
import com.sforce.soap.partner.DescribeSObjectResult;
import com.sforce.soap.partner.Field;
import com.sforce.soap.partner.PicklistEntry;

import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import org.w3c.dom.Element;

//---------------------------------------------------------------------------
// SfMetaField 
//---------------------------------------------------------------------------

/**
 * NativeField specific for Salesforce driver.
 * 
 */

class SfMetaField extends NativeField implements SfTypes
{

	static String		footprint	= "$Revision$";
	/**
	 * Type actually used for values; it is set only by postInitialize or the copy constructor, so
	 * getNativeTypeId and getMetaDataApiFieldType need that call first.
	 */
	NativeType			effectiveType;
	private boolean		isCustom;
	/**
	 * Set in postInitialize from the field name; SfMetaMapBuilder.hideField uses it to hide audit
	 * columns depending on the AuditColumns option.
	 */
	private boolean		audit;
	/**
	 * Value converter taken from effectiveType in postInitialize; toQuery, formatValueForBulk and
	 * getMessageElementForValue all go through it.
	 */
	SfAccessor<?>		accessor;


	/**
	 * Seeds the field from the type defaults: length and precision both take the type's JDBC
	 * precision and the flags come from the type, and initialize later overwrites most of them
	 * from the describe result.
	 */
	SfMetaField(MetadataNode owner, SfType type)
	{
		super (owner, type.getExternalNativeName());
		this.nativeType = type;
		
		SfType sfType = (SfType) this.nativeType;
		
		length = type.getJDBCPrecision();
		precision = type.getJDBCPrecision();
		setGenerated (sfType.isGenerated());
		setNullable (sfType.isNullable());
		setUpdateable (sfType.isUpdateable());
		setRowId (sfType.isRowId());
		setRefId (sfType.isRefId());
		setCreateable (sfType.isUpdateable());	// note: we do not currently distinguish betwen creatable and updatable
		primaryKeyOrdinal = sfType.getPrimaryKeyOrdinal();
		filterable = sfType.getFilterable();
	}

	
	/**
	 * Copy constructor
	 * 
	 * @param metaField
	 */
	
	private SfMetaField(SfMetaField metaField)
	{
		// After the base copy, the driver-specific state is copied by reference, so the copy
		// shares the same accessor and effectiveType objects.
		super ((NativeMetaObject) metaField.owner, metaField);
		this.effectiveType = metaField.effectiveType;
		this.isCustom = metaField.isCustom;
		this.audit = metaField.audit;
		this.accessor = metaField.accessor;
	}

	
	@Override
	protected SfMetaField copyOf(
		Map<MetadataElement, String>	context,	// not used
		boolean							deep,		// not used
		int								maxDepth)	// not used
	{
		return new SfMetaField (this);
	}

	@Override
	protected void parseNativeAttributes (XMLStreamReader parser)
		throws XMLStreamException 
	{
		// Reads the custom flag from the driver namespace, defaulting to false when the attribute
		// is absent, before the base attributes are parsed.
		isCustom = 
			getAttributeValue (
				parser, 
				"http://datadirect.com/cloud/native/sforce", 
				"custom",
				false);		// default value

		super.parseNativeAttributes (parser);
	}

	
	@Override
	protected void persistNativeAttributes (XMLStreamWriter writer)
		throws XMLStreamException
	{
		// Writes the attribute only when true, which matches the false default on parse, so a
		// non-custom field round-trips without it.
		if (isCustom)
		{
			writer.writeAttribute (
				"sf",
				"http://datadirect.com/cloud/native/sforce",
				"custom",
				"true");
			}
	}
	
	
	@Override
	public String getMappedTypeName()
	{
		// Uses the declared native type, not effectiveType, so a double emulated as an integer
		// still reports its Salesforce type name.
		return nativeType.getExternalNativeName();
	}
	
	
	/**
	 * Code to execute after all fields/interfaces are defined.
	 */
	
	@Override
	protected void postInitialize(AbstractRestSession session)
	{
		audit = SfMetaData.isAuditField (name);	
		
		SfTypeFactory tf = ((SfFactory) session.getFactory()).getTypeFactory();
		
		SfType sfType = (SfType) this.nativeType;

		// Order matters: the two checks below may replace effectiveType, and hsqlType and accessor
		// must be taken only after both.
		effectiveType = nativeType;
		
		// Multi-select picklists take their length from the MultiSelectPickListLength config
		// option, replacing the describe length set in initialize.
		if (effectiveType.getNativeTypeId() == MULTIPICKLIST_TYPE_ID)
		{
			length = ((SfMetaData) owner.getMetaData()).getConfigOptions().getInt ("MultiSelectPickListLength");
		}

		// Example: a DOUBLE field with precision 9, scale 0 and NumberFieldMapping set to
		// EmulateInteger is switched to the INT type, while precision 10 or scale 2 keeps it a
		// double.
		if (effectiveType.getNativeTypeId() == DOUBLE_TYPE_ID&&
			scale == 0 &&
			precision <= 9 &&
			((SfMetaData) owner.getMetaData()).getConfigOptions().getString("NumberFieldMapping").equals("EmulateInteger"))
		{
			effectiveType = tf.getType (INT_TYPE_ID);
		}

		if (sfType.useCustomLengthForDefault())
		{
			Preconditions.checkOrThrow (nativeType.isString(), "expecting hsqltype set");
			// This rebuilds from nativeType, not effectiveType, so it replaces any substitution made
			// above. It throws unless the declared type is a string.
			this.effectiveType = tf.copyType (this.nativeType.getNativeTypeId(), this.nativeType.getNativeTypeId(), (long) length, null, null);
		}
	
		hsqlType = effectiveType.getTypeTemplate(); 
		accessor = (SfAccessor) effectiveType.getAccessor();
		
		// Tests the declared type's SQL type, so decimal and numeric columns get precision and
		// scale from initialize applied whatever effectiveType became.
		if (nativeType.getSqlType() == java.sql.Types.DECIMAL || nativeType.getSqlType() == java.sql.Types.NUMERIC)
		{
			alterType (nativeType.getExternalNativeName(), precision, scale);
		}
		super.postInitialize(session);
	}
	

	
	boolean isCustom()
	{
		return isCustom;
	}

	
	boolean isAudit()
	{
		return audit;
	}

	
	SfAccessor<Object> getAccessor()
	{
		return (SfAccessor<Object>) accessor;
	}
	
	
	void toQuery (
		StringBuilder sb, 
		Object o) 
		throws ApiException
	{
		// A null value is written as the literal null in the query text; any other value is
		// rendered by the accessor.
		if (o == null)
		{
			sb.append ("null");
		}
		else
			sb.append (accessor.toQuery(o, this, null));
		}
	
	
	void formatValueForBulk (
		StringBuilder				sb, 
		Object						o,
		SfAccessorContext	accessorContext) 
		throws ApiException
	{
		// Nulls are written as #N/A in the bulk text; other values go through the accessor with
		// the supplied context.
		if (o == null)
		{
			sb.append ("#N/A");
		}
		else
			sb.append (accessor.toNativeForBulk (o, this, accessorContext));
	}
	
	
	Element getMessageElementForValue (
		Object				o,
		SfAccessorContext	accessorContext)
		throws ApiException
	{
		// Unlike the two formatting methods above, null is handed to the accessor as is, and the
		// result is cast to a DOM element.
		return (Element) accessor.toNative (o, this, accessorContext);
	}
	
	
	FieldType getMetaDataApiFieldType()
	{
		FieldType t = null;
		
		if (effectiveType.getNativeTypeId() == REFERENCE_TYPE_ID)
		{
			// if field is nullable, consider this a LOOKUP
			// if field is not nullable, consider this MASTERDETAIL
			
			if (isNullable())
				t = FieldType.LOOKUP;
			else
				t = FieldType.MASTER_DETAIL;
		}
		else
		{
			// Non-reference fields take the SOAP type of effectiveType, so an emulated integer
			// reports the integer type's SOAP type.
			t = ((SfType) effectiveType).getSOAPType();
		}

		return t;
	}
	
	
	@Override public int getNativeTypeId()
	{
		// Reports effectiveType's id, so a substituted type, such as INT for an emulated double,
		// is what callers such as SfMetaMapBuilder.hideField see.
		return effectiveType.getNativeTypeId();
	}
	
	
	/**
	 * Initializes the field from the describe results.
	 * 
	 * @param metaData
	 * @param field
	 * @param obj
	 */
	
	void initialize (
		SfMetaData				metaData, 
		Field						field, 
		DescribeSObjectResult	obj)
	{
		setName (field.getName());
		setNullable (field.isNillable());
		setUpdateable (field.isUpdateable());
		setUnique (field.isUnique());
		setCreateable (field.isCreateable());
		setAggregatable (field.isAggregatable());
		setGroupable (field.isGroupable());
		// Only a lookup field that is not the row id is flagged as an external id.
		setExternalId (field.isIdLookup() && !isRowId());

		// set precision/scale for decimal types

		switch (nativeType.getSqlType())
		{
			case java.sql.Types.DECIMAL:
			case java.sql.Types.NUMERIC:
			case java.sql.Types.DOUBLE:
				
				// DOUBLE is included so that the integer emulation test in postInitialize sees the
				// describe precision and scale.
				precision = field.getPrecision();
				scale = field.getScale();
				break;
		}
		
		// set length for string types

		if (nativeType.isString())
		{
			// For multi-select picklists this length is later replaced in postInitialize.
			length = field.getLength();
			setCaseSensitive (field.isCaseSensitive());
		}
				
		// Non-filterable fields get 0; filterable ones keep the type default set in the
		// constructor.
		if (!field.isFilterable())
			filterable = 0;
		
		this.isCustom = field.isCustom();
		this.label = field.getLabel();
		this.defaultValue = field.getDefaultValueFormula();
			
		List<PicklistEntry> values = field.getPicklistValues();

		// handle picklist
		
		if (values != null && values.size() > 0)
		{
			int count = values.size();

			{	// create an OptionSet object

				optionSet = new OptionSet();
				// Example: field Industry on object Account yields the option set
				// Account$Industry; one set per picklist field is registered with metaData.
				String name = owner.getName() + "$" + this.name;
				optionSet.setName (name);
	
				for (int i=0; i < count; i++)
				{
					PicklistEntry v = values.get(i);
					
					Option opt = new Option();
					opt.setLabel (v.getLabel());
					opt.setValue (v.getValue());
					if (v.isDefaultValue()) opt.setDefaultValue (true);
					
					optionSet.addOption (opt);
				}
				
				metaData.addOptionSet (optionSet);
			}
		}		
		
		// process references/relationships
		
		if (isRefId())
		{
			List<String> refs = field.getReferenceTo();

			String relationshipName = field.getRelationshipName();
			boolean canNavigate = relationshipName != null;
			
			// Navigation is off when the relationship has no name, targets more than one object,
			// or is name-pointing.
			if (refs.size() > 1 || field.isNamePointing())
				canNavigate = false;
			
			for (int i=0; i < refs.size(); i++)
			{
				boolean mustCloneRelationshipName = false;
				String s = relationshipName;
				String parentObjectName = refs.get(i);
				
				// Excluded parents are skipped, but the index i still numbers the remaining ones,
				// so suffixes can have gaps.
				if (SfMetaData.excludedObjectNames.contains (parentObjectName))
					continue;
				
				if (relationshipName == null)
				{
					// Unnamed relationships take a name from the counter shared on metaData, e.g.
					// NoNavToParent7 when it goes from 6 to 7, keeping names distinct across all
					// objects.
					metaData.counter++;
					s = "NoNavToParent" + Integer.toString(metaData.counter);
				}
				else
				{
					if (refs.size() > 1)
					{
						// Example: relationship Who referencing two objects yields Who0 and Who1,
						// and each keeps the Salesforce name Who through setSforceName.
						s += Integer.toString(i);
						mustCloneRelationshipName = true;
					}
				}
				
				SfMetaParentRelationship parent = new SfMetaParentRelationship((SfMetaObject) owner, 1); 

				parent.setKeyField (0, this);
				parent.setName (s);
				
				if (mustCloneRelationshipName)
					parent.setSforceName (relationshipName);
				
				parent.setParentObjectName (parentObjectName);
				// The reference always joins to the parent object's Id field.
				parent.setParentFieldName (0, "Id");
				parent.setCanNavigate (canNavigate);
				
				owner.addParentRelationship(parent);
			}
		}

		// process children relationships
		
		if (isRowId())
		{
			// The row id field is marked generated and carries every non-excluded child
			// relationship of the object.
			setGenerated (true);
			
			List<ChildRelationship> refs = obj.getChildRelationships();
			
			for (int i=0; i < refs.size(); i++)
			{
				ChildRelationship rel = refs.get(i);
				String childName = rel.getChildSObject();
						
				if (SfMetaData.excludedObjectNames.contains (childName))
					continue;
				
				
				String s = rel.getRelationshipName();
				
				childName = rel.getChildSObject();
				
				boolean canNavigate = true;
				
				if (s == null)	// this happens!
				{
					metaData.counter++;
					// A missing child relationship name gets a generated NoNavToChild name from
					// the same shared counter and is never navigable.
					s = "NoNavToChild" + Integer.toString(metaData.counter);
					canNavigate = false;
				}
				else if (childName.equals ("Attachment"))
				{
					// Attachment children are still registered but cannot be navigated.
					canNavigate = false;
				}

				ChildRelationship2 child = new ChildRelationship2(owner, 1); 

				child.setKeyField (0, this);
				child.setName (s);
				child.setChildObjectName (childName);
				// The key path is the child object's foreign key field as reported by the
				// describe.
				child.setKeyPathName (0, rel.getField());
				child.setCascadeDelete (rel.isCascadeDelete());
				child.setCanNavigate (canNavigate);
				
				owner.addChildRelationship (child);
			}
		}
	}

	
	@Override
	public boolean canHandleAggregate (int function)
	{
		// Non-aggregatable fields handle no aggregate; otherwise only the five function codes 71
		// to 75 are accepted.
		if (isAggregatable() == false) return false;

		switch (function)
		{
			case 71:
			case 72:
			case 73:
			case 74:
			case 75:
				
				return true;
				
			default:
				return false;
		}
	}
	
	
	@Override
	protected void persistDimensions (
			XMLStreamWriter		parser, 
			MetaField			original)
		throws XMLStreamException
	{
		// DOUBLE fields write precision and scale only where they differ from the original,
		// because initialize sets them from the describe; other types use the base behavior.
		if (nativeType.getSqlType() == java.sql.Types.DOUBLE)
		{
			if (precision != original.getPrecision())
				parser.writeAttribute ("precision", Integer.toString (precision));
			if (scale != original.getScale())
				parser.writeAttribute ("scale", Integer.toString (scale));
		}
		else
			super.persistDimensions (parser, original);
	}
}

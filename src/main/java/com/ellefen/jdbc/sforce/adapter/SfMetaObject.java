/*
 * Builds a Salesforce object's table metadata from a describe result, creating and initializing
 * one SfMetaField per typed field. Field initialization also adds parent and child relationships
 * to this object and option sets to the metadata. The object's own Salesforce attributes (custom,
 * keyPrefix, canRetrieve) are read from and written to the sf XML namespace. createNativeMetaField
 * and createNativeMetaParentRelationship are overrides that supply the Salesforce field and
 * parent-relationship subclasses.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.NativeMetaObject;
import com.ellefen.sforce.phoenix.api.metadata.MetaField;
import com.ellefen.sforce.phoenix.api.metadata.MetadataNode;
import com.ellefen.sforce.phoenix.api.metadata.ParentReference;
import com.sforce.soap.partner.DescribeSObjectResult;
import com.sforce.soap.partner.Field;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

class SfMetaObject extends NativeMetaObject
{
	static String				footprint	= "$Revision$";
	private boolean				isCustom;
	private String				keyPrefix;
	private boolean				retrievable	= true;

	
	SfMetaObject (SfMetaPackage parent) 
	{
		super (parent);
		// Deleted rows are queryable by default; initialize turns this off only for User.
		canQueryDeleted (true);
	}

	
	/**
	 * Initialize object using Describe results. 
	 */

	
	void initialize (DescribeSObjectResult describe)
	{
		setName (describe.getName());
		canQuery (describe.isQueryable());
		canInsert (describe.isCreateable());
		canUpdate (describe.isUpdateable());
		canDelete (describe.isDeletable());
		// User is the only object whose deleted rows are not queryable; every other name is set
		// back to true here, whatever it was before.
		canQueryDeleted (name.equals("User") ? false : true);
		
		label = describe.getLabel();
		isCustom = describe.isCustom();
		keyPrefix = describe.getKeyPrefix();
		retrievable = describe.isRetrieveable();
		
		List<Field> fields = describe.getFields();
		int fieldCount = fields.size();
  	ArrayList<MetaField> metaFields = new ArrayList<>(fieldCount);
		
  	for (int i=0; i < fieldCount; i++)
  	{
  		Field field = fields.get (i);
  		
  		// Fields without a type get no column at all.
  		if (field.getType() != null)
	  	{
  			// The field constructor seeds its flags from the type, and initialize then overrides
  			// them with describe values, so the two calls must stay in this order.
  			SfType nativeType = ((SfMetaData) super.getMetaData()).fromField (field); 
  			SfMetaField f = new SfMetaField (this, nativeType);
	  		f.initialize (
	  			(SfMetaData) super.getMetaData(), 
	  			field, 
	  			describe);
	  		metaFields.add (f);
	  	}
  	}

  	// The whole list is set at once after every field is initialized; it is empty if no field has
  	// a type.
  	setFields (metaFields);
  	setInOptimization (true);
	}

	
	@Override
	public NativeField createNativeMetaField (MetadataNode owner, String nativeTypeName)
	{
		// The type is resolved through the default factory, not the session's factory.
		SfType nativeType = SfTypeFactory.DEFAULT_FACTORY.getTypeByExternalNativeName(nativeTypeName);
		
		return new SfMetaField (owner, nativeType);
	}
	

	@Override
	protected ParentReference createNativeMetaParentRelationship (int dimension)
	{
		return new SfMetaParentRelationship (this, dimension);
	}

	
	@Override
	protected void parse (XMLStreamReader parser) 
		throws XMLStreamException 
	{
		// A missing custom attribute means false, because persistNativeAttributes writes it only
		// when true.
		isCustom = 
			getAttributeValue (
				parser, 
				"http://datadirect.com/cloud/native/sforce", 
				"custom",
				false);		// default value

		// A missing keyPrefix stays null, and null is never written back, so round trips keep it
		// absent.
		keyPrefix = parser.getAttributeValue ("http://datadirect.com/cloud/native/sforce", "keyPrefix");

		// Defaults to true; persistNativeAttributes writes canRetrieve only when false.
		retrievable = getAttributeValue (parser, "http://datadirect.com/cloud/native/sforce", "canRetrieve", true); 
		
		super.parse (parser);
	}

	
	@Override
	protected void persistNativeAttributes (XMLStreamWriter writer)
		throws XMLStreamException
	{
		// Each attribute is written only when it differs from the default that parse assumes, so a
		// parse and persist round trip keeps the same values.
		if (isCustom)
		{
			writer.writeAttribute (
				"sf",
				"http://datadirect.com/cloud/native/sforce",
				"custom",
				"true");
		}

		if (retrievable == false)
		{
			writer.writeAttribute (
				"sf",
				"http://datadirect.com/cloud/native/sforce",
				"canRetrieve",
				"false");			
		}
		
		if (keyPrefix != null)
		{
			writer.writeAttribute (
				"sf",
				"http://datadirect.com/cloud/native/sforce",
				"keyPrefix",
				keyPrefix);
		}
	}
	
	
	boolean isCustom()
	{
		return isCustom;
	}

	
	String getKeyPrefix()
	{
		return keyPrefix;
	}

	
	boolean canRetrieve()
	{
		return retrievable;
	}

	
	@Override
	public String getLabel()
	{
		// Returns the label taken from the describe result, or null if it was never set; there is
		// no fallback to the name.
		return label;
	}
}

/*
 * Holds the Salesforce objects as one package named SFORCE. initialize builds one SfMetaObject per
 * describe result, in list order, and createNativeMetaObject supplies empty objects of the same
 * class.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.AbstractDatabaseMetadata;
import com.ellefen.sforce.phoenix.api.NativeMetaObject;
import com.ellefen.sforce.phoenix.api.NativeMetaPackage;
import com.ellefen.sforce.phoenix.api.metadata.MetaObject;
import com.sforce.soap.partner.DescribeSObjectResult;

import java.util.ArrayList;
import java.util.List;

/**
 * MetaPackage to describe Salesforce Objects
 * 
 */

public class SfMetaPackage extends NativeMetaPackage
{
	SfMetaPackage (AbstractDatabaseMetadata metaData)
	{
		super(metaData);
	}

	
	@Override
	public NativeMetaObject createNativeMetaObject()
	{
		return new SfMetaObject (this);
	}
		

	/**
	 * Initialize objects using Describe results. 
	 */
	
	
	void initialize (List<DescribeSObjectResult> objects)
	{
		setName ("SFORCE");
	  int objectCount = objects.size();
  	ArrayList<MetaObject> metaObjects = new ArrayList<>(objectCount);
		
  	for (int i=0; i < objectCount; i++)
  	{
	  	DescribeSObjectResult describe = objects.get (i);
  		SfMetaObject mo = new SfMetaObject (this);
  		mo.initialize (describe);
  		metaObjects.add (mo); 
  	}

  	// Objects are added in one batch, only after each has been initialized from its describe
  	// result.
  	addMetaObjects (metaObjects);
	}
}

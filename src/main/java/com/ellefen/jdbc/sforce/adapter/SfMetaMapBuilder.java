/*
 * Builds the driver's relational map from Salesforce metadata by overriding the base builder's
 * hooks. initialize must run first, since it reads the data store and the AuditColumns and
 * CustomSuffix options that the hide and rename hooks consult. Objects are hidden when they cannot
 * be queried or when their name prefix does not suit the data store, and fields are hidden by
 * audit settings or unsupported types. Object and field names may lose their custom suffix unless
 * that collides with another name, standard fields take fixed column names, and buildRelationships
 * turns navigable child-parent pairs into table relations.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ConnectionContext;
import com.ellefen.sforce.phoenix.api.io.SourceType;
import com.ellefen.sforce.phoenix.api.metadata.ChildRelationship2;
import com.ellefen.sforce.phoenix.api.metadata.MetaField;
import com.ellefen.sforce.phoenix.api.metadata.BaseMetaField;
import com.ellefen.sforce.phoenix.api.metadata.MetaMapBuilder;
import com.ellefen.sforce.phoenix.api.metadata.MetaObject;
import com.ellefen.sforce.phoenix.api.metadata.MetaPackage;
import com.ellefen.sforce.phoenix.api.metadata.ParentReference;
import com.ellefen.sforce.phoenix.api.metadata.Routine;
import com.ellefen.sforce.phoenix.api.metadata.Schema;
import com.ellefen.sforce.phoenix.api.metadata.TableRelation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SfMetaMapBuilder extends MetaMapBuilder
{
	private static String		footprint			= "$Revision$";
	/**
	 * Marks a custom name when it follows the last double underscore, either exactly or followed
	 * by an underscore.
	 */
	private static String		customSuffix		= "c";

	
	/**
	 * asSet stores these in lowercase and lookups lowercase the suffix, so matching ignores case.
	 */
	private static Set<String>	systemObjectSuffixes				= asSet("Feed", "History", "Share", "DataCategorySelection", "ViewStat", "VoteStat", "ka", "kav");
	private static Set<String>	servicemaxPrefixes				= asSet("");                                          //TODO add valid servicemax prefixes
	private static Set<String>	veevaCrmPrefixes				= asSet("");                                          //TODO add valid veevaCrm prefixes
	private static Set<String>	financialForcePrefixes				= asSet("");                                          //TODO add valid financialForce prefixes
	/**
	 * 0 means custom suffixes are stripped from object and field names; any other value keeps
	 * them.
	 */
	private int					customSuffixMode;
	/**
	 * Set by initialize and dereferenced in hideField, so initialize must run before any field is
	 * tested.
	 */
	private String				auditColumns;
	private SourceType			dataStore;
	AbstractRestSession							reportSource;
	/**
	 * Filled on the first getReportList call and reused afterwards.
	 */
	List<Routine>				reportList;							
	
	
	/**
	 * Column names used for the standard Salesforce fields.
	 */
	
	private static final HashMap<String, String> standardFieldColumnNames = new HashMap<String, String>();

	
	/**
	 * Maps standard Salesforce field names to fixed column names, e.g. Id to ROWID;
	 * getSystemNameForFieldName returns null for any name not listed here.
	 */
	static
	{
		standardFieldColumnNames.put ("Id", "ROWID");
		standardFieldColumnNames.put ("Name", "SYS_NAME");
		standardFieldColumnNames.put ("IsDeleted", "SYS_ISDELETED");
		standardFieldColumnNames.put ("CreatedDate", "SYS_CREATEDDATE");
		standardFieldColumnNames.put ("CreatedById", "SYS_CREATEDBYID");
		standardFieldColumnNames.put ("LastModifiedDate", "SYS_LASTMODIFIEDDATE");
		standardFieldColumnNames.put ("LastModifiedById", "SYS_LASTMODIFIEDBYID");
		standardFieldColumnNames.put ("SystemModstamp", "SYS_SYSTEMMODSTAMP");
		standardFieldColumnNames.put ("LastActivityDate", "SYS_LASTACTIVITYDATE");
		standardFieldColumnNames.put ("OwnerId", "SYS_OWNERID");
	}
	
	
	public SfMetaMapBuilder (ConnectionContext cc)
	{
		super(cc);
	}
	
	
	private static Set<String>	asSet (String ... suffixes)
	{
		Set<String> set = new HashSet<String>();
		
		for (String sfx : suffixes)
		{
			set.add (sfx.toLowerCase());
		}
		
		return set;
	}
	
	
	@Override
	public void initialize (AbstractRestSession rs)
	{
		// The data store comes from the session options, while the other two settings come from
		// the base builder's configOptions.
		dataStore = SourceType.fromId (rs.getOptions().getInt ("D2CDatastoreID"));
		auditColumns = configOptions.getString ("AuditColumns");
		customSuffixMode = configOptions.getInt ("CustomSuffix");
		this.reportSource=rs;
	}
	
	
	/**
	 * Tries to determine if the passed string 
	 * is a data storage name prefix based on specific data store 
	 * 
	 * @param prefix string that is (hopefully) a prefix
	 * @return true if the prefix is accepted for the configured data store
	 */
	
	private boolean checkPrefixAgainstDataStore(String prefix){
		// With no data store every prefix passes and SALESFORCE accepts all; the three listed
		// stores accept only prefixes in their sets, ignoring case; any other store rejects every
		// prefix, which hides the object.
		boolean retValue = true;
		
		if(dataStore != null){
			switch(dataStore){
				case SERVICEMAX:
					retValue  = servicemaxPrefixes.contains(prefix.toLowerCase());
					break;
				case VEEVACRM: 
					retValue = veevaCrmPrefixes.contains(prefix.toLowerCase());
					break;
				case FINANCIALFORCE: 
					retValue = financialForcePrefixes.contains(prefix.toLowerCase());
					break;
				case SALESFORCE:
					retValue = true;
					break;
				default:
					retValue = false; //Not supported so return false
			}
		}
		
		return retValue;
	}
	
	
	private static String	stripCustomSuffix (String sforceName)
	{
		String s = sforceName;

		int position = sforceName.lastIndexOf ("__");				// __r or __c
		boolean positionNotFound = position == -1;
		
		if (positionNotFound==false)
		{
			String left = sforceName.substring (0, position);
			String sfx = sforceName.substring (position+2);
			// Only the text after the last double underscore is examined: "Acct__c" becomes
			// "Acct", "Acct__c_Ref" becomes "Acct__Ref", and "Name__c_ID__r" stays unchanged
			// because its last suffix is "r".
			boolean processName = sfx.equals (customSuffix);
			boolean processOther = !processName && sfx.startsWith (customSuffix+"_");
			
			if (processName || processOther)
			{
				s = left;										// "Name__c" -> "Name"

				if (processOther)								// "Name__c_ID__r" -> "Name__ID__r"
				{
					String other = sfx.substring(2);			// "ID__r"
					
					s = left + "__";							// "Name__"
					s += other;									// "Name__ID__r"
				}
			}
		}
		
		return s;
	}	
	

	
	/**
	 * Decides whether an object is hidden from the map.
	 */
	
	
	@Override
	protected boolean hideObject (MetaObject obj) 
	{
		boolean hidden = true;
		
		// Objects that cannot be queried are hidden before any name checks.
		if (obj.canQuery() == false)
			return true;
		
 		String sforceObjectName = obj.getName();
		int position = sforceObjectName.lastIndexOf ("__");				// __r or __c
		boolean positionNotFound = position == -1;
		
		if (positionNotFound==false)
		{
			String left = sforceObjectName.substring (0, position);
			String sfx = sforceObjectName.substring (position+2);
			
			// Example: for "ns__Obj__c" the suffix c is recognised, so the part before the name,
			// "ns", is tested; "Obj__c" has no such part and skips the test; for "Foo__x" the part
			// "Foo" itself is tested as a prefix.
			boolean processName = systemObjectSuffixes.contains (sfx.toLowerCase()) || sfx.equals(customSuffix) || sfx.startsWith(customSuffix + "_");
			boolean checkPrefix;

			if (!processName)
				checkPrefix = true;
			else
			{	// skip the name part to reach the prefix before it, if any
				int prefixPosition = left.lastIndexOf ("__");
				checkPrefix = prefixPosition >= 0;
				if (checkPrefix)
					left = left.substring (0, prefixPosition);
			}
			
			if (checkPrefix && !checkPrefixAgainstDataStore(left))
				return true;
		}
		
		// The base check is reached only when there was no prefix or the prefix passed.
		hidden = super.hideObject (obj);
		return hidden;
	}


	/**
	 * Decides whether a field is hidden from the map.
	 */
	
	
	@Override
	protected boolean hideField (final BaseMetaField field) 
	{
		SfMetaField f = (SfMetaField) field;
		
		// MasterOnly and None hide audit fields, while None and AuditOnly hide MasterRecordId, so
		// None hides both.
		if ((auditColumns.equals ("MasterOnly") || auditColumns.equals ("None")) && f.isAudit()==true)	
			return true;
		
		if ((auditColumns.equals ("None") || auditColumns.equals ("AuditOnly")) && field.getName().compareTo ("MasterRecordId") == 0)	
			return true;
		
 		// The id comes from effectiveType, so fields of unknown or location type are always
 		// hidden.
 		if (f.getNativeTypeId()==SfTypes.UNKNOWN_TYPE_ID || f.getNativeTypeId()==SfTypes.LOCATION_TYPE_ID)
 			return true;
		
		return super.hideField(field);
	}
	
	
	/**
	 * Get a column name to use instead of the 
	 * Salesforce-supplied name.
	 */
	
	@Override
	protected String adjustObjectName (final MetaObject obj) 
	{
		String s = obj.getName();
		String column = s;

		boolean customSuffixRemoval = true;

		if (customSuffixMode != 0)
			customSuffixRemoval = false;

		if (customSuffixRemoval == true && ((SfMetaObject) obj).isCustom() == true)
			column = stripCustomSuffix (s);
		
		// do some house keeping if remapping resulted in duplicate name
		
 		if (column.equals (s) == false && obj.getMetaData().getPackage(0).getMetaObject (column) != null)
 		{
 			// Falls back to the Salesforce name when the stripped name already names an object in
 			// the first package, e.g. Invoice__c stays Invoice__c if an Invoice object exists.
 			column = s;
 		}
 		
		return column;
	}
	
	
	
	@Override
	protected String adjustFieldName (final BaseMetaField field) 
	{
		SfMetaData md = (SfMetaData) field.getOwner().getMetaData();
		String s = field.getName();		// correct name, not necessarily column
		String column = s;
		
		if (md.isStandardField (s))
		{
			// Standard fields return their mapped column at once, skipping suffix stripping and
			// fixName.
			return md.mapStandardFieldNameToColumnName (s);
		}
		
		boolean customSuffixRemoval = true;

		if (customSuffixMode != 0)
			customSuffixRemoval = false;

		if (customSuffixRemoval == true && ((SfMetaField) field).isCustom() == true)
			column = stripCustomSuffix (s);
		
		// do some house keeping if remapping resulted in duplicate name

 		if (column.equals (s) == false)
 		{
			// Compares the stripped name with the column form of every other visible non-custom
			// field, either its standard mapping or its case-fixed name; on a match the original
			// name is kept.
			MetaObject obj = field.getOwner();
			int fieldCount = obj.getFieldCount();
			
			for (int i=0; i < fieldCount; i++)
			{
				MetaField f = (MetaField) obj.getField(i);
				if (f == field || hideField(f))
					continue;
				
				SfMetaField sfMetaField = (SfMetaField) f;
				String s2 = sfMetaField.getName();

				if (sfMetaField.isCustom() == true)	// only non-custom fields are compared
					continue; 

				if (md.isStandardField (s2))
					s2 = md.mapStandardFieldNameToColumnName (s2);
				else
					s2 = fixNameCase (s2);

				if (column.equals (s2))
				{
					column = s; // duplicate name
					break;
				}
			}
 		}

 		// Applied to every non-standard result, including the fallback to the original name.
 		column = this.fixName (column); // remove odd characters
 		return column;
	}

	@Override
	protected List<Routine> getReportList(Schema schema) {
		if(reportList == null){
			// Built once from the session given to initialize; the schema argument does not affect
			// the cached list.
			reportList= Arrays.asList(reportSource.buildReportList());
		}
		return reportList;
	}
	
	
	@Override
	protected String getSystemNameForFieldName (BaseMetaField filed)
	{
		// Returns null for any name outside the standard field map.
		return standardFieldColumnNames.get ( filed.getName() );
	}
	
    @Override
	protected void buildRelationships (Schema schema, ArrayList<TableRelation> relations)
	{
        MetaPackage p;
        MetaObject mo;
        
        // Walks the visible child relationships of every visible object in every visible package
        // and pairs each with the matching parent reference on the child object; pairs without a
        // parent reference are skipped.
        int packageCount = metaNative.getPackageCount();

        for (int i = 0; i < packageCount; i++)
        {
            p = metaNative.getPackage(i);
            
            if (hidePackage(p))
                continue;

            int nativeTableCount = p.getObjectCount();

            for (int j = 0; j < nativeTableCount; j++)
            {
                mo = p.getMetaObject(j);
                
                if (hideObject(mo))
                    continue;

                for (int k = 0; k < mo.getChildRelationshipCount(); k++)
                {
                    ChildRelationship2 cr = mo.getChildRelationship(k);
                    
                    if (hideChildRelationship (cr))
                    	continue;
                    
                    ParentReference pr = cr.getChildObject().getParentRelationship (cr);
                    
                    if(pr == null){
                    	continue;
                    }
                    
                   	boolean bToParent = pr != null && pr.canNavigate();
                    
                	boolean bToChild = cr != null && cr.canNavigate();
                    			

            		// A relation is added when either direction can be navigated, with tables
            		// looked up for the parent reference's object and then the child
            		// relationship's object.
            		if (bToParent == true || bToChild == true)
            		{
            			relations.add 
                        (
            				new TableRelation 
            				(
            					metaMap, 
            					metaMap.findTableByMetaObject (pr.getObject()), 
            					metaMap.findTableByMetaObject (cr.getObject()), 
            					cr, 
            					pr
            				)
            			);
            		}
                }
            }
        }
	}
	
}

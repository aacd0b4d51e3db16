/*
 * Lists the supported data source types, each with a numeric id and a display name. fromId and
 * fromDisplayName map those back to a constant by scanning values() in declaration order and
 * return null when nothing matches. toString returns the display name rather than the constant
 * name.
 */
package com.ellefen.sforce.phoenix.api.io;

public enum SourceType
{

	/**
	 * Ids are not contiguous: 3, 38 and 40 are not used, so fromId returns null for them.
	 */
	SALESFORCE(1,"Salesforce"), SQLSERVERTEST(2, "SQLServerTest"), ADP(4, "ADP"), APRIMO(5, "Aprimo"), ELOQUA(6, "Eloqua"), RIGHTNOW(7, "RightNow"), SUCCESSFACTORS(8, "SuccessFactors"), SUGARCRM(9, "SugarCRM"), TALEO(10,"Taleo"), WORKDAY(11, "Workday"), DATABASEDOTCOM(12, "database.com"), FORCEDOTCOM(13, "force.com"), CONCUR(14, "Concur"), INTACCT(15, "Intacct"), NETSUITE(16,"NetSuite"), DYNAMODB(17,"DynamoDB"), BIGTABLE(18,"BigTable"), HIVE(19,"Hive"), CASSANDRA(20,"Cassandra"), MONGODB(21, "MongoDB"), REDIS(22, "Redis"), AMAZONRDS(23, "Amazon RDS"), SQLAZURE(24, "SQL Azure"), FACEBOOK(25, "facebook"), GOOGLEPLUS(26, "google+"),LINKEDIN(27,"LinkedIn"),TWITTER(28,"Twitter"),OPENACCESS(29,"OpenAccess"),SERVICEMAX(30,"ServiceMax"),VEEVACRM(31,"Veeva CRM"),DYNAMICSCRM(32,"Dynamics CRM"),FINANCIALFORCE(33,"FinancialForce"),HUBSPOT(34, "HubSpot"),SALESFORCEBASIC(35,"Salesforce Basic"),ROLLBASE(36,"Rollbase"),OPENEDGE(37,"OpenEdge"),MARKETO(39,"Marketo"), DB2(41,"DB2"), MYSQL(42,"MySQL"), ORACLE(43,"Oracle"), POSTGRESQL(44,"PostgreSQL"), SAPHANA(45,"SAP Hana"), SQLSERVER(46,"SQL Server"), REDSHIFT(47,"Redshift"), IMPALA(48,"Impala"), HADAPT(49,"Hadapt"), HAWQ(50,"Hawq"), GREENPLUM(51,"Greenplum"), INFORMIX(52,"Informix"), SYBASE(53,"Sybase");

	private int id;
	private String displayName;
	
	private SourceType(int id, String name)
	{
		this.displayName = name;
		this.id = id;
	}

	public static SourceType fromId(int find)
	{
		SourceType result = null;
		for(SourceType st : values())
		{
			// Ids are unique, so the first match is the only one.
			if(st.id == find)
			{
				result = st;
				break;
			}
		}
		
		return result;
	}
	
	public static SourceType fromDisplayName(String find)
	{
		SourceType result = null;
		for(SourceType st : values())
		{
			// Matching is exact and case-sensitive; a null argument never matches, because equals
			// is called on the stored name.
			if(st.displayName.equals(find))
			{
				result = st;
				break;
			}
		}
		
		return result;
	}

	
	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return displayName;
	}
	
	@Override
	public String toString()
	{
		return displayName;
	}
}

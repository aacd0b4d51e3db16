package com.ellefen.sforce.portal.impl.props;

import com.ellefen.portal.api.IssueAPI;
import com.ellefen.sforce.externals.org.json.JSONObject;

import java.util.Map;

/**
 * What is wrong with a property.
 */
public class PropertyIssue implements IssueAPI {

	private final String name;
	private final String value;
	private final String problem;
	private final boolean used;
	
	/**
	 * Create an indicator that properties that are present were used.
	 * Do not supply legitimate values or problem->keep them confidential
	 * @param parser Wrapper that supplies the key
	 * @param provided whether the property was used
	 */
	public PropertyIssue(PropertyStringParser parser, boolean provided) {
		// Value and problem stay null, so no property value is reported, and problemsToJson skips
		// this entry.
		this.name = parser.getKey();
		this.used = provided;
		this.value = null;
		this.problem = null;
	}

	/**
	 * Convenience method to let objects wrap key and value to be modified nicely.
	 * 
	 * @param parser Wrapper that got the exception
	 * @param exception Problem it caught while processing.
	 */
	public PropertyIssue(PropertyStringParser parser, Exception exception) {
		this.name = parser.getKey();
		this.value = parser.getValue(); 
		this.problem = exception.getMessage();
		this.used = true;
	}
	
	/**
	 * This issue is not tied to one property. Name and value stay null, so toString prints
	 * "null=null" before the message.
	 */
	public PropertyIssue(Exception exception) {
		this.name = null;
		this.value = null; 
		this.problem = exception.getMessage();
		this.used = true;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public String getProblem() {
		return problem;
	}
	
	@Override
	public boolean isUsed() {
		return used;
	}

	@Override
	public String toString() {
		return this.name + "=" + this.value + " " + this.problem;
	}
	
	/**
	 * Create a JSONObject suitable for publishing what's wrong about properties
	 * @param propertyProblems Map of problems
	 * @return JSONObject with the problems listed
	 */
	public static JSONObject problemsToJson(Map<String,IssueAPI> propertyProblems) {
		JSONObject json = new JSONObject();
		for (Map.Entry<String, IssueAPI> e : propertyProblems.entrySet()) {
			if (e.getValue().getProblem() != null) {
				// Keys lose every dot and are lowercased, so "Max.Rows" becomes "maxrows". If two
				// keys collapse to the same text, the one put later in iteration order wins.
				json.put(e.getKey().replace(".","").toLowerCase(), e.getValue().getProblem());
			}
		}
		
		return json;

	}
}

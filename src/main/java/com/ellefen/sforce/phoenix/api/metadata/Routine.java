package com.ellefen.sforce.phoenix.api.metadata;

import java.util.HashMap;

/**
 * Contains metadata information for stored procedures parameter and return values
 */
public class Routine extends MetadataElement {
	static String footprint = "$Revision$";
	protected String description;
	private DataType[] parameters;
	private RoutineColumn[] columns = new RoutineColumn[0];
	private HashMap<String, DataType> parameterMap;
	protected HashMap<String, RoutineColumn> columnMap;
	private Schema metaSchema;

	void setMetaSchema(Schema metaSchema) {
		this.metaSchema = metaSchema;
	}

	/**
	 * Returns the schema for this object.
	 * @return the schema
	 */
	public Schema getMetaSchema() {
		return metaSchema;
	}

	/**
	 * Returns the description of this routine.
	 * @return the description of this routine
	 */
	public String getDescription() {
		return description;
	}

    /**
     * Set the description of this routine
     * @param description the description
     */
    public void setDescription(String description) {
        this.description = description;
    }

	/**
	 * An empty parameter array counts as not initialized.
	 */
	public boolean isParametersInitialized() {
		return (parameters != null && getParameterCount() > 0);
	}

	/**
	 * Returns the number of Parameter objects
	 * @return the number of Parameter objects
	 */
	public int getParameterCount() {
		// setParameters must have been called first.
		return parameters.length;
	}

	/**
	 * Returns the number of columns of return values
	 * @return the number of columns of return values
	 */
	public int getColumnCount() {
		return columns.length;
	}

	/**
	 * Returns the specified Parameter metadata object
	 * @param index index of the Parameter
	 * @return the Parameter metadata object
	 */
	public DataType getParameter(int index) {
		return parameters[index];
	}
	
	/**
	 * Returns the specified RoutineColumn metadata object
	 * @param index index of the RoutineColumn
	 * @return the RoutineColumn metadata object
	 */
	public RoutineColumn getColumn(int index) {
		return columns[index];
	}

	/**
	 * Returns a Parameter by parameter name
	 * @param name parameter name
	 * @return the Parameter objects
	 */
	public DataType getParameter(String name) {
		// Exact name lookup; returns null for an unknown name.
		return parameterMap.get(name);
	}

	public void setParameters(DataType[] parameters) {
		this.parameters = parameters;
		parameterMap = new HashMap<String, DataType>();
		// With duplicate names the later entry replaces the earlier one in the map, while the
		// array keeps both.
		for (DataType parm : parameters)
			parameterMap.put(parm.getName(), parm);
	}

	public void setColumns(RoutineColumn[] columns) {
		this.columns = columns;
		columnMap = new HashMap<String, RoutineColumn>();
		// With duplicate names the map keeps the last column; the array keeps all.
		for (RoutineColumn column : columns)
			columnMap.put(column.getName(), column);
	}
}

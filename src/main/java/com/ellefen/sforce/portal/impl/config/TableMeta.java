/*
 * A mutable tree node describing a table: its name, a metadata path, a set of column names and a
 * set of child nodes. toJson serializes the node and its children recursively as tableName,
 * metaPath and childEntity; the columns are not included in the output.
 */
package com.ellefen.sforce.portal.impl.config;

import com.ellefen.sforce.externals.org.json.JSONArray;
import com.ellefen.sforce.externals.org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

public class TableMeta {
	private String tableName;
	private String metaPath;
	private Set<String> columns = new HashSet<String>();
	/**
	 * TableMeta does not override equals or hashCode, so the child set removes only repeated
	 * additions of the same instance.
	 */
	private Set<TableMeta> children = new HashSet<TableMeta>();
	
	
	public String getTableName() {
		return tableName;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	public Set<String> getColumns() {
		return columns;
	}
	public void addColumn(String column) {
		columns.add(column);
	}
	public TableMeta(String tableName) {
		super();
		this.tableName = tableName;
	}
	public Set<TableMeta> getChildren() {
		return children;
	}
	public void addChild(TableMeta child) {
		this.children.add(child);
	}
	public String getMetaPath() {
		return metaPath;
	}
	public void setMetaPath(String metaPath) {
		this.metaPath = metaPath;
	}
	
	@Override
	public String toString() {
		return this.toJson().toString();
	}
	
	/**
	 * The recursion assumes the children form a tree; a node reachable from itself would recurse
	 * without end.
	 */
	public JSONObject toJson() {
		JSONObject jobj = new JSONObject();
		JSONArray childArray = new JSONArray();
		jobj.put("tableName", tableName);
		jobj.put("metaPath", metaPath);
		jobj.put("childEntity", childArray);
		for(TableMeta child: children)
			childArray.put(child.toJson());
		return jobj;
	}
	
	
	

}

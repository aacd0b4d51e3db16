package com.ellefen.sforce.phoenix.api.metadata;

import java.util.Collection;
import java.util.List;

/**
 * A node of the field tree, either a complex field or the owning object, holding ordered member
 * fields.
 */
public interface MetadataNode {
	MetaObject getObject();
	
	void addField(MetaField2 field);
	void addFields(Collection<? extends MetaField2> fields);
	void setFields(Collection<? extends MetaField2> fields);
	List<MetaField2> children();
	MetaField2 child(int index);
	void swap(MetaField2 oldField, MetaField2 newField);
	MetaField2 getField(String name);

	MetadataNode parent();
	
	String getName();
	String getErrorMessageName();
}

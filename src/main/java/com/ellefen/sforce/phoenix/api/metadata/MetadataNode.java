/*
 * Contract shared by the owning object and by complex fields as nodes of the metadata tree: owner
 * and parent access, indexed or named children, and adding, replacing or swapping child fields.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import java.util.Collection;
import java.util.List;

public interface MetadataNode {
	MetaObject getObject();
	
	void addField(BaseMetaField field);
	void addFields(Collection<? extends BaseMetaField> fields);
	void setFields(Collection<? extends BaseMetaField> fields);
	List<BaseMetaField> children();
	BaseMetaField child(int index);
	void swap(BaseMetaField oldField, BaseMetaField newField);
	BaseMetaField getField(String name);

	MetadataNode parent();
	
	String getName();
	String getErrorMessageName();
}

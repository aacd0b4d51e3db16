package com.ellefen.sforce.phoenix.api.parser;

/**
 * A name node of the statement tree: the name as written (quoted or not), how it is qualified and
 * what it renames.
 */
public interface TreeNode {
	String footprint = "$Revision$";

	/**
	 * The name as it is written in SQL, with its qualifiers.
	 */
	String getAlias();

	/**
	 * Takes over the name of the given node.
	 */
	void addChild(TreeNode child);

	void setValue(String name, boolean quoted);

	/**
	 * Makes the given node the qualifier of this one, if it has none yet.
	 */
	void removeChild(TreeNode child);
}

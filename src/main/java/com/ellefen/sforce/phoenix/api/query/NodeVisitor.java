/*
 * Double-dispatch base for walking query trees: each node's accept calls the visit overload for
 * its own class. Every overload except the ConstantNode one is abstract, so a subclass must handle
 * each of the other ten node kinds. Any visit may throw ApiException, which stops the walk.
 */
package com.ellefen.sforce.phoenix.api.query;

import com.ellefen.sforce.phoenix.api.ApiException;

public abstract class NodeVisitor {

    static String footprint = "$Revision$";
    
    public abstract void visit(AndNode pNode) throws ApiException;
    
    public abstract void visit(OrNode pNode) throws ApiException;
    
    public abstract void visit(FilterNode pNode) throws ApiException;

    public abstract void visit(RowNode pNode) throws ApiException;

    public abstract void visit(IsNullNode pNode) throws ApiException;

    public abstract void visit(ProjectNode pNode) throws ApiException;

    public abstract void visit(GroupNode pNode) throws ApiException;
    
    public abstract void visit(TableBindingNode pNode) throws ApiException;

	public abstract void visit(FieldNode fieldNode) throws ApiException;

	public abstract void visit(ValueNode valueNode) throws ApiException;
	
	public void visit(ConstantNode value) throws ApiException {
		// Ignored unless a subclass overrides it
	}
}

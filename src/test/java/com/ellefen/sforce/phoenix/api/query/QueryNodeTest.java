package com.ellefen.sforce.phoenix.api.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * Filters pushed to a data source are combined into one AND or OR node per level.
 */
public class QueryNodeTest {

    private static QueryNode leaf() {
        return new ProjectNode(new FieldNode(null));
    }

    @Test
    public void conditionsJoinIntoOneNodePerOperator() {
        QueryNode a = leaf(), b = leaf(), c = leaf();

        QueryNode or = QueryNode.combineOr(QueryNode.combineOr(a, b), c);
        assertEquals(QueryNode.TYPE_OR, or.getNodeType());
        assertEquals(3, ((CompositeNode) or).getChildCount());
        assertSame(c, ((CompositeNode) or).getChild(2));

        QueryNode and = QueryNode.combineAnd(a, QueryNode.combineAnd(b, c));
        assertEquals(QueryNode.TYPE_AND, and.getNodeType());
        assertEquals(3, ((CompositeNode) and).getChildCount());
        assertSame(a, QueryNode.combineAnd(a, null));
        // An OR beside an AND joins the AND node as one more child.
        assertSame(and, QueryNode.combineAnd(or, and));
        assertSame(or, ((CompositeNode) and).getChild(3));
    }
}

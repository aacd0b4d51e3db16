/*
 * Chooses which of a table's request patterns serve a query by turning its equality and LIKE
 * filters on columns into formatted parameter values. Only a single comparison, or the comparisons
 * directly inside a top-level AND, are used; any other filter shape sends the query to the last
 * variant. Each variant is then asked to expand itself with those values, and the first non-null
 * result is returned. When none expands, the last variant is used unless its URI still holds a '{'
 * placeholder, in which case the result is null.
 */
package com.ellefen.sforce.phoenix.api.zephyr;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.PathResolver;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.query.AndNode;
import com.ellefen.sforce.phoenix.api.query.FilterNode;
import com.ellefen.sforce.phoenix.api.query.QueryNode;
import com.ellefen.sforce.phoenix.api.query.QueryScope;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ZephyrPathResolver extends PathResolver {

    @Override
    protected RequestPattern[] findMatches(AbstractRestSession session, QueryScope scope, Map<ColumnMetadata, Object> inputs, RequestPattern[] variants, Map<String, String> inputParams) {
        Map<ColumnMetadata, String[]> queryParams = new HashMap<>();
        QueryNode filter = scope.getFilter();
        if (filter != null) {
            switch (filter.getNodeType()) {
                case QueryNode.TYPE_EQUAL :
                case QueryNode.TYPE_LIKE :
                {
                    FilterNode filterEq = (FilterNode)filter;
                    if (filterEq.getChild().getNodeType() != QueryNode.TYPE_FIELD) {
                        // A comparison whose operand is not a column falls back to the last
                        // variant.
                        return new RequestPattern[] { variants[variants.length - 1] };
                    }
                    ColumnMetadata column = filterEq.getField();
                    ZephyrFieldMetadata field = (ZephyrFieldMetadata)column.getColumnSource();
                    Object value = filterEq.evaluate(session, field.getHSqlType());
                    // A comparison whose value evaluates to null, or a LIKE pattern that needs
                    // escaping, adds no parameter; the variants are then tried without one.
                    if (value == null) {
                        break;
                    }
                    String stringValue = field.formatValue(value, session);
                    if (filter.getNodeType() == QueryNode.TYPE_LIKE && needsLikeEscape(stringValue)) {
                        break;
                    }
                    // Each column maps to a one-element array holding the formatted value; the raw
                    // value also goes into inputs when the field has a parameter or is echoed.
                    queryParams.put(column, new String[] { stringValue });
                    if (field.getParameter() != null || field.isEchoed()) {
                        inputs.put(filterEq.getField(), value);
                    }
                    // The comparison is handed to this resolver as visitor only after its value
                    // has been taken.
                    filter.accept(this);
                    break;
                }
                case QueryNode.TYPE_AND :
                {
                    // Holds the indexes of AND children that gave a parameter, which are visited
                    // after the AND node itself; other children are skipped rather than failing
                    // the query, and two comparisons on the same column keep the later value.
                    List<Integer> sources = new LinkedList<>();
                    AndNode and = (AndNode)filter;
                    for (int i = 0; i < and.getChildCount(); i++) {
                        QueryNode child = and.getChild(i);
                        if (child.getNodeType() != QueryNode.TYPE_EQUAL &&
                                child.getNodeType() != QueryNode.TYPE_LIKE) {
                            continue;
                        }
                        FilterNode filterEq = (FilterNode)child;
                        if (filterEq.getChild().getNodeType() != QueryNode.TYPE_FIELD) {
                            continue;
                        }
                        ColumnMetadata column = filterEq.getField();
                        ZephyrFieldMetadata field = (ZephyrFieldMetadata)column.getColumnSource();
                        Object value = filterEq.evaluate(session, field.getHSqlType());
                        if (value == null) {
                            continue;
                        }
                        String stringValue = field.formatValue(value, session);
                        if (child.getNodeType() == QueryNode.TYPE_LIKE && needsLikeEscape(stringValue)) {
                            continue;
                        }
                        queryParams.put(column, new String[] { stringValue });
                        if (field.getParameter()!=null || field.isEchoed()) {
                            inputs.put(filterEq.getField(), value);
                        }
                        sources.add(i);
                    }
                    and.accept(this);
                    for (Integer source : sources) {
                        and.getChild(source).accept(this);
                    }
                } break;
                default :
                    // Filters other than a comparison or an AND, such as OR, use only the last
                    // variant.
                    return new RequestPattern[] { variants[variants.length - 1] };
            }
        }
        // Variants are tried in array order, and the first one whose expand returns non-null wins.
        for (RequestPattern path : variants) {
            RequestPattern[] bundle = path.expand(session, scope.getTableDef(), queryParams, inputParams);
            if (bundle != null) {
                return bundle;
            }
        }
        // With no match, the last variant is returned only if its URI has no '{'; "/orders" would
        // be returned, while "/orders/{id}" gives null.
        if (variants[variants.length - 1].uri().indexOf('{') > -1) {
            return null;
        }
        return new RequestPattern[] { variants[variants.length - 1] };
    }

}

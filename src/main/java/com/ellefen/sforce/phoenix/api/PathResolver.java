/*
 * Chooses the request patterns that can serve a query scope, leaving the actual matching to
 * subclasses through findMatches. resolveAll tries first with an options map that is empty, then
 * retries with the session's default query options extended by every column default value, and
 * throws only when the caller asks for it. findFirst returns the first resolved pattern. The visit
 * overrides do nothing, so a subclass overrides only the node kinds it needs.
 */
package com.ellefen.sforce.phoenix.api;

import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.query.AndNode;
import com.ellefen.sforce.phoenix.api.query.OrNode;
import com.ellefen.sforce.phoenix.api.query.FieldNode;
import com.ellefen.sforce.phoenix.api.query.FilterNode;
import com.ellefen.sforce.phoenix.api.query.IsNullNode;
import com.ellefen.sforce.phoenix.api.query.GroupNode;
import com.ellefen.sforce.phoenix.api.query.NodeVisitor;
import com.ellefen.sforce.phoenix.api.query.ProjectNode;
import com.ellefen.sforce.phoenix.api.query.QueryScope;
import com.ellefen.sforce.phoenix.api.query.RowNode;
import com.ellefen.sforce.phoenix.api.query.TableBindingNode;
import com.ellefen.sforce.phoenix.api.query.ValueNode;
import com.ellefen.sforce.phoenix.api.zephyr.RequestPattern;

import java.util.HashMap;
import java.util.Map;

/**
 * The PathResolver provides a way to identify the REST API paths that can
 * service a given query. The caller provides an array of possible
 * {@link RequestPattern}s to resolve.
 */
public abstract class PathResolver extends NodeVisitor
{
  /**
   * Private and never written in this class, so the first findMatches attempt always receives an
   * empty map, shared by every instance.
   */
  private final static Map<String,String> pathOptions = new HashMap<String,String>();

  /**
   * Only a null result triggers the retry and the exception; an empty array skips both, and the
   * method then returns null.
   */
  public final RequestPattern[] resolveAll(AbstractRestSession session, QueryScope scope, Map<ColumnMetadata, Object> param, RequestPattern[] patterns, boolean exceptionWhenNone)
  {
    RequestPattern[] resolvedPatterns = this.findMatches(session, scope, param, patterns, PathResolver.pathOptions);
    if(resolvedPatterns == null)
    {
       // retry with the column default values added to the query options
       Map<String, String> defaultOptions = session.getDefaultQueryOptions();
       ColumnMetadata[] cmItr = scope.getTableDef().getColumns();
       for(ColumnMetadata cm: cmItr){
           if (cm.getDefaultValue() != null){
               // Columns whose default is null add no entry.
               defaultOptions.put(cm.getMetaPath().getPathString(), defaultValueOf(cm));
           }
       }
       resolvedPatterns = this.findMatches(session, scope, param, patterns, defaultOptions);
    }

    if (resolvedPatterns == null && exceptionWhenNone)
    {
      throw session.getError().pathError(scope.getTableDef(), patterns);
    }

    if(resolvedPatterns == null || resolvedPatterns.length == 0)
      return null;

    return resolvedPatterns;
  }

  public final RequestPattern findFirst(AbstractRestSession session, QueryScope scope, Map<ColumnMetadata, Object> param, RequestPattern[] patterns, boolean exceptionWhenNone)
  {
    RequestPattern[] resolvedPaths = resolveAll(session, scope, param, patterns, exceptionWhenNone);
    return (resolvedPaths == null  || resolvedPaths.length == 0) ? null : resolvedPaths[0];
  }

  protected abstract RequestPattern[] findMatches(AbstractRestSession session, QueryScope scope, Map<ColumnMetadata, Object> param, RequestPattern[] patterns, Map<String,String> options);

  /**
   * Hook for subclasses that need a different option text for a column default.
   */
  protected String defaultValueOf(ColumnMetadata cm){
      return cm.getDefaultValue();
  }
  
  
  /**
   * True if any character is %, _ or a backslash: "a_b" gives true and "abc" gives false.
   */
  protected static boolean needsLikeEscape(String param) {
      char c;
      for(int i = 0;i < param.length();i++) {
          c = param.charAt(i);
          if(c == '%' || c == '_' || c == '\\')
              return true;
      }
      return false;
  }

  /**
   * No-op visits, so subclasses override only the node kinds they inspect.
   */
  @Override
  public void visit(AndNode aNode){}
  @Override
  public void visit(OrNode node){}
  @Override
  public void visit(FilterNode node){}
  @Override
  public void visit(RowNode node){}
  @Override
  public void visit(IsNullNode node){}
  @Override
  public void visit(ProjectNode fNode){}
  @Override
  public void visit(GroupNode aNode){}
  @Override
  public void visit(TableBindingNode tbNode){}
  @Override
  public void visit(FieldNode node){}
  @Override
  public void visit(ValueNode node){}
 
}

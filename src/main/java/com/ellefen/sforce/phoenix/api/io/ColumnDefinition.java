/*
 * Abstract column definition used while parsing table definitions: it stores the column name and
 * leaves the rest to subclasses. Subclasses parse a column's SQL text given the session, owning
 * table and parser, apply primary key, unique and referencing constraints, report whether the
 * column is a primary key and which table it references, and run a final step with the session.
 */
package com.ellefen.sforce.phoenix.api.io;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.metadata.MetaTableBase;
import com.ellefen.sforce.phoenix.api.parser.StatementParser;

public abstract class ColumnDefinition
{
  static String footprint = "$Revision$"; //$NON-NLS-1$
  
   private String name;
   
  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public abstract  MetaTableBase getReferencing();

  public abstract void setPrimaryKeyConstraint() throws ApiException;
  
  public abstract boolean isPrimaryKey();

  public abstract void parseAnsi(AbstractRestSession session, MetaTableBase owner, String sql, StatementParser parser) throws ApiException;

  public abstract void setUniqueConstraint() throws ApiException;

  public abstract void setReferencingConstraint(MetaTableBase referenced) throws ApiException;

  public abstract void finishParse(AbstractRestSession session) throws ApiException;
}

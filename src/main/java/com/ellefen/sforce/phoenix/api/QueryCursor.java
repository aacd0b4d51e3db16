/*
 * Holds the cursor state shared by REST query cursors for one query scope: per-column index and
 * metadata arrays sized to the query's column count, six index slots that start at UNSET_INDEX, a
 * parameter map and a path name. The constructor calls the abstract initialize last, and only when
 * the session is non-null. This runs before any subclass constructor body, so subclass field
 * initializers have not yet run. The base next always returns false, and hasMoreRows compares
 * position with the size of rows.
 */
package com.ellefen.sforce.phoenix.api;

import com.ellefen.sforce.phoenix.api.core.HttpMethod;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.query.QueryScope;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class QueryCursor
{
  /**
   * Marks an index slot that has not been assigned.
   */
  public static final int UNSET_INDEX = -1;

  protected final QueryScope        query;
  protected final ConnectionContext factory;

  protected int     position;
  protected List<UriBuilder> rows = new LinkedList<UriBuilder>();

  protected boolean continuable;
  protected String  pathName;
  protected String  cursorName;
  protected HttpMethod coreContext;

  //cached column info for set expressed in the query
  protected final int[] columnIndexes;
  /**
   * Both arrays have length equal to the query's column count, which is zero for a null query.
   */
  protected final ColumnMetadata[] columnMetas;
  protected int columnTotal;

  protected int firstIndex  = UNSET_INDEX;
  protected int secondIndex  = UNSET_INDEX;
  protected int thirdIndex   = UNSET_INDEX;
  protected int fourthIndex  = UNSET_INDEX;
  protected int fifthIndex   = UNSET_INDEX;
  protected int sixthIndex   = UNSET_INDEX;

  /**
   * Returned by getParams and by getParamsFor; null until a subclass assigns it.
   */
  protected Map<ColumnMetadata, Object> _values;

  protected PathResolver resolver = null;

  protected QueryCursor(QueryScope query, AbstractRestSession session)
  {
    this.query      = query;
    // Left null when the session is null, and initialize is then skipped.
    this.factory    = session == null?null:session.getFactory();
    this.pathName   = null;

    // cache column info
    int columnCount = (query == null)?0:query.getColumnCount();
    this.columnIndexes  = new int[columnCount];
    this.columnMetas    = new ColumnMetadata[columnCount];
    this.columnTotal    = 0;

    if(session != null)
      initialize(session);
  }
  protected abstract void initialize(AbstractRestSession session);

  /* ------- PUBLIC ACCESSOR ------- */
  public QueryScope getQuery()
  {
    return this.query;
  }
  public NativeMetaObject getMetaObject()
  {
    // Returns null when the query or its table definition is missing; any other meta object type
    // makes the cast throw ClassCastException.
    if (query == null) return null;
    if (query.getTableDef() == null) return null;
    return (NativeMetaObject) query.getTableDef().getMetaObject();
  }

  public boolean isContinuable()
  {
    return this.continuable;
  }

  public String getCursorName()
  {
    return this.cursorName;
  }

  public int[] getColumnIndexes()
  {
    // Returns the internal array itself, so writes by a caller change the cursor's cached indexes.
    return this.columnIndexes;
  }

  public int getColumnIndex(int i)
  {
    return this.columnIndexes[i];
  }

  public ColumnMetadata[] getColumnMetas()
  {
    return this.columnMetas;
  }

  public int getColumnTotal()
  {
    return this.columnTotal;
  }

  public int getFirstIndex()
  {
    return this.firstIndex;
  }
  public int getSecondIndex()
  {
    return this.secondIndex;
  }
  public int getThirdIndex()
  {
    return this.thirdIndex;
  }

  public int getFourthIndex()
  {
    return this.fourthIndex;
  }

  public int getFifthIndex()
  {
    return this.fifthIndex;
  }

  public int getSixthIndex()
  {
    return this.sixthIndex;
  }

  public Map<ColumnMetadata, Object> getParams(){
    return _values;
  }
  /**
   * The offset is ignored, and every offset gets the same map.
   */
  public Map<ColumnMetadata, Object> getParamsFor(int offset){
    return getParams();
  }

  public void setPathName(String pathName)
  {
    // Normalizes an empty string to null, so "" and null read back alike.
    this.pathName = ((pathName == null) || pathName.isEmpty())?null:pathName;
  }
  public String getPathName()
  {
    return this.pathName;
  }


  /**
   * Advances the cursor.
   *
   * @return always false in this base implementation
   */
  public boolean next(){
    return false;
  }

  /**
   * Indicates whether the cursor has more rows
   */
  public boolean hasMoreRows()
  {
    // Position starts at 0, so with 3 rows and position 3 this returns false.
    return this.position < this.rows.size();
  }

  /**
   * @return the position
   */
  public int getPosition()
  {
    return this.position;
  }

}

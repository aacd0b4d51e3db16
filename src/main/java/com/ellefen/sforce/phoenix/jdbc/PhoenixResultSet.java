/*
 * Presents a server Result to the JDBC base layer row by row. bind must run before any fetch: it
 * stores the result, its metadata and the column holders, and takes the result's navigator.
 * fetchNextRow advances the navigator and copies each row into the column handlers, getColumnValue
 * reads them back by 1-based index, and close frees the navigator and clears this state.
 */
package com.ellefen.sforce.phoenix.jdbc;

import com.ellefen.jdbc.base.BaseConnection;
import com.ellefen.jdbc.base.BaseValue;
import com.ellefen.jdbc.base.ImplResultSet;
import com.ellefen.sforce.phoenix.sql.SqlException;
import com.ellefen.sforce.phoenix.sql.navigator.RowSetNavigator;
import com.ellefen.sforce.phoenix.sql.navigator.ServerRowSetNavigator;
import com.ellefen.sforce.phoenix.sql.result.Result;
import com.ellefen.sforce.phoenix.sql.result.ResultFlags;
import com.ellefen.sforce.phoenix.sql.result.ResultMeta;

import java.sql.SQLException;

public class PhoenixResultSet extends ImplResultSet{
	static String footprint = "$Revision$";
	private RowSetNavigator navigator;
	private Result result;
	private ResultMeta resultContext;
	private Utf8StringType[] columns;
	private boolean initialized;
	private int resultType;
	private int rowCount;
	CloudBaseConnection connection;
	
	PhoenixResultSet(BaseConnection conn){
		connection = (CloudBaseConnection)conn.implConnection;
	}
	
	void bind(Result result, ResultMeta resultContext, Utf8StringType[] columns) {
      this.result = result;
      this.resultContext = resultContext;
      this.columns = columns;
      this.navigator = result.getNavigator();
      // The navigator is wrapped in a ServerRowSetNavigator on the connection's client only when
      // mode is 3 and useAsync is 1 together.
      if (result.mode == 3
         && result.useAsync == 1)
         navigator = new ServerRowSetNavigator( this.connection.client, navigator);
      this.resultType = result.resultSetProperties;
   }
	
	@Override
	public void close() throws SQLException {
		super.close();	
		try
	      {
	         if (this.navigator != null)
	         {
	            // Server-side results are ended by aborting the statement under the navigator's
	            // id, and others release locally; if that throws, the fields below stay set.
	            if (ResultFlags.isServerSide( resultType))
	               this.connection.client.abortStatement( this.navigator.getId());
	            else
	               this.navigator.release();
	         }
	      }
	      catch (SqlException e)
	      {
	         throw this.connection.translateException( e);
	      }
	      this.result = null;
	      this.navigator = null;
	      this.columns = null;
	      this.initialized = false;
	      this.rowCount = 0;
	}

	@Override
	public int getCursorKind() {
		return 2;
	}
	
	@Override
	public boolean fetchNextRow(int rowNum) throws SQLException {
		try {
			// Returns false when bind was never called or close has already run.
			if (this.result == null)
				 return false;
			this.navigator.setResult(this.resultContext);
			boolean hasRows = this.navigator.next();
			if(hasRows){
				Object[] row = this.navigator.getCurrentRow();
		         int numColumns = this.columns.length;
		         // row must hold at least as many values as there are columns; value i goes to
		         // column i.
		         for (int i = 0; i < numColumns; i++)
		            this.columns[i].handler.setValue( row[i]);
		         ++this.rowCount;
			}
			return hasRows;
		}
		catch (SqlException e) {
			throw this.connection.translateException( e);
		}
	}
	
	@Override
	public BaseValue getColumnValue(int column) throws SQLException {
		// column is 1-based, so column 1 reads columns[0].
		return this.columns[column - 1].binding;
	}
	
}

package com.ellefen.sforce.phoenix.api.zephyr;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.Cursor;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.NativeMetaObject;
import com.ellefen.sforce.phoenix.api.QueryCursor;
import com.ellefen.sforce.phoenix.api.UriBuilder;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.query.QueryNode;
import com.ellefen.sforce.phoenix.api.query.QueryScope;
import com.ellefen.sforce.phoenix.api.zephyr.type.BaseTypeConverter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Builds the request URIs for one query and adds paging parameters to each page request. Rows
 * holds one URI per request, and position selects the current one.
 */
public class PagedQuery extends QueryCursor{


	private final UriBuilder emptyPage;
	private final ErrorFactory queryErrors;
	private int queryLimit;
	private String rootPath;
	private String rootValue = null;
	
	/**
	 * Create a new instance.
	 * 
	 * @param query A parsed SQL query.
	 * @param session The executing session.
	 * @param queryErrors The factory for query errors.
	 */
	public PagedQuery(QueryScope query, AbstractRestSession session, ErrorFactory queryErrors) {
		super(query, session);
		this.queryErrors = queryErrors;
		emptyPage = null;
	}

	/**
	 * Get the meta-data for the query.
	 * 
	 * @return The meta-data for the query.
	 */
	public MetaObject getQueryMeta() {
		return (MetaObject) super.getMetaObject();
	}

	/**
	 * Get the query limit taken from the session.
	 * 
	 * @return The query limit.
	 */
	public int getQueryLimit() {
		return queryLimit;
	}

	@Override
	protected void initialize(AbstractRestSession session) {
		MetaObject meta = getQueryMeta();
		RequestPattern[] paths = meta.getPaths();
		_values = new HashMap<ColumnMetadata, Object>();
		StringBuilder builder = new StringBuilder();
		queryLimit = ((ZephyrSession) session).getResultLimit(query);
		ServiceHandler callback = ((ZephyrSession) session).getServiceHandler();

		/*
		 * Start constructing the URL with the base URL.
		 */
		if (callback.getBaseUri() != null)
           builder.append(callback.getBaseUri());
		
        if (resolver == null)
        	resolver = session.getPathSelector();

		QueryNode where = query.getFilter();
		_values.clear();
		continuable = false;

		/*
		 * If the object has paths, then use the first matching path.
		 */
        if (paths != null && paths.length > 0) {
			// _values is cleared just above, so the placeholder substitution below sees only the
			// column values collected here for this query.
			RequestPattern path = resolver.findFirst(session, query, _values, paths, true);
       		builder.append(path.uri());
        	cursorName = path.getExtra();
        	// An identity path gets no filter expansion in initialize and no paging or first-page
        	// parameters in buildPage.
        	continuable = path.isIdentity();
       	}
		// Collect the mandatory parameter columns.
		Set<ColumnMetadata> required = new HashSet<ColumnMetadata>();
		for (ColumnMetadata col : query.getTableDef().getColumns()) {
			ZephyrFieldMetadata key = (ZephyrFieldMetadata) col.getColumnSource();
			if (key.isMandatory())
			   required.add(col);
		}

		/*
		 * Build the processed query.
		 */
		UriBuilder parse = new UriBuilder(builder);
		Map<String, ListParameter> lists = new LinkedHashMap<String, ListParameter>(); 
		ListParameter template;
		// For the root object there is no field-list template, and rootPath stays null, so
		// buildPage never drops a field list.
		if ("/".equals(cursorName)) {
			/*
			 * The root object.
			 */
			cursorName = ".";
			rootPath = null;
			template = null;
		} else {
			rootPath = meta.getFieldList();
			if (rootPath != null) {
				template = new ListParameter(meta.getFieldList());
				lists.put(template.name(), template);
			} else
				template = null;
		}
		int cols = query.getColumnCount();
		/*
		 * Copy the column definitions.  Deal with multiple result parameters.
		 */
		for (int c=0;c<cols;c++) {
            ColumnMetadata col = query.getColumnAt(c);
            ZephyrFieldMetadata eachField = (ZephyrFieldMetadata) col.getColumnSource();
            // Columns without their own parameter share the field-list template. When there is no
            // template, they go into no list.
            ListParameter field = template;
    		if (eachField.getParameter() != null) {
    			// Find or create the list parameter
    			field = lists.get(eachField.getParameter());
    			if (field == null) {
    				field = new ListParameter(col);
    				lists.put(field.name(), field);
    			}
    		}
    		if (field != null) {
	    		field.append(eachField.getPath());
    		}

    		// The first and third indexes are slots in columnMetas, and the second and fourth are
    		// query column numbers. If several columns carry the same flag, the last one wins.
    		if (eachField.isRowId()) {
    			firstIndex = columnTotal;
    			secondIndex = c;
    		}
    		if (eachField.isDeleteFlag()) {
    			thirdIndex = columnTotal;
    			fourthIndex = c;
    		}
      		if (eachField.isLastUpdated()) {
      			fifthIndex = columnTotal;
    			sixthIndex = c;
    		}
    		// Maps the query column to its slot. unmapPath sets this to -1, and the reader then
    		// returns null for the column.
    		columnIndexes[c] = columnTotal;
			columnMetas[columnTotal ++] = col;
		}
		if (!meta.isCsvHeaders() && template != null)
			rootValue = template.value();
		for (Iterator<Entry<String, ListParameter>> each=lists.entrySet().iterator();each.hasNext();) {
				Entry<String, ListParameter> field = each.next();
    			if (!field.getValue().isEmpty()) {
        			String value = field.getValue().toString();
        			ColumnMetadata male = field.getValue().getMetadata();
        			// A "{}" placeholder needs a WHERE value for its source column. Without one,
        			// the whole parameter is left out, and the column stays required so a default
        			// can fill it.
        			if (value.contains("{}") && male != null) {
        				// The parameter value as a source column must be substituted.
        				// It must also have a value among the WHERE clause values.
        				if (_values.containsKey(male)) {
        				   // Removing the column here keeps the default-options pass from setting
        				   // this parameter a second time.
        				   required.remove(male);
        				   ZephyrFieldMetadata k1 = (ZephyrFieldMetadata) male.getColumnSource();
        				   Object p1 = ((BaseTypeConverter) k1.getAccessor()).toNativeValue(_values.get(male), k1, session);
	            		   value = value.replace("{}", p1.toString());
        				} else
        					continue;
        			}
     				// Build a parameter from all supplied fields.
        			parse.setParameter(field.getKey(), value);
    			}
		}

		// Fill the remaining mandatory parameters from the default query options.
		Map<String, String> defaults = session.getDefaultQueryOptions();
		if (defaults != null) {
			// Required is a HashSet, so defaults are applied in no fixed order. Columns with no
			// default are skipped.
			for (ColumnMetadata key : required) {
				String path =  key.getColumnSource().getMetaPath().getPathString();
				String value = defaults.get(path);
				if (value == null)
					continue;
				ListParameter field = new ListParameter(key);
				field.append(value);
				parse.setParameter(field.name(), field.toString());
			}
		}
		// A filter is expanded only for non-identity paths. The visitor may split one URI into
		// several requests.
		if (where != null && !continuable) {
			QueryVisitor filter = (QueryVisitor) factory.createQueryExpressionVisitorClass(session);
			if (filter == null) {
				rows = new LinkedList<UriBuilder>();
				rows.add(parse);
			}
			else
				rows = filter.expand(parse, this, where);
		}
		else {
			rows = new LinkedList<UriBuilder>();
			/*
			 * Without a filter to expand, unresolved placeholders are an error.
			 */
			if (parse.toString().indexOf('{') != -1)
				throw session.getError().pathError(query.getTableDef(), paths);
			rows.add(parse);
		}

		// The first URI is used without calling next(). next() then moves on to the others.
		position = 0;
	}

	/**
	 * Unmap a single column, preventing it from being
	 * included in the result data.
	 * 
	 * @param path The column path part.
	 */
	public void unmapPath(String path) {
		
		int field = -1;
		for (int c=0;c<columnTotal && field == -1;c++)
			if (((ZephyrFieldMetadata) columnMetas[c].getColumnSource()).getPath().equals(path))
				field = c;
		// An unknown path is ignored. Only the first column with a matching path is unmapped.
		if (field == -1)
			return;
		columnIndexes[field] = -1;
	}


	@Override
	public boolean next() {
          // Pre-increments the position, so with a single URI the first call returns false.
          return ++position < rows.size();
	}
	
	@Override
	public NativeMetaObject getMetaObject() {
		return getQueryMeta();
	}

	/**
	 * Prepare the request URL, possibly invoking the application's URL / query altering
	 * callback.
	 * 
	 * @param callback The query handler or <tt>null</tt> if none.
	 * @param pos The result cursor.
	 * @return The prebuilt query URI.
	 */
	public UriBuilder buildPage(ServiceHandler callback, Cursor pos) {
	
		if (emptyPage != null)
			return emptyPage;
		ZephyrDriver factory = (ZephyrDriver) this.factory;

		// Paging parameters are set on a new builder made from the current URI, not on the stored
		// URI itself.
		UriBuilder page = new UriBuilder(rows.get(position));

		// Identity requests get no paging parameters, and the callback receives a null cursor.
		if (continuable) {
			if (callback != null)
				callback.onResult(page, null, this);
		} else {
			// Add the paging parameters
			if (getQueryMeta().getMaximumPageSize() > 0) {
				String pageParam = getQueryMeta().getPagingPageParam();
				String totalParam = getQueryMeta().getPagingTotalParam();
				if (pageParam != null) {
					int pageSize = factory.getPagingSize();
					// Page value is the cursor position plus the paging size. For example,
					// position 200 with size 100 sends 300.
					page.setParameter(pageParam, Long.toString(pos.getPosition() + pageSize));
					if (totalParam != null)
                        page.setParameter(totalParam, Integer.toString(pos.count()));
				} else {
                    String offsetParam = getQueryMeta().getPagingRowParam();
                    if (offsetParam != null) {
                    	int startIndex = factory.getPagingStart();
                        // Offset is the last position plus the start index. For example, last
                        // position 50 with start 1 sends 51.
                        page.setParameter(offsetParam, Long.toString(pos.getLastPosition() + startIndex));
                    }
                    if (totalParam != null)
                        page.setParameter(totalParam, Integer.toString(pos.count()));
				}
			}
			String firstParam = getQueryMeta().getPagingFirstParam();
			if (firstParam != null) {
				page.setParameter(firstParam, pathName);
			}
			// Allow callback to modify request, modifying the URL set. 
			if (callback != null)
				callback.onResult(page, pos, this);
		}
		/*
		 * Check if the resulting URL is too large.  Do not
		 * proceed with such a request.
		 */
		String url = page.toString();
		int maxLength = factory.getMaxUrlLength();
		int maxPart = factory.getMaxParamCount();
		// The field-list parameter name is the part of rootPath before the first '='.
		if (rootPath != null && factory.isEmptyFieldsAsNull()) {
			/*
			 * Drop the field list parameter if it is too long
			 * or makes the URL too long.
			 */
			String field = CoreUtils.getNthSegment((CharSequence) rootPath, 0, '=');
			String value = page.getParameter(field);
			if (value != null) {
				// The field list is dropped when its value is longer than maxPart (only checked
				// when maxPart > 0), or when the URL is still longer than maxLength.
				if (maxPart > 0 && value.length() > maxPart) {
				   page.setParameter(field, null);
				   url = page.toString();
				}
				if (url.length() > maxLength) {
				   page.setParameter(field, null);
				   url = page.toString();
				}
			}
		}
		// The URL is checked again after any field list was dropped, and the request fails if it
		// is still too long.
		if (url.length() > maxLength) {
			throw queryErrors.queryTooLong(maxLength);
		}
		return page;
	}

	/**
	 * The request URI at the current position, without paging parameters.
	 */
	public UriBuilder getRequestUri() {
		return rows.get(position);
	}

	public String getRootValue() {
		return rootValue;
	}
}

package com.ellefen.sforce.phoenix.api.zephyr;

import com.ellefen.sforce.phoenix.api.BaseRestSession;
import com.ellefen.sforce.phoenix.api.DriverFactory;
import com.ellefen.sforce.phoenix.api.core.HttpMethod;
import com.ellefen.sforce.phoenix.api.core.StringUtil;
import com.ellefen.sforce.phoenix.api.data.DataFormats;
import com.ellefen.sforce.phoenix.api.data.RecordFormatter;
import com.ellefen.sforce.phoenix.api.metadata.ColumnInfo;
import com.ellefen.sforce.phoenix.api.metadata.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Holds one parsed URI specification. An expanded copy also carries in map the typed values
 * substituted for its {...} placeholders.
 */
public class UriSpec {
	// The HTTP method to use with the URI; GET is the default.
	private final HttpMethod method;

	// The parameterized URI string.
	private final String uri;

	// An optional option string.
	private final String option;

	// True if this is treated as the identity URI.
	private final boolean identity;

	// True if this is not an identity URI and there are no variables in the URI
	private final boolean all;
	// If the URI component has been expanded, this map holds
	// the parameters specified; otherwise it is null.
	private Map<ColumnInfo,Object> map;

	// Sentinel value for a null column value in a URI
	public final static String NULL_MARKER = "%00";

	/**
	 * Lookup list "IDENTITY,<each HttpMethod name>". Token index 0 means IDENTITY, and index k > 0
	 * means the method with ordinal k - 1.
	 */
	private static final String methodNames;
	/**
	 * Ordinal of GET, which an IDENTITY spec uses as its method.
	 */
	private static final int getOrdinal;
	/**
	 * Shared marker for a URI with no '{'. Null instead marks a URI whose placeholders were not
	 * collected.
	 */
	private static final Set<String> emptySet = new EmptyStringSet<String>();
	static {
		StringBuilder strb = new StringBuilder();
		strb.append("IDENTITY");
		int opt = -1;
		for (HttpMethod m : HttpMethod.values()) {
			strb.append(',');
			strb.append(m.name());
			if (m == HttpMethod.GET)
				opt = m.ordinal();
		}
		methodNames = strb.toString();
		getOrdinal = opt;
	}

	// Parse a URI specification in the form
	// [method][space]<URI>[space][option]
	//
	// "method" is the name of the HTTP method, or IDENTITY,
	// and defaults to GET if not given.
	//
	// "URI" is the parameterized URI.
	//
	// "option" is the optional option string to use with the URI.
	// If it is not given and the driver is a BaseUriProvider,
	// its default URI is used.
	
	// identity specifies whether this should be treated like
	// the identity URI. If identity is false, the IDENTITY
	// method keyword in the spec decides it.
	public UriSpec(DriverFactory driver, String spec, boolean identity) {
		// Placeholders are not collected here, so all can be true only when the URI contains no
		// '{' at all.
		RouteParts routeParts = parse(driver, spec, false);
		this.method = routeParts.method;
		this.uri = routeParts.uriPath;
		this.option = routeParts.option;
		this.identity = identity || routeParts.identity;
		// all stays false for identity specs, whether identity came from the argument or from the
		// IDENTITY keyword.
		this.all = !identity && !routeParts.identity && (routeParts.templateVars != null) && routeParts.templateVars.isEmpty();
	}

	/**
	 * Identity comes only from the parts, and all is false whenever templateVars is null, even if
	 * the URI has no placeholders.
	 */
	public UriSpec(final RouteParts routeParts) {
		this.method = routeParts.method;
		this.uri = routeParts.uriPath;
		this.option = routeParts.option;
		this.identity = routeParts.identity;
		this.all = !identity && (routeParts.templateVars != null) && routeParts.templateVars.isEmpty();
	}
	
	/**
	 * Splits spec into method, URI and option. With doParams the names inside each {...} are
	 * collected; otherwise templateVars only tells empty from null.
	 */
	public static RouteParts parse(DriverFactory driver, String spec, boolean doParams) {
		String uriPart;
		int ftType = -1;

		String toks[] = StringUtil.split(spec.trim(), 0, ' ', 3, true);

		int toksIx = 0;
		boolean identity = false;
		// A method keyword is looked for only when there is more than one token, so a lone token
		// is always the URI. The token is upper-cased first, so "post" and "POST" match alike.
		if (toks.length > 1) {
			ftType = StringUtil.indexOfToken(methodNames, toks[toksIx].toUpperCase(), ',');
			if (ftType > -1)
				toksIx++;
		}

		// Undo the IDENTITY offset, e.g. lookup index 2 becomes ordinal 1. IDENTITY itself becomes
		// GET.
		if (ftType == 0) {
			// IDENTITY
			ftType = getOrdinal;
			identity = true;
		}
		else if (ftType > 0)
			ftType--;
		
		uriPart = toks[toksIx++];

		String opt = null;
		// An explicit option token wins over the driver's default URI. With neither, option stays
		// null.
		if (toksIx < toks.length) {
			opt = toks[toksIx];
		}		
		else {
			if (driver instanceof BaseUriProvider) {
				opt = ((BaseUriProvider)driver).getDefaultUri();
			}
		}
		
		int i = uriPart.indexOf('{'), j;
		Set<String> params;
		if (doParams) {
			params = new HashSet<String>();
			// Records the text between each '{' and the next '}'. A '{' with no later '}' ends the
			// scan, and repeated names collapse in the set: "/a/{x}/{y}/{x}" yields x and y.
			for (j = (i == -1 ? -1 : uriPart.indexOf('}', i + 1)); j > -1; j = (i == -1 ? -1 : uriPart.indexOf('}', i + 1))) {
				params.add(uriPart.substring(i+1, j));
				i = uriPart.indexOf('{', j+1);
			}
		}
		else {
			if (i == -1)
				params = emptySet;
			else 
				params = null;
		}
		
		// ftType is still -1 when no method keyword was given, hence the GET default.
		return new RouteParts((ftType == -1 ? HttpMethod.GET : HttpMethod.values()[ftType]),
				uriPart, opt, params, identity);
	}

	/**
	 * One partial expansion: the URI with some placeholders replaced, plus the typed values used
	 * so far.
	 */
	static class UriExpansion {
		String uri;
		Map<ColumnInfo,Object> map;

		public UriExpansion(String uri) {
			this.uri = uri;
		}
		
		/**
		 * Replaces every occurrence of param in src. The map is copied, so sibling expansions
		 * never share entries.
		 */
		public UriExpansion(final BaseRestSession sess, final UriExpansion src, ColumnInfo info, String param, String val) {
			uri = src.uri.replace(param, val);
			boolean changed = !uri.equals(src.uri);
			
			if (src.map != null)
				map = new HashMap<ColumnInfo,Object>(src.map);
			else if (changed)
				map = new HashMap<ColumnInfo,Object>();

			// Only a real substitution is typed and stored. A value wrapped in NULL_MARKER at both
			// ends and longer than the column precision is unwrapped first: "%00abc%00" with
			// precision 5 becomes "abc".
			if (changed) {
				// Special handling for null marker
				if (val.length() > info.getPrecision() && val.startsWith(NULL_MARKER) && val.endsWith(NULL_MARKER))
					val = val.substring(NULL_MARKER.length(), val.length() - NULL_MARKER.length());

				// Convert the value to a typed value
				RecordFormatter formatted = DataFormats.formatters.format(info.getName(), val);
				// map is non-null here because changed forced its creation above.
				map.put(info, info.convert(sess, formatted));
			}
		}
	}

	/**
	 * A fully expanded copy. Method, option and flags come from the template spec; the URI and
	 * typed values come from the expansion.
	 */
	private UriSpec(UriExpansion src, UriSpec uriSpec) {
		this.method = uriSpec.method;
		this.uri = src.uri;
		this.map = src.map;
		this.option = uriSpec.option;
		this.identity = uriSpec.identity;
		this.all = uriSpec.all;
	}

	/**
	 * Returns one UriSpec per combination of parameter values, e.g. two placeholders with 2 and 3
	 * values give 6 specs. Returns null when placeholders remain that no supplied parameter fills.
	 */
	public UriSpec[] expand(BaseRestSession sess, TableInfo tInfo, Map<ColumnInfo,String[]> paramMetas,
			Map<String,String> paramNames) {

		List<UriExpansion> specList = new LinkedList<UriExpansion>();
		specList.add(new UriExpansion(uri));
		// Get rid of empty maps (to try and simplify the code)
		if (paramMetas != null) {
			if (paramMetas.size() == 0) {
				paramMetas = null;
			}
		}
		if (paramNames != null) {
			if (paramNames.size() == 0) {
				paramNames = null;
			}
		}
		
		return expandList(sess, tInfo, specList, paramMetas, paramNames);
	}
	
	@Override
	public String toString() {
		return format(HttpMethod.GET);
	}
	
	/**
	 * The method is written only when it differs from defaultMethod. toString therefore omits GET,
	 * and its output parses back to the same method through the GET default.
	 */
	public String format(HttpMethod defaultMethod) {
		StringBuilder buf = new StringBuilder();
		if (identity)
			buf.append("IDENTITY ");
		else if (method != defaultMethod)
			buf.append(method).append(' ');
		
		// Parameters ending in '/*' are written without that suffix.
		String uri2 = uri.replace("/*}", "}");
		buf.append(uri2);
		if (option != null)
			buf.append(' ').append(option);
		return buf.toString();
	}

	public HttpMethod getMethod() {
		return method;
	}
	
	public String uri() {
		return uri;
	}
	public String getOption() { 
		return option; 
	}
	
	public boolean isIdentity() {
		return identity;
	}
	
	public boolean isAll() {
		return all;
	}
	
	public Map<ColumnInfo,Object> getMap() {
		return map;
	}
	
	/**
	 * Consumes one parameter per call and recurses on the rest. Fresh maps of the remaining
	 * entries are built, so the caller's maps are never modified.
	 */
	private UriSpec[] expandList(BaseRestSession sess, TableInfo tInfo, List<UriExpansion> specList, Map<ColumnInfo,String[]> paramMetas,
			Map<String,String> paramNames) {
		if (specList == null)
			return null;
		
		// NB: This overall procedure assumes that all elements in the
		// specList will have the same set of parameters!
		if (specList.get(0).uri.indexOf('{') == -1) {
			// No parameters remaining - generate a UriSpec        			
			// for each element in specList.
			UriSpec ret[] = new UriSpec[specList.size()];
			int i = 0;
			for (UriExpansion a : specList)
				ret[i++] = new UriSpec(a, this);
			return ret;
		}
		else {
			// Placeholders remain but no values are left, so no spec can be completed.
			if (paramMetas == null && paramNames == null)
				return null;
			
			ColumnInfo pInfo;
			String pname;
			String pvals[];
			// All column-keyed parameters are consumed before name-keyed ones. A column may carry
			// several values; a named parameter carries exactly one.
			if (paramMetas != null) {
				Iterator<Entry<ColumnInfo,String[]>> it = paramMetas.entrySet().iterator();
				Entry<ColumnInfo,String[]> paramEntry = it.next();
				pInfo = paramEntry.getKey();
				pname = pInfo.getMetaPath().getPath();
				pvals = paramEntry.getValue();
				
				if (paramMetas.size() == 1)
					paramMetas = null;
				else {
					paramMetas = new HashMap<ColumnInfo,String[]>();
					while (it.hasNext()) {
						Entry<ColumnInfo,String[]> nextEntry = it.next();
						paramMetas.put(nextEntry.getKey(), nextEntry.getValue());
					}
				}
			}
			else {
				Iterator<Entry<String,String>> it2 = paramNames.entrySet().iterator();
				Entry<String,String> paramEntry = it2.next();
				pname = paramEntry.getKey();
				// pInfo is null when no column matches the name; the parameter is then skipped
				// below.
				pInfo = findMetadata(tInfo, pname);
				pvals = new String[] { paramEntry.getValue() };
				if (paramNames.size() == 1)
					paramNames = null;
				else {
					paramNames = new HashMap<String,String>();
					while (it2.hasNext()) {
						Entry<String,String> nextEntry = it2.next();
						paramNames.put(nextEntry.getKey(), nextEntry.getValue());
					}
				}
			}
			// A placeholder may use either the given name or the column's metadata path. When both
			// spell the same, only one is tried.
			String param1 = "{"+pname+"}";
			String param2 = pInfo == null ? null : "{"+pInfo.getMetaPath().getPath()+"}";
			if (param1.equals(param2))
				param2 = null;
			boolean p1 = specList.get(0).uri.contains(param1);
			boolean p2 = param2 != null && specList.get(0).uri.contains(param2);
			
			// Every existing expansion is combined with every value of this parameter, giving the
			// cross product.
			if (pInfo != null && (p1 || p2)) {
				List<UriExpansion> aList = new LinkedList<UriExpansion>();        				
				
				// There's a match. 
				for (UriExpansion a : specList)
					for (String pval : pvals) 
						aList.add(new UriExpansion(sess, a, pInfo, (p1 ? param1 : param2), pval));
				
				return expandList(sess, tInfo, aList, paramMetas, paramNames);        				
			}
			else 
				// This parameter doesn't match; skip it.
				return expandList(sess, tInfo, specList, paramMetas, paramNames);
		} 
	}
	
	// A column is considered to match the desired name if any of the following is true:
	//   - The name, without any '/*' suffix, matches the column name ignoring case
	//   - The name, without any '/*' suffix, matches the column metadata path
	//   - The name, with a '/*' suffix, matches the column metadata path
	// A column name match is preferred over a metadata path match.
	private ColumnInfo findMetadata(TableInfo tInfo, String name) {
		// Does this correspond directly to a DB column?
		boolean endStar = name.endsWith("/*");
		String simple = name, keyStar = name;
		if (endStar)
			simple = name.substring(0, name.length()-2);
		else
			keyStar = name + "/*";
				
		ColumnInfo pInfo, candidate = null;
		for (ColumnInfo col : tInfo.getColumns()) {
			// A case-insensitive name match ends the search at once. A path match only holds the
			// first such column in case a name match follows. Null when nothing matches.
			if ((pInfo = col).getName().equalsIgnoreCase(simple)) {
				candidate = pInfo;
				break;
			}
			String path = pInfo.getMetaPath().getPath();
			if (candidate == null && (path.equals(simple) || path.equals(keyStar))) {
				candidate = pInfo;
			}
			
		}
		
		return candidate;
	}
}

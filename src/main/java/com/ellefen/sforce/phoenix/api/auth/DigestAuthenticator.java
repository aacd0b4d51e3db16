package com.ellefen.sforce.phoenix.api.auth;

import com.ellefen.sforce.externals.org.apache.http.Header;
import com.ellefen.sforce.externals.org.apache.http.HeaderElement;
import com.ellefen.sforce.externals.org.apache.http.HttpEntity;
import com.ellefen.sforce.externals.org.apache.http.HttpResponse;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.core.OperationType;
import com.ellefen.sforce.phoenix.api.type.NumberUtil;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * This class implements the Digest Authentication scheme representing the original draft (RFC 2069) digest authentication
 * as well as the newer version defined in RFC 2617 on the client side. 
 */
public class DigestAuthenticator implements Authenticator {
    
    /**
     * The digest scheme is handled without an upfront login: the challenge fields below are filled
     * from the latest 401 response and reused for every later request.
     */
    private final String name;
    private final String prefix;
    private final String header;

    /**
     * Null until a challenge has been parsed. While it stays null, setHttpHeaders adds no header.
     */
    private String realm;
    private String nonce;
    private String cnonce;
    private String qop;
    private String algorithm;
    private String opaque;
    /**
     * Request counter sent as nc. It is reset to 0 for each new challenge and pre-incremented per
     * request, so the first request sends 1.
     */
    private int nc;
    
    /**
     * Creates an instance for Digest Authentication
     * 
     * @param name        The name Digest auth will have in the authn meta data
     * @param prefix      The string prepended to the calculated HTTP header value; "Digest " is used when null.
     * @param header      The name of the header to be used when setting the authentication HTTP header;
     *                    "Authorization" is used when null.
     */
    public DigestAuthenticator(String name, String prefix, String header) {
        this.name   = name;
        this.prefix = prefix;
        this.header = header;
    }
    
    @Deprecated
    public DigestAuthenticator(String name, String prefix, String header, String legacy) {
        this(name, prefix, header);
    }
    
    @Override
    public AuthType getType() {
        return AuthType.Digest;
    }
    
    @Override
    public String getName() {
        return name;
    }
    
    @Override
    public String[] getOptionNames() {
        return DEFAULT_OPTION_NAMES;
    }

    @Override
    public boolean requiresUsername() {
        return true;
    }
    
    @Override
    public boolean requiresPassword() {
        return true;
    }
    
    @Override
    public void authenticate(AuthContext authContext) {
        /* no-op. no upfront authentication */
    }
    
    @Override
    public void reauthenticate(AuthContext authContext) {
        authenticate(authContext);
    }
    
    @Override
    public void close(AuthContext authContext) {
        // Clearing realm stops the header until the next 401 is parsed as a fresh challenge.
        realm     = null;
        algorithm = null;
        qop       = null;
        nonce     = null;
        cnonce    = null;
        opaque    = null;
        nc        = 0;
    }
    
    @Override
    public boolean authenticationPending() {
        return false;
    }
    
    @Override
    public void setHttpHeaders(AuthContext authContext, HttpRequestBase httpRequest, OperationType opType) {
        // No header is sent on LOGIN operations or before a challenge has been seen. nc advances
        // on every request, so the server sees a rising count for the same nonce.
        if (opType != OperationType.LOGIN && realm != null) {
            ConfigOptions confMap = authContext.getOptions();
            
            String headerValue = computeResponseHeader( getPrefix(),
                                                        confMap.getString("User"),
                                                        realm,
                                                        confMap.getCharArray("Password"),
                                                        algorithm,
                                                        nonce,
                                                        httpRequest,
                                                        qop,
                                                        cnonce,
                                                        ++nc,
                                                        opaque );
            httpRequest.setHeader(getHeaderName(), headerValue);
        }
    }
    
    /**
     * Calculates the lower-case hexadecimal string of an MD5 hash
     * 
     * @param data   the characters to hash
     * @return       String representation of the hashed input
     */
    static String digestHex( CharSequence data ) {
        return CoreUtils.md5Hex(data).toLowerCase();
    }
    
    /**
     * Computes an Authorization HttpHeader response string. 
     * 
     * @param prefix         The string to be prepended to the header value - the digest scheme name normally.
     * @param username       Username as passed to the authentication subsystem
     * @param realm          Realm string as returned by the 'WWW-Authenticate' header in a 401 response challenge.
     * @param password       Password as passed to the authentication subsystem
     * @param algorithm      Algorithm string as returned by the 'WWW-Authenticate' header in a 401 response challenge.
     * @param nonce          Nonce string as returned by the 'WWW-Authenticate' header in a 401 response challenge.
     * @param request        The original HTTP request. For 'auth-int' the entity of an
     *                       'HttpEntityEnclosingRequestBase' is included in the hash.
     * @param qop            The 'qop' parameter passed by the server or 'RFC2069-compatibility mode' (see spec).
     * @param cnonce         The client generated 'nonce'.
     * @param nc             The request sequence number.
     * @param opaque         String returned from the server in the WWW-Authenticate header which must be returned
     *                       by the client unmodified.
     * @return the string representation of the calculated Authorization header to be set by the caller.
     */
    static String computeResponseHeader(String prefix, String username, String realm, char[] password, String algorithm, String nonce,
            HttpRequestBase request, String qop, String cnonce, int nc, String opaque) {
        
        final StringBuilder sb = new StringBuilder();
        qop = selectQop(qop);
        
        // The uri field and the hashed A2 must use the request-URI as sent, path plus query, e.g.
        // "/a/b?x=1".
        String uri = request.getURI().getPath();
        if (request.getURI().getQuery() != null) {
            uri = uri + '?' + request.getURI().getQuery();
        }
        
        sb.append(username).append(':').append(realm).append(':').append(password);
        // A1 is MD5 of "user:realm:password". MD5 is used when algorithm is empty or "MD5".
        String A1 = digestHex(sb);
        if (!CoreUtils.isEmpty(algorithm) && !"MD5".equalsIgnoreCase(algorithm)) {
            // MD5-sess rehashes as MD5(HA1:nonce:cnonce), so the key depends on the client nonce
            // as well.
            if ("MD5-sess".equalsIgnoreCase(algorithm)) {
                sb.setLength(0);
                sb.append(A1).append(':').append(nonce).append(':').append(cnonce);
                A1 = digestHex(sb);
            } else {
                // unknown algorithm
                A1 = null;
            }
        }
        
        String A2 = null;
        
        sb.setLength(0);
        sb.append(request.getMethod()).append(':').append(uri);
        // With auth-int, A2 also covers the request body, so the body has to be read before the
        // request is sent.
        if ("auth-int".equalsIgnoreCase(qop) ) {
            
            sb.append(':');
            if( request instanceof HttpEntityEnclosingRequestBase ) {
                HttpEntity entity = ((HttpEntityEnclosingRequestBase) request).getEntity();
                if ( entity != null ) {
                    // A non-repeatable entity would be used up by the read here and could not be
                    // sent afterwards, so it is rejected up front.
                    if ( !entity.isRepeatable() ) {
                        throw ErrorFactory.newException(9922, new Object[]{entity.getClass()});
                    }
                    InputStream is = null;
                    try {
                        is = entity.getContent();
                        byte[] dig = MessageDigest.getInstance("MD5").digest( CoreUtils.readAllBytes(is, null) );
                        for (byte b : dig) {
                            sb.append(String.format("%02x", b & 0xff));
                        }
                    } catch (UnsupportedOperationException ue) {
                        throw ErrorFactory.newException(null, ue, 9922, new Object[]{entity.getClass()});
                    } catch (IOException ioe) {
                        throw ErrorFactory.ioException(ioe, entity.getClass().toString());
                    } catch (NoSuchAlgorithmException nse) {
                        throw ErrorFactory.newException(null, nse, 9922, new Object[]{entity.getClass()});
                    } finally{
                        // The stream is closed whether the hash succeeds or fails.
                        CoreUtils.closeQuietly(is);
                    }
                }
            }
        }
        A2 = digestHex(sb);
        
        sb.setLength(0);
        sb.append(A1).append(':').append(nonce).append(':');
        // With qop "auth" or "auth-int" the response is MD5(HA1:nonce:nc:cnonce:qop:HA2).
        // Otherwise the RFC 2069 form MD5(HA1:nonce:HA2) is used. nc is 8 lower-case hex digits,
        // e.g. 26 becomes "0000001a".
        if ("auth".equalsIgnoreCase(qop) || "auth-int".equalsIgnoreCase(qop)) {
            sb.append(NumberUtil.toRadixString(nc, 16, 8).toLowerCase()).append(':').append(cnonce).append(':').append(qop).append(':');
        }
        sb.append(A2);
        
        final String response = digestHex(sb);
        
        sb.setLength(0);
        sb.append(prefix);
        // A separator is added only when missing, so both "Digest" and "Digest " give "Digest
        // username=...".
        if(sb.charAt(sb.length()-1) != ' ')  {
        	sb.append(' ');        	
        }
        
        sb.append("username=\"").append(username).append("\", realm=\"").append(realm).append("\", nonce=\"").append(nonce)
          .append("\", uri=\"").append(uri).append("\", algorithm=\"").append(algorithm == null ? "MD5" : algorithm).append('"');

        // qop, nc and cnonce are sent only when the server offered a qop, in line with the
        // response formula above.
        if(!CoreUtils.isEmpty(qop)) {
            sb.append(", qop=").append(qop).append(", nc=").append(NumberUtil.toRadixString(nc, 16, 8).toLowerCase())
              .append(", cnonce=\"").append(cnonce).append('"');
        }
        
        sb.append(", response=\"").append(response).append('"');
        if (opaque != null) {
            sb.append(", opaque=\"").append(opaque).append('"');
        }
        return sb.toString();
    }

    @Override
    public void examineHttpResponse(HttpResponse httpResponse, OperationType opType) {
        
        // Every 401 carrying a challenge is parsed, so a new nonce replaces a stale one.
        if (httpResponse != null && httpResponse.getStatusLine().getStatusCode() == 401) {
            
            Header wwwAuthenticateHeader = httpResponse.getFirstHeader("WWW-Authenticate");
            if (wwwAuthenticateHeader == null) return;
            
            algorithm = null;
            nonce     = null;
            opaque    = null;
            qop       = null;
            realm     = null;
            // A new random client nonce is made per challenge: 32 hex characters, a UUID with its
            // dashes removed.
            cnonce    = UUID.randomUUID().toString().replace("-", "");
            nc        = 0;
            
            for (HeaderElement element : wwwAuthenticateHeader.getElements()) {
                String eName = element.getName();
                // The first element name can carry the scheme, e.g. "Digest realm". The
                // 6-character scheme name is stripped so the switch sees "realm".
                if (eName.startsWith("Digest")) {
                    eName = eName.substring(6).trim();
                }
                // Unknown parameters are ignored. A repeated parameter keeps its last value.
                switch (eName) {
                    case "nonce"     : nonce     = element.getValue();  break;
                    case "algorithm" : algorithm = element.getValue();  break;
                    case "opaque"    : opaque    = element.getValue();  break;
                    case "realm"     : realm     = element.getValue();  break;
                    case "qop"       : qop       = element.getValue();  break;
                }
            }
        }
    }
    
    private static String selectQop(String value) {
        if (value == null) return null;
        String choice = null;
        for (String token : value.split(",")) {
            String t = token.trim();
            if ("auth".equalsIgnoreCase(t)) return "auth";
            if ("auth-int".equalsIgnoreCase(t)) choice = "auth-int";
        }
        return choice == null ? value : choice;
    }

    public String getPrefix() {
        // Never null, so computeResponseHeader always gets a prefix.
        return prefix == null ? "Digest " : prefix;
    }

    public String getHeaderName() {
        return header == null ? "Authorization" : header;
    }
}

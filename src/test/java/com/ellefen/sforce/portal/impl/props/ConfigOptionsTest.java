/*
 * Checks that connection strings are parsed against a schema of declared options into typed
 * values, and that unknown or refused keys are recorded per upper-cased name. It also checks that
 * a refused value throws when no issue map is passed, and that property strings round-trip and
 * report syntax errors at an offset. Two more tests cover options coalesced over user options and
 * the equality contract of ImmutableSet. DRIVER builds exceptions whose message is the code
 * followed by the argument array, so a recorded problem can be compared as a plain string.
 * sessionTemplate builds a fresh schema for each test.
 */
package com.ellefen.sforce.portal.impl.props;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ellefen.portal.api.FactoryAPI;
import com.ellefen.portal.api.IssueAPI;
import com.ellefen.portal.api.LoggerAPI;
import com.ellefen.portal.errors.PortalException;
import com.ellefen.sforce.externals.org.json.JSONObject;
import com.ellefen.sforce.phoenix.api.props.DriverProperties;
import com.ellefen.sforce.phoenix.api.props.RequiredValidator;

import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;

/**
 * Connection strings parsed through the options framework, with options declared the way the CRM
 * driver's SfSessionTemplate and SfConfigTemplate declare theirs.
 */
public class ConfigOptionsTest {

    /** The driver side of the framework: its exception carries the code and the arguments. */
    static final FactoryAPI DRIVER = new FactoryAPI() {
        public boolean allowUsersToShareConfig() { return false; }
        public String getDriver() { return "SForce"; }
        // The message is the code, a space, then Arrays.toString of the arguments: code 9560 with
        // -5, FETCHSIZE, 0 and 2147483647 gives "9560 [-5, FETCHSIZE, 0, 2147483647]", the string
        // the first test compares.
        public PortalException newException(Throwable t, int code, Object... args) {
            return new PortalException(code + " " + Arrays.toString(args), t);
        }
        public JSONObject newJsonHolder(String s) { return new JSONObject(s); }
        public URL getResourceURL(LoggerAPI log, String name) { return null; }
        public String[] getRandomGeneratorNames() { return new String[] { "Random", "SecureRandom" }; }
    };

    /**
     * The second argument holds the aliases, and the test resolves "host" to servername and "pwd"
     * to Password. FetchSize is bounded to 0 through Integer.MAX_VALUE with default 100.
     */
    static PropertySchema sessionTemplate() {
        PropertySchema template = new PropertyLoader();
        // The casts fix which add overload a bare null binds to.
        template.add("User", "logonid", 35, (Object) null, 0, Integer.MAX_VALUE, (PropertyValidator) null);
        template.add("Password", "pwd", 33, RequiredValidator.INSTANCE);
        template.add("servername", "host hostname", 35, "", 0, Integer.MAX_VALUE, null);
        template.add("FetchSize", "fs", 32, Integer.valueOf(100), 0, Integer.MAX_VALUE, null);
        // A choice option stores the index of the matched entry: "forcenew" matches "ForceNew"
        // without regard to case, so getInt gives 1 and getString gives the entry's own spelling.
        template.add("CreateMap", "cm", 32, "NotExist", new String[] { "NotExist", "ForceNew", "No", "Session", null }, null);
        template.add("ReadOnly", "ro", 32, Boolean.valueOf(false), null);
        return template;
    }

    @Test
    public void quotedValuesUnknownOptionAndBadValue() throws Exception {
        Map<String, IssueAPI> issues = new HashMap<String, IssueAPI>();
        // A doubled quote inside a quoted value stands for one quote, and a semicolon inside
        // quotes stays in the value. Spaces around "host = srv.example " are dropped. Bogus is
        // unknown, and FetchSize=-5 lies below its minimum of 0.
        ConfigOptions options = sessionTemplate().parseOptions(DRIVER,
                "User='o''brien;x';pwd=\"se\"\"cret\"; host = srv.example ;Bogus=1;FetchSize=-5;cm=forcenew;ReadOnly=true",
                issues);

        assertEquals("o'brien;x", options.getString("User"));
        assertEquals("se\"cret", new String(options.getSecret("Password")));
        assertEquals("srv.example", options.getString("servername"));
        assertEquals(1, options.getInt("CreateMap"));
        assertEquals("ForceNew", options.getString("CreateMap"));
        assertTrue(options.isTrue("ReadOnly"));

        // Issues are keyed by the upper-cased name. An unknown key is recorded as unused, with no
        // problem text.
        assertFalse(issues.get("BOGUS").isUsed());
        assertNull(issues.get("BOGUS").getProblem());
        // the bad value is refused with code 9560 (out of range) and the default stays
        assertEquals("9560 [-5, FETCHSIZE, 0, 2147483647]", issues.get("FETCHSIZE").getProblem());
        assertEquals(100, options.getInt("FetchSize"));

        // secrets never reach the serialized forms
        assertTrue(options.getAllSerialized().contains("USER=o"));
        assertFalse(options.getAllSerialized().contains("cret"));
        assertFalse(options.getSerialized().contains("cret"));
    }

    @Test
    public void withoutIssuesABadValueThrows() {
        // With a null issue map, a refused value is thrown at once, and the exception carries the
        // same code 9560.
        PropertyException bad = assertThrows(PropertyException.class,
                () -> sessionTemplate().parseOptions(DRIVER, "pwd=x;FetchSize=-5", null));
        assertEquals(9560, bad.getErrorCode());
    }

    @Test
    public void integerBeyondTheIntRange() throws Exception {
        // 4g is 2^32, which an int cast wraps to 0: it is refused as out of range and the default stays
        Map<String, IssueAPI> issues = new HashMap<String, IssueAPI>();
        ConfigOptions options = sessionTemplate().parseOptions(DRIVER, "FetchSize=4g", issues);
        // The problem quotes the raw text "4g", not the wrapped number.
        assertEquals("9560 [4g, FETCHSIZE, 0, 2147483647]", issues.get("FETCHSIZE").getProblem());
        assertEquals(100, options.getInt("FetchSize"));
    }

    @Test
    public void propertyStringsReadBackAndSyntaxErrorsHaveTheirOffset() throws Exception {
        Properties properties = new Properties();
        properties.setProperty("a", "x;y=z");
        properties.setProperty("b", "it's \"q\"");
        properties.setProperty("c", "plain");
        // Values holding ';', '=', an apostrophe and double quotes must survive toPropertyString
        // and come back as equal Properties.
        assertEquals(properties, PropertyStringParser.parseProperties(PropertyStringParser.toPropertyString(properties)));

        // In "a=1;b" the key b has no '=': the offset 4 is where b starts. In "a='1;b=2" the quote
        // at offset 2 is never closed, so it swallows the rest of the string.
        assertEquals(4, assertThrows(PropertyParseException.class, () -> PropertyStringParser.parseProperties("a=1;b")).getOffset());
        assertEquals(2, assertThrows(PropertyParseException.class, () -> PropertyStringParser.parseProperties("a='1;b=2")).getOffset());
    }

    @Test
    public void coalescedConfigOptionsKeepTheGivenValuesOverTheUsers() {
        DriverProperties config = new DriverProperties("com.ellefen.jdbc.sforce.SForceLocal");
        config.getTemplate().add("PositionName", "posn", 75, "position", 1, 20, null);
        config.getTemplate().add("SchemaDepth", "snd", 74, 100, 0, 100, null);
        config.getTemplate().add("SpecialCharBehavior", "scb", 75, "Strip", DriverProperties.SPECIAL_CHAR_OPTIONS, null);

        // The quoted value keeps its '=', ';' and parentheses intact.
        ConfigOptions user = config.createProperties(DRIVER, "posn='p=q;(r)';SchemaDepth=5;scb=Replace");
        // Values in the given string win over the user's: SchemaDepth becomes 7, not 5. Options
        // the given string leaves out, PositionName and SpecialCharBehavior, keep the user's
        // values.
        ConfigOptions coalesced = config.coalesceConfigOptions(DRIVER, "SchemaDepth=7", user);

        assertEquals(7, coalesced.getInt("SchemaDepth"));
        assertEquals("p=q;(r)", coalesced.getString("PositionName"));
        // Replace is expected at index 2 of SPECIAL_CHAR_OPTIONS.
        assertEquals(2, coalesced.getInt("SpecialCharBehavior"));
    }

    @Test
    public void immutableSetEqualsASetOfTheSameElements() {
        ImmutableSet<String> set = new ImmutableSet<String>(new HashSet<String>(Arrays.asList("a", "b")));
        HashSet<String> same = new HashSet<String>(Arrays.asList("b", "a"));
        // Equality must hold in both directions and hash codes must match, so the set can mix with
        // HashSet; insertion order plays no part.
        assertTrue(set.equals(same) && same.equals(set));
        assertEquals(same.hashCode(), set.hashCode());
        assertFalse(set.equals(new HashSet<String>(Arrays.asList("a"))));
    }
}

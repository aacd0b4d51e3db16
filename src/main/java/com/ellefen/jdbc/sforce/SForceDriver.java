/*
 * Registers the Salesforce-flavoured driver with the PhoenixDriver base as soon as the class is
 * loaded, passing it the adapter factory and the session and config templates. It then fills in
 * the hooks the base class calls: a per-schema log configuration name, lists of bundled
 * third-party components chosen by caller, a connect-test query and the names of UI resource
 * files. The two component lists are static arrays built once and returned without copying. The UI
 * resource list is rebuilt on every call. A main method lets the same class be run from the
 * command line through CommandDispatcher.
 */
package com.ellefen.jdbc.sforce;

import com.ellefen.jdbc.sforce.adapter.SfConfigTemplate;
import com.ellefen.jdbc.sforce.adapter.SfFactory;
import com.ellefen.jdbc.sforce.adapter.SfSessionTemplate;
import com.ellefen.jdbc.base.BaseConnectionProperties;
import com.ellefen.portal.api.Caller;
import com.ellefen.sforce.phoenix.api.PhoenixDriver;
import com.ellefen.sforce.portal.impl.command.CommandDispatcher;

public class SForceDriver extends PhoenixDriver
{
  /**
   * Runs when the class loads, so loading SForceDriver alone registers it under
   * SForceImplConnection.PRODUCT_NAME with its factory and templates.
   */
  static
  {
    // The arguments are positional: product key, a fresh driver instance, the factory, the session
    // template and the config template, with the last two slots left null. Because the key is
    // SForceImplConnection.PRODUCT_NAME, the registration and the connection's reported product
    // name always match.
    registerWithMetadata(
      SForceImplConnection.PRODUCT_NAME, 
      new SForceDriver(),
      new SfFactory(),
      SfSessionTemplate.INSTANCE,
      SfConfigTemplate.INSTANCE,
      null,
      null);
  }

  /**
   * The log of a connection is named after its schema (deriveSchemaName).
   */
  @Override
  protected String getDefaultLogConfig(BaseConnectionProperties props)
  {
    // Example: if deriveSchemaName yields "SALES", the log config is "SALES.log". Under Java
    // string concatenation a null schema name would give "null.log" rather than an exception, so
    // the result is never null.
    return deriveSchemaName(props) + ".log";
  }

  /**
   * The arguments reach the dispatcher unchanged and nothing is parsed here. The dispatcher is
   * bound to SForceDriver.class, so starting the program through this class also runs the static
   * registration block first.
   */
  public static void main (String [] args)
  {
    // Command-line entry point; SForcePortal calls this with --config when given no arguments.
    new CommandDispatcher(SForceDriver.class).run(args);
  }

  private static final String[] jdbcComponents = new String[] 
  { 
    "code:kendo-ui-angular",
    "gav://com.fasterxml.jackson.core:jackson-annotations:2.13.2",
    "gav://com.fasterxml.jackson.core:jackson-core:2.13.2",
    "gav://com.fasterxml.jackson.core:jackson-databind:2.13.2.2",
    "gav://com.fasterxml.jackson.dataformat:jackson-dataformat-xml:2.13.2",
    "gav://com.fasterxml:aalto-xml:1.3.1",
    "gav://com.google.protobuf:protobuf-java:3.19.4",
    "gav://com.sun.xml.bind:jaxb-core:3.0.2",
    "gav://com.sun.xml.bind:jaxb-impl:2.3.1",
    "gav://com.sun.xml.fastinfoset:FastInfoset:2.0.0",
    "gav://commons-codec:commons-codec:1.15",
    "gav://commons-io:commons-io:2.11.0",
    "gav://commons-logging:commons-logging:1.2",
    "gav://javax.servlet:javax.servlet-api:4.0.1",
    "gav://javax.xml.bind:jaxb-api:2.3.1",
    "gav://javax.xml.soap:saaj-api:1.3.5",
    "gav://org.apache.commons:commons-lang3:3.12.0",
    "gav://org.apache.cxf:cxf-core:3.5.1",
    "gav://org.apache.cxf:cxf-rt-bindings-soap:3.5.1",
    "gav://org.apache.cxf:cxf-rt-bindings-xml:3.5.1",
    "gav://org.apache.cxf:cxf-rt-databinding-jaxb:3.5.1",
    "gav://org.apache.cxf:cxf-rt-frontend-jaxrs:3.5.1",
    "gav://org.apache.cxf:cxf-rt-frontend-jaxws:3.5.1",
    "gav://org.apache.cxf:cxf-rt-frontend-simple:3.5.1",
    "gav://org.apache.cxf:cxf-rt-transports-http:3.5.1",
    "gav://org.apache.cxf:cxf-rt-wsdl:3.5.1",
    "gav://org.apache.geronimo.specs:geronimo-activation_1.1_spec:1.1",
    "gav://org.apache.geronimo.specs:geronimo-annotation_1.3_spec:1.3",
    "gav://org.apache.geronimo.specs:geronimo-jaxws_2.2_spec:1.2",
    "gav://org.apache.geronimo.specs:geronimo-ws-metadata_2.0_spec:1.1.3",
    "gav://org.apache.httpcomponents:httpclient-win:4.5.13",
    "gav://org.apache.httpcomponents:httpclient:4.5.13",
    "gav://org.apache.httpcomponents:httpcore:4.4.15",
    "gav://org.apache.httpcomponents:httpmime:4.5.13",
    "gav://org.apache.neethi:neethi:3.2.0",
    "gav://org.apache.ws.xmlschema:xmlschema-core:2.3.0",
    "gav://org.ccil.cowan.tagsoup:tagsoup:1.2.1",
    "gav://org.codehaus.woodstox:stax2-api:4.2.1",
    "gav://org.codehaus.woodstox:woodstox-core-asl:4.4.1",
    "gav://org.hsqldb:hsqldb:2.3.0",
    "gav://org.json:json:20220320",
    "gav://org.ow2.asm:asm:9.2",
    "gav://org.yaml:snakeyaml:1.30",
    "gav://wsdl4j:wsdl4j:1.6.3",
    "gav://xml-resolver:xml-resolver:1.2",
    "npm://@angular/animations:11.0.9",
    "npm://@angular/common:11.0.9",
    "npm://@angular/compiler:11.0.9",
    "npm://@angular/core:11.0.9",
    "npm://@angular/forms:11.0.9",
    "npm://@angular/localize:11.0.9",
    "npm://@angular/platform-browser-dynamic:11.0.9",
    "npm://@angular/platform-browser:11.0.9",
    "npm://@angular/router:11.0.9",
    "npm://@types/jquery:3.5.5",
    "npm://@types/kendo-ui:2020.3.0",
    "npm://@types/lodash:4.14.167",
    "npm://core-js:3.6.5",
    "npm://hammerjs:2.0.8",
    "npm://marked:4.0.9",
    "npm://rxjs:6.6.3",
    "npm://tslib:1.13.0",
    "npm://zone.js:0.10.3",
  };

  /**
   * Reported to every other caller: the JDBC list plus code:minizip and CPE 2.3 names of native
   * libraries. Entries shared with jdbcComponents should be kept identical in both lists.
   */
  private static final String[] defaultComponents = new String[] 
  {
    "code:kendo-ui-angular",
    "code:minizip",
    "cpe:2.3:a:haxx:libcurl:7.80.0:*:*:*:*:*:*:*",
    "cpe:2.3:a:icu-project:international_components_for_unicode:4.2.1:*:*:*:*:*:*:*",
    "cpe:2.3:a:openssl:openssl:1.0.2u:*:*:*:*:*:*:*",
    "cpe:2.3:a:openssl:openssl:1.1.1n:*:*:*:*:*:*:*",
    "cpe:2.3:a:pugixml_project:pugixml:1.8:*:*:*:*:*:*:*",
    "cpe:2.3:a:zlib:zlib:1.2.11:*:*:*:*:*:*:*",
    "gav://com.fasterxml.jackson.core:jackson-annotations:2.13.2",
    "gav://com.fasterxml.jackson.core:jackson-core:2.13.2",
    "gav://com.fasterxml.jackson.core:jackson-databind:2.13.2.2",
    "gav://com.fasterxml.jackson.dataformat:jackson-dataformat-xml:2.13.2",
    "gav://com.fasterxml:aalto-xml:1.3.1",
    "gav://com.google.protobuf:protobuf-java:3.19.4",
    "gav://com.sun.xml.bind:jaxb-core:3.0.2",
    "gav://com.sun.xml.bind:jaxb-impl:2.3.1",
    "gav://com.sun.xml.fastinfoset:FastInfoset:2.0.0",
    "gav://commons-codec:commons-codec:1.15",
    "gav://commons-io:commons-io:2.11.0",
    "gav://commons-logging:commons-logging:1.2",
    "gav://javax.servlet:javax.servlet-api:4.0.1",
    "gav://javax.xml.bind:jaxb-api:2.3.1",
    "gav://javax.xml.soap:saaj-api:1.3.5",
    "gav://org.apache.commons:commons-lang3:3.12.0",
    "gav://org.apache.cxf:cxf-core:3.5.1",
    "gav://org.apache.cxf:cxf-rt-bindings-soap:3.5.1",
    "gav://org.apache.cxf:cxf-rt-bindings-xml:3.5.1",
    "gav://org.apache.cxf:cxf-rt-databinding-jaxb:3.5.1",
    "gav://org.apache.cxf:cxf-rt-frontend-jaxrs:3.5.1",
    "gav://org.apache.cxf:cxf-rt-frontend-jaxws:3.5.1",
    "gav://org.apache.cxf:cxf-rt-frontend-simple:3.5.1",
    "gav://org.apache.cxf:cxf-rt-transports-http:3.5.1",
    "gav://org.apache.cxf:cxf-rt-wsdl:3.5.1",
    "gav://org.apache.geronimo.specs:geronimo-activation_1.1_spec:1.1",
    "gav://org.apache.geronimo.specs:geronimo-annotation_1.3_spec:1.3",
    "gav://org.apache.geronimo.specs:geronimo-jaxws_2.2_spec:1.2",
    "gav://org.apache.geronimo.specs:geronimo-ws-metadata_2.0_spec:1.1.3",
    "gav://org.apache.httpcomponents:httpclient-win:4.5.13",
    "gav://org.apache.httpcomponents:httpclient:4.5.13",
    "gav://org.apache.httpcomponents:httpcore:4.4.15",
    "gav://org.apache.httpcomponents:httpmime:4.5.13",
    "gav://org.apache.neethi:neethi:3.2.0",
    "gav://org.apache.ws.xmlschema:xmlschema-core:2.3.0",
    "gav://org.ccil.cowan.tagsoup:tagsoup:1.2.1",
    "gav://org.codehaus.woodstox:stax2-api:4.2.1",
    "gav://org.codehaus.woodstox:woodstox-core-asl:4.4.1",
    "gav://org.hsqldb:hsqldb:2.3.0",
    "gav://org.json:json:20220320",
    "gav://org.ow2.asm:asm:9.2",
    "gav://org.yaml:snakeyaml:1.30",
    "gav://wsdl4j:wsdl4j:1.6.3",
    "gav://xml-resolver:xml-resolver:1.2",
    "npm://@angular/animations:11.0.9",
    "npm://@angular/common:11.0.9",
    "npm://@angular/compiler:11.0.9",
    "npm://@angular/core:11.0.9",
    "npm://@angular/forms:11.0.9",
    "npm://@angular/localize:11.0.9",
    "npm://@angular/platform-browser-dynamic:11.0.9",
    "npm://@angular/platform-browser:11.0.9",
    "npm://@angular/router:11.0.9",
    "npm://@types/jquery:3.5.5",
    "npm://@types/kendo-ui:2020.3.0",
    "npm://@types/lodash:4.14.167",
    "npm://core-js:3.6.5",
    "npm://hammerjs:2.0.8",
    "npm://marked:4.0.9",
    "npm://rxjs:6.6.3",
    "npm://tslib:1.13.0",
    "npm://zone.js:0.10.3",
  };

  /**
   * The choice is a single identity comparison against Caller.JDBC. To give another caller its own
   * list, add a branch here and a matching static array.
   */
  @Override
  public String[] getThirdPartyComponents(Caller caller) {
    // Any caller other than Caller.JDBC, null included, gets defaultComponents. Both branches
    // return the same static array on every call.
    return caller == Caller.JDBC ? jdbcComponents : defaultComponents;
  }

  /**
   * ORDER BY 1,2 refers to positions in the select list, not to column names. Swapping TABLE_SCHEM
   * and TABLE_NAME in the SELECT would therefore also swap the sort keys, ordering by name first.
   * The excluded schemas are compared as case-sensitive string literals, so a schema reported in
   * another case would not be filtered out.
   */
  @Override
  public String getUITestConnectQuery() {
    // Lists user tables sorted by schema, then name, skipping the INFORMATION_SCHEMA and
    // SYSTEM_LOBS schemas and the _CONFIGURATION table. Each fragment carries its own separating
    // space; removing one runs keywords together into invalid SQL.
    return ""
        + "SELECT "
        + "t.TABLE_SCHEM,"
        + "t.TABLE_NAME "
        + "FROM INFORMATION_SCHEMA.SYSTEM_TABLES t "
        + "WHERE t.TABLE_SCHEM NOT IN ('INFORMATION_SCHEMA', 'SYSTEM_LOBS')"
        + " AND t.TABLE_NAME <> '_CONFIGURATION' "
        + "ORDER BY 1,2";
  }

  /**
   * Entries are bare file names with no directory part and are listed alphabetically. Adding a
   * resource means adding its name here, since nothing else in this class enumerates the files.
   */
  @Override
  public String[] getUIResources() {
    // Returns a new array on each call, so callers can modify it without affecting later calls.
    return new String[] {
      "2-create-table.svg",
      "consolidated.svg",
      "datastore_spritesheet.png",
      "exclamation-triangle.svg",
      "favicon.ico",
      "icon_check-blue.png",
      "icon_check-empty.png",
      "icon_check-light-gray.png",
      "icon_dimensions.svg",
      "icon_help-white.svg",
      "icon_metrics.svg",
      "portal-web.html.gz",
      "progress_logo.svg",
      "question-circle.svg",
    };
  }
}

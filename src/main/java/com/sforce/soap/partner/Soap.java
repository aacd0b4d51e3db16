/*
 * Declares the JAX-WS endpoint interface for the partner SOAP API, with one method for each
 * operation. Plain parameters become child elements of the request body, and parameters marked
 * header=true travel as SOAP header elements. A proxy comes from SforceService.getSoap, which asks
 * the Service for the port named Soap with this interface, and XmlSeeAlso adds ObjectFactory's
 * types to the JAXB context. Every operation but login takes a SessionHeader and returns the
 * response's LimitInfoHeader through an OUT Holder, whose value field the runtime sets after the
 * call. The WebParam and WebResult name attributes are the XML element names on the wire, so
 * renaming a Java parameter is harmless, but changing a name attribute breaks the match with the
 * WSDL.
 */
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.jws.WebMethod;
import com.ellefen.sforce.externals.javax.jws.WebParam;
import com.ellefen.sforce.externals.javax.jws.WebResult;
import com.ellefen.sforce.externals.javax.jws.WebService;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSeeAlso;
import com.ellefen.sforce.externals.javax.xml.ws.Holder;
import com.ellefen.sforce.externals.org.apache.cxf.annotations.EndpointProperty;
import com.ellefen.sforce.externals.javax.xml.ws.RequestWrapper;
import com.ellefen.sforce.externals.javax.xml.ws.ResponseWrapper;
import com.sforce.soap.partner.sobject.SObject;

import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The partner API port: the operations as the clients of this package call them.
 *
 * <p>The types of this package declare only the elements that their callers use, while the
 * service sends more (a LimitInfoHeader's limits, a field's other flags, and so on): the
 * port lets JAXB skip the elements it has no field for instead of failing the call on them.
 */
@EndpointProperty(key = "set-jaxb-validation-event-handler", value = "false")
@WebService(targetNamespace = "urn:partner.soap.sforce.com", name = "Soap")
@XmlSeeAlso({ObjectFactory.class})
public interface Soap {

    // Takes no body arguments, only headers, and returns a list of DescribeTabSetResult.
    // CallOptions and PackageVersionHeader go out as header elements beside the SessionHeader, and
    // after return limitInfoHeader.value holds the LimitInfoHeader the response carried.
    // UnexpectedErrorFault is the one service fault mapped to a checked exception here; any other
    // SOAP fault reaches the caller as a runtime web service exception.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public List<DescribeTabSetResult> describeAllTabs(
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // The sObjectTypes list is marshalled as repeated sObjectTypes elements, one per entry, in
    // list order. topCategoriesOnly is a primitive, so it is always sent and is false unless set.
    // LocaleOptions joins the headers here, and InvalidSObjectFault is declared alongside
    // UnexpectedErrorFault, so that fault from the service can be caught as a checked exception.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public List<DescribeDataCategoryGroupStructureResult> describeDataCategoryGroupStructures(
        @WebParam(name = "sObjectTypes", targetNamespace = "urn:partner.soap.sforce.com")
        List<String> sObjectTypes,
        @WebParam(name = "topCategoriesOnly", targetNamespace = "urn:partner.soap.sforce.com")
        boolean topCategoriesOnly,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "LocaleOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        LocaleOptions localeOptions,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault, InvalidSObjectFault;

    // Has the same header set and checked faults as describeDataCategoryGroupStructures, but only
    // the sObjectTypes list goes in the body. Each returned DescribeDataCategoryGroupResult is
    // filled only as far as its class declares fields.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public List<DescribeDataCategoryGroupResult> describeDataCategoryGroups(
        @WebParam(name = "sObjectTypes", targetNamespace = "urn:partner.soap.sforce.com")
        List<String> sObjectTypes,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "LocaleOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        LocaleOptions localeOptions,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault, InvalidSObjectFault;

    // Sends whole SObject records under the element name objects, with DuplicateRuleHeader as the
    // one extra header beyond SessionHeader, CallOptions and PackageVersionHeader.
    // InvalidFieldFault is declared as well as InvalidSObjectFault, so field-level faults from the
    // service surface as that checked type rather than as a generic web service exception.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public List<DuplicateResult> findDuplicates(
        @WebParam(name = "objects", targetNamespace = "urn:partner.soap.sforce.com")
        List<SObject> objects,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "DuplicateRuleHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        DuplicateRuleHeader duplicateRuleHeader,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault, InvalidSObjectFault, InvalidFieldFault;

    // Takes ProcessRequest items under the name objects and carries the full set of write headers:
    // field truncation, feed tracking, streaming, duplicate rules, locale and debugging. Besides
    // LimitInfoHeader it has a second OUT Holder, debuggingInfo, which the proxy sets from the
    // DebuggingInfo response header. InvalidIdFault and UnexpectedErrorFault are its checked
    // faults.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public List<ProcessResult> process(
        @WebParam(name = "objects", targetNamespace = "urn:partner.soap.sforce.com")
        List<ProcessRequest> objects,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "AllowFieldTruncationHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        AllowFieldTruncationHeader allowFieldTruncationHeader,
        @WebParam(name = "DisableFeedTrackingHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        DisableFeedTrackingHeader disableFeedTrackingHeader,
        @WebParam(name = "StreamingEnabledHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        StreamingEnabledHeader streamingEnabledHeader,
        @WebParam(name = "DuplicateRuleHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        DuplicateRuleHeader duplicateRuleHeader,
        @WebParam(name = "LocaleOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        LocaleOptions localeOptions,
        @WebParam(name = "DebuggingHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        DebuggingHeader debuggingHeader,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "DebuggingInfo", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<DebuggingInfo> debuggingInfo,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws InvalidIdFault, UnexpectedErrorFault;

    // Returns a single DescribeGlobalResult rather than a list, built from the one result element
    // of the response. No body arguments are sent; SessionHeader, CallOptions and
    // PackageVersionHeader are the outgoing headers.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public DescribeGlobalResult describeGlobal(
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // Sends only SessionHeader and CallOptions, without PackageVersionHeader, and returns one
    // GetUserInfoResult. Because there are no body arguments, the request wrapper is an empty
    // getUserInfo element, and every input reaches the service through the headers.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public GetUserInfoResult getUserInfo(
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // Unlike most operations here, it names its wrapper classes explicitly. The request element
    // describeGlobalTheme binds to DescribeGlobalTheme2 and the response to
    // DescribeGlobalThemeResponse, while the class named DescribeGlobalTheme is the returned value
    // itself. Renaming or moving either wrapper class breaks the binding, since the runtime loads
    // them by these class names.
    @WebMethod
    @RequestWrapper(localName = "describeGlobalTheme", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeGlobalTheme2")
    @ResponseWrapper(localName = "describeGlobalThemeResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.DescribeGlobalThemeResponse")
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public DescribeGlobalTheme describeGlobalTheme(
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // Takes one sObjectType string and a list of approvalLayoutNames and returns a single
    // DescribeApprovalLayoutResult. No fault is declared, so any SOAP fault from the service
    // reaches the caller as an unchecked web service exception, not as a typed fault class.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public DescribeApprovalLayoutResult describeApprovalLayout(
        @WebParam(name = "sObjectType", targetNamespace = "urn:partner.soap.sforce.com")
        String sObjectType,
        @WebParam(name = "approvalLayoutNames", targetNamespace = "urn:partner.soap.sforce.com")
        List<String> approvalLayoutNames,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    );

    // Returns a list of DescribePrimaryCompactLayoutsResult for the types named in sObjectTypes.
    // Like describeApprovalLayout it declares no faults, so a caller that catches only checked
    // exceptions will not catch service errors from this call.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public List<DescribePrimaryCompactLayoutsResult> describePrimaryCompactLayouts(
        @WebParam(name = "sObjectTypes", targetNamespace = "urn:partner.soap.sforce.com")
        List<String> sObjectTypes,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    );

    // Continues a query from a queryLocator string, the value a QueryResult exposes through
    // getQueryLocator, and returns the next QueryResult. The QueryOptions header can change
    // batchSize between calls. InvalidQueryLocatorFault is declared for a locator the service
    // rejects, so a paging loop usually calls query once, then calls queryMore with each result's
    // locator while isDone is false.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public QueryResult queryMore(
        @WebParam(name = "queryLocator", targetNamespace = "urn:partner.soap.sforce.com")
        String queryLocator,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "QueryOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        QueryOptions queryOptions,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws MalformedQueryFault, UnexpectedErrorFault, InvalidFieldFault, InvalidQueryLocatorFault;

    // alternateDisplay is a primitive boolean, so its element is always present in the request and
    // cannot be left out. Results come back as a list of DescribeSearchableEntitiesResult; no
    // fault is declared, so service errors appear only as unchecked exceptions.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public List<DescribeSearchableEntitiesResult> describeSearchableEntities(
        @WebParam(name = "alternateDisplay", targetNamespace = "urn:partner.soap.sforce.com")
        boolean alternateDisplay,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    );

    // Takes an sObjectType, a recordTypeId string and a list of layoutTypes as body elements and
    // returns one DescribeLayoutResult. InvalidIdFault is declared along with InvalidSObjectFault
    // and UnexpectedErrorFault, so the three arrive as distinct checked exceptions that can be
    // caught separately.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public DescribeLayoutResult describeLayout(
        @WebParam(name = "sObjectType", targetNamespace = "urn:partner.soap.sforce.com")
        String sObjectType,
        @WebParam(name = "recordTypeId", targetNamespace = "urn:partner.soap.sforce.com")
        String recordTypeId,
        @WebParam(name = "layoutTypes", targetNamespace = "urn:partner.soap.sforce.com")
        List<String> layoutTypes,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws InvalidIdFault, UnexpectedErrorFault, InvalidSObjectFault;

    // appMenuType is this package's AppMenuType, which JAXB marshals in its XML form, and
    // networkId is a plain string. One DescribeAppMenuResult comes back per call, with
    // UnexpectedErrorFault as the only checked fault.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public DescribeAppMenuResult describeAppMenu(
        @WebParam(name = "appMenuType", targetNamespace = "urn:partner.soap.sforce.com")
        AppMenuType appMenuType,
        @WebParam(name = "networkId", targetNamespace = "urn:partner.soap.sforce.com")
        String networkId,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // Takes a list of LeadConvert items and returns a list of LeadConvertResult, filling both the
    // DebuggingInfo and LimitInfoHeader holders. Only UnexpectedErrorFault is checked here, fewer
    // faults than create or update declare, and it takes no AllOrNoneHeader.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public List<LeadConvertResult> convertLead(
        @WebParam(name = "leadConverts", targetNamespace = "urn:partner.soap.sforce.com")
        List<LeadConvert> leadConverts,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "AllowFieldTruncationHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        AllowFieldTruncationHeader allowFieldTruncationHeader,
        @WebParam(name = "DisableFeedTrackingHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        DisableFeedTrackingHeader disableFeedTrackingHeader,
        @WebParam(name = "StreamingEnabledHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        StreamingEnabledHeader streamingEnabledHeader,
        @WebParam(name = "DuplicateRuleHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        DuplicateRuleHeader duplicateRuleHeader,
        @WebParam(name = "LocaleOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        LocaleOptions localeOptions,
        @WebParam(name = "DebuggingHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        DebuggingHeader debuggingHeader,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "DebuggingInfo", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<DebuggingInfo> debuggingInfo,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // startIndex and pageSize are primitive ints, so both go out with a value even when the caller
    // means none: there is no null, and an unset value is sent as 0. includeCompatibilityMetadata
    // is likewise always sent. The result type is shared with describeSoqlListViews, which takes
    // one request object instead of loose arguments.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public DescribeSoqlListViewResult describeSObjectListViews(
        @WebParam(name = "sObjectType", targetNamespace = "urn:partner.soap.sforce.com")
        String sObjectType,
        @WebParam(name = "includeCompatibilityMetadata", targetNamespace = "urn:partner.soap.sforce.com")
        boolean includeCompatibilityMetadata,
        @WebParam(name = "listViewIsSoqlCompatible", targetNamespace = "urn:partner.soap.sforce.com")
        ListViewIsSoqlCompatible listViewIsSoqlCompatible,
        @WebParam(name = "startIndex", targetNamespace = "urn:partner.soap.sforce.com")
        int startIndex,
        @WebParam(name = "pageSize", targetNamespace = "urn:partner.soap.sforce.com")
        int pageSize,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault, InvalidSObjectFault;

    // Sends a list of ids and returns a list of DeleteResult. Its headers differ from those of
    // create and update: it adds UserTerritoryDeleteHeader and EmailHeader and omits
    // AssignmentRuleHeader, MruHeader and OwnerChangeOptions, while keeping AllOrNoneHeader and
    // the DebuggingInfo holder.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public List<DeleteResult> delete(
        @WebParam(name = "ids", targetNamespace = "urn:partner.soap.sforce.com")
        List<String> ids,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "UserTerritoryDeleteHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        UserTerritoryDeleteHeader userTerritoryDeleteHeader,
        @WebParam(name = "EmailHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        EmailHeader emailHeader,
        @WebParam(name = "AllowFieldTruncationHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        AllowFieldTruncationHeader allowFieldTruncationHeader,
        @WebParam(name = "DisableFeedTrackingHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        DisableFeedTrackingHeader disableFeedTrackingHeader,
        @WebParam(name = "StreamingEnabledHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        StreamingEnabledHeader streamingEnabledHeader,
        @WebParam(name = "AllOrNoneHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        AllOrNoneHeader allOrNoneHeader,
        @WebParam(name = "DuplicateRuleHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        DuplicateRuleHeader duplicateRuleHeader,
        @WebParam(name = "LocaleOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        LocaleOptions localeOptions,
        @WebParam(name = "DebuggingHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        DebuggingHeader debuggingHeader,
        @WebParam(name = "DebuggingInfo", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<DebuggingInfo> debuggingInfo,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // The only operation without a SessionHeader or a LimitInfoHeader holder. Username and
    // password travel in the body, and LoginScopeHeader and CallOptions are its only headers.
    // LoginFault is declared as its own checked fault type, separate from InvalidIdFault and
    // UnexpectedErrorFault.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public LoginResult login(
        @WebParam(name = "username", targetNamespace = "urn:partner.soap.sforce.com")
        String username,
        @WebParam(name = "password", targetNamespace = "urn:partner.soap.sforce.com")
        String password,
        @WebParam(name = "LoginScopeHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        LoginScopeHeader loginScopeHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions
    ) throws LoginFault, InvalidIdFault, UnexpectedErrorFault;

    // Runs a query string like query does but takes no MruHeader and no PackageVersionHeader. The
    // returned QueryResult is read the same way, and further batches come from queryMore with its
    // locator. Its checked faults are the same six that query declares.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public QueryResult queryAll(
        @WebParam(name = "queryString", targetNamespace = "urn:partner.soap.sforce.com")
        String queryString,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "QueryOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        QueryOptions queryOptions,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws MalformedQueryFault, InvalidIdFault, UnexpectedErrorFault, InvalidQueryLocatorFault, InvalidFieldFault, InvalidSObjectFault;

    // Sends existing records under the element name objects, while create and upsert use sObjects;
    // the name attribute, not the Java parameter name, decides the element, so the two must not be
    // swapped. Returns SaveResult items read through isSuccess, getId and getErrors, and getErrors
    // gives an empty list rather than null when no errors arrived. It is the only write besides
    // upsert to take OwnerChangeOptions.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public List<SaveResult> update(
        @WebParam(name = "objects", targetNamespace = "urn:partner.soap.sforce.com")
        List<SObject> objects,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "AssignmentRuleHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        AssignmentRuleHeader assignmentRuleHeader,
        @WebParam(name = "MruHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        MruHeader mruHeader,
        @WebParam(name = "AllowFieldTruncationHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        AllowFieldTruncationHeader allowFieldTruncationHeader,
        @WebParam(name = "DisableFeedTrackingHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        DisableFeedTrackingHeader disableFeedTrackingHeader,
        @WebParam(name = "StreamingEnabledHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        StreamingEnabledHeader streamingEnabledHeader,
        @WebParam(name = "AllOrNoneHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        AllOrNoneHeader allOrNoneHeader,
        @WebParam(name = "DuplicateRuleHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        DuplicateRuleHeader duplicateRuleHeader,
        @WebParam(name = "LocaleOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        LocaleOptions localeOptions,
        @WebParam(name = "DebuggingHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        DebuggingHeader debuggingHeader,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "EmailHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        EmailHeader emailHeader,
        @WebParam(name = "OwnerChangeOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        OwnerChangeOptions ownerChangeOptions,
        @WebParam(name = "DebuggingInfo", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<DebuggingInfo> debuggingInfo,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws InvalidIdFault, UnexpectedErrorFault, InvalidSObjectFault, InvalidFieldFault;

    // Takes a list of ids with only the SessionHeader and CallOptions headers, with no
    // PackageVersionHeader and none of the write-rule headers, and returns EmptyRecycleBinResult
    // items.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public List<EmptyRecycleBinResult> emptyRecycleBin(
        @WebParam(name = "ids", targetNamespace = "urn:partner.soap.sforce.com")
        List<String> ids,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // Takes one sObjectType and a list of recordTypeIds and returns a single
    // DescribeCompactLayoutsResult. No fault is declared, so errors surface as unchecked
    // exceptions.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public DescribeCompactLayoutsResult describeCompactLayouts(
        @WebParam(name = "sObjectType", targetNamespace = "urn:partner.soap.sforce.com")
        String sObjectType,
        @WebParam(name = "recordTypeIds", targetNamespace = "urn:partner.soap.sforce.com")
        List<String> recordTypeIds,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    );

    // Declares only a ResponseWrapper, binding changeOwnPasswordResponse to
    // ChangeOwnPasswordResponse, while the request wrapper keeps the runtime's default. The old
    // and new passwords go in the body, and InvalidOldPasswordFault and InvalidNewPasswordFault
    // let callers tell which of the two the service rejected.
    @WebMethod
    @ResponseWrapper(localName = "changeOwnPasswordResponse", targetNamespace = "urn:partner.soap.sforce.com", className = "com.sforce.soap.partner.ChangeOwnPasswordResponse")
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public ChangeOwnPasswordResult changeOwnPassword(
        @WebParam(name = "oldPassword", targetNamespace = "urn:partner.soap.sforce.com")
        String oldPassword,
        @WebParam(name = "newPassword", targetNamespace = "urn:partner.soap.sforce.com")
        String newPassword,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws InvalidOldPasswordFault, InvalidNewPasswordFault, UnexpectedErrorFault;

    // Wraps its arguments in one DescribeSoqlListViewsRequest body element instead of loose
    // parameters. It returns the same DescribeSoqlListViewResult type and declares the same
    // checked faults as describeSObjectListViews.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public DescribeSoqlListViewResult describeSoqlListViews(
        @WebParam(name = "request", targetNamespace = "urn:partner.soap.sforce.com")
        DescribeSoqlListViewsRequest request,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault, InvalidSObjectFault;

    // Takes an sObjectType, a recordTypeId and a list of pathAssistantNames, the same three-part
    // shape as describeLayout, but declares no faults, so errors reach the caller as unchecked
    // exceptions.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public DescribePathAssistantsResult describePathAssistants(
        @WebParam(name = "sObjectType", targetNamespace = "urn:partner.soap.sforce.com")
        String sObjectType,
        @WebParam(name = "recordTypeId", targetNamespace = "urn:partner.soap.sforce.com")
        String recordTypeId,
        @WebParam(name = "pathAssistantNames", targetNamespace = "urn:partner.soap.sforce.com")
        List<String> pathAssistantNames,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    );

    // Takes a single contextId string and adds LocaleOptions to the common headers. The list it
    // returns holds DescribeQuickActionResult, the same element type that describeQuickActions
    // returns for named actions; no faults are declared.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public List<DescribeQuickActionResult> describeAvailableQuickActions(
        @WebParam(name = "contextId", targetNamespace = "urn:partner.soap.sforce.com")
        String contextId,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "LocaleOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        LocaleOptions localeOptions,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    );

    // startDate and endDate are XMLGregorianCalendar values, marshalled in XML Schema dateTime
    // form with whatever time zone offset they carry. Only SessionHeader and CallOptions go out as
    // headers. getUpdated takes the same arguments and declares the same faults.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public GetDeletedResult getDeleted(
        @WebParam(name = "sObjectType", targetNamespace = "urn:partner.soap.sforce.com")
        String sObjectType,
        @WebParam(name = "startDate", targetNamespace = "urn:partner.soap.sforce.com")
        XMLGregorianCalendar startDate,
        @WebParam(name = "endDate", targetNamespace = "urn:partner.soap.sforce.com")
        XMLGregorianCalendar endDate,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault, InvalidSObjectFault;

    // Has the same shape as describeAllTabs: headers only, a list of DescribeTabSetResult back,
    // and UnexpectedErrorFault as the one checked fault. Only the operation name sent to the
    // service differs.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public List<DescribeTabSetResult> describeTabs(
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // Sends one searchString and returns a SearchResult. MalformedSearchFault is declared
    // alongside the type and field faults, so a search string the service cannot parse arrives as
    // its own checked exception.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public SearchResult search(
        @WebParam(name = "searchString", targetNamespace = "urn:partner.soap.sforce.com")
        String searchString,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws MalformedSearchFault, UnexpectedErrorFault, InvalidSObjectFault, InvalidFieldFault;

    // Sends a list of SingleEmailMessage items under the name messages and returns a list of
    // SendEmailResult. sendEmailMessage uses the same result type and element name but takes
    // Message items; the operation names keep the two apart on the wire.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public List<SendEmailResult> sendEmail(
        @WebParam(name = "messages", targetNamespace = "urn:partner.soap.sforce.com")
        List<SingleEmailMessage> messages,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // Counterpart of getDeleted, with the same sObjectType, startDate and endDate arguments and
    // the same two checked faults, returning GetUpdatedResult instead of GetDeletedResult.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public GetUpdatedResult getUpdated(
        @WebParam(name = "sObjectType", targetNamespace = "urn:partner.soap.sforce.com")
        String sObjectType,
        @WebParam(name = "startDate", targetNamespace = "urn:partner.soap.sforce.com")
        XMLGregorianCalendar startDate,
        @WebParam(name = "endDate", targetNamespace = "urn:partner.soap.sforce.com")
        XMLGregorianCalendar endDate,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault, InvalidSObjectFault;

    // Takes Message items in the messages element and returns SendEmailResult items, as sendEmail
    // does, with only SessionHeader and CallOptions sent as headers.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public List<SendEmailResult> sendEmailMessage(
        @WebParam(name = "messages", targetNamespace = "urn:partner.soap.sforce.com")
        List<Message> messages,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // Sends a list of RenderEmailTemplateBodyRequest items under renderEmailTemplateBodyRequests
    // and returns a list of RenderEmailTemplateBodyResult. renderStoredEmailTemplate, by contrast,
    // takes a single request object and returns a single result.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public List<RenderEmailTemplateBodyResult> renderEmailTemplate(
        @WebParam(name = "renderEmailTemplateBodyRequests", targetNamespace = "urn:partner.soap.sforce.com")
        List<RenderEmailTemplateBodyRequest> renderEmailTemplateBodyRequests,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // The externalIDFieldName string is sent in the body ahead of the records in sObjects. It
    // takes the same headers as update, including AssignmentRuleHeader, OwnerChangeOptions and
    // AllOrNoneHeader, declares the same four checked faults, and returns UpsertResult items
    // instead of SaveResult.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public List<UpsertResult> upsert(
        @WebParam(name = "externalIDFieldName", targetNamespace = "urn:partner.soap.sforce.com")
        String externalIDFieldName,
        @WebParam(name = "sObjects", targetNamespace = "urn:partner.soap.sforce.com")
        List<SObject> sObjects,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "AssignmentRuleHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        AssignmentRuleHeader assignmentRuleHeader,
        @WebParam(name = "MruHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        MruHeader mruHeader,
        @WebParam(name = "AllowFieldTruncationHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        AllowFieldTruncationHeader allowFieldTruncationHeader,
        @WebParam(name = "DisableFeedTrackingHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        DisableFeedTrackingHeader disableFeedTrackingHeader,
        @WebParam(name = "StreamingEnabledHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        StreamingEnabledHeader streamingEnabledHeader,
        @WebParam(name = "AllOrNoneHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        AllOrNoneHeader allOrNoneHeader,
        @WebParam(name = "DuplicateRuleHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        DuplicateRuleHeader duplicateRuleHeader,
        @WebParam(name = "LocaleOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        LocaleOptions localeOptions,
        @WebParam(name = "DebuggingHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        DebuggingHeader debuggingHeader,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "EmailHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        EmailHeader emailHeader,
        @WebParam(name = "OwnerChangeOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        OwnerChangeOptions ownerChangeOptions,
        @WebParam(name = "DebuggingInfo", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<DebuggingInfo> debuggingInfo,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws InvalidIdFault, UnexpectedErrorFault, InvalidSObjectFault, InvalidFieldFault;

    // Runs one query string and returns the first QueryResult; a batchSize set on QueryOptions
    // rides in the QueryOptions header. Paging continues with queryMore, using the result's
    // getQueryLocator, while isDone is false. getRecords creates an empty list when none was set,
    // so callers can iterate it without a null check even when no records element arrived.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public QueryResult query(
        @WebParam(name = "queryString", targetNamespace = "urn:partner.soap.sforce.com")
        String queryString,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "QueryOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        QueryOptions queryOptions,
        @WebParam(name = "MruHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        MruHeader mruHeader,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws MalformedQueryFault, InvalidIdFault, UnexpectedErrorFault, InvalidQueryLocatorFault, InvalidFieldFault, InvalidSObjectFault;

    // Takes a list of action names in the actions element, with LocaleOptions among its headers,
    // and returns DescribeQuickActionResult items. No faults are declared.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public List<DescribeQuickActionResult> describeQuickActions(
        @WebParam(name = "actions", targetNamespace = "urn:partner.soap.sforce.com")
        List<String> actions,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "LocaleOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        LocaleOptions localeOptions,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    );

    // Takes PerformQuickActionRequest items under the element name actions, the same name
    // describeQuickActions uses for plain strings; the operation wrapper keeps them apart. It
    // carries the full write header set, including AllOrNoneHeader and OwnerChangeOptions, but
    // unlike create and update it has no DebuggingInfo OUT holder and declares no faults.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public List<PerformQuickActionResult> performQuickActions(
        @WebParam(name = "actions", targetNamespace = "urn:partner.soap.sforce.com")
        List<PerformQuickActionRequest> actions,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "AssignmentRuleHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        AssignmentRuleHeader assignmentRuleHeader,
        @WebParam(name = "MruHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        MruHeader mruHeader,
        @WebParam(name = "AllowFieldTruncationHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        AllowFieldTruncationHeader allowFieldTruncationHeader,
        @WebParam(name = "DisableFeedTrackingHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        DisableFeedTrackingHeader disableFeedTrackingHeader,
        @WebParam(name = "StreamingEnabledHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        StreamingEnabledHeader streamingEnabledHeader,
        @WebParam(name = "AllOrNoneHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        AllOrNoneHeader allOrNoneHeader,
        @WebParam(name = "DuplicateRuleHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        DuplicateRuleHeader duplicateRuleHeader,
        @WebParam(name = "LocaleOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        LocaleOptions localeOptions,
        @WebParam(name = "DebuggingHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        DebuggingHeader debuggingHeader,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "EmailHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        EmailHeader emailHeader,
        @WebParam(name = "OwnerChangeOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        OwnerChangeOptions ownerChangeOptions,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    );

    // Takes a list in an element named sObjectType, in the singular, while describeSObject sends
    // one string under the same name. Each entry becomes one repeated element, and the result list
    // holds DescribeSObjectResult items.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public List<DescribeSObjectResult> describeSObjects(
        @WebParam(name = "sObjectType", targetNamespace = "urn:partner.soap.sforce.com")
        List<String> sObjectType,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "LocaleOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        LocaleOptions localeOptions,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault, InvalidSObjectFault;

    // Sends only headers, LocaleOptions among them, and returns one KnowledgeSettings object, with
    // UnexpectedErrorFault as the only checked fault.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public KnowledgeSettings describeKnowledgeSettings(
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "LocaleOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        LocaleOptions localeOptions,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // Takes a list of ids, as delete and emptyRecycleBin do, and returns UndeleteResult items. It
    // has the AllOrNoneHeader and the DebuggingInfo holder but none of the assignment, MRU, email
    // or owner-change headers.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public List<UndeleteResult> undelete(
        @WebParam(name = "ids", targetNamespace = "urn:partner.soap.sforce.com")
        List<String> ids,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "AllowFieldTruncationHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        AllowFieldTruncationHeader allowFieldTruncationHeader,
        @WebParam(name = "DisableFeedTrackingHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        DisableFeedTrackingHeader disableFeedTrackingHeader,
        @WebParam(name = "StreamingEnabledHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        StreamingEnabledHeader streamingEnabledHeader,
        @WebParam(name = "AllOrNoneHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        AllOrNoneHeader allOrNoneHeader,
        @WebParam(name = "DuplicateRuleHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        DuplicateRuleHeader duplicateRuleHeader,
        @WebParam(name = "LocaleOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        LocaleOptions localeOptions,
        @WebParam(name = "DebuggingHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        DebuggingHeader debuggingHeader,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "DebuggingInfo", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<DebuggingInfo> debuggingInfo,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // fieldList is a single string, not a list, while ids is a list, and one sObjectType applies
    // to every id. Returns SObject records directly rather than a QueryResult, and takes
    // QueryOptions and MruHeader as headers, as query does.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public List<SObject> retrieve(
        @WebParam(name = "fieldList", targetNamespace = "urn:partner.soap.sforce.com")
        String fieldList,
        @WebParam(name = "sObjectType", targetNamespace = "urn:partner.soap.sforce.com")
        String sObjectType,
        @WebParam(name = "ids", targetNamespace = "urn:partner.soap.sforce.com")
        List<String> ids,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "QueryOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        QueryOptions queryOptions,
        @WebParam(name = "MruHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        MruHeader mruHeader,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws MalformedQueryFault, InvalidIdFault, UnexpectedErrorFault, InvalidSObjectFault, InvalidFieldFault;

    // Takes a list of type names in the sObjects element and returns one DescribeThemeResult for
    // the whole call rather than a list.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public DescribeThemeResult describeTheme(
        @WebParam(name = "sObjects", targetNamespace = "urn:partner.soap.sforce.com")
        List<String> sObjects,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // Takes DescribeSObject items in sObjectList plus two primitive flags, onlyShared and
    // onlyUndeployed, which are always sent as true or false. Returns DescribeSObjectBasicInfo
    // items and declares no faults.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public List<DescribeSObjectBasicInfo> describeNouns(
        @WebParam(name = "sObjectList", targetNamespace = "urn:partner.soap.sforce.com")
        List<DescribeSObject> sObjectList,
        @WebParam(name = "onlyShared", targetNamespace = "urn:partner.soap.sforce.com")
        boolean onlyShared,
        @WebParam(name = "onlyUndeployed", targetNamespace = "urn:partner.soap.sforce.com")
        boolean onlyUndeployed,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "LocaleOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        LocaleOptions localeOptions,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    );

    // Sends record ids where findDuplicates sends full SObject records. It declares InvalidIdFault
    // in place of the InvalidSObjectFault and InvalidFieldFault that findDuplicates declares, and
    // keeps the same DuplicateRuleHeader.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public List<DuplicateResult> findDuplicatesByIds(
        @WebParam(name = "ids", targetNamespace = "urn:partner.soap.sforce.com")
        List<String> ids,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "DuplicateRuleHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        DuplicateRuleHeader duplicateRuleHeader,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws InvalidIdFault, UnexpectedErrorFault;

    // Wraps its arguments in one ExecuteListViewRequest and sends MruHeader but no
    // PackageVersionHeader. No faults are declared.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public ExecuteListViewResult executeListView(
        @WebParam(name = "request", targetNamespace = "urn:partner.soap.sforce.com")
        ExecuteListViewRequest request,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "MruHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        MruHeader mruHeader,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    );

    // Takes one RenderStoredEmailTemplateRequest and returns one RenderStoredEmailTemplateResult,
    // with only SessionHeader and CallOptions as headers.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public RenderStoredEmailTemplateResult renderStoredEmailTemplate(
        @WebParam(name = "renderStoredEmailTemplateRequest", targetNamespace = "urn:partner.soap.sforce.com")
        RenderStoredEmailTemplateRequest renderStoredEmailTemplateRequest,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // includeAttributeDefs is a primitive boolean, so it always goes out, next to the name string.
    // Returns a single DescribeVisualForceResult and declares no faults.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public DescribeVisualForceResult describeVisualForce(
        @WebParam(name = "includeAttributeDefs", targetNamespace = "urn:partner.soap.sforce.com")
        boolean includeAttributeDefs,
        @WebParam(name = "name", targetNamespace = "urn:partner.soap.sforce.com")
        String name,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    );

    // Single-type form of describeSObjects: one string under the same sObjectType element name,
    // one DescribeSObjectResult back, and the same headers and checked faults.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public DescribeSObjectResult describeSObject(
        @WebParam(name = "sObjectType", targetNamespace = "urn:partner.soap.sforce.com")
        String sObjectType,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "LocaleOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        LocaleOptions localeOptions,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault, InvalidSObjectFault;

    // Headers-only call with SessionHeader and CallOptions that returns one
    // GetServerTimestampResult.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public GetServerTimestampResult getServerTimestamp(
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // Takes a list of action names and one contextId, the context argument that
    // describeAvailableQuickActions also takes, and returns QuickActionTemplateResult items. No
    // faults are declared.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public List<QuickActionTemplateResult> retrieveQuickActionTemplates(
        @WebParam(name = "actions", targetNamespace = "urn:partner.soap.sforce.com")
        List<String> actions,
        @WebParam(name = "contextId", targetNamespace = "urn:partner.soap.sforce.com")
        String contextId,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "LocaleOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        LocaleOptions localeOptions,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    );

    // Sends a userId and a new password in the body. InvalidNewPasswordFault and InvalidIdFault
    // come back as separate checked exceptions, so a rejected password can be told apart from a
    // rejected user id. resetPassword takes only the userId.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public SetPasswordResult setPassword(
        @WebParam(name = "userId", targetNamespace = "urn:partner.soap.sforce.com")
        String userId,
        @WebParam(name = "password", targetNamespace = "urn:partner.soap.sforce.com")
        String password,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws InvalidIdFault, InvalidNewPasswordFault, UnexpectedErrorFault;

    // Takes only a userId and adds EmailHeader to the usual SessionHeader and CallOptions; it is
    // the only password operation that sends that header.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public ResetPasswordResult resetPassword(
        @WebParam(name = "userId", targetNamespace = "urn:partner.soap.sforce.com")
        String userId,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "EmailHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        EmailHeader emailHeader,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws InvalidIdFault, UnexpectedErrorFault;

    // Headers-only call that returns one DescribeSoftphoneLayoutResult, with PackageVersionHeader
    // sent along with the session.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public DescribeSoftphoneLayoutResult describeSoftphoneLayout(
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // Sends new records under sObjects and returns SaveResult items read through isSuccess, getId
    // and getErrors. getId may return null, since the id element is nillable. It takes the write
    // headers of update except OwnerChangeOptions and declares the same four checked faults.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public List<SaveResult> create(
        @WebParam(name = "sObjects", targetNamespace = "urn:partner.soap.sforce.com")
        List<SObject> sObjects,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "AssignmentRuleHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        AssignmentRuleHeader assignmentRuleHeader,
        @WebParam(name = "MruHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        MruHeader mruHeader,
        @WebParam(name = "AllowFieldTruncationHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        AllowFieldTruncationHeader allowFieldTruncationHeader,
        @WebParam(name = "DisableFeedTrackingHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        DisableFeedTrackingHeader disableFeedTrackingHeader,
        @WebParam(name = "StreamingEnabledHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        StreamingEnabledHeader streamingEnabledHeader,
        @WebParam(name = "AllOrNoneHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        AllOrNoneHeader allOrNoneHeader,
        @WebParam(name = "DuplicateRuleHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        DuplicateRuleHeader duplicateRuleHeader,
        @WebParam(name = "LocaleOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        LocaleOptions localeOptions,
        @WebParam(name = "DebuggingHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        DebuggingHeader debuggingHeader,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "EmailHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        EmailHeader emailHeader,
        @WebParam(name = "DebuggingInfo", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<DebuggingInfo> debuggingInfo,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws InvalidIdFault, UnexpectedErrorFault, InvalidSObjectFault, InvalidFieldFault;

    // Takes a list of type names and returns DescribeSearchLayoutResult items, declaring
    // InvalidSObjectFault alongside UnexpectedErrorFault.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public List<DescribeSearchLayoutResult> describeSearchLayouts(
        @WebParam(name = "sObjectTypes", targetNamespace = "urn:partner.soap.sforce.com")
        List<String> sObjectTypes,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault, InvalidSObjectFault;

    // Takes MergeRequest items and returns MergeResult items. Its headers match the set that
    // create takes except AllOrNoneHeader, which merge does not take, and the DebuggingInfo holder
    // is filled as for the other writes.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public List<MergeResult> merge(
        @WebParam(name = "mergeRequests", targetNamespace = "urn:partner.soap.sforce.com")
        List<MergeRequest> mergeRequests,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "AssignmentRuleHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        AssignmentRuleHeader assignmentRuleHeader,
        @WebParam(name = "MruHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        MruHeader mruHeader,
        @WebParam(name = "AllowFieldTruncationHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        AllowFieldTruncationHeader allowFieldTruncationHeader,
        @WebParam(name = "DisableFeedTrackingHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        DisableFeedTrackingHeader disableFeedTrackingHeader,
        @WebParam(name = "StreamingEnabledHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        StreamingEnabledHeader streamingEnabledHeader,
        @WebParam(name = "DuplicateRuleHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        DuplicateRuleHeader duplicateRuleHeader,
        @WebParam(name = "LocaleOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        LocaleOptions localeOptions,
        @WebParam(name = "DebuggingHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        DebuggingHeader debuggingHeader,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "EmailHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        EmailHeader emailHeader,
        @WebParam(name = "DebuggingInfo", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<DebuggingInfo> debuggingInfo,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws InvalidIdFault, UnexpectedErrorFault, InvalidSObjectFault, InvalidFieldFault;

    // Sends a list of session id strings in the body, separate from the caller's own
    // SessionHeader, and returns InvalidateSessionsResult items.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public List<InvalidateSessionsResult> invalidateSessions(
        @WebParam(name = "sessionIds", targetNamespace = "urn:partner.soap.sforce.com")
        List<String> sessionIds,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // The only void operation: it has no WebResult and returns nothing, yet it still sets the
    // LimitInfoHeader holder from the response header.
    @WebMethod
    public void logout(
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    ) throws UnexpectedErrorFault;

    // Headers-only call that returns DescribeSearchScopeOrderResult items and declares no faults,
    // so errors surface as unchecked exceptions.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "urn:partner.soap.sforce.com")
    public List<DescribeSearchScopeOrderResult> describeSearchScopeOrder(
        @WebParam(name = "SessionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        CallOptions callOptions,
        @WebParam(name = "PackageVersionHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true)
        PackageVersionHeader packageVersionHeader,
        @WebParam(name = "LimitInfoHeader", targetNamespace = "urn:partner.soap.sforce.com", header = true, mode = WebParam.Mode.OUT)
        Holder<LimitInfoHeader> limitInfoHeader
    );
}

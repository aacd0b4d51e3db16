/*
 * Drives a console run against a SOAP port. main resolves a WSDL location from an optional first
 * argument, builds SforceService from it and a fixed service QName, obtains the Soap port, and
 * then calls each operation below once, in the written order. Each call sits in its own brace
 * block with its own locals. It passes null for list and header arguments, empty strings for
 * string arguments and false for the one boolean, then prints the return value and any Holder
 * out-value. Each declared fault becomes a printed message, so the run moves on to the next block.
 * Only the port object is shared between blocks, and the run ends with System.exit(0).
 */
package com.sforce.soap.partner;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;

/**
 * Exists only to carry the static main. The port and every call argument live in main's locals, so
 * apart from the constant service name there is no field state to keep consistent between calls.
 */
public final class Soap_Soap_Client {

    /**
     * Namespace and local name that are paired with the WSDL URL when SforceService is
     * constructed. The pair selects which service entry in the loaded description is bound. Both
     * strings must therefore match the service element in whatever WSDL is used, including one
     * passed on the command line.
     */
    private static final QName SERVICE_NAME = new QName("urn:partner.soap.sforce.com", "SforceService");

    /**
     * Private and empty so the class cannot be instantiated; main is static and needs no instance.
     */
    private Soap_Soap_Client() {
    }

    /**
     * Runs every block once, top to bottom. Only the fault types named in each block's catch
     * clauses are handled. Any other exception, checked or unchecked, leaves main through its
     * throws clause and skips every later block and the final System.exit. That includes a failure
     * in the SforceService constructor, in getSoap or inside a port call.
     */
    public static void main(String args[]) throws java.lang.Exception {
        // Starts from the location held by SforceService. It stays in use when no argument is
        // given, when the argument is null or empty, or when the argument cannot be turned into a
        // URL.
        URL wsdlURL = SforceService.WSDL_LOCATION;
        // The checks run in this order for a reason. The length test comes first so args[0] is
        // never read from an empty array, which would throw ArrayIndexOutOfBoundsException. Then
        // null is rejected, then the empty string, so a blank argument falls back to the default
        // instead of being treated as a path or URL.
        if (args.length > 0 && args[0] != null && !"".equals(args[0])) { 
            // The argument is tried as a local path first. Constructing a File does not touch the
            // disk, so this line cannot fail even when the argument is actually a URL string.
            File wsdlFile = new File(args[0]);
            try {
                if (wsdlFile.exists()) {
                	// toURI resolves a relative path against the working directory, so the result
                	// is always an absolute file URL whatever form the argument had.
                	wsdlURL = wsdlFile.toURI().toURL();
                } else {
                	// Reached only when no file exists at that path. A string with no protocol,
                	// such as a misspelled file name, makes the URL constructor throw
                	// MalformedURLException instead of producing a URL.
                	wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
              // The failure is only printed. wsdlURL keeps the default assigned before the if,
              // because the throwing assignment never completed, and the run continues against
              // that default location.
              e.printStackTrace();
            }
        }
      
        // Constructs the service from the resolved location and SERVICE_NAME. If this throws,
        // nothing below runs and the exception leaves main.
        SforceService ss = new SforceService(wsdlURL, SERVICE_NAME);
        // The single port that every block below calls through. No block replaces or reconfigures
        // it, so all calls go to whatever this one object was bound to.
        Soap port = ss.getSoap();  
        
        {
        // Each block prints its operation name before calling, so in the output every result or
        // fault line appears under the name of the call that produced it. The merge block sends
        // the request list together with every header merge accepts.
        System.out.println("Invoking merge...");
        java.util.List _merge_mergeRequests = null;
        com.sforce.soap.partner.SessionHeader _merge_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _merge_callOptions = null;
        com.sforce.soap.partner.AssignmentRuleHeader _merge_assignmentRuleHeader = null;
        com.sforce.soap.partner.MruHeader _merge_mruHeader = null;
        com.sforce.soap.partner.AllowFieldTruncationHeader _merge_allowFieldTruncationHeader = null;
        com.sforce.soap.partner.DisableFeedTrackingHeader _merge_disableFeedTrackingHeader = null;
        com.sforce.soap.partner.DebuggingHeader _merge_debuggingHeader = null;
        com.sforce.soap.partner.PackageVersionHeader _merge_packageVersionHeader = null;
        com.sforce.soap.partner.EmailHeader _merge_emailHeader = null;
        // A JAX-WS Holder acts as an out parameter that the port call can fill through its value
        // field. Created with the no-argument constructor, its value starts as null. If the call
        // returns without setting it, the second print line shows debuggingInfo=null.
        javax.xml.ws.Holder<com.sforce.soap.partner.DebuggingInfoResult> _merge__merge_debuggingInfo = new javax.xml.ws.Holder<com.sforce.soap.partner.DebuggingInfoResult>();
        try {
            // The argument order is the request list first, then the headers, then the Holder
            // last; it must follow the port method's parameter order. The raw List type on both
            // the argument and the result means element types are not checked at compile time.
            java.util.List _merge__return = port.merge(_merge_mergeRequests, _merge_sessionHeader, _merge_callOptions, _merge_assignmentRuleHeader, _merge_mruHeader, _merge_allowFieldTruncationHeader, _merge_disableFeedTrackingHeader, _merge_debuggingHeader, _merge_packageVersionHeader, _merge_emailHeader, _merge__merge_debuggingInfo);
            // String concatenation calls the list's toString. If the call returned null, the word
            // null is printed instead.
            System.out.println("merge.result=" + _merge__return);
            // Runs only when merge returns normally. When a fault is thrown, control jumps to a
            // catch clause and the Holder's value is never printed.
            System.out.println("merge._merge_debuggingInfo=" + _merge__merge_debuggingInfo.value);
        } catch (InvalidFieldFault _merge_e) {
            // Each declared fault type has its own clause that prints a fixed label and the
            // fault's toString. Execution then falls through to the next block, so none of these
            // four fault types stops the run.
            System.out.println("Expected exception: InvalidFieldFault has occurred.");
            System.out.println(_merge_e.toString());
        } catch (InvalidSObjectFault _merge_e) {
            System.out.println("Expected exception: InvalidSObjectFault has occurred.");
            System.out.println(_merge_e.toString());
        } catch (InvalidIdFault _merge_e) {
            System.out.println("Expected exception: InvalidIdFault has occurred.");
            System.out.println(_merge_e.toString());
        } catch (UnexpectedErrorFault _merge_e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(_merge_e.toString());
        }
        }
        {
        // getUserInfo takes only the session header and call options, and this block handles a
        // single fault type.
        System.out.println("Invoking getUserInfo...");
        com.sforce.soap.partner.SessionHeader _getUserInfo_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _getUserInfo_callOptions = null;
        try {
            // The result object is printed through its own toString, so what appears depends
            // entirely on how GetUserInfoResult renders itself.
            com.sforce.soap.partner.GetUserInfoResult _getUserInfo__return = port.getUserInfo(_getUserInfo_sessionHeader, _getUserInfo_callOptions);
            System.out.println("getUserInfo.result=" + _getUserInfo__return);
        } catch (UnexpectedErrorFault _getUserInfo_e) {
            // Only UnexpectedErrorFault is caught here. Any other exception from this call ends
            // main before the next block.
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(_getUserInfo_e.toString());
        }
        }
        {
        // Three inputs are passed: session header, call options and package version header. The
        // return is one DescribeSoftphoneLayoutResult rather than a list.
        System.out.println("Invoking describeSoftphoneLayout...");
        com.sforce.soap.partner.SessionHeader _describeSoftphoneLayout_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describeSoftphoneLayout_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describeSoftphoneLayout_packageVersionHeader = null;
        try {
            // Only the single return value comes back here; there is no Holder, so no debugging
            // info line is printed for this call.
            com.sforce.soap.partner.DescribeSoftphoneLayoutResult _describeSoftphoneLayout__return = port.describeSoftphoneLayout(_describeSoftphoneLayout_sessionHeader, _describeSoftphoneLayout_callOptions, _describeSoftphoneLayout_packageVersionHeader);
            System.out.println("describeSoftphoneLayout.result=" + _describeSoftphoneLayout__return);
        } catch (UnexpectedErrorFault _describeSoftphoneLayout_e) {
            // As in the other single-fault blocks, a caught UnexpectedErrorFault is printed and
            // the run continues.
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(_describeSoftphoneLayout_e.toString());
        }
        }
        {
        // update uses the same headers as merge plus an AllOrNoneHeader, and it also returns
        // debugging info through a Holder.
        System.out.println("Invoking update...");
        java.util.List _update_records = null;
        com.sforce.soap.partner.SessionHeader _update_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _update_callOptions = null;
        com.sforce.soap.partner.AssignmentRuleHeader _update_assignmentRuleHeader = null;
        com.sforce.soap.partner.MruHeader _update_mruHeader = null;
        com.sforce.soap.partner.AllowFieldTruncationHeader _update_allowFieldTruncationHeader = null;
        com.sforce.soap.partner.DisableFeedTrackingHeader _update_disableFeedTrackingHeader = null;
        com.sforce.soap.partner.AllOrNoneHeader _update_allOrNoneHeader = null;
        com.sforce.soap.partner.DebuggingHeader _update_debuggingHeader = null;
        com.sforce.soap.partner.PackageVersionHeader _update_packageVersionHeader = null;
        com.sforce.soap.partner.EmailHeader _update_emailHeader = null;
        // A fresh Holder per block means a value left by an earlier call cannot appear in this
        // block's output.
        javax.xml.ws.Holder<com.sforce.soap.partner.DebuggingInfoResult> _update__update_debuggingInfo = new javax.xml.ws.Holder<com.sforce.soap.partner.DebuggingInfoResult>();
        try {
            // AllOrNoneHeader sits between the feed-tracking and debugging headers in the argument
            // list, and EmailHeader comes just before the Holder. Swapping arguments of different
            // header types would not compile, which keeps the order checked.
            java.util.List _update__return = port.update(_update_records, _update_sessionHeader, _update_callOptions, _update_assignmentRuleHeader, _update_mruHeader, _update_allowFieldTruncationHeader, _update_disableFeedTrackingHeader, _update_allOrNoneHeader, _update_debuggingHeader, _update_packageVersionHeader, _update_emailHeader, _update__update_debuggingInfo);
            System.out.println("update.result=" + _update__return);
            // Printed only after a normal return, after the result list line.
            System.out.println("update._update_debuggingInfo=" + _update__update_debuggingInfo.value);
        } catch (InvalidFieldFault _update_e) {
            // Four fault types are handled, the same set as merge, each printed and then skipped
            // past.
            System.out.println("Expected exception: InvalidFieldFault has occurred.");
            System.out.println(_update_e.toString());
        } catch (InvalidSObjectFault _update_e) {
            System.out.println("Expected exception: InvalidSObjectFault has occurred.");
            System.out.println(_update_e.toString());
        } catch (InvalidIdFault _update_e) {
            System.out.println("Expected exception: InvalidIdFault has occurred.");
            System.out.println(_update_e.toString());
        } catch (UnexpectedErrorFault _update_e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(_update_e.toString());
        }
        }
        {
        // setPassword takes two string arguments ahead of the headers: the user id, then the
        // password.
        System.out.println("Invoking setPassword...");
        java.lang.String _setPassword_userId = "";
        java.lang.String _setPassword_password = "";
        com.sforce.soap.partner.SessionHeader _setPassword_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _setPassword_callOptions = null;
        try {
            // Argument order is userId, then password, then session header, then call options.
            // Both strings have the same type, so swapping them would still compile.
            com.sforce.soap.partner.SetPasswordResult _setPassword__return = port.setPassword(_setPassword_userId, _setPassword_password, _setPassword_sessionHeader, _setPassword_callOptions);
            System.out.println("setPassword.result=" + _setPassword__return);
        } catch (InvalidNewPasswordFault _setPassword_e) {
            // InvalidNewPasswordFault is handled only in this block; the other two clauses match
            // ones used elsewhere.
            System.out.println("Expected exception: InvalidNewPasswordFault has occurred.");
            System.out.println(_setPassword_e.toString());
        } catch (InvalidIdFault _setPassword_e) {
            System.out.println("Expected exception: InvalidIdFault has occurred.");
            System.out.println(_setPassword_e.toString());
        } catch (UnexpectedErrorFault _setPassword_e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(_setPassword_e.toString());
        }
        }
        {
        // logout takes only the session header and call options.
        System.out.println("Invoking logout...");
        com.sforce.soap.partner.SessionHeader _logout_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _logout_callOptions = null;
        try {
            // logout returns no value, so a normal return prints nothing beyond the Invoking line
            // and the run moves on.
            port.logout(_logout_sessionHeader, _logout_callOptions);
        } catch (UnexpectedErrorFault _logout_e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            // A caught UnexpectedErrorFault is the only output this block can add after its
            // Invoking line.
            System.out.println(_logout_e.toString());
        }
        }
        {
        // retrieve takes a field list string, an object type string and an id list ahead of its
        // four headers and options. The strings are empty and the id list is null.
        System.out.println("Invoking retrieve...");
        java.lang.String _retrieve_fieldList = "";
        java.lang.String _retrieve_sObjectType = "";
        java.util.List _retrieve_ids = null;
        com.sforce.soap.partner.SessionHeader _retrieve_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _retrieve_callOptions = null;
        com.sforce.soap.partner.QueryOptions _retrieve_queryOptions = null;
        com.sforce.soap.partner.MruHeader _retrieve_mruHeader = null;
        com.sforce.soap.partner.PackageVersionHeader _retrieve_packageVersionHeader = null;
        try {
            // The field list comes first and the object type second. Both are Strings, so swapping
            // them would compile unnoticed, which makes the parameter order worth checking when
            // editing.
            java.util.List _retrieve__return = port.retrieve(_retrieve_fieldList, _retrieve_sObjectType, _retrieve_ids, _retrieve_sessionHeader, _retrieve_callOptions, _retrieve_queryOptions, _retrieve_mruHeader, _retrieve_packageVersionHeader);
            System.out.println("retrieve.result=" + _retrieve__return);
        } catch (InvalidFieldFault _retrieve_e) {
            System.out.println("Expected exception: InvalidFieldFault has occurred.");
            System.out.println(_retrieve_e.toString());
        } catch (MalformedQueryFault _retrieve_e) {
            // retrieve is the only block that catches MalformedQueryFault without also catching
            // InvalidQueryLocatorFault.
            System.out.println("Expected exception: MalformedQueryFault has occurred.");
            System.out.println(_retrieve_e.toString());
        } catch (InvalidSObjectFault _retrieve_e) {
            System.out.println("Expected exception: InvalidSObjectFault has occurred.");
            System.out.println(_retrieve_e.toString());
        } catch (InvalidIdFault _retrieve_e) {
            System.out.println("Expected exception: InvalidIdFault has occurred.");
            System.out.println(_retrieve_e.toString());
        } catch (UnexpectedErrorFault _retrieve_e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(_retrieve_e.toString());
        }
        }
        {
        // queryAll sends a query string with session header, call options and query options. It
        // does not take the MRU or package version headers that query does.
        System.out.println("Invoking queryAll...");
        java.lang.String _queryAll_queryString = "";
        com.sforce.soap.partner.SessionHeader _queryAll_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _queryAll_callOptions = null;
        com.sforce.soap.partner.QueryOptions _queryAll_queryOptions = null;
        try {
            // The QueryResult is printed as a whole. No field of it is read or passed on, so later
            // blocks such as queryMore do not page through it.
            com.sforce.soap.partner.QueryResult _queryAll__return = port.queryAll(_queryAll_queryString, _queryAll_sessionHeader, _queryAll_callOptions, _queryAll_queryOptions);
            System.out.println("queryAll.result=" + _queryAll__return);
        } catch (InvalidFieldFault _queryAll_e) {
            System.out.println("Expected exception: InvalidFieldFault has occurred.");
            System.out.println(_queryAll_e.toString());
        } catch (MalformedQueryFault _queryAll_e) {
            System.out.println("Expected exception: MalformedQueryFault has occurred.");
            System.out.println(_queryAll_e.toString());
        } catch (InvalidSObjectFault _queryAll_e) {
            System.out.println("Expected exception: InvalidSObjectFault has occurred.");
            System.out.println(_queryAll_e.toString());
        } catch (InvalidIdFault _queryAll_e) {
            System.out.println("Expected exception: InvalidIdFault has occurred.");
            System.out.println(_queryAll_e.toString());
        } catch (UnexpectedErrorFault _queryAll_e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(_queryAll_e.toString());
        } catch (InvalidQueryLocatorFault _queryAll_e) {
            // Six fault types are handled here, the widest set in the run.
            // InvalidQueryLocatorFault comes last.
            System.out.println("Expected exception: InvalidQueryLocatorFault has occurred.");
            System.out.println(_queryAll_e.toString());
        }
        }
        {
        // getUpdated takes an object type string and a start and end calendar.
        System.out.println("Invoking getUpdated...");
        java.lang.String _getUpdated_sObjectType = "";
        // XMLGregorianCalendar is the XML Schema dateTime binding. Both bounds are null here, so
        // no time range is built.
        javax.xml.datatype.XMLGregorianCalendar _getUpdated_startDate = null;
        javax.xml.datatype.XMLGregorianCalendar _getUpdated_endDate = null;
        com.sforce.soap.partner.SessionHeader _getUpdated_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _getUpdated_callOptions = null;
        try {
            // The start date precedes the end date in the argument list; both are the same type,
            // so their order is not checked at compile time.
            com.sforce.soap.partner.GetUpdatedResult _getUpdated__return = port.getUpdated(_getUpdated_sObjectType, _getUpdated_startDate, _getUpdated_endDate, _getUpdated_sessionHeader, _getUpdated_callOptions);
            System.out.println("getUpdated.result=" + _getUpdated__return);
        } catch (InvalidSObjectFault _getUpdated_e) {
            // Two fault types are handled, the same pair as getDeleted.
            System.out.println("Expected exception: InvalidSObjectFault has occurred.");
            System.out.println(_getUpdated_e.toString());
        } catch (UnexpectedErrorFault _getUpdated_e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(_getUpdated_e.toString());
        }
        }
        {
        // undelete takes the record list plus a smaller header set than create. It has no
        // assignment rule, MRU or email header, but keeps AllOrNoneHeader and a debugging-info
        // Holder.
        System.out.println("Invoking undelete...");
        java.util.List _undelete_records = null;
        com.sforce.soap.partner.SessionHeader _undelete_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _undelete_callOptions = null;
        com.sforce.soap.partner.AllowFieldTruncationHeader _undelete_allowFieldTruncationHeader = null;
        com.sforce.soap.partner.DisableFeedTrackingHeader _undelete_disableFeedTrackingHeader = null;
        com.sforce.soap.partner.AllOrNoneHeader _undelete_allOrNoneHeader = null;
        com.sforce.soap.partner.DebuggingHeader _undelete_debuggingHeader = null;
        com.sforce.soap.partner.PackageVersionHeader _undelete_packageVersionHeader = null;
        javax.xml.ws.Holder<com.sforce.soap.partner.DebuggingInfoResult> _undelete__undelete_debuggingInfo = new javax.xml.ws.Holder<com.sforce.soap.partner.DebuggingInfoResult>();
        try {
            // The Holder follows the package version header as the final argument.
            java.util.List _undelete__return = port.undelete(_undelete_records, _undelete_sessionHeader, _undelete_callOptions, _undelete_allowFieldTruncationHeader, _undelete_disableFeedTrackingHeader, _undelete_allOrNoneHeader, _undelete_debuggingHeader, _undelete_packageVersionHeader, _undelete__undelete_debuggingInfo);
            System.out.println("undelete.result=" + _undelete__return);
            // Printed only when undelete returns normally; a caught fault skips it.
            System.out.println("undelete._undelete_debuggingInfo=" + _undelete__undelete_debuggingInfo.value);
        } catch (UnexpectedErrorFault _undelete_e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(_undelete_e.toString());
        }
        }
        {
        // create uses the same header set, in the same order, as update.
        System.out.println("Invoking create...");
        java.util.List _create_records = null;
        com.sforce.soap.partner.SessionHeader _create_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _create_callOptions = null;
        com.sforce.soap.partner.AssignmentRuleHeader _create_assignmentRuleHeader = null;
        com.sforce.soap.partner.MruHeader _create_mruHeader = null;
        com.sforce.soap.partner.AllowFieldTruncationHeader _create_allowFieldTruncationHeader = null;
        com.sforce.soap.partner.DisableFeedTrackingHeader _create_disableFeedTrackingHeader = null;
        com.sforce.soap.partner.AllOrNoneHeader _create_allOrNoneHeader = null;
        com.sforce.soap.partner.DebuggingHeader _create_debuggingHeader = null;
        com.sforce.soap.partner.PackageVersionHeader _create_packageVersionHeader = null;
        com.sforce.soap.partner.EmailHeader _create_emailHeader = null;
        javax.xml.ws.Holder<com.sforce.soap.partner.DebuggingInfoResult> _create__create_debuggingInfo = new javax.xml.ws.Holder<com.sforce.soap.partner.DebuggingInfoResult>();
        try {
            // The record list comes first and the Holder last, with eleven arguments in between,
            // mirroring update's call.
            java.util.List _create__return = port.create(_create_records, _create_sessionHeader, _create_callOptions, _create_assignmentRuleHeader, _create_mruHeader, _create_allowFieldTruncationHeader, _create_disableFeedTrackingHeader, _create_allOrNoneHeader, _create_debuggingHeader, _create_packageVersionHeader, _create_emailHeader, _create__create_debuggingInfo);
            System.out.println("create.result=" + _create__return);
            // Printed only after a normal return, after the result list line.
            System.out.println("create._create_debuggingInfo=" + _create__create_debuggingInfo.value);
        } catch (InvalidFieldFault _create_e) {
            // The four fault clauses match update's, so both blocks print identical labels for the
            // same fault type.
            System.out.println("Expected exception: InvalidFieldFault has occurred.");
            System.out.println(_create_e.toString());
        } catch (InvalidSObjectFault _create_e) {
            System.out.println("Expected exception: InvalidSObjectFault has occurred.");
            System.out.println(_create_e.toString());
        } catch (InvalidIdFault _create_e) {
            System.out.println("Expected exception: InvalidIdFault has occurred.");
            System.out.println(_create_e.toString());
        } catch (UnexpectedErrorFault _create_e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(_create_e.toString());
        }
        }
        {
        // sendEmail takes a message list with only the session header and call options.
        System.out.println("Invoking sendEmail...");
        java.util.List _sendEmail_messages = null;
        com.sforce.soap.partner.SessionHeader _sendEmail_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _sendEmail_callOptions = null;
        try {
            // The result is a raw List printed through its toString.
            java.util.List _sendEmail__return = port.sendEmail(_sendEmail_messages, _sendEmail_sessionHeader, _sendEmail_callOptions);
            System.out.println("sendEmail.result=" + _sendEmail__return);
        } catch (UnexpectedErrorFault _sendEmail_e) {
            // Only UnexpectedErrorFault is caught for this call.
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(_sendEmail_e.toString());
        }
        }
        {
        // search takes one search string plus session header, call options and package version
        // header.
        System.out.println("Invoking search...");
        java.lang.String _search_searchString = "";
        com.sforce.soap.partner.SessionHeader _search_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _search_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _search_packageVersionHeader = null;
        try {
            // A single SearchResult is returned and printed; there is no Holder.
            com.sforce.soap.partner.SearchResult _search__return = port.search(_search_searchString, _search_sessionHeader, _search_callOptions, _search_packageVersionHeader);
            System.out.println("search.result=" + _search__return);
        } catch (InvalidFieldFault _search_e) {
            System.out.println("Expected exception: InvalidFieldFault has occurred.");
            System.out.println(_search_e.toString());
        } catch (InvalidSObjectFault _search_e) {
            System.out.println("Expected exception: InvalidSObjectFault has occurred.");
            System.out.println(_search_e.toString());
        } catch (UnexpectedErrorFault _search_e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(_search_e.toString());
        } catch (MalformedSearchFault _search_e) {
            // MalformedSearchFault is caught only in this block, after the shared
            // UnexpectedErrorFault clause. Catch order among these unrelated fault classes does
            // not change which clause runs.
            System.out.println("Expected exception: MalformedSearchFault has occurred.");
            System.out.println(_search_e.toString());
        }
        }
        {
        // query takes the same inputs as queryAll plus an MRU header and a package version header,
        // in that order after the query options.
        System.out.println("Invoking query...");
        java.lang.String _query_queryString = "";
        com.sforce.soap.partner.SessionHeader _query_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _query_callOptions = null;
        com.sforce.soap.partner.QueryOptions _query_queryOptions = null;
        com.sforce.soap.partner.MruHeader _query_mruHeader = null;
        com.sforce.soap.partner.PackageVersionHeader _query_packageVersionHeader = null;
        try {
            // Argument order is query string, session header, call options, query options, MRU
            // header, then package version header.
            com.sforce.soap.partner.QueryResult _query__return = port.query(_query_queryString, _query_sessionHeader, _query_callOptions, _query_queryOptions, _query_mruHeader, _query_packageVersionHeader);
            System.out.println("query.result=" + _query__return);
        } catch (InvalidFieldFault _query_e) {
            System.out.println("Expected exception: InvalidFieldFault has occurred.");
            System.out.println(_query_e.toString());
        } catch (MalformedQueryFault _query_e) {
            System.out.println("Expected exception: MalformedQueryFault has occurred.");
            System.out.println(_query_e.toString());
        } catch (InvalidSObjectFault _query_e) {
            System.out.println("Expected exception: InvalidSObjectFault has occurred.");
            System.out.println(_query_e.toString());
        } catch (InvalidIdFault _query_e) {
            System.out.println("Expected exception: InvalidIdFault has occurred.");
            System.out.println(_query_e.toString());
        } catch (UnexpectedErrorFault _query_e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(_query_e.toString());
        } catch (InvalidQueryLocatorFault _query_e) {
            // The fault set matches queryAll's six clauses in the same order.
            System.out.println("Expected exception: InvalidQueryLocatorFault has occurred.");
            System.out.println(_query_e.toString());
        }
        }
        {
        // getDeleted mirrors getUpdated: an object type string and two calendar bounds, then
        // session header and call options.
        System.out.println("Invoking getDeleted...");
        java.lang.String _getDeleted_sObjectType = "";
        javax.xml.datatype.XMLGregorianCalendar _getDeleted_startDate = null;
        javax.xml.datatype.XMLGregorianCalendar _getDeleted_endDate = null;
        com.sforce.soap.partner.SessionHeader _getDeleted_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _getDeleted_callOptions = null;
        try {
            // The result type differs from getUpdated (GetDeletedResult), but the inputs and fault
            // handling are the same.
            com.sforce.soap.partner.GetDeletedResult _getDeleted__return = port.getDeleted(_getDeleted_sObjectType, _getDeleted_startDate, _getDeleted_endDate, _getDeleted_sessionHeader, _getDeleted_callOptions);
            System.out.println("getDeleted.result=" + _getDeleted__return);
        } catch (InvalidSObjectFault _getDeleted_e) {
            // Same two fault clauses as getUpdated.
            System.out.println("Expected exception: InvalidSObjectFault has occurred.");
            System.out.println(_getDeleted_e.toString());
        } catch (UnexpectedErrorFault _getDeleted_e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(_getDeleted_e.toString());
        }
        }
        {
        // process takes an action list with feed-tracking, debugging and package version headers
        // and returns debugging info through a Holder. There is no AllOrNoneHeader or email header
        // here.
        System.out.println("Invoking process...");
        java.util.List _process_actions = null;
        com.sforce.soap.partner.SessionHeader _process_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _process_callOptions = null;
        com.sforce.soap.partner.AllowFieldTruncationHeader _process_allowFieldTruncationHeader = null;
        com.sforce.soap.partner.DisableFeedTrackingHeader _process_disableFeedTrackingHeader = null;
        com.sforce.soap.partner.DebuggingHeader _process_debuggingHeader = null;
        com.sforce.soap.partner.PackageVersionHeader _process_packageVersionHeader = null;
        javax.xml.ws.Holder<com.sforce.soap.partner.DebuggingInfoResult> _process__process_debuggingInfo = new javax.xml.ws.Holder<com.sforce.soap.partner.DebuggingInfoResult>();
        try {
            // The Holder is again the final argument, after the package version header.
            java.util.List _process__return = port.process(_process_actions, _process_sessionHeader, _process_callOptions, _process_allowFieldTruncationHeader, _process_disableFeedTrackingHeader, _process_debuggingHeader, _process_packageVersionHeader, _process__process_debuggingInfo);
            System.out.println("process.result=" + _process__return);
            // Printed only when process returns normally.
            System.out.println("process._process_debuggingInfo=" + _process__process_debuggingInfo.value);
        } catch (InvalidIdFault _process_e) {
            // Only InvalidIdFault and UnexpectedErrorFault are handled for this call.
            System.out.println("Expected exception: InvalidIdFault has occurred.");
            System.out.println(_process_e.toString());
        } catch (UnexpectedErrorFault _process_e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(_process_e.toString());
        }
        }
        {
        // describeDataCategoryGroupStructures takes a list of pairs and a flag ahead of three
        // headers and options.
        System.out.println("Invoking describeDataCategoryGroupStructures...");
        java.util.List _describeDataCategoryGroupStructures_pairs = null;
        // A primitive boolean cannot be null, so this is the one flag argument in the run and it
        // is sent as false.
        boolean _describeDataCategoryGroupStructures_topCategoriesOnly = false;
        com.sforce.soap.partner.SessionHeader _describeDataCategoryGroupStructures_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describeDataCategoryGroupStructures_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describeDataCategoryGroupStructures_packageVersionHeader = null;
        try {
            // The pair list precedes the boolean; the result is a raw List printed as a whole.
            java.util.List _describeDataCategoryGroupStructures__return = port.describeDataCategoryGroupStructures(_describeDataCategoryGroupStructures_pairs, _describeDataCategoryGroupStructures_topCategoriesOnly, _describeDataCategoryGroupStructures_sessionHeader, _describeDataCategoryGroupStructures_callOptions, _describeDataCategoryGroupStructures_packageVersionHeader);
            System.out.println("describeDataCategoryGroupStructures.result=" + _describeDataCategoryGroupStructures__return);
        } catch (InvalidSObjectFault _describeDataCategoryGroupStructures_e) {
            System.out.println("Expected exception: InvalidSObjectFault has occurred.");
            System.out.println(_describeDataCategoryGroupStructures_e.toString());
        } catch (UnexpectedErrorFault _describeDataCategoryGroupStructures_e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(_describeDataCategoryGroupStructures_e.toString());
        }
        }
        {
        // resetPassword takes one user id string, and it is one of the calls that accepts an
        // EmailHeader.
        System.out.println("Invoking resetPassword...");
        java.lang.String _resetPassword_userId = "";
        com.sforce.soap.partner.SessionHeader _resetPassword_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _resetPassword_callOptions = null;
        com.sforce.soap.partner.EmailHeader _resetPassword_emailHeader = null;
        try {
            // The email header comes last, after session header and call options.
            com.sforce.soap.partner.ResetPasswordResult _resetPassword__return = port.resetPassword(_resetPassword_userId, _resetPassword_sessionHeader, _resetPassword_callOptions, _resetPassword_emailHeader);
            System.out.println("resetPassword.result=" + _resetPassword__return);
        } catch (InvalidIdFault _resetPassword_e) {
            // Two fault types are handled, InvalidIdFault and UnexpectedErrorFault.
            System.out.println("Expected exception: InvalidIdFault has occurred.");
            System.out.println(_resetPassword_e.toString());
        } catch (UnexpectedErrorFault _resetPassword_e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(_resetPassword_e.toString());
        }
        }
        {
        // describeGlobal takes no input beyond session header, call options and package version
        // header.
        System.out.println("Invoking describeGlobal...");
        com.sforce.soap.partner.SessionHeader _describeGlobal_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describeGlobal_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describeGlobal_packageVersionHeader = null;
        try {
            // A single DescribeGlobalResult is returned and printed.
            com.sforce.soap.partner.DescribeGlobalResult _describeGlobal__return = port.describeGlobal(_describeGlobal_sessionHeader, _describeGlobal_callOptions, _describeGlobal_packageVersionHeader);
            System.out.println("describeGlobal.result=" + _describeGlobal__return);
        } catch (UnexpectedErrorFault _describeGlobal_e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(_describeGlobal_e.toString());
        }
        }
        {
        // describeLayout takes an object type string and a list of record type ids ahead of the
        // headers.
        System.out.println("Invoking describeLayout...");
        java.lang.String _describeLayout_sObjectType = "";
        java.util.List _describeLayout_recordTypeIds = null;
        com.sforce.soap.partner.SessionHeader _describeLayout_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describeLayout_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describeLayout_packageVersionHeader = null;
        try {
            // The string comes before the list; the result is one DescribeLayoutResult.
            com.sforce.soap.partner.DescribeLayoutResult _describeLayout__return = port.describeLayout(_describeLayout_sObjectType, _describeLayout_recordTypeIds, _describeLayout_sessionHeader, _describeLayout_callOptions, _describeLayout_packageVersionHeader);
            System.out.println("describeLayout.result=" + _describeLayout__return);
        } catch (InvalidSObjectFault _describeLayout_e) {
            // Three fault types are handled for this call.
            System.out.println("Expected exception: InvalidSObjectFault has occurred.");
            System.out.println(_describeLayout_e.toString());
        } catch (InvalidIdFault _describeLayout_e) {
            System.out.println("Expected exception: InvalidIdFault has occurred.");
            System.out.println(_describeLayout_e.toString());
        } catch (UnexpectedErrorFault _describeLayout_e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(_describeLayout_e.toString());
        }
        }
        {
        // describeTabs takes only the three headers and options and returns a raw List.
        System.out.println("Invoking describeTabs...");
        com.sforce.soap.partner.SessionHeader _describeTabs_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describeTabs_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describeTabs_packageVersionHeader = null;
        try {
            java.util.List _describeTabs__return = port.describeTabs(_describeTabs_sessionHeader, _describeTabs_callOptions, _describeTabs_packageVersionHeader);
            // Printed through the list's toString, or null if the call returned null.
            System.out.println("describeTabs.result=" + _describeTabs__return);
        } catch (UnexpectedErrorFault _describeTabs_e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(_describeTabs_e.toString());
        }
        }
        {
        // describeDataCategoryGroups takes a list of object types and the same three headers and
        // options as describeTabs.
        System.out.println("Invoking describeDataCategoryGroups...");
        java.util.List _describeDataCategoryGroups_sObjectTypes = null;
        com.sforce.soap.partner.SessionHeader _describeDataCategoryGroups_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describeDataCategoryGroups_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describeDataCategoryGroups_packageVersionHeader = null;
        try {
            // The result is a raw List printed as a whole.
            java.util.List _describeDataCategoryGroups__return = port.describeDataCategoryGroups(_describeDataCategoryGroups_sObjectTypes, _describeDataCategoryGroups_sessionHeader, _describeDataCategoryGroups_callOptions, _describeDataCategoryGroups_packageVersionHeader);
            System.out.println("describeDataCategoryGroups.result=" + _describeDataCategoryGroups__return);
        } catch (InvalidSObjectFault _describeDataCategoryGroups_e) {
            // InvalidSObjectFault and UnexpectedErrorFault are the two handled fault types.
            System.out.println("Expected exception: InvalidSObjectFault has occurred.");
            System.out.println(_describeDataCategoryGroups_e.toString());
        } catch (UnexpectedErrorFault _describeDataCategoryGroups_e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(_describeDataCategoryGroups_e.toString());
        }
        }
        {
        // getServerTimestamp takes only the session header and call options.
        System.out.println("Invoking getServerTimestamp...");
        com.sforce.soap.partner.SessionHeader _getServerTimestamp_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _getServerTimestamp_callOptions = null;
        try {
            com.sforce.soap.partner.GetServerTimestampResult _getServerTimestamp__return = port.getServerTimestamp(_getServerTimestamp_sessionHeader, _getServerTimestamp_callOptions);
            // A single GetServerTimestampResult is printed.
            System.out.println("getServerTimestamp.result=" + _getServerTimestamp__return);
        } catch (UnexpectedErrorFault _getServerTimestamp_e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            // Only UnexpectedErrorFault is caught here.
            System.out.println(_getServerTimestamp_e.toString());
        }
        }
        {
        // invalidateSessions takes a list of session ids plus session header and call options.
        System.out.println("Invoking invalidateSessions...");
        java.util.List _invalidateSessions_sessionIds = null;
        com.sforce.soap.partner.SessionHeader _invalidateSessions_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _invalidateSessions_callOptions = null;
        try {
            // The result is a raw List printed through toString.
            java.util.List _invalidateSessions__return = port.invalidateSessions(_invalidateSessions_sessionIds, _invalidateSessions_sessionHeader, _invalidateSessions_callOptions);
            System.out.println("invalidateSessions.result=" + _invalidateSessions__return);
        } catch (UnexpectedErrorFault _invalidateSessions_e) {
            // Only UnexpectedErrorFault is handled for this call.
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(_invalidateSessions_e.toString());
        }
        }
        {
        // describeSObject takes one object type string and is one of two calls that accept a
        // LocaleOptions argument.
        System.out.println("Invoking describeSObject...");
        java.lang.String _describeSObject_sObjectType = "";
        com.sforce.soap.partner.SessionHeader _describeSObject_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describeSObject_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describeSObject_packageVersionHeader = null;
        com.sforce.soap.partner.LocaleOptions _describeSObject_localeOptions = null;
        try {
            // LocaleOptions is the last argument, after the package version header.
            com.sforce.soap.partner.DescribeSObjectResult _describeSObject__return = port.describeSObject(_describeSObject_sObjectType, _describeSObject_sessionHeader, _describeSObject_callOptions, _describeSObject_packageVersionHeader, _describeSObject_localeOptions);
            System.out.println("describeSObject.result=" + _describeSObject__return);
        } catch (InvalidSObjectFault _describeSObject_e) {
            // Two fault types are handled, the same pair as describeSObjects.
            System.out.println("Expected exception: InvalidSObjectFault has occurred.");
            System.out.println(_describeSObject_e.toString());
        } catch (UnexpectedErrorFault _describeSObject_e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(_describeSObject_e.toString());
        }
        }
        {
        // login is the only block that passes a LoginScopeHeader instead of a SessionHeader. It
        // sends the username and password strings ahead of it.
        System.out.println("Invoking login...");
        java.lang.String _login_username = "";
        java.lang.String _login_password = "";
        com.sforce.soap.partner.LoginScopeHeader _login_loginScopeHeader = null;
        com.sforce.soap.partner.CallOptions _login_callOptions = null;
        try {
            // The LoginResult is only printed. Nothing from it is stored, so every later block
            // still passes a null session header.
            com.sforce.soap.partner.LoginResult _login__return = port.login(_login_username, _login_password, _login_loginScopeHeader, _login_callOptions);
            System.out.println("login.result=" + _login__return);
        } catch (LoginFault _login_e) {
            System.out.println("Expected exception: LoginFault has occurred.");
            System.out.println(_login_e.toString());
        } catch (InvalidIdFault _login_e) {
            System.out.println("Expected exception: InvalidIdFault has occurred.");
            System.out.println(_login_e.toString());
        } catch (UnexpectedErrorFault _login_e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(_login_e.toString());
        }
        }
        {
        // queryMore takes a query locator string with session header, call options and query
        // options.
        System.out.println("Invoking queryMore...");
        // The locator is not taken from any earlier QueryResult; query and queryAll results are
        // only printed, so this block runs on its own.
        java.lang.String _queryMore_queryLocator = "";
        com.sforce.soap.partner.SessionHeader _queryMore_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _queryMore_callOptions = null;
        com.sforce.soap.partner.QueryOptions _queryMore_queryOptions = null;
        try {
            com.sforce.soap.partner.QueryResult _queryMore__return = port.queryMore(_queryMore_queryLocator, _queryMore_sessionHeader, _queryMore_callOptions, _queryMore_queryOptions);
            System.out.println("queryMore.result=" + _queryMore__return);
        } catch (InvalidFieldFault _queryMore_e) {
            System.out.println("Expected exception: InvalidFieldFault has occurred.");
            System.out.println(_queryMore_e.toString());
        } catch (UnexpectedErrorFault _queryMore_e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(_queryMore_e.toString());
        } catch (InvalidQueryLocatorFault _queryMore_e) {
            // Three fault types are handled. InvalidFieldFault is caught here too, although
            // MalformedQueryFault is not among them.
            System.out.println("Expected exception: InvalidQueryLocatorFault has occurred.");
            System.out.println(_queryMore_e.toString());
        }
        }
        {
        // describeSObjects takes a list of object types. Despite the singular-looking name of the
        // local, it is a List.
        System.out.println("Invoking describeSObjects...");
        java.util.List _describeSObjects_sObjectType = null;
        com.sforce.soap.partner.SessionHeader _describeSObjects_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describeSObjects_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describeSObjects_packageVersionHeader = null;
        com.sforce.soap.partner.LocaleOptions _describeSObjects_localeOptions = null;
        try {
            // LocaleOptions is again the last argument, matching describeSObject's order.
            java.util.List _describeSObjects__return = port.describeSObjects(_describeSObjects_sObjectType, _describeSObjects_sessionHeader, _describeSObjects_callOptions, _describeSObjects_packageVersionHeader, _describeSObjects_localeOptions);
            System.out.println("describeSObjects.result=" + _describeSObjects__return);
        } catch (InvalidSObjectFault _describeSObjects_e) {
            // The two handled faults match describeSObject's.
            System.out.println("Expected exception: InvalidSObjectFault has occurred.");
            System.out.println(_describeSObjects_e.toString());
        } catch (UnexpectedErrorFault _describeSObjects_e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(_describeSObjects_e.toString());
        }
        }
        {
        // emptyRecycleBin takes an id list with only session header and call options.
        System.out.println("Invoking emptyRecycleBin...");
        java.util.List _emptyRecycleBin_ids = null;
        com.sforce.soap.partner.SessionHeader _emptyRecycleBin_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _emptyRecycleBin_callOptions = null;
        try {
            // The result is a raw List printed through toString.
            java.util.List _emptyRecycleBin__return = port.emptyRecycleBin(_emptyRecycleBin_ids, _emptyRecycleBin_sessionHeader, _emptyRecycleBin_callOptions);
            System.out.println("emptyRecycleBin.result=" + _emptyRecycleBin__return);
        } catch (UnexpectedErrorFault _emptyRecycleBin_e) {
            // Only UnexpectedErrorFault is caught for this call.
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(_emptyRecycleBin_e.toString());
        }
        }
        {
        // upsert takes an external id field name string before the object list. Its header set and
        // order otherwise match create's.
        System.out.println("Invoking upsert...");
        java.lang.String _upsert_externalIDFieldName = "";
        java.util.List _upsert_sObjects = null;
        com.sforce.soap.partner.SessionHeader _upsert_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _upsert_callOptions = null;
        com.sforce.soap.partner.AssignmentRuleHeader _upsert_assignmentRuleHeader = null;
        com.sforce.soap.partner.MruHeader _upsert_mruHeader = null;
        com.sforce.soap.partner.AllowFieldTruncationHeader _upsert_allowFieldTruncationHeader = null;
        com.sforce.soap.partner.DisableFeedTrackingHeader _upsert_disableFeedTrackingHeader = null;
        com.sforce.soap.partner.AllOrNoneHeader _upsert_allOrNoneHeader = null;
        com.sforce.soap.partner.DebuggingHeader _upsert_debuggingHeader = null;
        com.sforce.soap.partner.PackageVersionHeader _upsert_packageVersionHeader = null;
        com.sforce.soap.partner.EmailHeader _upsert_emailHeader = null;
        javax.xml.ws.Holder<com.sforce.soap.partner.DebuggingInfoResult> _upsert__upsert_debuggingInfo = new javax.xml.ws.Holder<com.sforce.soap.partner.DebuggingInfoResult>();
        try {
            // The field name comes first and the object list second. This is the longest argument
            // list in the run, with the Holder last.
            java.util.List _upsert__return = port.upsert(_upsert_externalIDFieldName, _upsert_sObjects, _upsert_sessionHeader, _upsert_callOptions, _upsert_assignmentRuleHeader, _upsert_mruHeader, _upsert_allowFieldTruncationHeader, _upsert_disableFeedTrackingHeader, _upsert_allOrNoneHeader, _upsert_debuggingHeader, _upsert_packageVersionHeader, _upsert_emailHeader, _upsert__upsert_debuggingInfo);
            System.out.println("upsert.result=" + _upsert__return);
            // Printed only when upsert returns normally.
            System.out.println("upsert._upsert_debuggingInfo=" + _upsert__upsert_debuggingInfo.value);
        } catch (InvalidFieldFault _upsert_e) {
            // The four fault clauses match create's and update's.
            System.out.println("Expected exception: InvalidFieldFault has occurred.");
            System.out.println(_upsert_e.toString());
        } catch (InvalidSObjectFault _upsert_e) {
            System.out.println("Expected exception: InvalidSObjectFault has occurred.");
            System.out.println(_upsert_e.toString());
        } catch (InvalidIdFault _upsert_e) {
            System.out.println("Expected exception: InvalidIdFault has occurred.");
            System.out.println(_upsert_e.toString());
        } catch (UnexpectedErrorFault _upsert_e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(_upsert_e.toString());
        }
        }
        {
        // convertLead takes a list of conversion requests with the same header set as process,
        // plus a debugging-info Holder.
        System.out.println("Invoking convertLead...");
        java.util.List _convertLead_leadConverts = null;
        com.sforce.soap.partner.SessionHeader _convertLead_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _convertLead_callOptions = null;
        com.sforce.soap.partner.AllowFieldTruncationHeader _convertLead_allowFieldTruncationHeader = null;
        com.sforce.soap.partner.DisableFeedTrackingHeader _convertLead_disableFeedTrackingHeader = null;
        com.sforce.soap.partner.DebuggingHeader _convertLead_debuggingHeader = null;
        com.sforce.soap.partner.PackageVersionHeader _convertLead_packageVersionHeader = null;
        javax.xml.ws.Holder<com.sforce.soap.partner.DebuggingInfoResult> _convertLead__convertLead_debuggingInfo = new javax.xml.ws.Holder<com.sforce.soap.partner.DebuggingInfoResult>();
        try {
            // Argument order mirrors process: list, session header, call options, field
            // truncation, feed tracking, debugging and package version headers, then the Holder.
            java.util.List _convertLead__return = port.convertLead(_convertLead_leadConverts, _convertLead_sessionHeader, _convertLead_callOptions, _convertLead_allowFieldTruncationHeader, _convertLead_disableFeedTrackingHeader, _convertLead_debuggingHeader, _convertLead_packageVersionHeader, _convertLead__convertLead_debuggingInfo);
            System.out.println("convertLead.result=" + _convertLead__return);
            // Printed only after a normal return.
            System.out.println("convertLead._convertLead_debuggingInfo=" + _convertLead__convertLead_debuggingInfo.value);
        } catch (UnexpectedErrorFault _convertLead_e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(_convertLead_e.toString());
        }
        }
        {
        // delete takes an id list and accepts a UserTerritoryDeleteHeader, which no other block
        // uses.
        System.out.println("Invoking delete...");
        java.util.List _delete_ids = null;
        com.sforce.soap.partner.SessionHeader _delete_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _delete_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _delete_packageVersionHeader = null;
        com.sforce.soap.partner.UserTerritoryDeleteHeader _delete_userTerritoryDeleteHeader = null;
        com.sforce.soap.partner.EmailHeader _delete_emailHeader = null;
        com.sforce.soap.partner.AllowFieldTruncationHeader _delete_allowFieldTruncationHeader = null;
        com.sforce.soap.partner.DisableFeedTrackingHeader _delete_disableFeedTrackingHeader = null;
        com.sforce.soap.partner.AllOrNoneHeader _delete_allOrNoneHeader = null;
        com.sforce.soap.partner.DebuggingHeader _delete_debuggingHeader = null;
        javax.xml.ws.Holder<com.sforce.soap.partner.DebuggingInfoResult> _delete__delete_debuggingInfo = new javax.xml.ws.Holder<com.sforce.soap.partner.DebuggingInfoResult>();
        try {
            // The header order differs from the other writes. The package version and user
            // territory headers come right after call options, followed by email, field
            // truncation, feed tracking, all-or-none and debugging headers, then the Holder.
            java.util.List _delete__return = port.delete(_delete_ids, _delete_sessionHeader, _delete_callOptions, _delete_packageVersionHeader, _delete_userTerritoryDeleteHeader, _delete_emailHeader, _delete_allowFieldTruncationHeader, _delete_disableFeedTrackingHeader, _delete_allOrNoneHeader, _delete_debuggingHeader, _delete__delete_debuggingInfo);
            System.out.println("delete.result=" + _delete__return);
            // Printed only when delete returns normally.
            System.out.println("delete._delete_debuggingInfo=" + _delete__delete_debuggingInfo.value);
        } catch (UnexpectedErrorFault _delete_e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            // Only UnexpectedErrorFault is handled, so any other failure here ends main before the
            // exit call.
            System.out.println(_delete_e.toString());
        }
        }

        // Reached only when every block finished without an uncaught exception. It always exits
        // with status 0, however many faults were printed along the way, so the exit code does not
        // reflect call failures.
        System.exit(0);
    }

}

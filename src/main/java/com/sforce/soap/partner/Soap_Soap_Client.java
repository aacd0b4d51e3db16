/*
 * Runs a fixed list of calls against one proxy of the partner SOAP port and writes each call's
 * result and returned header values to standard out. main takes the WSDL location from its first
 * argument or from SforceService.WSDL_LOCATION, builds the service, gets one Soap proxy, and then
 * runs self-contained brace blocks from top to bottom. Each block sets its own inputs to null,
 * empty or zero values, makes one call and prints labeled lines, so the blocks share only the
 * port. A fault that a block lists is printed and the run continues. An exception from a block
 * without a try, or a fault the block does not list, ends main before System.exit.
 */
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.ws.Holder;
import com.sforce.soap.partner.sobject.SObject;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

/**
 * Driver that calls every operation of the Soap port once, in a fixed order, and prints each
 * result and each returned header. Each operation sits in its own brace block, so its locals go
 * out of scope before the next block starts. The per-operation prefixes on every name keep them
 * distinct in any case, so a block can be moved or deleted without touching the others.
 */
public final class Soap_Soap_Client {

    /**
     * Qualified name of the service element. The namespace and local name must match those
     * declared in the WSDL loaded from wsdlURL. Otherwise building the service fails before any
     * operation is called.
     */
    private final static QName SERVICE_NAME = new QName("urn:partner.soap.sforce.com", "SforceService");

    /**
     * Never instantiated; the class exists only to hold main.
     */
    private Soap_Soap_Client() {
    }

    /**
     * Entry point. An optional first argument names the WSDL to load, either as a path to an
     * existing file or as a URL. Without it, SforceService.WSDL_LOCATION is used. The operations
     * then run top to bottom against one port. If a block lists a checked fault and that fault is
     * raised, it is printed and the run goes on. Any other exception leaves main through the
     * throws clause, including runtime exceptions from the web service stack. That skips every
     * later block and the final exit call, so block order decides which operations still run after
     * a failure.
     */
    public static void main(String args[])
            throws java.lang.Exception {
        // wsdlURL is the only value the argument handling below produces. It starts at the
        // generated default and is reassigned at most once. Each assignment either completes or
        // throws before anything is stored, so the service constructor never reads a half-built
        // location.
        URL wsdlURL = SforceService.WSDL_LOCATION;
        // A missing, null or empty first argument keeps the default location. Only args[0] is
        // read; any further arguments are ignored.
        if (args.length > 0 && args[0] != null && !"".equals(args[0])) {
            // Creating a File does not touch the disk, so this line cannot fail for a bad path,
            // and only exists() below queries the file system. A directory with the given name
            // also passes exists(). Its file URL would then go to the service constructor as the
            // WSDL location.
            File wsdlFile = new File(args[0]);
            // Only MalformedURLException is caught, and both toURL and the URL constructor declare
            // it. The try covers only the choice of location. Service construction further down
            // sits outside it, so a URL that parses but cannot be read is not handled here and
            // ends main at that later step.
            try {
                // The file check comes first, so a plain relative or absolute path works without a
                // scheme. A path that does not exist falls through to new URL. For example,
                // "missing.wsdl" has no protocol, so new URL throws MalformedURLException, the
                // trace is printed, and wsdlURL keeps the default.
                if (wsdlFile.exists()) {
                    // toURI escapes characters such as spaces. So "my dir/partner.wsdl" becomes a
                    // valid file URL with the space written as %20.
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    // The URL constructor checks only the form of the string and whether its
                    // scheme has a handler, and it opens no connection. A string that starts with
                    // a known scheme such as http: or file: therefore passes here even if nothing
                    // exists at that place. The failure shows up only when the service is built.
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
                // This failure is not fatal. The stack trace is printed and the run continues.
                // Neither assignment above completed, so wsdlURL still holds
                // SforceService.WSDL_LOCATION.
                e.printStackTrace();
            }
        }

        // The service is built from the WSDL at wsdlURL and SERVICE_NAME. A location that cannot
        // be read, or a WSDL without that service, makes this step throw. main then ends before
        // the first operation is called.
        SforceService ss = new SforceService(wsdlURL, SERVICE_NAME);
        // One port proxy serves every block below. No block sets a session on it. The LoginResult
        // from the login block is only printed, never placed in a SessionHeader, so each call goes
        // out with the null headers it declares. Moving the login block earlier therefore changes
        // nothing for the calls after it.
        Soap port = ss.getSoap();

        {
            // Every block follows the same pattern. Input arguments are null, "", false or 0.
            // Header inputs are null. Each output header gets a fresh empty Holder, which the call
            // fills in from the response. The Holder values are read only after the call returns
            // normally, so a caught fault never prints them.
            System.out.println("Invoking describeAllTabs...");
            // After the operation name, two underscores mark header inputs and output holders, and
            // one underscore marks body arguments. The name with a leading underscore holds the
            // return value, where the operation has one. Every block follows this pattern, so a
            // variable's prefix and underscore count show where it belongs in the call.
            SessionHeader describeAllTabs__sessionHeader = null;
            // In every block except login, CallOptions comes directly after SessionHeader in the
            // argument list. login has no SessionHeader, and there CallOptions follows
            // LoginScopeHeader instead.
            CallOptions describeAllTabs__callOptions = null;
            // describeAllTabs has no body parameters, so its call is three input headers followed
            // by one holder. describeGlobal, describeGlobalTheme, describeTabs,
            // describeSoftphoneLayout and describeSearchScopeOrder use exactly the same argument
            // shape, so any of these blocks can serve as a template for another.
            PackageVersionHeader describeAllTabs__packageVersionHeader = null;
            // Holder for the LimitInfoHeader carried back in the response. The call sets its
            // value; the caller only reads it. A new Holder per block keeps one response's header
            // from showing up under another operation's label.
            Holder<LimitInfoHeader> describeAllTabs__limitInfoHeader = new Holder<LimitInfoHeader>();
            // The try encloses the call and both print statements. When the call throws a listed
            // fault, control jumps past both prints. The output for that operation is then the
            // Invoking line, the fault label and the fault text, with no result line and no header
            // line.
            try {
                // The declared type is List<DescribeTabSetResult>, the same type that describeTabs
                // returns much further down. The two result lines therefore print the same element
                // type and can be compared directly in the output.
                List<DescribeTabSetResult> _describeAllTabs__return = port.describeAllTabs(describeAllTabs__sessionHeader, describeAllTabs__callOptions, describeAllTabs__packageVersionHeader, describeAllTabs__limitInfoHeader);
                // String concatenation turns a null reference into the text null. So a null result
                // prints as null instead of throwing. A non-null list prints through its own
                // toString, and each element class decides its own format.
                System.out.println("describeAllTabs.result=" + _describeAllTabs__return);

                // Read only after the call above has returned. An absent header leaves the value
                // unset, and concatenation prints it as null rather than failing.
                System.out.println("describeAllTabs._describeAllTabs_limitInfoHeader=" + describeAllTabs__limitInfoHeader.value);

            } catch (UnexpectedErrorFault ex) {
                // A caught fault counts as an acceptable outcome for this driver. A line naming
                // the fault type, then the fault's toString, goes to standard out, and control
                // moves on to the next block. Only the fault types listed in this block's catch
                // clauses are handled. Anything else propagates out of main.
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                // ex.toString() uses Throwable's format unless the fault class overrides it: the
                // class name, then a colon and the message when the message is not null. A caught
                // fault prints no stack trace, unlike the MalformedURLException path at the top of
                // main.
                System.out.println(ex.toString());
            }
        }
        {
            // The Invoking line prints before any input is set and before the call is made. When
            // the run stops on an uncaught exception, the last Invoking line in standard out names
            // the operation that was in progress. That is the quickest way to find the block that
            // ended the run.
            System.out.println("Invoking describeDataCategoryGroupStructures...");
            List<String> describeDataCategoryGroupStructures_sObjectTypes = null;
            // A boolean parameter cannot be null, so this block passes false, the Java default for
            // the type.
            boolean describeDataCategoryGroupStructures_topCategoriesOnly = false;
            SessionHeader describeDataCategoryGroupStructures__sessionHeader = null;
            CallOptions describeDataCategoryGroupStructures__callOptions = null;
            PackageVersionHeader describeDataCategoryGroupStructures__packageVersionHeader = null;
            // Besides the two data category blocks, describeSObject, describeSObjects,
            // describeKnowledgeSettings, describeNouns, the three quick action describe and
            // template blocks, and every block that takes a DebuggingHeader all pass
            // LocaleOptions. The query, queryAll, queryMore, retrieve and search calls have no
            // LocaleOptions parameter, so it cannot be copied into them.
            LocaleOptions describeDataCategoryGroupStructures__localeOptions = null;
            Holder<LimitInfoHeader> describeDataCategoryGroupStructures__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                // Arguments are positional. The two leading parameters, a list and a boolean, come
                // before the header parameters, and the LimitInfoHeader holder is always last.
                List<DescribeDataCategoryGroupStructureResult> _describeDataCategoryGroupStructures__return = port.describeDataCategoryGroupStructures(describeDataCategoryGroupStructures_sObjectTypes, describeDataCategoryGroupStructures_topCategoriesOnly, describeDataCategoryGroupStructures__sessionHeader, describeDataCategoryGroupStructures__callOptions, describeDataCategoryGroupStructures__packageVersionHeader, describeDataCategoryGroupStructures__localeOptions, describeDataCategoryGroupStructures__limitInfoHeader);
                // A null return and an empty list look different here. Concatenation prints the
                // word null for the first. The second prints through the list's own toString, so
                // the output shows whether the call returned nothing at all or returned a list
                // with no elements.
                System.out.println("describeDataCategoryGroupStructures.result=" + _describeDataCategoryGroupStructures__return);

                System.out.println("describeDataCategoryGroupStructures._describeDataCategoryGroupStructures_limitInfoHeader=" + describeDataCategoryGroupStructures__limitInfoHeader.value);

            } catch (UnexpectedErrorFault ex) {
                // Both catch clauses print the same two-line shape with a different fault name, so
                // the output shows which listed fault was raised. In either case the
                // LimitInfoHeader line for this block is skipped, because it sits inside the try
                // after the call.
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidSObjectFault ex) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // This call takes the same list of sObject type names as the previous block but has no
            // topCategoriesOnly boolean, so it has one leading argument fewer. Both blocks catch
            // the same two faults. They differ only in that boolean and in their result element
            // types.
            System.out.println("Invoking describeDataCategoryGroups...");
            List<String> describeDataCategoryGroups_sObjectTypes = null;
            SessionHeader describeDataCategoryGroups__sessionHeader = null;
            CallOptions describeDataCategoryGroups__callOptions = null;
            PackageVersionHeader describeDataCategoryGroups__packageVersionHeader = null;
            LocaleOptions describeDataCategoryGroups__localeOptions = null;
            Holder<LimitInfoHeader> describeDataCategoryGroups__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                // Six positional arguments: the type list, four input headers ending with
                // LocaleOptions, then the holder. LocaleOptions follows PackageVersionHeader here,
                // the same order the previous block uses. The two header lists can therefore be
                // copied between these blocks without reordering.
                List<DescribeDataCategoryGroupResult> _describeDataCategoryGroups__return = port.describeDataCategoryGroups(describeDataCategoryGroups_sObjectTypes, describeDataCategoryGroups__sessionHeader, describeDataCategoryGroups__callOptions, describeDataCategoryGroups__packageVersionHeader, describeDataCategoryGroups__localeOptions, describeDataCategoryGroups__limitInfoHeader);
                System.out.println("describeDataCategoryGroups.result=" + _describeDataCategoryGroups__return);

                System.out.println("describeDataCategoryGroups._describeDataCategoryGroups_limitInfoHeader=" + describeDataCategoryGroups__limitInfoHeader.value);

            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidSObjectFault ex) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // findDuplicates takes a list of SObject, the same element type that create, update
            // and upsert take, and it catches InvalidSObjectFault and InvalidFieldFault.
            // findDuplicatesByIds, further down, takes id strings and catches InvalidIdFault
            // instead. Both return List<DuplicateResult>, so their result lines print the same
            // type.
            System.out.println("Invoking findDuplicates...");
            List<SObject> findDuplicates_objects = null;
            SessionHeader findDuplicates__sessionHeader = null;
            CallOptions findDuplicates__callOptions = null;
            PackageVersionHeader findDuplicates__packageVersionHeader = null;
            // Besides the two duplicate-finding blocks, DuplicateRuleHeader is passed by process,
            // convertLead, delete, update, upsert, performQuickActions, undelete, create and
            // merge. Here it is the last input header, after PackageVersionHeader and directly
            // before the holder. findDuplicatesByIds puts it in the same place.
            DuplicateRuleHeader findDuplicates__duplicateRuleHeader = null;
            Holder<LimitInfoHeader> findDuplicates__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                List<DuplicateResult> _findDuplicates__return = port.findDuplicates(findDuplicates_objects, findDuplicates__sessionHeader, findDuplicates__callOptions, findDuplicates__packageVersionHeader, findDuplicates__duplicateRuleHeader, findDuplicates__limitInfoHeader);
                System.out.println("findDuplicates.result=" + _findDuplicates__return);

                System.out.println("findDuplicates._findDuplicates_limitInfoHeader=" + findDuplicates__limitInfoHeader.value);

            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidSObjectFault ex) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidFieldFault ex) {
                System.out.println("Expected exception: InvalidFieldFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // process takes a list of ProcessRequest and nine input headers. Their types and order
            // match convertLead's exactly, so the header declarations of either block can be
            // copied to the other unchanged. The two holders also appear in the same order in both
            // calls.
            System.out.println("Invoking process...");
            List<ProcessRequest> process_objects = null;
            SessionHeader process__sessionHeader = null;
            CallOptions process__callOptions = null;
            AllowFieldTruncationHeader process__allowFieldTruncationHeader = null;
            DisableFeedTrackingHeader process__disableFeedTrackingHeader = null;
            StreamingEnabledHeader process__streamingEnabledHeader = null;
            DuplicateRuleHeader process__duplicateRuleHeader = null;
            LocaleOptions process__localeOptions = null;
            DebuggingHeader process__debuggingHeader = null;
            PackageVersionHeader process__packageVersionHeader = null;
            // Second output holder. Operations that take a DebuggingHeader input here also return
            // DebuggingInfo, and it is read the same way as the limit header.
            Holder<DebuggingInfo> process__debuggingInfo = new Holder<DebuggingInfo>();
            Holder<LimitInfoHeader> process__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                // Two output holders are passed, DebuggingInfo and then LimitInfoHeader, and both
                // come after every input header. Each is printed separately below, only after a
                // normal return.
                List<ProcessResult> _process__return = port.process(process_objects, process__sessionHeader, process__callOptions, process__allowFieldTruncationHeader, process__disableFeedTrackingHeader, process__streamingEnabledHeader, process__duplicateRuleHeader, process__localeOptions, process__debuggingHeader, process__packageVersionHeader, process__debuggingInfo, process__limitInfoHeader);
                System.out.println("process.result=" + _process__return);

                System.out.println("process._process_debuggingInfo=" + process__debuggingInfo.value);

                // This is the third print after a normal return. A successful process block
                // therefore writes four lines: Invoking, result, debuggingInfo and
                // limitInfoHeader. After a caught fault only three lines appear: Invoking, the
                // fault label and the fault text.
                System.out.println("process._process_limitInfoHeader=" + process__limitInfoHeader.value);

            } catch (InvalidIdFault ex) {
                // Only InvalidIdFault and UnexpectedErrorFault are handled for process. The
                // clauses are tried in the order written, and the first one whose type matches
                // runs. So exactly one label line appears for a caught fault, and it names the
                // type of the matching clause.
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(ex.toString());
            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // describeGlobal returns a single DescribeGlobalResult rather than a list, so its
            // result line prints one object's toString. It takes the same three input headers as
            // describeAllTabs and catches only UnexpectedErrorFault, so its body differs from that
            // block only in the call and the labels.
            System.out.println("Invoking describeGlobal...");
            SessionHeader describeGlobal__sessionHeader = null;
            CallOptions describeGlobal__callOptions = null;
            PackageVersionHeader describeGlobal__packageVersionHeader = null;
            Holder<LimitInfoHeader> describeGlobal__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                DescribeGlobalResult _describeGlobal__return = port.describeGlobal(describeGlobal__sessionHeader, describeGlobal__callOptions, describeGlobal__packageVersionHeader, describeGlobal__limitInfoHeader);
                System.out.println("describeGlobal.result=" + _describeGlobal__return);

                System.out.println("describeGlobal._describeGlobal_limitInfoHeader=" + describeGlobal__limitInfoHeader.value);

            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // getUserInfo takes no PackageVersionHeader, only SessionHeader and CallOptions before
            // the holder. getServerTimestamp and logout share this two-header shape. The three
            // differ only in return type, and logout has none.
            System.out.println("Invoking getUserInfo...");
            SessionHeader getUserInfo__sessionHeader = null;
            CallOptions getUserInfo__callOptions = null;
            Holder<LimitInfoHeader> getUserInfo__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                GetUserInfoResult _getUserInfo__return = port.getUserInfo(getUserInfo__sessionHeader, getUserInfo__callOptions, getUserInfo__limitInfoHeader);
                System.out.println("getUserInfo.result=" + _getUserInfo__return);

                System.out.println("getUserInfo._getUserInfo_limitInfoHeader=" + getUserInfo__limitInfoHeader.value);

            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // The declared return type is DescribeGlobalTheme, without the Result suffix most
            // blocks' types carry. Its header list and single catch clause are the same as
            // describeGlobal's.
            System.out.println("Invoking describeGlobalTheme...");
            SessionHeader describeGlobalTheme__sessionHeader = null;
            CallOptions describeGlobalTheme__callOptions = null;
            PackageVersionHeader describeGlobalTheme__packageVersionHeader = null;
            Holder<LimitInfoHeader> describeGlobalTheme__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                DescribeGlobalTheme _describeGlobalTheme__return = port.describeGlobalTheme(describeGlobalTheme__sessionHeader, describeGlobalTheme__callOptions, describeGlobalTheme__packageVersionHeader, describeGlobalTheme__limitInfoHeader);
                System.out.println("describeGlobalTheme.result=" + _describeGlobalTheme__return);

                System.out.println("describeGlobalTheme._describeGlobalTheme_limitInfoHeader=" + describeGlobalTheme__limitInfoHeader.value);

            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // This is the ninth block and the first without a try. If its call throws, standard
            // out holds the lines of the first eight operations, then this Invoking line, and
            // nothing after it. The blocks from describePrimaryCompactLayouts onward and the exit
            // call never run.
            System.out.println("Invoking describeApprovalLayout...");
            // An empty string and a null list are sent as they are; the driver performs no check
            // on them before the call.
            String describeApprovalLayout_sObjectType = "";
            List<String> describeApprovalLayout_approvalLayoutNames = null;
            SessionHeader describeApprovalLayout__sessionHeader = null;
            CallOptions describeApprovalLayout__callOptions = null;
            PackageVersionHeader describeApprovalLayout__packageVersionHeader = null;
            Holder<LimitInfoHeader> describeApprovalLayout__limitInfoHeader = new Holder<LimitInfoHeader>();
            // No try block here, so no fault is caught for this operation. Any exception it
            // raises, checked or not, leaves main, and none of the later blocks run, including the
            // final exit.
            DescribeApprovalLayoutResult _describeApprovalLayout__return = port.describeApprovalLayout(describeApprovalLayout_sObjectType, describeApprovalLayout_approvalLayoutNames, describeApprovalLayout__sessionHeader, describeApprovalLayout__callOptions, describeApprovalLayout__packageVersionHeader, describeApprovalLayout__limitInfoHeader);
            // Because there is no catch, a failure produces no Expected exception line for this
            // operation. The exception leaves main, and the JVM's default handler for uncaught
            // exceptions writes its stack trace to standard error, not standard out, so the two
            // streams have to be read together to see the whole run.
            System.out.println("describeApprovalLayout.result=" + _describeApprovalLayout__return);

            System.out.println("describeApprovalLayout._describeApprovalLayout_limitInfoHeader=" + describeApprovalLayout__limitInfoHeader.value);

        }
        {
            // describePrimaryCompactLayouts is the tenth block and also has no try, so two
            // uncaught calls run back to back here. Its argument shape is a list of type names,
            // three input headers and a holder, the same as describeSearchLayouts, which does
            // catch faults.
            System.out.println("Invoking describePrimaryCompactLayouts...");
            List<String> describePrimaryCompactLayouts_sObjectTypes = null;
            SessionHeader describePrimaryCompactLayouts__sessionHeader = null;
            CallOptions describePrimaryCompactLayouts__callOptions = null;
            PackageVersionHeader describePrimaryCompactLayouts__packageVersionHeader = null;
            Holder<LimitInfoHeader> describePrimaryCompactLayouts__limitInfoHeader = new Holder<LimitInfoHeader>();
            // Called without a try block. A failure here ends main and skips every block after it,
            // so placing uncaught calls late keeps more operations running when one fails.
            List<DescribePrimaryCompactLayoutsResult> _describePrimaryCompactLayouts__return = port.describePrimaryCompactLayouts(describePrimaryCompactLayouts_sObjectTypes, describePrimaryCompactLayouts__sessionHeader, describePrimaryCompactLayouts__callOptions, describePrimaryCompactLayouts__packageVersionHeader, describePrimaryCompactLayouts__limitInfoHeader);
            // Reached only when the call returns normally. Its type,
            // List<DescribePrimaryCompactLayoutsResult>, differs from that of
            // describeCompactLayouts, which takes one type name and returns a single
            // DescribeCompactLayoutsResult.
            System.out.println("describePrimaryCompactLayouts.result=" + _describePrimaryCompactLayouts__return);

            System.out.println("describePrimaryCompactLayouts._describePrimaryCompactLayouts_limitInfoHeader=" + describePrimaryCompactLayouts__limitInfoHeader.value);

        }
        {
            // queryMore catches four faults: malformed query, unexpected error, invalid field and
            // invalid query locator. Unlike query and queryAll, it lists neither InvalidIdFault
            // nor InvalidSObjectFault. Its catch clauses are therefore a subset of theirs and are
            // not interchangeable with them.
            System.out.println("Invoking queryMore...");
            // Empty query locator. A locator the server rejects surfaces as
            // InvalidQueryLocatorFault, which this block catches along with malformed-query and
            // field faults.
            String queryMore_queryLocator = "";
            SessionHeader queryMore__sessionHeader = null;
            CallOptions queryMore__callOptions = null;
            // QueryOptions is the only input header here besides SessionHeader and CallOptions.
            // The call is five arguments long: the locator, three input headers and the holder.
            QueryOptions queryMore__queryOptions = null;
            Holder<LimitInfoHeader> queryMore__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                // queryMore takes QueryOptions but no PackageVersionHeader, unlike query. The
                // parameter lists differ per operation, so headers cannot be copied between blocks
                // unchanged.
                QueryResult _queryMore__return = port.queryMore(queryMore_queryLocator, queryMore__sessionHeader, queryMore__callOptions, queryMore__queryOptions, queryMore__limitInfoHeader);
                // queryMore, queryAll and query all return QueryResult, so their result lines
                // print the same type and can be compared directly in the output.
                System.out.println("queryMore.result=" + _queryMore__return);

                System.out.println("queryMore._queryMore_limitInfoHeader=" + queryMore__limitInfoHeader.value);

            } catch (MalformedQueryFault ex) {
                // The clauses are tried in the order written, and only the first one whose type
                // matches runs. A caught fault therefore adds exactly two lines, its label and its
                // toString text.
                System.out.println("Expected exception: MalformedQueryFault has occurred.");
                System.out.println(ex.toString());
            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidFieldFault ex) {
                System.out.println("Expected exception: InvalidFieldFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidQueryLocatorFault ex) {
                System.out.println("Expected exception: InvalidQueryLocatorFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // describeSearchableEntities is the twelfth block and the third without a try. Its
            // only body argument is the alternateDisplay boolean, so the call is five arguments:
            // the boolean, three input headers and the holder.
            System.out.println("Invoking describeSearchableEntities...");
            // false is the only value this block ever sends for alternateDisplay. main reads
            // nothing from its arguments except the WSDL location, so testing the other value
            // means editing this line.
            boolean describeSearchableEntities_alternateDisplay = false;
            SessionHeader describeSearchableEntities__sessionHeader = null;
            CallOptions describeSearchableEntities__callOptions = null;
            PackageVersionHeader describeSearchableEntities__packageVersionHeader = null;
            Holder<LimitInfoHeader> describeSearchableEntities__limitInfoHeader = new Holder<LimitInfoHeader>();
            // No try block; any exception from this call ends the run at this point.
            List<DescribeSearchableEntitiesResult> _describeSearchableEntities__return = port.describeSearchableEntities(describeSearchableEntities_alternateDisplay, describeSearchableEntities__sessionHeader, describeSearchableEntities__callOptions, describeSearchableEntities__packageVersionHeader, describeSearchableEntities__limitInfoHeader);
            System.out.println("describeSearchableEntities.result=" + _describeSearchableEntities__return);

            System.out.println("describeSearchableEntities._describeSearchableEntities_limitInfoHeader=" + describeSearchableEntities__limitInfoHeader.value);

        }
        {
            // describeLayout takes two Strings and a list of layout types before its headers, and
            // catches InvalidIdFault, UnexpectedErrorFault and InvalidSObjectFault.
            // describePathAssistants has the same three leading parameter types in the same order
            // but runs with no try at all.
            System.out.println("Invoking describeLayout...");
            // sObjectType and recordTypeId are both String and are adjacent in the call. Swapping
            // them in the argument list still compiles, so their order must be checked by hand.
            String describeLayout_sObjectType = "";
            String describeLayout_recordTypeId = "";
            List<String> describeLayout_layoutTypes = null;
            SessionHeader describeLayout__sessionHeader = null;
            CallOptions describeLayout__callOptions = null;
            PackageVersionHeader describeLayout__packageVersionHeader = null;
            Holder<LimitInfoHeader> describeLayout__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                DescribeLayoutResult _describeLayout__return = port.describeLayout(describeLayout_sObjectType, describeLayout_recordTypeId, describeLayout_layoutTypes, describeLayout__sessionHeader, describeLayout__callOptions, describeLayout__packageVersionHeader, describeLayout__limitInfoHeader);
                // A single DescribeLayoutResult comes back even though layoutTypes is a list, so
                // the result line prints one object rather than a bracketed list.
                System.out.println("describeLayout.result=" + _describeLayout__return);

                System.out.println("describeLayout._describeLayout_limitInfoHeader=" + describeLayout__limitInfoHeader.value);

            } catch (InvalidIdFault ex) {
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(ex.toString());
            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidSObjectFault ex) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // The two body arguments have different types, AppMenuType and then String. Unlike the
            // blocks that pass two adjacent Strings, swapping them here fails to compile, so their
            // order is checked by the compiler.
            System.out.println("Invoking describeAppMenu...");
            AppMenuType describeAppMenu_appMenuType = null;
            // An empty network id and a null menu type are passed directly. A fault other than
            // UnexpectedErrorFault is not caught here.
            String describeAppMenu_networkId = "";
            SessionHeader describeAppMenu__sessionHeader = null;
            CallOptions describeAppMenu__callOptions = null;
            PackageVersionHeader describeAppMenu__packageVersionHeader = null;
            Holder<LimitInfoHeader> describeAppMenu__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                DescribeAppMenuResult _describeAppMenu__return = port.describeAppMenu(describeAppMenu_appMenuType, describeAppMenu_networkId, describeAppMenu__sessionHeader, describeAppMenu__callOptions, describeAppMenu__packageVersionHeader, describeAppMenu__limitInfoHeader);
                System.out.println("describeAppMenu.result=" + _describeAppMenu__return);

                System.out.println("describeAppMenu._describeAppMenu_limitInfoHeader=" + describeAppMenu__limitInfoHeader.value);

            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // convertLead takes a list of LeadConvert and returns List<LeadConvertResult>. It has
            // the same nine input headers as process but catches only UnexpectedErrorFault. An
            // InvalidIdFault that process would print is therefore not handled in this block.
            System.out.println("Invoking convertLead...");
            List<LeadConvert> convertLead_leadConverts = null;
            SessionHeader convertLead__sessionHeader = null;
            CallOptions convertLead__callOptions = null;
            AllowFieldTruncationHeader convertLead__allowFieldTruncationHeader = null;
            DisableFeedTrackingHeader convertLead__disableFeedTrackingHeader = null;
            StreamingEnabledHeader convertLead__streamingEnabledHeader = null;
            DuplicateRuleHeader convertLead__duplicateRuleHeader = null;
            LocaleOptions convertLead__localeOptions = null;
            DebuggingHeader convertLead__debuggingHeader = null;
            PackageVersionHeader convertLead__packageVersionHeader = null;
            Holder<DebuggingInfo> convertLead__debuggingInfo = new Holder<DebuggingInfo>();
            Holder<LimitInfoHeader> convertLead__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                List<LeadConvertResult> _convertLead__return = port.convertLead(convertLead_leadConverts, convertLead__sessionHeader, convertLead__callOptions, convertLead__allowFieldTruncationHeader, convertLead__disableFeedTrackingHeader, convertLead__streamingEnabledHeader, convertLead__duplicateRuleHeader, convertLead__localeOptions, convertLead__debuggingHeader, convertLead__packageVersionHeader, convertLead__debuggingInfo, convertLead__limitInfoHeader);
                System.out.println("convertLead.result=" + _convertLead__return);

                System.out.println("convertLead._convertLead_debuggingInfo=" + convertLead__debuggingInfo.value);

                System.out.println("convertLead._convertLead_limitInfoHeader=" + convertLead__limitInfoHeader.value);

            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // describeSObjectListViews takes five body arguments, the longest leading list of any
            // describe block here. describeSoqlListViews, further down, wraps its input in one
            // DescribeSoqlListViewsRequest. Both return DescribeSoqlListViewResult.
            System.out.println("Invoking describeSObjectListViews...");
            String describeSObjectListViews_sObjectType = "";
            boolean describeSObjectListViews_includeCompatibilityMetadata = false;
            // ListViewIsSoqlCompatible is a reference type, so it can be left null here. The
            // boolean before it and the two ints after it are primitives and always carry a
            // concrete value.
            ListViewIsSoqlCompatible describeSObjectListViews_listViewIsSoqlCompatible = null;
            // int parameters have no null, so a start index of 0 and a page size of 0 are what the
            // call receives. Any paging value has to be set here explicitly.
            int describeSObjectListViews_startIndex = 0;
            int describeSObjectListViews_pageSize = 0;
            SessionHeader describeSObjectListViews__sessionHeader = null;
            CallOptions describeSObjectListViews__callOptions = null;
            PackageVersionHeader describeSObjectListViews__packageVersionHeader = null;
            Holder<LimitInfoHeader> describeSObjectListViews__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                // Five leading parameters of mixed types precede the headers: String, boolean,
                // ListViewIsSoqlCompatible, int, int. Swapping the two int values compiles without
                // complaint.
                DescribeSoqlListViewResult _describeSObjectListViews__return = port.describeSObjectListViews(describeSObjectListViews_sObjectType, describeSObjectListViews_includeCompatibilityMetadata, describeSObjectListViews_listViewIsSoqlCompatible, describeSObjectListViews_startIndex, describeSObjectListViews_pageSize, describeSObjectListViews__sessionHeader, describeSObjectListViews__callOptions, describeSObjectListViews__packageVersionHeader, describeSObjectListViews__limitInfoHeader);
                System.out.println("describeSObjectListViews.result=" + _describeSObjectListViews__return);

                System.out.println("describeSObjectListViews._describeSObjectListViews_limitInfoHeader=" + describeSObjectListViews__limitInfoHeader.value);

            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidSObjectFault ex) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // delete takes a list of id strings and passes twelve input headers, followed by the
            // DebuggingInfo and LimitInfoHeader holders. It catches only UnexpectedErrorFault,
            // fewer faults than update, create or merge handle.
            System.out.println("Invoking delete...");
            List<String> delete_ids = null;
            SessionHeader delete__sessionHeader = null;
            CallOptions delete__callOptions = null;
            PackageVersionHeader delete__packageVersionHeader = null;
            // UserTerritoryDeleteHeader appears only in this block. No other call in the file
            // takes it, so there is nothing to copy its declaration from.
            UserTerritoryDeleteHeader delete__userTerritoryDeleteHeader = null;
            // EmailHeader sits early in delete, right after UserTerritoryDeleteHeader. update,
            // upsert, create, merge and performQuickActions place it after PackageVersionHeader
            // near the end, and resetPassword places it right after CallOptions.
            EmailHeader delete__emailHeader = null;
            AllowFieldTruncationHeader delete__allowFieldTruncationHeader = null;
            DisableFeedTrackingHeader delete__disableFeedTrackingHeader = null;
            StreamingEnabledHeader delete__streamingEnabledHeader = null;
            // delete, update, upsert, performQuickActions, undelete and create pass
            // AllOrNoneHeader. process, convertLead and merge do not take it, so it has to be
            // dropped when one of those blocks is modeled on these.
            AllOrNoneHeader delete__allOrNoneHeader = null;
            DuplicateRuleHeader delete__duplicateRuleHeader = null;
            LocaleOptions delete__localeOptions = null;
            DebuggingHeader delete__debuggingHeader = null;
            // DebuggingInfo holder for this operation. It is printed before the limit header,
            // matching the order of the two holders in the call.
            Holder<DebuggingInfo> delete__debuggingInfo = new Holder<DebuggingInfo>();
            Holder<LimitInfoHeader> delete__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                // Fifteen positional arguments. Header order is specific to this operation:
                // PackageVersionHeader comes right after callOptions here, but after
                // DebuggingHeader in update and create. The header types are all distinct, so a
                // misplaced header fails to compile. The list and holder positions still have to
                // be kept as shown.
                List<DeleteResult> _delete__return = port.delete(delete_ids, delete__sessionHeader, delete__callOptions, delete__packageVersionHeader, delete__userTerritoryDeleteHeader, delete__emailHeader, delete__allowFieldTruncationHeader, delete__disableFeedTrackingHeader, delete__streamingEnabledHeader, delete__allOrNoneHeader, delete__duplicateRuleHeader, delete__localeOptions, delete__debuggingHeader, delete__debuggingInfo, delete__limitInfoHeader);
                System.out.println("delete.result=" + _delete__return);

                System.out.println("delete._delete_debuggingInfo=" + delete__debuggingInfo.value);

                System.out.println("delete._delete_limitInfoHeader=" + delete__limitInfoHeader.value);

            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // login takes no SessionHeader and returns no LimitInfoHeader holder. The only output
            // printed is the LoginResult.
            System.out.println("Invoking login...");
            // username and password are both String, and in that order in the call. Swapping them
            // compiles.
            String login_username = "";
            String login_password = "";
            // LoginScopeHeader is taken only by login and comes before CallOptions. With no
            // SessionHeader and no output holder, login's call is just four arguments: two strings
            // and two input headers.
            LoginScopeHeader login__loginScopeHeader = null;
            CallOptions login__callOptions = null;
            try {
                // The LoginResult is printed and then discarded. Later blocks keep their own null
                // SessionHeader regardless of what this returns.
                LoginResult _login__return = port.login(login_username, login_password, login__loginScopeHeader, login__callOptions);
                // With no holder passed in, a normal return writes only two lines for login,
                // Invoking and result. No limit header line exists for this operation.
                System.out.println("login.result=" + _login__return);

            } catch (LoginFault ex) {
                // LoginFault is caught only in this block. It is listed before InvalidIdFault and
                // UnexpectedErrorFault, so a login failure prints the LoginFault label.
                System.out.println("Expected exception: LoginFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidIdFault ex) {
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(ex.toString());
            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // queryAll returns QueryResult like query and queryMore. It takes neither MruHeader
            // nor PackageVersionHeader, so its call matches queryMore's shape, with a query string
            // where queryMore has a locator.
            System.out.println("Invoking queryAll...");
            // Empty query string. A rejected string surfaces as MalformedQueryFault, which this
            // block catches together with five other fault types.
            String queryAll_queryString = "";
            SessionHeader queryAll__sessionHeader = null;
            CallOptions queryAll__callOptions = null;
            QueryOptions queryAll__queryOptions = null;
            Holder<LimitInfoHeader> queryAll__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                // Five arguments: the query string, SessionHeader, CallOptions, QueryOptions and
                // the holder.
                QueryResult _queryAll__return = port.queryAll(queryAll_queryString, queryAll__sessionHeader, queryAll__callOptions, queryAll__queryOptions, queryAll__limitInfoHeader);
                System.out.println("queryAll.result=" + _queryAll__return);

                System.out.println("queryAll._queryAll_limitInfoHeader=" + queryAll__limitInfoHeader.value);

            } catch (MalformedQueryFault ex) {
                System.out.println("Expected exception: MalformedQueryFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidIdFault ex) {
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(ex.toString());
            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidQueryLocatorFault ex) {
                System.out.println("Expected exception: InvalidQueryLocatorFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidFieldFault ex) {
                System.out.println("Expected exception: InvalidFieldFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidSObjectFault ex) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // update takes a list of SObject and fourteen input headers. upsert and
            // performQuickActions take the same fourteen in the same order. update catches the
            // same four faults as upsert, create and merge, listed in the same order.
            System.out.println("Invoking update...");
            List<SObject> update_objects = null;
            SessionHeader update__sessionHeader = null;
            CallOptions update__callOptions = null;
            // AssignmentRuleHeader and MruHeader come right after CallOptions in update, upsert,
            // create, merge and performQuickActions. No other block takes AssignmentRuleHeader.
            // MruHeader is also passed by query, retrieve and executeListView.
            AssignmentRuleHeader update__assignmentRuleHeader = null;
            MruHeader update__mruHeader = null;
            AllowFieldTruncationHeader update__allowFieldTruncationHeader = null;
            DisableFeedTrackingHeader update__disableFeedTrackingHeader = null;
            StreamingEnabledHeader update__streamingEnabledHeader = null;
            AllOrNoneHeader update__allOrNoneHeader = null;
            DuplicateRuleHeader update__duplicateRuleHeader = null;
            LocaleOptions update__localeOptions = null;
            DebuggingHeader update__debuggingHeader = null;
            PackageVersionHeader update__packageVersionHeader = null;
            EmailHeader update__emailHeader = null;
            // OwnerChangeOptions is taken here and by upsert and performQuickActions only. In each
            // of the three it is the last input header.
            OwnerChangeOptions update__ownerChangeOptions = null;
            Holder<DebuggingInfo> update__debuggingInfo = new Holder<DebuggingInfo>();
            Holder<LimitInfoHeader> update__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                // Seventeen positional arguments, ending with the DebuggingInfo and
                // LimitInfoHeader holders in that order. OwnerChangeOptions and EmailHeader come
                // after PackageVersionHeader here; create has no OwnerChangeOptions parameter at
                // all.
                List<SaveResult> _update__return = port.update(update_objects, update__sessionHeader, update__callOptions, update__assignmentRuleHeader, update__mruHeader, update__allowFieldTruncationHeader, update__disableFeedTrackingHeader, update__streamingEnabledHeader, update__allOrNoneHeader, update__duplicateRuleHeader, update__localeOptions, update__debuggingHeader, update__packageVersionHeader, update__emailHeader, update__ownerChangeOptions, update__debuggingInfo, update__limitInfoHeader);
                System.out.println("update.result=" + _update__return);

                System.out.println("update._update_debuggingInfo=" + update__debuggingInfo.value);

                System.out.println("update._update_limitInfoHeader=" + update__limitInfoHeader.value);

            } catch (InvalidIdFault ex) {
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(ex.toString());
            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidSObjectFault ex) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidFieldFault ex) {
                System.out.println("Expected exception: InvalidFieldFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // emptyRecycleBin takes a list of id strings and only SessionHeader and CallOptions as
            // input headers, so its call is four arguments long. sendEmail, sendEmailMessage,
            // renderEmailTemplate and invalidateSessions have the same shape: a leading list, two
            // input headers and the holder.
            System.out.println("Invoking emptyRecycleBin...");
            List<String> emptyRecycleBin_ids = null;
            SessionHeader emptyRecycleBin__sessionHeader = null;
            CallOptions emptyRecycleBin__callOptions = null;
            Holder<LimitInfoHeader> emptyRecycleBin__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                List<EmptyRecycleBinResult> _emptyRecycleBin__return = port.emptyRecycleBin(emptyRecycleBin_ids, emptyRecycleBin__sessionHeader, emptyRecycleBin__callOptions, emptyRecycleBin__limitInfoHeader);
                System.out.println("emptyRecycleBin.result=" + _emptyRecycleBin__return);

                System.out.println("emptyRecycleBin._emptyRecycleBin_limitInfoHeader=" + emptyRecycleBin__limitInfoHeader.value);

            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // describeCompactLayouts is the twenty-second block and the fourth without a try. If
            // it throws, the twenty-one blocks before it have printed their output, and none of
            // the thirty-seven after it run, including every write block from update's successors
            // onward.
            System.out.println("Invoking describeCompactLayouts...");
            String describeCompactLayouts_sObjectType = "";
            List<String> describeCompactLayouts_recordTypeIds = null;
            SessionHeader describeCompactLayouts__sessionHeader = null;
            CallOptions describeCompactLayouts__callOptions = null;
            PackageVersionHeader describeCompactLayouts__packageVersionHeader = null;
            Holder<LimitInfoHeader> describeCompactLayouts__limitInfoHeader = new Holder<LimitInfoHeader>();
            // No try block; an exception here stops main before any later block.
            DescribeCompactLayoutsResult _describeCompactLayouts__return = port.describeCompactLayouts(describeCompactLayouts_sObjectType, describeCompactLayouts_recordTypeIds, describeCompactLayouts__sessionHeader, describeCompactLayouts__callOptions, describeCompactLayouts__packageVersionHeader, describeCompactLayouts__limitInfoHeader);
            System.out.println("describeCompactLayouts.result=" + _describeCompactLayouts__return);

            System.out.println("describeCompactLayouts._describeCompactLayouts_limitInfoHeader=" + describeCompactLayouts__limitInfoHeader.value);

        }
        {
            // changeOwnPassword is the only block that catches InvalidOldPasswordFault. It also
            // handles InvalidNewPasswordFault and UnexpectedErrorFault, so a rejection of either
            // string prints a label naming which side was refused.
            System.out.println("Invoking changeOwnPassword...");
            // Old and new values are both String and are adjacent. Reversing them in the call
            // still compiles.
            String changeOwnPassword_oldPassword = "";
            String changeOwnPassword_newPassword = "";
            SessionHeader changeOwnPassword__sessionHeader = null;
            CallOptions changeOwnPassword__callOptions = null;
            Holder<LimitInfoHeader> changeOwnPassword__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                // Five arguments: the two strings, SessionHeader, CallOptions and the holder, with
                // no PackageVersionHeader. setPassword has the same shape, with a user id in place
                // of the old password.
                ChangeOwnPasswordResult _changeOwnPassword__return = port.changeOwnPassword(changeOwnPassword_oldPassword, changeOwnPassword_newPassword, changeOwnPassword__sessionHeader, changeOwnPassword__callOptions, changeOwnPassword__limitInfoHeader);
                System.out.println("changeOwnPassword.result=" + _changeOwnPassword__return);

                System.out.println("changeOwnPassword._changeOwnPassword_limitInfoHeader=" + changeOwnPassword__limitInfoHeader.value);

            } catch (InvalidOldPasswordFault ex) {
                System.out.println("Expected exception: InvalidOldPasswordFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidNewPasswordFault ex) {
                System.out.println("Expected exception: InvalidNewPasswordFault has occurred.");
                System.out.println(ex.toString());
            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // The whole input travels in one DescribeSoqlListViewsRequest. The result type,
            // DescribeSoqlListViewResult, is the same one that describeSObjectListViews returns.
            // Both blocks also catch the same two faults, UnexpectedErrorFault and
            // InvalidSObjectFault.
            System.out.println("Invoking describeSoqlListViews...");
            // The request object is null, so every field the operation would read from it is
            // absent in the call.
            DescribeSoqlListViewsRequest describeSoqlListViews_request = null;
            SessionHeader describeSoqlListViews__sessionHeader = null;
            CallOptions describeSoqlListViews__callOptions = null;
            PackageVersionHeader describeSoqlListViews__packageVersionHeader = null;
            Holder<LimitInfoHeader> describeSoqlListViews__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                DescribeSoqlListViewResult _describeSoqlListViews__return = port.describeSoqlListViews(describeSoqlListViews_request, describeSoqlListViews__sessionHeader, describeSoqlListViews__callOptions, describeSoqlListViews__packageVersionHeader, describeSoqlListViews__limitInfoHeader);
                System.out.println("describeSoqlListViews.result=" + _describeSoqlListViews__return);

                System.out.println("describeSoqlListViews._describeSoqlListViews_limitInfoHeader=" + describeSoqlListViews__limitInfoHeader.value);

            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidSObjectFault ex) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // describePathAssistants is the twenty-fifth block and the fifth without a try. Its
            // body parameters are String, String and a list of String, the same types in the same
            // order as describeLayout's. describeLayout catches three fault types, and this block
            // catches none.
            System.out.println("Invoking describePathAssistants...");
            // sObjectType and recordTypeId are adjacent String parameters, and both are empty.
            String describePathAssistants_sObjectType = "";
            String describePathAssistants_recordTypeId = "";
            List<String> describePathAssistants_pathAssistantNames = null;
            SessionHeader describePathAssistants__sessionHeader = null;
            CallOptions describePathAssistants__callOptions = null;
            PackageVersionHeader describePathAssistants__packageVersionHeader = null;
            Holder<LimitInfoHeader> describePathAssistants__limitInfoHeader = new Holder<LimitInfoHeader>();
            // Called outside a try block, so a fault ends the run here.
            DescribePathAssistantsResult _describePathAssistants__return = port.describePathAssistants(describePathAssistants_sObjectType, describePathAssistants_recordTypeId, describePathAssistants_pathAssistantNames, describePathAssistants__sessionHeader, describePathAssistants__callOptions, describePathAssistants__packageVersionHeader, describePathAssistants__limitInfoHeader);
            System.out.println("describePathAssistants.result=" + _describePathAssistants__return);

            System.out.println("describePathAssistants._describePathAssistants_limitInfoHeader=" + describePathAssistants__limitInfoHeader.value);

        }
        {
            // describeAvailableQuickActions follows directly as the sixth block without a try, so
            // two uncaught calls run back to back here. It takes one context id string and returns
            // List<DescribeQuickActionResult>, the same type that describeQuickActions returns
            // further down.
            System.out.println("Invoking describeAvailableQuickActions...");
            String describeAvailableQuickActions_contextId = "";
            SessionHeader describeAvailableQuickActions__sessionHeader = null;
            CallOptions describeAvailableQuickActions__callOptions = null;
            PackageVersionHeader describeAvailableQuickActions__packageVersionHeader = null;
            LocaleOptions describeAvailableQuickActions__localeOptions = null;
            Holder<LimitInfoHeader> describeAvailableQuickActions__limitInfoHeader = new Holder<LimitInfoHeader>();
            // No faults are caught for this operation; an exception skips all later blocks.
            List<DescribeQuickActionResult> _describeAvailableQuickActions__return = port.describeAvailableQuickActions(describeAvailableQuickActions_contextId, describeAvailableQuickActions__sessionHeader, describeAvailableQuickActions__callOptions, describeAvailableQuickActions__packageVersionHeader, describeAvailableQuickActions__localeOptions, describeAvailableQuickActions__limitInfoHeader);
            System.out.println("describeAvailableQuickActions.result=" + _describeAvailableQuickActions__return);

            System.out.println("describeAvailableQuickActions._describeAvailableQuickActions_limitInfoHeader=" + describeAvailableQuickActions__limitInfoHeader.value);

        }
        {
            // getDeleted and getUpdated have identical parameter lists and the same two catch
            // clauses. They differ only in their result types, GetDeletedResult and
            // GetUpdatedResult.
            System.out.println("Invoking getDeleted...");
            String getDeleted_sObjectType = "";
            // Start and end dates are both null. getDeleted and getUpdated are the only operations
            // here that take XMLGregorianCalendar values, and the import exists for them.
            XMLGregorianCalendar getDeleted_startDate = null;
            XMLGregorianCalendar getDeleted_endDate = null;
            SessionHeader getDeleted__sessionHeader = null;
            CallOptions getDeleted__callOptions = null;
            Holder<LimitInfoHeader> getDeleted__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                // The start date comes before the end date. Both are XMLGregorianCalendar, so
                // swapping them compiles. The call has six arguments and no PackageVersionHeader.
                GetDeletedResult _getDeleted__return = port.getDeleted(getDeleted_sObjectType, getDeleted_startDate, getDeleted_endDate, getDeleted__sessionHeader, getDeleted__callOptions, getDeleted__limitInfoHeader);
                System.out.println("getDeleted.result=" + _getDeleted__return);

                System.out.println("getDeleted._getDeleted_limitInfoHeader=" + getDeleted__limitInfoHeader.value);

            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidSObjectFault ex) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // describeTabs takes the same three input headers as describeAllTabs and returns the
            // same List<DescribeTabSetResult>. It runs twenty-seven blocks later, so the two
            // result lines are far apart in standard out.
            System.out.println("Invoking describeTabs...");
            SessionHeader describeTabs__sessionHeader = null;
            CallOptions describeTabs__callOptions = null;
            PackageVersionHeader describeTabs__packageVersionHeader = null;
            Holder<LimitInfoHeader> describeTabs__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                List<DescribeTabSetResult> _describeTabs__return = port.describeTabs(describeTabs__sessionHeader, describeTabs__callOptions, describeTabs__packageVersionHeader, describeTabs__limitInfoHeader);
                System.out.println("describeTabs.result=" + _describeTabs__return);

                System.out.println("describeTabs._describeTabs_limitInfoHeader=" + describeTabs__limitInfoHeader.value);

            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // search returns one SearchResult and catches four faults. MalformedSearchFault is
            // listed first and appears in no other block.
            System.out.println("Invoking search...");
            // Empty search string. Rejection is reported as MalformedSearchFault, which is caught
            // along with object and field faults.
            String search_searchString = "";
            SessionHeader search__sessionHeader = null;
            CallOptions search__callOptions = null;
            PackageVersionHeader search__packageVersionHeader = null;
            Holder<LimitInfoHeader> search__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                // Five arguments: the search string, SessionHeader, CallOptions,
                // PackageVersionHeader and the holder. Unlike the query blocks, search takes
                // PackageVersionHeader but no QueryOptions.
                SearchResult _search__return = port.search(search_searchString, search__sessionHeader, search__callOptions, search__packageVersionHeader, search__limitInfoHeader);
                System.out.println("search.result=" + _search__return);

                System.out.println("search._search_limitInfoHeader=" + search__limitInfoHeader.value);

            } catch (MalformedSearchFault ex) {
                System.out.println("Expected exception: MalformedSearchFault has occurred.");
                System.out.println(ex.toString());
            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidSObjectFault ex) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidFieldFault ex) {
                System.out.println("Expected exception: InvalidFieldFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // sendEmail and sendEmailMessage both return List<SendEmailResult> and both catch only
            // UnexpectedErrorFault. They differ in the element type of their input list:
            // SingleEmailMessage here, Message in sendEmailMessage.
            System.out.println("Invoking sendEmail...");
            // A null message list is passed directly. Only UnexpectedErrorFault is caught for this
            // call.
            List<SingleEmailMessage> sendEmail_messages = null;
            SessionHeader sendEmail__sessionHeader = null;
            CallOptions sendEmail__callOptions = null;
            Holder<LimitInfoHeader> sendEmail__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                List<SendEmailResult> _sendEmail__return = port.sendEmail(sendEmail_messages, sendEmail__sessionHeader, sendEmail__callOptions, sendEmail__limitInfoHeader);
                System.out.println("sendEmail.result=" + _sendEmail__return);

                System.out.println("sendEmail._sendEmail_limitInfoHeader=" + sendEmail__limitInfoHeader.value);

            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // getUpdated gets the same inputs as getDeleted, an empty type name and two null
            // dates, so the two blocks call their operations with identical arguments.
            System.out.println("Invoking getUpdated...");
            String getUpdated_sObjectType = "";
            XMLGregorianCalendar getUpdated_startDate = null;
            XMLGregorianCalendar getUpdated_endDate = null;
            SessionHeader getUpdated__sessionHeader = null;
            CallOptions getUpdated__callOptions = null;
            Holder<LimitInfoHeader> getUpdated__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                GetUpdatedResult _getUpdated__return = port.getUpdated(getUpdated_sObjectType, getUpdated_startDate, getUpdated_endDate, getUpdated__sessionHeader, getUpdated__callOptions, getUpdated__limitInfoHeader);
                System.out.println("getUpdated.result=" + _getUpdated__return);

                System.out.println("getUpdated._getUpdated_limitInfoHeader=" + getUpdated__limitInfoHeader.value);

            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidSObjectFault ex) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            System.out.println("Invoking sendEmailMessage...");
            List<Message> sendEmailMessage_messages = null;
            SessionHeader sendEmailMessage__sessionHeader = null;
            CallOptions sendEmailMessage__callOptions = null;
            Holder<LimitInfoHeader> sendEmailMessage__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                List<SendEmailResult> _sendEmailMessage__return = port.sendEmailMessage(sendEmailMessage_messages, sendEmailMessage__sessionHeader, sendEmailMessage__callOptions, sendEmailMessage__limitInfoHeader);
                System.out.println("sendEmailMessage.result=" + _sendEmailMessage__return);

                System.out.println("sendEmailMessage._sendEmailMessage_limitInfoHeader=" + sendEmailMessage__limitInfoHeader.value);

            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // renderEmailTemplate takes a list of body requests and returns a list of results.
            // renderStoredEmailTemplate, further down, takes one request and returns one result.
            // Both catch only UnexpectedErrorFault and have SessionHeader and CallOptions as their
            // only input headers.
            System.out.println("Invoking renderEmailTemplate...");
            List<RenderEmailTemplateBodyRequest> renderEmailTemplate_renderEmailTemplateBodyRequests = null;
            SessionHeader renderEmailTemplate__sessionHeader = null;
            CallOptions renderEmailTemplate__callOptions = null;
            Holder<LimitInfoHeader> renderEmailTemplate__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                List<RenderEmailTemplateBodyResult> _renderEmailTemplate__return = port.renderEmailTemplate(renderEmailTemplate_renderEmailTemplateBodyRequests, renderEmailTemplate__sessionHeader, renderEmailTemplate__callOptions, renderEmailTemplate__limitInfoHeader);
                System.out.println("renderEmailTemplate.result=" + _renderEmailTemplate__return);

                System.out.println("renderEmailTemplate._renderEmailTemplate_limitInfoHeader=" + renderEmailTemplate__limitInfoHeader.value);

            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // Apart from the leading external id string, upsert's headers, holders and catch
            // clauses are the same as update's. Its result type is List<UpsertResult> rather than
            // List<SaveResult>.
            System.out.println("Invoking upsert...");
            // The external id field name comes before the object list. This is the reverse of the
            // object-first order in create and update.
            String upsert_externalIDFieldName = "";
            List<SObject> upsert_sObjects = null;
            SessionHeader upsert__sessionHeader = null;
            CallOptions upsert__callOptions = null;
            AssignmentRuleHeader upsert__assignmentRuleHeader = null;
            MruHeader upsert__mruHeader = null;
            AllowFieldTruncationHeader upsert__allowFieldTruncationHeader = null;
            DisableFeedTrackingHeader upsert__disableFeedTrackingHeader = null;
            StreamingEnabledHeader upsert__streamingEnabledHeader = null;
            AllOrNoneHeader upsert__allOrNoneHeader = null;
            DuplicateRuleHeader upsert__duplicateRuleHeader = null;
            LocaleOptions upsert__localeOptions = null;
            DebuggingHeader upsert__debuggingHeader = null;
            PackageVersionHeader upsert__packageVersionHeader = null;
            EmailHeader upsert__emailHeader = null;
            OwnerChangeOptions upsert__ownerChangeOptions = null;
            Holder<DebuggingInfo> upsert__debuggingInfo = new Holder<DebuggingInfo>();
            Holder<LimitInfoHeader> upsert__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                // Eighteen positional arguments. The output holders are last, DebuggingInfo before
                // LimitInfoHeader.
                List<UpsertResult> _upsert__return = port.upsert(upsert_externalIDFieldName, upsert_sObjects, upsert__sessionHeader, upsert__callOptions, upsert__assignmentRuleHeader, upsert__mruHeader, upsert__allowFieldTruncationHeader, upsert__disableFeedTrackingHeader, upsert__streamingEnabledHeader, upsert__allOrNoneHeader, upsert__duplicateRuleHeader, upsert__localeOptions, upsert__debuggingHeader, upsert__packageVersionHeader, upsert__emailHeader, upsert__ownerChangeOptions, upsert__debuggingInfo, upsert__limitInfoHeader);
                System.out.println("upsert.result=" + _upsert__return);

                System.out.println("upsert._upsert_debuggingInfo=" + upsert__debuggingInfo.value);

                System.out.println("upsert._upsert_limitInfoHeader=" + upsert__limitInfoHeader.value);

            } catch (InvalidIdFault ex) {
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(ex.toString());
            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidSObjectFault ex) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidFieldFault ex) {
                System.out.println("Expected exception: InvalidFieldFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            System.out.println("Invoking query...");
            // query is the only query operation here that also takes MruHeader and
            // PackageVersionHeader. Their positions follow queryOptions.
            String query_queryString = "";
            SessionHeader query__sessionHeader = null;
            CallOptions query__callOptions = null;
            QueryOptions query__queryOptions = null;
            // MruHeader and PackageVersionHeader make query's call seven arguments long, two more
            // than queryAll and queryMore.
            MruHeader query__mruHeader = null;
            PackageVersionHeader query__packageVersionHeader = null;
            Holder<LimitInfoHeader> query__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                QueryResult _query__return = port.query(query_queryString, query__sessionHeader, query__callOptions, query__queryOptions, query__mruHeader, query__packageVersionHeader, query__limitInfoHeader);
                System.out.println("query.result=" + _query__return);

                System.out.println("query._query_limitInfoHeader=" + query__limitInfoHeader.value);

            } catch (MalformedQueryFault ex) {
                // query catches the same six faults as queryAll, in the same order. These catch
                // clauses can therefore be copied between the two blocks unchanged.
                System.out.println("Expected exception: MalformedQueryFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidIdFault ex) {
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(ex.toString());
            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidQueryLocatorFault ex) {
                System.out.println("Expected exception: InvalidQueryLocatorFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidFieldFault ex) {
                System.out.println("Expected exception: InvalidFieldFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidSObjectFault ex) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // describeQuickActions is the thirty-sixth block and runs without a try. It is
            // directly followed by performQuickActions, which has none either. If
            // describeQuickActions throws, the twenty-three blocks after it are skipped, starting
            // with performQuickActions.
            System.out.println("Invoking describeQuickActions...");
            List<String> describeQuickActions_actions = null;
            SessionHeader describeQuickActions__sessionHeader = null;
            CallOptions describeQuickActions__callOptions = null;
            PackageVersionHeader describeQuickActions__packageVersionHeader = null;
            LocaleOptions describeQuickActions__localeOptions = null;
            Holder<LimitInfoHeader> describeQuickActions__limitInfoHeader = new Holder<LimitInfoHeader>();
            // No try block; an exception from this call ends main.
            List<DescribeQuickActionResult> _describeQuickActions__return = port.describeQuickActions(describeQuickActions_actions, describeQuickActions__sessionHeader, describeQuickActions__callOptions, describeQuickActions__packageVersionHeader, describeQuickActions__localeOptions, describeQuickActions__limitInfoHeader);
            System.out.println("describeQuickActions.result=" + _describeQuickActions__return);

            System.out.println("describeQuickActions._describeQuickActions_limitInfoHeader=" + describeQuickActions__limitInfoHeader.value);

        }
        {
            // performQuickActions takes a list of PerformQuickActionRequest and the same fourteen
            // input headers as update and upsert, in the same order. With one holder, its call has
            // sixteen arguments, the longest call in the file that runs outside a try.
            System.out.println("Invoking performQuickActions...");
            List<PerformQuickActionRequest> performQuickActions_actions = null;
            SessionHeader performQuickActions__sessionHeader = null;
            CallOptions performQuickActions__callOptions = null;
            AssignmentRuleHeader performQuickActions__assignmentRuleHeader = null;
            MruHeader performQuickActions__mruHeader = null;
            AllowFieldTruncationHeader performQuickActions__allowFieldTruncationHeader = null;
            DisableFeedTrackingHeader performQuickActions__disableFeedTrackingHeader = null;
            StreamingEnabledHeader performQuickActions__streamingEnabledHeader = null;
            AllOrNoneHeader performQuickActions__allOrNoneHeader = null;
            DuplicateRuleHeader performQuickActions__duplicateRuleHeader = null;
            LocaleOptions performQuickActions__localeOptions = null;
            DebuggingHeader performQuickActions__debuggingHeader = null;
            PackageVersionHeader performQuickActions__packageVersionHeader = null;
            EmailHeader performQuickActions__emailHeader = null;
            OwnerChangeOptions performQuickActions__ownerChangeOptions = null;
            Holder<LimitInfoHeader> performQuickActions__limitInfoHeader = new Holder<LimitInfoHeader>();
            // Takes a DebuggingHeader but has no DebuggingInfo holder, unlike create, update and
            // upsert. Only the limit header is printed afterward. No try block, so any fault ends
            // the run here.
            List<PerformQuickActionResult> _performQuickActions__return = port.performQuickActions(performQuickActions_actions, performQuickActions__sessionHeader, performQuickActions__callOptions, performQuickActions__assignmentRuleHeader, performQuickActions__mruHeader, performQuickActions__allowFieldTruncationHeader, performQuickActions__disableFeedTrackingHeader, performQuickActions__streamingEnabledHeader, performQuickActions__allOrNoneHeader, performQuickActions__duplicateRuleHeader, performQuickActions__localeOptions, performQuickActions__debuggingHeader, performQuickActions__packageVersionHeader, performQuickActions__emailHeader, performQuickActions__ownerChangeOptions, performQuickActions__limitInfoHeader);
            // Reached only on a normal return. A successful run of this block prints three lines,
            // Invoking, result and the limit header, one fewer than update or upsert, which also
            // print DebuggingInfo.
            System.out.println("performQuickActions.result=" + _performQuickActions__return);

            System.out.println("performQuickActions._performQuickActions_limitInfoHeader=" + performQuickActions__limitInfoHeader.value);

        }
        {
            // describeSObjects returns List<DescribeSObjectResult>, while describeSObject returns
            // a single DescribeSObjectResult. Both take LocaleOptions after PackageVersionHeader
            // and catch UnexpectedErrorFault and InvalidSObjectFault.
            System.out.println("Invoking describeSObjects...");
            // A list of type names is passed, named in the singular. The single-type variant
            // further below takes one String instead.
            List<String> describeSObjects_sObjectType = null;
            SessionHeader describeSObjects__sessionHeader = null;
            CallOptions describeSObjects__callOptions = null;
            PackageVersionHeader describeSObjects__packageVersionHeader = null;
            LocaleOptions describeSObjects__localeOptions = null;
            Holder<LimitInfoHeader> describeSObjects__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                List<DescribeSObjectResult> _describeSObjects__return = port.describeSObjects(describeSObjects_sObjectType, describeSObjects__sessionHeader, describeSObjects__callOptions, describeSObjects__packageVersionHeader, describeSObjects__localeOptions, describeSObjects__limitInfoHeader);
                System.out.println("describeSObjects.result=" + _describeSObjects__return);

                System.out.println("describeSObjects._describeSObjects_limitInfoHeader=" + describeSObjects__limitInfoHeader.value);

            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidSObjectFault ex) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // describeKnowledgeSettings has no body arguments, like describeAllTabs, but adds
            // LocaleOptions after PackageVersionHeader. That gives four input headers plus the
            // holder. Its return type, KnowledgeSettings, has no Result suffix.
            System.out.println("Invoking describeKnowledgeSettings...");
            SessionHeader describeKnowledgeSettings__sessionHeader = null;
            CallOptions describeKnowledgeSettings__callOptions = null;
            PackageVersionHeader describeKnowledgeSettings__packageVersionHeader = null;
            LocaleOptions describeKnowledgeSettings__localeOptions = null;
            Holder<LimitInfoHeader> describeKnowledgeSettings__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                KnowledgeSettings _describeKnowledgeSettings__return = port.describeKnowledgeSettings(describeKnowledgeSettings__sessionHeader, describeKnowledgeSettings__callOptions, describeKnowledgeSettings__packageVersionHeader, describeKnowledgeSettings__localeOptions, describeKnowledgeSettings__limitInfoHeader);
                System.out.println("describeKnowledgeSettings.result=" + _describeKnowledgeSettings__return);

                System.out.println("describeKnowledgeSettings._describeKnowledgeSettings_limitInfoHeader=" + describeKnowledgeSettings__limitInfoHeader.value);

            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // undelete takes a list of id strings and ten input headers. Compared with process, it
            // adds AllOrNoneHeader between StreamingEnabledHeader and DuplicateRuleHeader. It
            // catches only UnexpectedErrorFault and prints DebuggingInfo before the limit header.
            System.out.println("Invoking undelete...");
            List<String> undelete_ids = null;
            SessionHeader undelete__sessionHeader = null;
            CallOptions undelete__callOptions = null;
            AllowFieldTruncationHeader undelete__allowFieldTruncationHeader = null;
            DisableFeedTrackingHeader undelete__disableFeedTrackingHeader = null;
            StreamingEnabledHeader undelete__streamingEnabledHeader = null;
            AllOrNoneHeader undelete__allOrNoneHeader = null;
            DuplicateRuleHeader undelete__duplicateRuleHeader = null;
            LocaleOptions undelete__localeOptions = null;
            DebuggingHeader undelete__debuggingHeader = null;
            PackageVersionHeader undelete__packageVersionHeader = null;
            Holder<DebuggingInfo> undelete__debuggingInfo = new Holder<DebuggingInfo>();
            Holder<LimitInfoHeader> undelete__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                List<UndeleteResult> _undelete__return = port.undelete(undelete_ids, undelete__sessionHeader, undelete__callOptions, undelete__allowFieldTruncationHeader, undelete__disableFeedTrackingHeader, undelete__streamingEnabledHeader, undelete__allOrNoneHeader, undelete__duplicateRuleHeader, undelete__localeOptions, undelete__debuggingHeader, undelete__packageVersionHeader, undelete__debuggingInfo, undelete__limitInfoHeader);
                System.out.println("undelete.result=" + _undelete__return);

                System.out.println("undelete._undelete_debuggingInfo=" + undelete__debuggingInfo.value);

                System.out.println("undelete._undelete_limitInfoHeader=" + undelete__limitInfoHeader.value);

            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // retrieve catches five faults: query's six without InvalidQueryLocatorFault. It
            // returns List<SObject>, the same element type that create, update and upsert take as
            // input.
            System.out.println("Invoking retrieve...");
            // fieldList and sObjectType are both String and come first, in that order. Swapping
            // them compiles.
            String retrieve_fieldList = "";
            String retrieve_sObjectType = "";
            // The id list is the third body argument, after the two strings. The header part
            // passes QueryOptions, MruHeader and PackageVersionHeader in that order, the same
            // three headers in the same order that query uses after CallOptions.
            List<String> retrieve_ids = null;
            SessionHeader retrieve__sessionHeader = null;
            CallOptions retrieve__callOptions = null;
            QueryOptions retrieve__queryOptions = null;
            MruHeader retrieve__mruHeader = null;
            PackageVersionHeader retrieve__packageVersionHeader = null;
            Holder<LimitInfoHeader> retrieve__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                List<SObject> _retrieve__return = port.retrieve(retrieve_fieldList, retrieve_sObjectType, retrieve_ids, retrieve__sessionHeader, retrieve__callOptions, retrieve__queryOptions, retrieve__mruHeader, retrieve__packageVersionHeader, retrieve__limitInfoHeader);
                System.out.println("retrieve.result=" + _retrieve__return);

                System.out.println("retrieve._retrieve_limitInfoHeader=" + retrieve__limitInfoHeader.value);

            } catch (MalformedQueryFault ex) {
                System.out.println("Expected exception: MalformedQueryFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidIdFault ex) {
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(ex.toString());
            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidSObjectFault ex) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidFieldFault ex) {
                System.out.println("Expected exception: InvalidFieldFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // describeTheme takes a list of type names and returns one DescribeThemeResult.
            // describeGlobalTheme takes no body argument and returns DescribeGlobalTheme. Both
            // catch only UnexpectedErrorFault.
            System.out.println("Invoking describeTheme...");
            List<String> describeTheme_sObjects = null;
            SessionHeader describeTheme__sessionHeader = null;
            CallOptions describeTheme__callOptions = null;
            PackageVersionHeader describeTheme__packageVersionHeader = null;
            Holder<LimitInfoHeader> describeTheme__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                DescribeThemeResult _describeTheme__return = port.describeTheme(describeTheme_sObjects, describeTheme__sessionHeader, describeTheme__callOptions, describeTheme__packageVersionHeader, describeTheme__limitInfoHeader);
                System.out.println("describeTheme.result=" + _describeTheme__return);

                System.out.println("describeTheme._describeTheme_limitInfoHeader=" + describeTheme__limitInfoHeader.value);

            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // describeNouns is the forty-third block and the ninth without a try. Its first
            // argument is a list of DescribeSObject, an input element type that no other block
            // uses.
            System.out.println("Invoking describeNouns...");
            List<DescribeSObject> describeNouns_sObjectList = null;
            // Two adjacent booleans, both false. Their positions in the call are interchangeable
            // at compile time.
            boolean describeNouns_onlyShared = false;
            boolean describeNouns_onlyUndeployed = false;
            SessionHeader describeNouns__sessionHeader = null;
            CallOptions describeNouns__callOptions = null;
            PackageVersionHeader describeNouns__packageVersionHeader = null;
            LocaleOptions describeNouns__localeOptions = null;
            Holder<LimitInfoHeader> describeNouns__limitInfoHeader = new Holder<LimitInfoHeader>();
            // No try block; an exception from this call stops all later blocks.
            List<DescribeSObjectBasicInfo> _describeNouns__return = port.describeNouns(describeNouns_sObjectList, describeNouns_onlyShared, describeNouns_onlyUndeployed, describeNouns__sessionHeader, describeNouns__callOptions, describeNouns__packageVersionHeader, describeNouns__localeOptions, describeNouns__limitInfoHeader);
            System.out.println("describeNouns.result=" + _describeNouns__return);

            System.out.println("describeNouns._describeNouns_limitInfoHeader=" + describeNouns__limitInfoHeader.value);

        }
        {
            System.out.println("Invoking findDuplicatesByIds...");
            List<String> findDuplicatesByIds_ids = null;
            SessionHeader findDuplicatesByIds__sessionHeader = null;
            CallOptions findDuplicatesByIds__callOptions = null;
            PackageVersionHeader findDuplicatesByIds__packageVersionHeader = null;
            DuplicateRuleHeader findDuplicatesByIds__duplicateRuleHeader = null;
            Holder<LimitInfoHeader> findDuplicatesByIds__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                List<DuplicateResult> _findDuplicatesByIds__return = port.findDuplicatesByIds(findDuplicatesByIds_ids, findDuplicatesByIds__sessionHeader, findDuplicatesByIds__callOptions, findDuplicatesByIds__packageVersionHeader, findDuplicatesByIds__duplicateRuleHeader, findDuplicatesByIds__limitInfoHeader);
                System.out.println("findDuplicatesByIds.result=" + _findDuplicatesByIds__return);

                System.out.println("findDuplicatesByIds._findDuplicatesByIds_limitInfoHeader=" + findDuplicatesByIds__limitInfoHeader.value);

            } catch (InvalidIdFault ex) {
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(ex.toString());
            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // executeListView is the forty-fifth block and the tenth without a try. Its single
            // body argument is an ExecuteListViewRequest, passed as null, so the call is five
            // arguments: the request, three input headers and the holder.
            System.out.println("Invoking executeListView...");
            ExecuteListViewRequest executeListView_request = null;
            SessionHeader executeListView__sessionHeader = null;
            CallOptions executeListView__callOptions = null;
            MruHeader executeListView__mruHeader = null;
            Holder<LimitInfoHeader> executeListView__limitInfoHeader = new Holder<LimitInfoHeader>();
            // executeListView takes an MruHeader but no PackageVersionHeader. It runs without a
            // try block, so any fault ends main here.
            ExecuteListViewResult _executeListView__return = port.executeListView(executeListView_request, executeListView__sessionHeader, executeListView__callOptions, executeListView__mruHeader, executeListView__limitInfoHeader);
            System.out.println("executeListView.result=" + _executeListView__return);

            System.out.println("executeListView._executeListView_limitInfoHeader=" + executeListView__limitInfoHeader.value);

        }
        {
            System.out.println("Invoking renderStoredEmailTemplate...");
            RenderStoredEmailTemplateRequest renderStoredEmailTemplate_renderStoredEmailTemplateRequest = null;
            SessionHeader renderStoredEmailTemplate__sessionHeader = null;
            CallOptions renderStoredEmailTemplate__callOptions = null;
            Holder<LimitInfoHeader> renderStoredEmailTemplate__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                RenderStoredEmailTemplateResult _renderStoredEmailTemplate__return = port.renderStoredEmailTemplate(renderStoredEmailTemplate_renderStoredEmailTemplateRequest, renderStoredEmailTemplate__sessionHeader, renderStoredEmailTemplate__callOptions, renderStoredEmailTemplate__limitInfoHeader);
                System.out.println("renderStoredEmailTemplate.result=" + _renderStoredEmailTemplate__return);

                System.out.println("renderStoredEmailTemplate._renderStoredEmailTemplate_limitInfoHeader=" + renderStoredEmailTemplate__limitInfoHeader.value);

            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // describeVisualForce is the forty-seventh block and the eleventh without a try. Its
            // boolean and String arguments differ in type, so putting them in the wrong order
            // fails to compile.
            System.out.println("Invoking describeVisualForce...");
            // The boolean comes before the name for this operation, unlike most blocks, where the
            // String argument is first.
            boolean describeVisualForce_includeAttributeDefs = false;
            String describeVisualForce_name = "";
            SessionHeader describeVisualForce__sessionHeader = null;
            CallOptions describeVisualForce__callOptions = null;
            PackageVersionHeader describeVisualForce__packageVersionHeader = null;
            Holder<LimitInfoHeader> describeVisualForce__limitInfoHeader = new Holder<LimitInfoHeader>();
            // Called outside a try block; an exception skips the remaining blocks.
            DescribeVisualForceResult _describeVisualForce__return = port.describeVisualForce(describeVisualForce_includeAttributeDefs, describeVisualForce_name, describeVisualForce__sessionHeader, describeVisualForce__callOptions, describeVisualForce__packageVersionHeader, describeVisualForce__limitInfoHeader);
            System.out.println("describeVisualForce.result=" + _describeVisualForce__return);

            System.out.println("describeVisualForce._describeVisualForce_limitInfoHeader=" + describeVisualForce__limitInfoHeader.value);

        }
        {
            // Six arguments: the type name, SessionHeader, CallOptions, PackageVersionHeader,
            // LocaleOptions and the holder. describeSObjects uses the same order, with a list in
            // place of the single name.
            System.out.println("Invoking describeSObject...");
            String describeSObject_sObjectType = "";
            SessionHeader describeSObject__sessionHeader = null;
            CallOptions describeSObject__callOptions = null;
            PackageVersionHeader describeSObject__packageVersionHeader = null;
            LocaleOptions describeSObject__localeOptions = null;
            Holder<LimitInfoHeader> describeSObject__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                DescribeSObjectResult _describeSObject__return = port.describeSObject(describeSObject_sObjectType, describeSObject__sessionHeader, describeSObject__callOptions, describeSObject__packageVersionHeader, describeSObject__localeOptions, describeSObject__limitInfoHeader);
                System.out.println("describeSObject.result=" + _describeSObject__return);

                System.out.println("describeSObject._describeSObject_limitInfoHeader=" + describeSObject__limitInfoHeader.value);

            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidSObjectFault ex) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // getServerTimestamp has no body arguments and only two input headers, so its call is
            // three arguments long. Together with getUserInfo and logout, it has the shortest call
            // in the file.
            System.out.println("Invoking getServerTimestamp...");
            SessionHeader getServerTimestamp__sessionHeader = null;
            CallOptions getServerTimestamp__callOptions = null;
            Holder<LimitInfoHeader> getServerTimestamp__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                GetServerTimestampResult _getServerTimestamp__return = port.getServerTimestamp(getServerTimestamp__sessionHeader, getServerTimestamp__callOptions, getServerTimestamp__limitInfoHeader);
                System.out.println("getServerTimestamp.result=" + _getServerTimestamp__return);

                System.out.println("getServerTimestamp._getServerTimestamp_limitInfoHeader=" + getServerTimestamp__limitInfoHeader.value);

            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // retrieveQuickActionTemplates is the fiftieth block and the twelfth without a try.
            // Nine blocks follow it, and a failure here skips all of them along with the exit
            // call.
            System.out.println("Invoking retrieveQuickActionTemplates...");
            List<String> retrieveQuickActionTemplates_actions = null;
            // The action list comes before the context id for this operation.
            String retrieveQuickActionTemplates_contextId = "";
            SessionHeader retrieveQuickActionTemplates__sessionHeader = null;
            CallOptions retrieveQuickActionTemplates__callOptions = null;
            PackageVersionHeader retrieveQuickActionTemplates__packageVersionHeader = null;
            LocaleOptions retrieveQuickActionTemplates__localeOptions = null;
            Holder<LimitInfoHeader> retrieveQuickActionTemplates__limitInfoHeader = new Holder<LimitInfoHeader>();
            // No try block; any fault from this call leaves main.
            List<QuickActionTemplateResult> _retrieveQuickActionTemplates__return = port.retrieveQuickActionTemplates(retrieveQuickActionTemplates_actions, retrieveQuickActionTemplates_contextId, retrieveQuickActionTemplates__sessionHeader, retrieveQuickActionTemplates__callOptions, retrieveQuickActionTemplates__packageVersionHeader, retrieveQuickActionTemplates__localeOptions, retrieveQuickActionTemplates__limitInfoHeader);
            System.out.println("retrieveQuickActionTemplates.result=" + _retrieveQuickActionTemplates__return);

            System.out.println("retrieveQuickActionTemplates._retrieveQuickActionTemplates_limitInfoHeader=" + retrieveQuickActionTemplates__limitInfoHeader.value);

        }
        {
            // setPassword catches InvalidIdFault, InvalidNewPasswordFault and
            // UnexpectedErrorFault. It does not list InvalidOldPasswordFault, and it takes no old
            // password value.
            System.out.println("Invoking setPassword...");
            // userId and password are both String. The call takes them in this order, and a swap
            // compiles.
            String setPassword_userId = "";
            String setPassword_password = "";
            SessionHeader setPassword__sessionHeader = null;
            CallOptions setPassword__callOptions = null;
            Holder<LimitInfoHeader> setPassword__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                SetPasswordResult _setPassword__return = port.setPassword(setPassword_userId, setPassword_password, setPassword__sessionHeader, setPassword__callOptions, setPassword__limitInfoHeader);
                System.out.println("setPassword.result=" + _setPassword__return);

                System.out.println("setPassword._setPassword_limitInfoHeader=" + setPassword__limitInfoHeader.value);

            } catch (InvalidIdFault ex) {
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidNewPasswordFault ex) {
                System.out.println("Expected exception: InvalidNewPasswordFault has occurred.");
                System.out.println(ex.toString());
            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // resetPassword takes only a user id string as its body argument. It catches
            // InvalidIdFault and UnexpectedErrorFault but neither password fault.
            System.out.println("Invoking resetPassword...");
            String resetPassword_userId = "";
            SessionHeader resetPassword__sessionHeader = null;
            CallOptions resetPassword__callOptions = null;
            // resetPassword is the only password operation here that takes an EmailHeader. It sits
            // between callOptions and the output holder.
            EmailHeader resetPassword__emailHeader = null;
            Holder<LimitInfoHeader> resetPassword__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                ResetPasswordResult _resetPassword__return = port.resetPassword(resetPassword_userId, resetPassword__sessionHeader, resetPassword__callOptions, resetPassword__emailHeader, resetPassword__limitInfoHeader);
                System.out.println("resetPassword.result=" + _resetPassword__return);

                System.out.println("resetPassword._resetPassword_limitInfoHeader=" + resetPassword__limitInfoHeader.value);

            } catch (InvalidIdFault ex) {
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(ex.toString());
            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            System.out.println("Invoking describeSoftphoneLayout...");
            SessionHeader describeSoftphoneLayout__sessionHeader = null;
            CallOptions describeSoftphoneLayout__callOptions = null;
            PackageVersionHeader describeSoftphoneLayout__packageVersionHeader = null;
            Holder<LimitInfoHeader> describeSoftphoneLayout__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                DescribeSoftphoneLayoutResult _describeSoftphoneLayout__return = port.describeSoftphoneLayout(describeSoftphoneLayout__sessionHeader, describeSoftphoneLayout__callOptions, describeSoftphoneLayout__packageVersionHeader, describeSoftphoneLayout__limitInfoHeader);
                System.out.println("describeSoftphoneLayout.result=" + _describeSoftphoneLayout__return);

                System.out.println("describeSoftphoneLayout._describeSoftphoneLayout_limitInfoHeader=" + describeSoftphoneLayout__limitInfoHeader.value);

            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // create returns List<SaveResult>, the same type as update, so their result lines
            // share a format. Its four catch clauses match update's in type and order.
            System.out.println("Invoking create...");
            List<SObject> create_sObjects = null;
            SessionHeader create__sessionHeader = null;
            CallOptions create__callOptions = null;
            AssignmentRuleHeader create__assignmentRuleHeader = null;
            MruHeader create__mruHeader = null;
            AllowFieldTruncationHeader create__allowFieldTruncationHeader = null;
            DisableFeedTrackingHeader create__disableFeedTrackingHeader = null;
            StreamingEnabledHeader create__streamingEnabledHeader = null;
            AllOrNoneHeader create__allOrNoneHeader = null;
            DuplicateRuleHeader create__duplicateRuleHeader = null;
            LocaleOptions create__localeOptions = null;
            DebuggingHeader create__debuggingHeader = null;
            PackageVersionHeader create__packageVersionHeader = null;
            EmailHeader create__emailHeader = null;
            Holder<DebuggingInfo> create__debuggingInfo = new Holder<DebuggingInfo>();
            Holder<LimitInfoHeader> create__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                // Sixteen positional arguments. Unlike update and upsert, this operation has no
                // OwnerChangeOptions parameter, so EmailHeader directly precedes the two output
                // holders.
                List<SaveResult> _create__return = port.create(create_sObjects, create__sessionHeader, create__callOptions, create__assignmentRuleHeader, create__mruHeader, create__allowFieldTruncationHeader, create__disableFeedTrackingHeader, create__streamingEnabledHeader, create__allOrNoneHeader, create__duplicateRuleHeader, create__localeOptions, create__debuggingHeader, create__packageVersionHeader, create__emailHeader, create__debuggingInfo, create__limitInfoHeader);
                System.out.println("create.result=" + _create__return);

                System.out.println("create._create_debuggingInfo=" + create__debuggingInfo.value);

                System.out.println("create._create_limitInfoHeader=" + create__limitInfoHeader.value);

            } catch (InvalidIdFault ex) {
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(ex.toString());
            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidSObjectFault ex) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidFieldFault ex) {
                System.out.println("Expected exception: InvalidFieldFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            System.out.println("Invoking describeSearchLayouts...");
            List<String> describeSearchLayouts_sObjectTypes = null;
            SessionHeader describeSearchLayouts__sessionHeader = null;
            CallOptions describeSearchLayouts__callOptions = null;
            PackageVersionHeader describeSearchLayouts__packageVersionHeader = null;
            Holder<LimitInfoHeader> describeSearchLayouts__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                List<DescribeSearchLayoutResult> _describeSearchLayouts__return = port.describeSearchLayouts(describeSearchLayouts_sObjectTypes, describeSearchLayouts__sessionHeader, describeSearchLayouts__callOptions, describeSearchLayouts__packageVersionHeader, describeSearchLayouts__limitInfoHeader);
                System.out.println("describeSearchLayouts.result=" + _describeSearchLayouts__return);

                System.out.println("describeSearchLayouts._describeSearchLayouts_limitInfoHeader=" + describeSearchLayouts__limitInfoHeader.value);

            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidSObjectFault ex) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // merge takes a list of MergeRequest, twelve input headers and two holders, and
            // returns List<MergeResult>. It catches the same four faults, in the same order, as
            // create, update and upsert.
            System.out.println("Invoking merge...");
            List<MergeRequest> merge_mergeRequests = null;
            SessionHeader merge__sessionHeader = null;
            CallOptions merge__callOptions = null;
            AssignmentRuleHeader merge__assignmentRuleHeader = null;
            MruHeader merge__mruHeader = null;
            AllowFieldTruncationHeader merge__allowFieldTruncationHeader = null;
            DisableFeedTrackingHeader merge__disableFeedTrackingHeader = null;
            StreamingEnabledHeader merge__streamingEnabledHeader = null;
            DuplicateRuleHeader merge__duplicateRuleHeader = null;
            LocaleOptions merge__localeOptions = null;
            DebuggingHeader merge__debuggingHeader = null;
            PackageVersionHeader merge__packageVersionHeader = null;
            EmailHeader merge__emailHeader = null;
            Holder<DebuggingInfo> merge__debuggingInfo = new Holder<DebuggingInfo>();
            Holder<LimitInfoHeader> merge__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                // merge takes no AllOrNoneHeader, unlike create and update, so its header list
                // cannot be copied from them.
                List<MergeResult> _merge__return = port.merge(merge_mergeRequests, merge__sessionHeader, merge__callOptions, merge__assignmentRuleHeader, merge__mruHeader, merge__allowFieldTruncationHeader, merge__disableFeedTrackingHeader, merge__streamingEnabledHeader, merge__duplicateRuleHeader, merge__localeOptions, merge__debuggingHeader, merge__packageVersionHeader, merge__emailHeader, merge__debuggingInfo, merge__limitInfoHeader);
                System.out.println("merge.result=" + _merge__return);

                System.out.println("merge._merge_debuggingInfo=" + merge__debuggingInfo.value);

                System.out.println("merge._merge_limitInfoHeader=" + merge__limitInfoHeader.value);

            } catch (InvalidIdFault ex) {
                System.out.println("Expected exception: InvalidIdFault has occurred.");
                System.out.println(ex.toString());
            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidSObjectFault ex) {
                System.out.println("Expected exception: InvalidSObjectFault has occurred.");
                System.out.println(ex.toString());
            } catch (InvalidFieldFault ex) {
                System.out.println("Expected exception: InvalidFieldFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // invalidateSessions takes a list of session id strings as its body argument. That
            // list is separate from the SessionHeader input, which stays null here as it does in
            // every block that takes one.
            System.out.println("Invoking invalidateSessions...");
            List<String> invalidateSessions_sessionIds = null;
            SessionHeader invalidateSessions__sessionHeader = null;
            CallOptions invalidateSessions__callOptions = null;
            Holder<LimitInfoHeader> invalidateSessions__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                List<InvalidateSessionsResult> _invalidateSessions__return = port.invalidateSessions(invalidateSessions_sessionIds, invalidateSessions__sessionHeader, invalidateSessions__callOptions, invalidateSessions__limitInfoHeader);
                System.out.println("invalidateSessions.result=" + _invalidateSessions__return);

                System.out.println("invalidateSessions._invalidateSessions_limitInfoHeader=" + invalidateSessions__limitInfoHeader.value);

            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // logout is the only block with no return value to print. A normal return writes two
            // lines, Invoking and the limit header. It runs after invalidateSessions and before
            // the final block.
            System.out.println("Invoking logout...");
            SessionHeader logout__sessionHeader = null;
            CallOptions logout__callOptions = null;
            Holder<LimitInfoHeader> logout__limitInfoHeader = new Holder<LimitInfoHeader>();
            try {
                // logout returns nothing, so only the returned limit header is printed.
                port.logout(logout__sessionHeader, logout__callOptions, logout__limitInfoHeader);

                System.out.println("logout._logout_limitInfoHeader=" + logout__limitInfoHeader.value);

            } catch (UnexpectedErrorFault ex) {
                System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
                System.out.println(ex.toString());
            }
        }
        {
            // describeSearchScopeOrder is the fifty-ninth and last block, and the thirteenth
            // without a try. It uses the same three-header shape as describeAllTabs, the first
            // block.
            System.out.println("Invoking describeSearchScopeOrder...");
            SessionHeader describeSearchScopeOrder__sessionHeader = null;
            CallOptions describeSearchScopeOrder__callOptions = null;
            PackageVersionHeader describeSearchScopeOrder__packageVersionHeader = null;
            Holder<LimitInfoHeader> describeSearchScopeOrder__limitInfoHeader = new Holder<LimitInfoHeader>();
            // The last operation runs without a try block. If it throws, the exit call below is
            // skipped and main ends with that exception.
            List<DescribeSearchScopeOrderResult> _describeSearchScopeOrder__return = port.describeSearchScopeOrder(describeSearchScopeOrder__sessionHeader, describeSearchScopeOrder__callOptions, describeSearchScopeOrder__packageVersionHeader, describeSearchScopeOrder__limitInfoHeader);
            // When the run reaches the exit call, these two lines are its last output. Nothing
            // else is written to standard out after them.
            System.out.println("describeSearchScopeOrder.result=" + _describeSearchScopeOrder__return);

            System.out.println("describeSearchScopeOrder._describeSearchScopeOrder_limitInfoHeader=" + describeSearchScopeOrder__limitInfoHeader.value);

        }

        // Ends the JVM with status 0 once every block has either returned or caught its fault. Any
        // non-daemon threads still running therefore cannot keep the process alive. This line is
        // not reached when an exception escapes main, so a status of 0 means every block got to
        // its end.
        System.exit(0);
    }

}

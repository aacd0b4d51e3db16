/*
 * Declares the SOAP operations of the metadata service as a JAX-WS service interface. A client
 * proxy built from it turns each method call into one request in the metadata namespace. Arguments
 * marked header=true travel as SOAP headers rather than in the body, so the SessionHeader that
 * every operation takes rides beside the optional CallOptions, AllOrNoneHeader and debugging
 * headers. @XmlSeeAlso pulls in the ObjectFactory so that JAXB knows the generated types,
 * including the Metadata subclasses sent in the lists below. Deploy and retrieve return an
 * AsyncResult, and their progress is read back later through checkDeployStatus or
 * checkRetrieveStatus, keyed by an asyncProcessId string.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.jws.WebMethod;
import com.ellefen.sforce.externals.javax.jws.WebParam;
import com.ellefen.sforce.externals.javax.jws.WebResult;
import com.ellefen.sforce.externals.javax.jws.WebService;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSeeAlso;
import com.ellefen.sforce.externals.javax.xml.ws.Holder;
import com.ellefen.sforce.externals.org.apache.cxf.annotations.EndpointProperty;

import java.util.List;

/**
 * The metadata API port: the operations as the clients of this package call them.
 *
 * <p>The types of this package declare only the elements that their callers use, while the
 * service sends more (a Profile's other settings, a file's dates, and so on): the
 * port lets JAXB skip the elements it has no field for instead of failing the call on them.
 */
@EndpointProperty(key = "set-jaxb-validation-event-handler", value = "false")
@WebService(targetNamespace = "http://soap.sforce.com/2006/04/metadata", name = "MetadataPortType")
@XmlSeeAlso({ObjectFactory.class})
public interface MetadataPortType {

    // Each Metadata in the list is sent as its own element, typed by its runtime subclass such as
    // Layout or ListView, and a list of SaveResult comes back. The AllOrNoneHeader is a request
    // header, not part of the body.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    public List<SaveResult> createMetadata(
        @WebParam(name = "metadata", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        List<Metadata> metadata,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions,
        @WebParam(name = "AllOrNoneHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        AllOrNoneHeader allOrNoneHeader
    );

    // Reads several components of one type in a single call: type names the metadata type and
    // fullNames lists the components. The answer comes back wrapped in one ReadResult, not as a
    // list like the save calls. There is no AllOrNoneHeader because nothing is written.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    public ReadResult readMetadata(
        @WebParam(name = "type", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        String type,
        @WebParam(name = "fullNames", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        List<String> fullNames,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions
    );

    // Has the same parameters and result type as createMetadata and upsertMetadata; only the
    // operation name sent differs. A change to one of these three signatures usually belongs in
    // all three.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    public List<SaveResult> updateMetadata(
        @WebParam(name = "metadata", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        List<Metadata> metadata,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions,
        @WebParam(name = "AllOrNoneHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        AllOrNoneHeader allOrNoneHeader
    );

    // Mirrors updateMetadata in shape, with one SaveResult list for the whole batch and the same
    // optional AllOrNoneHeader.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    public List<SaveResult> upsertMetadata(
        @WebParam(name = "metadata", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        List<Metadata> metadata,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions,
        @WebParam(name = "AllOrNoneHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        AllOrNoneHeader allOrNoneHeader
    );

    // Addresses components by type and full names, like readMetadata. Because it writes, it takes
    // the AllOrNoneHeader and returns a list of DeleteResult rather than one wrapped result.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    public List<DeleteResult> deleteMetadata(
        @WebParam(name = "type", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        String type,
        @WebParam(name = "fullNames", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        List<String> fullNames,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions,
        @WebParam(name = "AllOrNoneHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        AllOrNoneHeader allOrNoneHeader
    );

    // Acts on a single component: both names belong to the given type, and one SaveResult reports
    // the outcome. There is no list and no AllOrNoneHeader.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    public SaveResult renameMetadata(
        @WebParam(name = "type", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        String type,
        @WebParam(name = "oldFullName", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        String oldFullName,
        @WebParam(name = "newFullName", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        String newFullName,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions
    );

    // Each ListMetadataQuery carries one type, and the FileProperties for all queries come back in
    // one flat list. asOfVersion is a primitive double, so it is always sent. A caller cannot omit
    // it and must pass a real version number.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    public List<FileProperties> listMetadata(
        @WebParam(name = "queries", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        List<ListMetadataQuery> queries,
        @WebParam(name = "asOfVersion", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        double asOfVersion,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions
    );

    // Takes only the version and the headers. As in listMetadata, the version is a primitive
    // double and is always present in the request.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    public DescribeMetadataResult describeMetadata(
        @WebParam(name = "asOfVersion", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        double asOfVersion,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions
    );

    // This is the only operation here without a CallOptions parameter. Its request carries just
    // the type name in the body, plus the SessionHeader.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    public DescribeValueTypeResult describeValueType(
        @WebParam(name = "type", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        String type,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader
    );

    // Polls a deployment by the process id that deploy returned. DebuggingInfo is an OUT header:
    // pass a Holder, and after the call its value field holds what the response header carried.
    // The return value does not include that data.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    public DeployResult checkDeployStatus(
        @WebParam(name = "asyncProcessId", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        String asyncProcessId,
        @WebParam(name = "includeDetails", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        boolean includeDetails,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions,
        @WebParam(name = "DebuggingInfo", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true, mode = WebParam.Mode.OUT)
        Holder<DebuggingInfo> debuggingInfo
    );

    // Counterpart of checkDeployStatus for retrieve. includeZip is a primitive boolean, so false
    // is sent explicitly when the zip is not wanted. This call has no debugging header.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    public RetrieveResult checkRetrieveStatus(
        @WebParam(name = "asyncProcessId", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        String asyncProcessId,
        @WebParam(name = "includeZip", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        boolean includeZip,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions
    );

    // Starts an asynchronous retrieve described by the RetrieveRequest and returns an AsyncResult.
    // The files themselves are fetched afterwards through checkRetrieveStatus.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    public AsyncResult retrieve(
        @WebParam(name = "retrieveRequest", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        RetrieveRequest retrieveRequest,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions
    );

    // The id parameter here is named asyncProcId, not asyncProcessId as in the check calls. The
    // @WebParam name is what goes on the wire, so it has to stay as written.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    public CancelDeployResult cancelDeploy(
        @WebParam(name = "asyncProcId", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        String asyncProcId,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions
    );

    // Takes the id of an earlier validation and returns a plain String instead of an AsyncResult.
    // Like deploy, it accepts a DebuggingHeader as a request header.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    public String deployRecentValidation(
        @WebParam(name = "validationId", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        String validationId,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions,
        @WebParam(name = "DebuggingHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        DebuggingHeader debuggingHeader
    );

    // JAXB base64-encodes the zip bytes into the zipFile element, so the request grows to about
    // four thirds of the archive size: a 3 MB zip becomes about 4 MB of text. deployOptions
    // travels beside it in the body. The returned AsyncResult is what checkDeployStatus and
    // cancelDeploy later refer to.
    @WebMethod
    @WebResult(name = "result", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
    public AsyncResult deploy(
        @WebParam(name = "zipFile", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        byte[] zipFile,
        @WebParam(name = "deployOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata")
        DeployOptions deployOptions,
        @WebParam(name = "SessionHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        SessionHeader sessionHeader,
        @WebParam(name = "CallOptions", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        CallOptions callOptions,
        @WebParam(name = "DebuggingHeader", targetNamespace = "http://soap.sforce.com/2006/04/metadata", header = true)
        DebuggingHeader debuggingHeader
    );
}

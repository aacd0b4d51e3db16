/*
 * Runs a command-line smoke test of the metadata SOAP port. It picks a WSDL location from the
 * first argument or from MetadataService.WSDL_LOCATION, builds a MetadataService with it, and gets
 * one MetadataPortType proxy that every later step shares. It then calls fifteen port operations
 * in a fixed sequence, each with empty strings, 0.0, false, an empty byte array or nulls, and
 * prints each result. main declares throws Exception, so the first call that fails ends the run
 * and the later calls never happen.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.ws.Holder;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.xml.namespace.QName;

public final class MetadataPortType_Metadata_Client {

    /**
     * Same namespace and local name as MetadataService.SERVICE; it is passed to the two-argument
     * constructor together with whichever WSDL URL was chosen.
     */
    private static final QName SERVICE_NAME = new QName("http://soap.sforce.com/2006/04/metadata", "MetadataService");

    /**
     * The class has no instances and is used only through the static main.
     */
    private MetadataPortType_Metadata_Client() {
    }

    public static void main(String args[]) throws java.lang.Exception {
        URL wsdlURL = MetadataService.WSDL_LOCATION;
        // The argument counts only when it is present, non-null and non-empty; otherwise the
        // default WSDL location stays in effect.
        if (args.length > 0 && args[0] != null && !"".equals(args[0])) { 
            File wsdlFile = new File(args[0]);
            try {
                // An argument naming an existing file is turned into a file URI; any other text is
                // parsed as a URL.
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
              // If the text is neither an existing file nor a parsable URL, the stack trace is
              // printed and wsdlURL keeps the default value, so startup goes on.
              e.printStackTrace();
            }
        }
      
        MetadataService ss = new MetadataService(wsdlURL, SERVICE_NAME);
        // This proxy is created once and reused by every invocation block below.
        MetadataPortType port = ss.getMetadata();  
        
        {
        // Each brace block keeps its call's locals separate and sends placeholder arguments, so
        // the printed result shows the service's reply to empty input.
        System.out.println("Invoking deleteMetadata...");
        java.lang.String _deleteMetadata_type = "";
        List _deleteMetadata__return = port.deleteMetadata(_deleteMetadata_type, null, null, null, null);
        System.out.println("deleteMetadata.result=" + _deleteMetadata__return);


        }
        {
        System.out.println("Invoking renameMetadata...");
        java.lang.String _renameMetadata_type = "";
        java.lang.String _renameMetadata_oldFullName = "";
        java.lang.String _renameMetadata_newFullName = "";
        SaveResult _renameMetadata__return = port.renameMetadata(_renameMetadata_type, _renameMetadata_oldFullName, _renameMetadata_newFullName, null, null);
        System.out.println("renameMetadata.result=" + _renameMetadata__return);


        }
        {
        System.out.println("Invoking updateMetadata...");
        List _updateMetadata__return = port.updateMetadata(null, null, null, null);
        System.out.println("updateMetadata.result=" + _updateMetadata__return);


        }
        {
        System.out.println("Invoking describeMetadata...");
        double _describeMetadata_asOfVersion = 0.0;
        DescribeMetadataResult _describeMetadata__return = port.describeMetadata(_describeMetadata_asOfVersion, null, null);
        System.out.println("describeMetadata.result=" + _describeMetadata__return);


        }
        {
        System.out.println("Invoking checkDeployStatus...");
        java.lang.String _checkDeployStatus_asyncProcessId = "";
        boolean _checkDeployStatus_includeDetails = false;
        SessionHeader _checkDeployStatus_sessionHeader = null;
        CallOptions _checkDeployStatus_callOptions = null;
        // The Holder starts with a null value and is passed as an output parameter; it is printed
        // after the call, beside the return value.
        Holder<DebuggingInfo> _checkDeployStatus__checkDeployStatus_debuggingInfo = new Holder<DebuggingInfo>();
        DeployResult _checkDeployStatus__return = port.checkDeployStatus(_checkDeployStatus_asyncProcessId, _checkDeployStatus_includeDetails, _checkDeployStatus_sessionHeader, _checkDeployStatus_callOptions, _checkDeployStatus__checkDeployStatus_debuggingInfo);
        System.out.println("checkDeployStatus.result=" + _checkDeployStatus__return);
        System.out.println("checkDeployStatus._checkDeployStatus_debuggingInfo=" + _checkDeployStatus__checkDeployStatus_debuggingInfo.value);


        }
        {
        System.out.println("Invoking checkRetrieveStatus...");
        java.lang.String _checkRetrieveStatus_asyncProcessId = "";
        boolean _checkRetrieveStatus_includeZip = false;
        RetrieveResult _checkRetrieveStatus__return = port.checkRetrieveStatus(_checkRetrieveStatus_asyncProcessId, _checkRetrieveStatus_includeZip, null, null);
        System.out.println("checkRetrieveStatus.result=" + _checkRetrieveStatus__return);


        }
        {
        System.out.println("Invoking retrieve...");
        AsyncResult _retrieve__return = port.retrieve(null, null, null);
        System.out.println("retrieve.result=" + _retrieve__return);


        }
        {
        System.out.println("Invoking cancelDeploy...");
        java.lang.String _cancelDeploy_asyncProcId = "";
        CancelDeployResult _cancelDeploy__return = port.cancelDeploy(_cancelDeploy_asyncProcId, null, null);
        System.out.println("cancelDeploy.result=" + _cancelDeploy__return);


        }
        {
        System.out.println("Invoking deployRecentValidation...");
        java.lang.String _deployRecentValidation_validationId = "";
        java.lang.String _deployRecentValidation__return = port.deployRecentValidation(_deployRecentValidation_validationId, null, null, null);
        System.out.println("deployRecentValidation.result=" + _deployRecentValidation__return);


        }
        {
        System.out.println("Invoking describeValueType...");
        java.lang.String _describeValueType_type = "";
        DescribeValueTypeResult _describeValueType__return = port.describeValueType(_describeValueType_type, null);
        System.out.println("describeValueType.result=" + _describeValueType__return);


        }
        {
        System.out.println("Invoking createMetadata...");
        List _createMetadata__return = port.createMetadata(null, null, null, null);
        System.out.println("createMetadata.result=" + _createMetadata__return);


        }
        {
        System.out.println("Invoking deploy...");
        // The call sends an empty byte array rather than null for the zip content.
        byte[] _deploy_zipFile = new byte[0];
        AsyncResult _deploy__return = port.deploy(_deploy_zipFile, null, null, null, null);
        System.out.println("deploy.result=" + _deploy__return);


        }
        {
        System.out.println("Invoking readMetadata...");
        java.lang.String _readMetadata_type = "";
        ReadResult _readMetadata__return = port.readMetadata(_readMetadata_type, null, null, null);
        System.out.println("readMetadata.result=" + _readMetadata__return);


        }
        {
        System.out.println("Invoking upsertMetadata...");
        List _upsertMetadata__return = port.upsertMetadata(null, null, null, null);
        System.out.println("upsertMetadata.result=" + _upsertMetadata__return);


        }
        {
        System.out.println("Invoking listMetadata...");
        double _listMetadata_asOfVersion = 0.0;
        // The first argument is the list of queries, sent here as null, with a version of 0.0.
        List _listMetadata__return = port.listMetadata(null, _listMetadata_asOfVersion, null, null);
        System.out.println("listMetadata.result=" + _listMetadata__return);


        }

        // This line runs only if all the calls above return without throwing; it then ends the JVM
        // with status 0.
        System.exit(0);
    }

}

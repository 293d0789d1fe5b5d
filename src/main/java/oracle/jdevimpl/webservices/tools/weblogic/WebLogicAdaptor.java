/*
 * Implements the web service tools API for the IDE. Almost every operation builds a fresh
 * WsaAdaptor and hands all of its arguments to the method of the same name. A few operations do
 * their own work instead. fetchWsdlExt copies a WSDL and its binding files with JDevWsdlGetTool
 * and logs to the web services log page. validateWsdl parses a WSDL with the WebLogic WSDL
 * factory. portNameToUri reshapes a port name using private string helpers. The JMS and database
 * endpoint operations always throw UnsupportedOperationException. Private helpers turn a JAX-WS
 * tools Model into SeiInfo descriptions, and create or remove directories.
 */
package oracle.jdevimpl.webservices.tools.weblogic;

import com.sun.tools.ws.processor.model.Model;
import com.sun.tools.ws.processor.model.Operation;
import com.sun.tools.ws.processor.model.Service;
import com.sun.tools.ws.processor.model.java.JavaMethod;
import com.sun.tools.ws.processor.model.java.JavaParameter;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.WSDLException;
import javax.xml.namespace.QName;

import oracle.ide.log.LogPrintStream;
import oracle.jdeveloper.webservices.tools.DependentTypeValidationException;
import oracle.jdeveloper.webservices.tools.SeiValidationException;
import oracle.jdeveloper.webservices.tools.ValidationException;
import oracle.jdeveloper.webservices.tools.WebServiceToolsApi;
import oracle.jdeveloper.webservices.tools.WsdlValidationException;
import oracle.jdeveloper.webservices.tools.types.CustomTypeMapping;
import oracle.jdeveloper.webservices.tools.types.DbPortType;
import oracle.jdeveloper.webservices.tools.types.ExceptionInfo;
import oracle.jdeveloper.webservices.tools.types.JmsPortType;
import oracle.jdeveloper.webservices.tools.types.MessageFormat;
import oracle.jdeveloper.webservices.tools.types.Method;
import oracle.jdeveloper.webservices.tools.types.Parameter;
import oracle.jdeveloper.webservices.tools.types.Port;
import oracle.jdeveloper.webservices.tools.types.PortType;
import oracle.jdeveloper.webservices.tools.types.SeiInfo;
import oracle.jdeveloper.webservices.tools.types.StatefulConfig;
import oracle.jdeveloper.webservices.tools.types.WsdlConfig;
import oracle.jdeveloper.webservices.tools.types.WsdlToJavaConfig;
import oracle.jdevimpl.webservices.ide.WebServicesLogPage;
import oracle.jdevimpl.webservices.tools.wsa.WsaAdaptor;

import weblogic.wsee.wsdl.WsdlException;
import weblogic.wsee.wsdl.WsdlFactory;

/**
 * Declares no fields, so nothing is shared between calls or between instances, and callers may
 * create as many as they like.
 */
public class WebLogicAdaptor implements WebServiceToolsApi {

    /**
     * Needs no setup; every operation gets what it needs from its arguments or from objects it
     * creates itself.
     */
    public WebLogicAdaptor() {
    }

    @Override
    public File[] createAsyncClientForProcess(WsdlToJavaConfig configForProxy, WsdlToJavaConfig configForCallback, oracle.jdeveloper.webservices.tools.FileSystem fileSystem) throws ValidationException,
                                                                                                                                                                                    IOException {
        // A new WsaAdaptor is made on each call, so no configuration or cached state carries over
        // from one operation to the next; its results and exceptions reach the caller unchanged.
        return new WsaAdaptor().createAsyncClientForProcess(configForProxy, configForCallback, fileSystem);
    }

    @Override
    public File[] createAsyncInterfaces(WsdlToJavaConfig serviceConfig, WsdlToJavaConfig callbackConfig,
                                        oracle.jdeveloper.webservices.tools.FileSystem fileSystem) throws ValidationException,
                                                                                                IOException {
        return new WsaAdaptor().createAsyncInterfaces(serviceConfig, callbackConfig, fileSystem);
    }

    @Override
    public void createConcreteWsdl(URL wsdl, File output, oracle.jdeveloper.webservices.tools.FileSystem fileSystem) throws WSDLException,
                                                                                          IOException {
        new WsaAdaptor().createConcreteWsdl(wsdl, output, fileSystem);
    }

    //*******************************************************
    // deployment
    //*******************************************************
    @Override
    public File[] createDeploymentDescriptors(URL wsdl, String classpath, File outputDir, String contextRoot,
                                              StatefulConfig statefulConfig, CustomTypeMapping[] typeMappings,
                                              File oracleWebServices, File mappingFile, PortType[] portTypes,
                                              oracle.jdeveloper.webservices.tools.FileSystem fileSystem) throws IOException,
                                                                                                    ValidationException {
        // Arguments are passed through in the declared order without any checking or defaulting
        // here, so null or empty values are left for the delegate to handle.
        return new WsaAdaptor().createDeploymentDescriptors(wsdl, classpath, outputDir, contextRoot,
                                                            statefulConfig, typeMappings, oracleWebServices,
                                                            mappingFile, portTypes, fileSystem);
    }

    //*******************************************************
    // interfaces
    //*******************************************************
    @Override
    public void createInterface(WsdlToJavaConfig wsdlToJavaConfig, oracle.jdeveloper.webservices.tools.FileSystem fileSystem) throws ValidationException,
                                                                                                           IOException {
        new WsaAdaptor().createInterface(wsdlToJavaConfig, fileSystem);
    }

    @Override
    public File[] createInterfaceRpc(URL wsdl, String serviceName, QName[] ports, File mappingFile, File outputDir,
                                     CustomTypeMapping[] typeMappings, String classpath, String packageName,
                                     String valueTypePackageName, boolean unwrapParameters, boolean dataBinding,
                                     boolean mapHeadersToParameters, boolean searchSchema,
                                     oracle.jdeveloper.webservices.tools.FileSystem fileSystem) throws ValidationException {
        // The port QNames, type mappings and boolean switches go straight through; nothing in this
        // class reads or changes them.
        return new WsaAdaptor().createInterfaceRpc(wsdl, serviceName, ports, mappingFile, outputDir,
                                                   typeMappings, classpath, packageName, valueTypePackageName,
                                                   unwrapParameters, dataBinding, mapHeadersToParameters,
                                                   searchSchema, fileSystem);
    }

    // proxies

    @Override
    public void createProxy(WsdlToJavaConfig wsdlToJavaConfig, oracle.jdeveloper.webservices.tools.FileSystem fileSystem) throws ValidationException,
                                                                                                    IOException {
        new WsaAdaptor().createProxy(wsdlToJavaConfig, fileSystem);
    }

    @Override
    public File[] createProxyRpc(URL wsdl, String serviceName, Port[] ports, File outputDirectory, String packageName,
                                 String valueTypePackageName, String classpath, CustomTypeMapping[] typeMappings,
                                 File mappingFile, File oracleWebServices, boolean unwrapParameters,
                                 boolean dataBinding, boolean mapHeadersToParameters, boolean searchSchema,
                                 boolean bpCompliant, boolean createSampleClient, boolean useDimeEncoding,
                                 oracle.jdeveloper.webservices.tools.FileSystem fileSystem) throws WSDLException,
                                                                                                IOException,
                                                                                                ValidationException {
        return new WsaAdaptor().createProxyRpc(wsdl, serviceName, ports, outputDirectory, packageName,
                                               valueTypePackageName, classpath, typeMappings, mappingFile,
                                               oracleWebServices, unwrapParameters, dataBinding,
                                               mapHeadersToParameters, searchSchema, bpCompliant,
                                               createSampleClient, useDimeEncoding, fileSystem);
    }

    // wsdls
    @Override
    public File[] createWsdl(PortType[] portTypes, File outputDir,
                             oracle.jdeveloper.webservices.tools.FileSystem fileSystem) throws ValidationException {
        return new WsaAdaptor().createWsdl(portTypes, outputDir, fileSystem);
    }

    @Override
    public File[] createWsdlRpc(WsdlConfig wsdlConfig, String classPath, PortType[] portTypes,
                                StatefulConfig stateConfig, File mappingFile, CustomTypeMapping[] typeMappings,
                                URL[] schemas, File outputDir, oracle.jdeveloper.webservices.tools.FileSystem fileSystem) throws ValidationException {
        return new WsaAdaptor().createWsdlRpc(wsdlConfig, classPath, portTypes, stateConfig, mappingFile,
                                              typeMappings, schemas, outputDir, fileSystem);
    }

    @Override
    public void deleteServiceFromDeploymentDescriptors(String uri, File inputDir, File outputDir,
                                                       oracle.jdeveloper.webservices.tools.FileSystem fileSystem) throws IOException {
        new WsaAdaptor().deleteServiceFromDeploymentDescriptors(uri, inputDir, outputDir, fileSystem);
    }

    @Override
    public File[] fetchWsdlExt(URL wsdl, URL[] bindingFiles, File outputDir,
                               oracle.jdeveloper.webservices.tools.FileSystem fileSystem) throws WSDLException {

        // Messages from the copy tool go through a LogPrintStream into the log page returned by
        // createOrAccessLogPage, rather than to standard output.
        PrintStream logger = new LogPrintStream(WebServicesLogPage.createOrAccessLogPage());
        JDevWsdlGetTool wsdlget = new JDevWsdlGetTool(logger, fileSystem);
        // Returns the files the tool reports for outputDir; a WSDLException raised while fetching
        // passes straight to the caller.
        return wsdlget.copyFiles(wsdl, bindingFiles, outputDir);
    }

    @Override
    public String getDefaultPackageName(URL wsdl, oracle.jdeveloper.webservices.tools.FileSystem fileSystem) {
        return new WsaAdaptor().getDefaultPackageName(wsdl, fileSystem);
    }

    @Override
    public SeiInfo[] getSeiInfo(String defaultPackageName, String defaultTypePackageName, URL wsdl, boolean unwrap,
                                URL[] bindingFiles, oracle.jdeveloper.webservices.tools.FileSystem fileSystem) throws WSDLException,
                                                                                                WsdlValidationException,
                                                                                                IOException {
        return new WsaAdaptor().getSeiInfo(defaultPackageName, defaultTypePackageName, wsdl, unwrap,
                                           bindingFiles, fileSystem);
    }

    // convert the JAX-WS tools model into SeiInfo objects
    private SeiInfo[] newSeiInfoArray(Model model) {
        // Produces one SeiInfo per port across all services, in the order the model yields them; a
        // model with no services or ports gives an empty array.
        List<SeiInfo> seiInfoList = new ArrayList<SeiInfo>();
        for (Service service : model.getServices()) {
            for (com.sun.tools.ws.processor.model.Port port : service.getPorts()) {
                // The SEI name is the name of the Java interface the model assigned to the port.
                String seiName = port.getJavaInterface().getName();
                // The port type name is read from a port property under this key, and the cast
                // requires the stored value to be a QName.
                QName portTypeName = (QName)port.getProperty("com.sun.xml.ws.processor.model.WSDLPortTypeName");
                SeiInfo seiInfo = new SeiInfo(seiName, portTypeName);
                for (Operation operation : port.getOperations()) {
                    JavaMethod javaMethod = operation.getJavaMethod();
                    // Each WSDL operation becomes one Method named after its generated Java
                    // method, with the Java return type name taken from the model.
                    Method method = new Method(javaMethod.getName());
                    method.setReturnType(javaMethod.getReturnType().getName());
                    // Parameter positions are zero-based and follow getParametersList order: for a
                    // method taking (String a, int b), a gets index 0 and b gets index 1.
                    int index = 0;
                    for (JavaParameter javaParameter : javaMethod.getParametersList()) {
                        Parameter parameter =
                            new Parameter(javaParameter.getType().getName(), javaParameter.getName(), index++);
                        method.addParameter(parameter);
                    }
                    // Exceptions come as an iterator of names, and each one is wrapped in an
                    // ExceptionInfo in iteration order.
                    for (Iterator<String> exceptions = javaMethod.getExceptions(); exceptions.hasNext(); ) {
                        String exceptionName = exceptions.next();
                        ExceptionInfo exceptionInfo = new ExceptionInfo(exceptionName);
                        method.addException(exceptionInfo);
                    }
                    seiInfo.addMethod(method);
                }
                seiInfoList.add(seiInfo);
            }
        }
        // The sized array fixes the element type, so callers get a SeiInfo[] rather than Object[].
        return seiInfoList.toArray(new SeiInfo[seiInfoList.size()]);
    }

    @Override
    public SeiInfo[] getSeiInfoRpc(URL wsdl, String serviceName, File mappingFile, CustomTypeMapping[] typeMappings,
                                   String packageName, String valueTypePackageName, boolean unwrapParameters,
                                   boolean dataBinding, boolean mapHeadersToParameters,
                                   oracle.jdeveloper.webservices.tools.FileSystem fileSystem) throws WSDLException, WsdlValidationException,
                                                                                              IOException {
        return new WsaAdaptor().getSeiInfoRpc(wsdl, serviceName, mappingFile, typeMappings, packageName,
                                              valueTypePackageName, unwrapParameters, dataBinding,
                                              mapHeadersToParameters, fileSystem);
    }

    @Override
    public void makeWsdlSingleService(URL wsdl, String serviceName, File outputWsdl,
                                      oracle.jdeveloper.webservices.tools.FileSystem fileSystem) throws ValidationException, WSDLException,
                                                                              IOException {
        new WsaAdaptor().makeWsdlSingleService(wsdl, serviceName, outputWsdl, fileSystem);
    }

    @Override
    public String portNameToUri(String portName) {
        // Splits the name into space-separated words, then drops each space and uppercases the
        // character after it. With digits ignored, "order-service v2" becomes "order service v2"
        // and then "orderServiceV2"; the first character keeps its case.
        String uri = wordBreakString(portName, true);
        // 0x20 is the space character that wordBreakString writes in place of separators.
        uri = removeCharacter(0x20, uri);
        return uri;
    }

    @Override
    public void processDbEndpoint(DbPortType dbPortType, String classPath, final File srcOutputDir,
                                  File classOutputDir, oracle.jdeveloper.webservices.tools.FileSystem fileSystem) {
        // Database endpoints are not processed by this adaptor; every call fails at once with
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("Should be using TopLinkAdaptor");
    }


    @Override
    public void processJmsEndpoint(JmsPortType jmsPortType, String targetNameSpace,
                                   oracle.jdeveloper.webservices.tools.FileSystem fileSystem) {
        // JMS endpoints are likewise rejected on every call with UnsupportedOperationException.
        throw new UnsupportedOperationException("Should be using WSA");
    }

    @Override
    public void validateDependentTypes(WsdlConfig wsdlConfig, String classpath, File mappingFile,
                                       CustomTypeMapping[] typeMappings, URL[] schemas,
                                       oracle.jdeveloper.webservices.tools.FileSystem fileSystem) throws DependentTypeValidationException,
                                                                                                ValidationException {
        // Nothing is caught here, so dependent-type and general validation failures reach the
        // caller exactly as WsaAdaptor throws them.
        new WsaAdaptor().validateDependentTypes(wsdlConfig, classpath, mappingFile, typeMappings, schemas, fileSystem);
    }

    @Override
    public void validateSei(String endpointIntf, String endpointImpl,
                            oracle.jdeveloper.webservices.tools.FileSystem fileSystem) throws ValidationException,
                                                             SeiValidationException {
        new WsaAdaptor().validateSei(endpointIntf, endpointImpl, fileSystem);
    }

    @Override
    public void validateSeiRpc(String sei, String classPath, File mappingFile, CustomTypeMapping[] typeMappings,
                               URL[] schemas, MessageFormat messageFormat,
                               oracle.jdeveloper.webservices.tools.FileSystem fileSystem) throws IOException,
                                                                                        ValidationException,
                                                                                        SeiValidationException {
        new WsaAdaptor().validateSeiRpc(sei, classPath, mappingFile, typeMappings, schemas, messageFormat, fileSystem);
    }

    // compliance tests
    @Override
    public void validateWsdl(URL wsdlUrl, oracle.jdeveloper.webservices.tools.FileSystem fileSystem) throws WsdlValidationException {
        try {
            // The URL is turned into its string form because the WebLogic factory is given a
            // location string rather than a URL object.
            String wsdlUrlString = wsdlUrl.toExternalForm();
            // The parsed WSDL is discarded, so the only result is whether parsing succeeds.
            WsdlFactory.getInstance().parse(wsdlUrlString);
        } catch (WsdlException e) {
            // Only the localized message is carried into the API's exception type; the WebLogic
            // exception itself is not attached.
            throw new WsdlValidationException(e.getLocalizedMessage());
        }
    }

    //***********************************************
    // private static utility methods
    //***********************************************
    private static String wordBreakString(String str, boolean ignoreDigits) {
        //
        // step through the string, inserting space characters between "words".
        // for our purposes, words are recognized by character type; alphabetic,
        // numeric, and othergeneric string characters (including symbols).
        //
        StringBuffer buf = new StringBuffer(str);
        // The loop bound reads the buffer length on every pass because inserting a space makes the
        // buffer longer.
        for (int i = 0; i < buf.length(); i++) {
            char ch = buf.charAt(i);
            // portNameToUri passes true, so digits are left in place and never cause a break
            // between words.
            if (ignoreDigits && Character.isDigit(ch)) {
                // skip this character, to next position
            } else if (Character.isDigit(ch)) {
                // insert a space between a digit and a following non-digit
                if (i + 1 < buf.length() && !(Character.isDigit(buf.charAt(i + 1)))) {
                    // The post-increment moves i onto the inserted space, so the loop's own
                    // increment steps past it. With ignoreDigits false, "ab12cd" becomes "ab12
                    // cd"; no space is ever put before a digit.
                    buf.insert(1 + i++, ' ');
                }
            } else if (Character.isSpaceChar(ch) || ch == '_') {
                // skip spaces and underscores
            } else if (!Character.isJavaIdentifierPart(ch)) {
                // translate all other non-identifier chars to spaces
                buf.setCharAt(i, ' ');
            } else if (!Character.isLetter(ch)) {
                // translate all other non-letters to spaces
                buf.setCharAt(i, ' ');
            }
        }
        // Letters always pass through unchanged, so a mixed-case run such as "fooBar" stays one
        // word. Only non-letters are replaced, or gain a space after them.
        return buf.toString();
    }

    private static String removeCharacter(int ch, String str) {
        // The first search looks for ch, but every later search in the loop looks for a literal
        // space.
        int idx = str.indexOf(ch);
        while (idx >= 0) {
            // The tail after the removed character is trimmed, which also absorbs runs of spaces,
            // and then its first character is uppercased, so "a  b" becomes "aB". Each pass makes
            // the string shorter, so the loop ends.
            str = str.substring(0, idx) + capitalize(str.substring(idx + 1).trim());
            // A trailing space gives an empty tail, which capitalize returns unchanged, so "ab "
            // becomes "ab".
            idx = str.indexOf(' ');
        }
        return str;
    }

    private static String capitalize(String name) {
        // Capitalize the first character of name.
        if ((name == null) || (name.length() == 0))
            return name;
        char[] chars = name.toCharArray();
        // Only the first character changes; null or empty input is returned as given.
        chars[0] = Character.toUpperCase(chars[0]);
        return new String(chars);
    }

    private String mkdirSilent(String dir) {
        // Make a directory, but never throw an exception.
        try {
            // mkdir creates only the last element of the path, so if a parent directory is missing
            // nothing is created and no error is raised. The same path string is returned in every
            // case.
            File dirFile = new File(dir);
            if (!dirFile.exists())
                dirFile.mkdir();
        } catch (Exception e) {
            // just return
        }
        return dir;
    }

    //
    // Create a new directory in the temp directory.
    //
    private File mkTmpDir() throws IOException {
        // createTempFile reserves a unique name starting with "JDev." and ending in the default
        // ".tmp" suffix by creating an empty file there. Deleting that file and calling mkdir on
        // the same path turns the reserved name into a directory.
        File tmpDir = File.createTempFile("JDev.", null);
        tmpDir.delete();
        tmpDir.mkdir();
        return tmpDir;
    }

    //
    // Recursively remove a directory (or file).
    //
    private boolean rmMinusRF(File file) {
        // Children are deleted first because File.delete removes a directory only when it is
        // empty. The returned value reports only whether this file or directory itself was
        // deleted.
        if (file.isDirectory())
            for (File child : file.listFiles()) {
                rmMinusRF(child);
            }
        return file.delete();
    }

}

package oracle.jdevimpl.webservices.wizard.analyzer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.wsdl.xml.WSDLWriter;
import javax.xml.namespace.QName;

import oracle.ide.Ide;
import oracle.ide.model.Node;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.util.Pair;
import oracle.jdeveloper.webservices.LocalhostConstants;
import oracle.jdeveloper.webservices.tools.FileSystem;
import oracle.jdeveloper.webservices.tools.WebServiceTools;
import oracle.jdeveloper.webservices.wsdl.CachedWSDLReader;
import oracle.xml.parser.v2.DefaultXMLDocumentHandler;
import oracle.xml.parser.v2.SAXParser;
import oracle.xml.parser.v2.XMLDOMImplementation;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLText;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * This class is a model for the wsi analyzer wizard.  It is created with
 * a set of useful defaults for the wizard to initialized itself with when
 * the wizard starts.  The wizard using the model to hold the users setting.
 * When the wizard is completed the user settings in the wizard are used to update
 * the model and the model settings are used to create a batch command used
 * to run the WSI analyzer.  The model can also be used to generate the WSI 
 * configuration file in xml format.
 */
public class WSIAnalyzerModel extends DefaultXMLDocumentHandler {

    /**
     * Both defaults end with a separator because the stylesheet path is appended to the WSI home
     * without one.
     */
    private final static String WSI_HOME_WINDOWS = "d:\\wsi-test-tools\\";
    private final static String WSI_HOME_UNIX    = "~/wsi-test-tools/";
    /**
     * This is the platform separator used to build the default relative stylesheet path.
     */
    private static String SLASH = System.getProperty("file.separator");

    private final static String ANALYZER_CONFIG_NAMESPACE = "http://www.ws-i.org/testing/2003/03/analyzerConfig/";
    private final static String COMMON_NAMESPACE          = "http://www.ws-i.org/testing/2003/03/common/";

    private String          m_wsiHome;
    private String          m_profileFileURL;
    private String          m_logfileURL;
    /**
     * The default selection is a single port. The value is written unchanged into the wsdlElement
     * type attribute.
     */
    private String          m_wsdlType        = "port";
    private String          m_wsdlName;
    private String          m_wsdlFileURL;
    private String[]        m_wsdlFileURLs;
    private String          m_serviceName;
    private String          m_javaHome;
    private String          m_styleSheetRef;
    private List<Pair<String,String>> m_requestToMachine = new ArrayList<Pair<String,String>>();
    private Map             m_wsdlModels      = new HashMap();
    private boolean         m_analyzeLogFile  = true;
    private String          m_version;
    private String          m_httpProxyHost;
    private String          m_httpProxyPort;
    private String          m_xmlReportLocation;
    private String          m_htmlReportLocation;
    private File            m_localWsdlRootDir; // copied WSDL, all imports included


    /**
     * Constructs a WSI Analyzer Model that is initialized with useful
     * defaults.  
     */
    public WSIAnalyzerModel() {
    }


    /**
     * Used when analyzing a single WSDL node. The log file URL is null, so no log is parsed. The
     * node's URL becomes both the current WSDL and the only entry in the WSDL list, and log
     * analysis is switched off.
     */
    public WSIAnalyzerModel(final String javaHome,
                            final Node firstNodeOfNodeSet,
                            final String httpProxyHostName,
                            final String httpProxyPort) {
      this(javaHome, (String)null, httpProxyHostName, httpProxyPort);
      setWSDLFileURL(firstNodeOfNodeSet.getURL().toString());
      m_wsdlFileURLs = new String[] {firstNodeOfNodeSet.getURL().toString()};
      setAnalyzeLogFile(false);
    }


    public WSIAnalyzerModel(final String javaHome,
                            final String logFileUrl,
                            final String httpProxyHostName,
                            final String httpProxyPort) {
      // The log is parsed immediately so the requests it records are ready before the wizard asks
      // for WSDL URLs.
      if(logFileUrl != null) {
        setLogFileURL(logFileUrl);
        parseLogFile();
      } 
      // This relative path is later prefixed with the WSI home by getStyleSheetRef.
      setStyleSheetRef("common" + SLASH + "xsl" + SLASH + "report.xsl");
      setHttpProxyHost(httpProxyHostName);
      setHttpProxyPort(httpProxyPort);
      setJavaHome(javaHome);
    }

    /**
     * Return the http proxy port used by the wsi analyzer to contact wsdl
     * files that are not local.
     *
     * @return the http proxy port.
     */
    public String getProxyPort() {
      return m_httpProxyPort;
    }

    /**
     * Return the http host name of the proxy used by the wsi analyzer to contact wsdl
     * files that are not local.
     *
     * @return the http proxy host.
     */
    public String getProxyHost() {
      return m_httpProxyHost;
    }
    /**
     * Get the batch command used to run the WSI analyzer.
     *
     * @return the batch command used to run the WSI analyzer.
     */
    public String getBatchCommands() {
        // Builds a launcher script for the analyzer. On Windows it is a batch file, elsewhere a
        // Bourne shell script. Both set WSI_HOME, source the WSI setenv script, add proxy options,
        // and forward all script arguments to BasicProfileAnalyzer.
        StringBuffer batchContents = new StringBuffer(300);
        String osName = System.getProperty("os.name");
        if(osName.startsWith("Window")) {
          // setlocal keeps the variables set by setenv from leaking into the calling shell.
          batchContents.append("@echo off\n")
                       .append("set WSI_HOME=")
                       .append(getWSIHome())
                       .append("\n")
                       .append("setlocal\n")
                       .append("call \"%WSI_HOME%\\java\\bin\\setenv\"\n")
                       .append("set WSI_JAVA_OPTS=%WSI_JAVA_OPTS% ")
                       .append((getProxyHost() == null) ? "" : "-Dhttp.proxyHost=" + getProxyHost())
                       .append(" ")
                       .append((getProxyPort() == null) ? "" : "-Dhttp.proxyPort=" + getProxyPort())
                       .append("\n")
                       .append("\"")
                       .append(m_javaHome)
                       .append("\\java.exe\"")
                       .append(" %WSI_JAVA_OPTS% -cp \"%WSI_CP%\"")
                       .append(" org.wsi.test.analyzer.BasicProfileAnalyzer %*")
                       .append("\n");
        } else {
          batchContents.append("WSI_HOME=")
                       .append(getWSIHome())
                       .append("\n")
                       .append(". $WSI_HOME/java/bin/setenv.sh\n")
                       .append("WSI_JAVA_OPTS=\"$WSI_JAVA_OPTS ")
                       .append((getProxyHost() == null) ? "" : "-Dhttp.proxyHost=" + getProxyHost())
                       .append(" ")
                       .append((getProxyPort() == null)? "" : "-Dhttp.proxyPort=" + getProxyPort())
                       .append("\"\n")
                       .append("'")
                       .append(m_javaHome)
                       .append("/java'")
                       .append(" $WSI_JAVA_OPTS -cp $WSI_CP")
                       .append(" org.wsi.test.analyzer.BasicProfileAnalyzer $*")
                       .append("\n");
        }
        return batchContents.toString();
    }
    
    /**
     * Set the location of the xml report file.  This is the output from the WSI Analyzer.
     *
     * @param xmlReportLocation the location of the xml report file.
     */
    public void setXmlReportLocation(String xmlReportLocation) {
        m_xmlReportLocation = xmlReportLocation;
    }


    /**
     * Get the location of the xml report file.
     * 
     * @return the location of the xml report file.
     */
    public String getXmlReportLocation() {
        return m_xmlReportLocation;
    }


    /**
     * Set the location of the html report file.  This is the file containing the
     * xml report converted to html using the specified stylesheet.
     * @param htmlReportLocation location of the html report file.
     */
    public void setHtmlReportLocation(String htmlReportLocation) {
        m_htmlReportLocation = htmlReportLocation;
    }


    /**
     * Get the location of the html report file.
     * 
     * @return the location of the html report file.
     */
    public String getHtmlReportLocation() {
        return m_htmlReportLocation;
    }


    /** 
     * Set the home directory for the wsi testing tool suite.
     *
     * @param wsiHome the wsi tools home directory.
     */ 
    public void setWSIHome(String wsiHome) {
        m_wsiHome = wsiHome;
    }


    /**
     * Set the profile url used by the wsi analyzer to parse and find profile entities
     * in the log file or description.
     *
     * @param profileFileURL the profile file location.
     */
    public void setProfileFileURL(String profileFileURL) {
        m_profileFileURL = profileFileURL;
    }


    /**
     * Set the log file url.
     *
     * @param logFileURL the log file location.
     */
    public void setLogFileURL(String logFileURL) {
        m_logfileURL = logFileURL;
    }


    /**
     * Set the wsdl type, either wsdl document, service or port.
     * 
     * @param wsdlType the wsdl type.
     */
    public void setWSDLType(String wsdlType) {
        m_wsdlType = wsdlType;
    }

    /**
     * Set the name of the selected wsdl element, either wsdl document, service or port.
     * 
     * @param wsdlName the selected wsdl element name.
     */
    public void setWSDLName(String wsdlName) {
        m_wsdlName = wsdlName;
    }

    /**
     * Set the wsdl file url.
     *
     * @param wsdlFileURL the wsdl file url.
     */
    public void setWSDLFileURL(String wsdlFileURL) {
        m_wsdlFileURL = wsdlFileURL;
    }


    /**
     * Set the service name.
     *
     * @param serviceName the service name.
     */
    public void setServiceName(String serviceName) {
        m_serviceName = serviceName;
    }


    /**
     * Set the java home used to run the generated batch command.
     * 
     * @param javaHome the java home.
     */
    public void setJavaHome(String javaHome) {
        m_javaHome = javaHome;
    }


    /**
     * Get the location of the wsi-test tools.
     *
     * @return the wsi home.
     */
    public String getWSIHome() {
        return m_wsiHome;
    }

    
    /**
     * Set the wsdl model.
     *
     * @param wsdlModel the wsdl model to set. 
     */
    public void setWSDLModel(Definition wsdlModel) {
      // The definition is stored under the current WSDL file URL, so that URL must be set before
      // this is called.
      m_wsdlModels.put(this.getWSDLFileURL(), wsdlModel);
    }


    /**
     * Set the http proxy host name
     * @param httpProxyHostName the http proxy server name
     */
    public void setHttpProxyHost(String httpProxyHostName) {
      m_httpProxyHost = httpProxyHostName;
    }


    /**
     * Set the http proxy host port
     * @param httpProxyPort the proxy host port
     */
    public void setHttpProxyPort(String httpProxyPort) {
      m_httpProxyPort = httpProxyPort;
    }


    /**
     * Set whether the log file should be analyzed.
     * @param analyzeLogFile true when the log file should be analyzed.
     */
    public void setAnalyzeLogFile(boolean analyzeLogFile) {
        m_analyzeLogFile = analyzeLogFile;
    }


    /**
     * This is the style sheet used to convert the xml report to a browser format.
     * The default is the path is the common/xsl/report.xsl.
     * 
     * @param styleSheet
     */
    public void setStyleSheetRef(String styleSheet) {
        m_styleSheetRef = styleSheet;
    }


    /**
     * Get the profile file url used by the wsi anaylyzer.
     *
     * @return the profile file location.
     */
    public String getProfileFileURL() {
      return m_profileFileURL;
    }


    /**
     * Get the log file url.
     *
     * @return the log file location.
     */
    public String getLogFileURL() {
        return m_logfileURL;
    }


    /**
     * Get the wsdl type, either wsdl document, service or port.
     * 
     * @return the wsdl type.
     */
    public String getWSDLType() {
        return m_wsdlType;
    }
    /**
     * Get the name of the selected wsdl element, either wsdl document, service or port.
     * 
     * @return the wsdl element name.
     */
    public String getWSDLName() {
        return m_wsdlName;
    }


    /**
     * Get the http proxy host name.
     * @return httpProxyHostName the http proxy server
     */
    public String getHttpProxyHost() {
      return m_httpProxyHost;
    }

    /**
     * Get the http proxy host port
     * @return the proxy host port
     */
    public String getHttpProxyPort() {
      return m_httpProxyPort;
    }

    /**
     * Get port name strings for the current WSDL file.
     * @return the port name strings.
     */
    public String[] getPortNames() {
        // Port names from every service of the current WSDL are collected. The result is an empty
        // array when no WSDL could be read.
        ArrayList portsNames = new ArrayList();
        if(getWSDLModel() != null) {
            Map services = getWSDLModel().getServices();
            if(services != null) {
                for (Iterator servicesIter = services.values().iterator(); servicesIter.hasNext();) {
                    Service service = (Service)servicesIter.next();
                    Map  ports = service.getPorts();
                    if(ports != null) {
                        for (Iterator portsIter = ports.values().iterator(); portsIter.hasNext();) {            
                            Port port = (Port)portsIter.next();
                            portsNames.add(port.getName());
                            
                        }
                    }
                }
            }
        }
        return (String[])portsNames.toArray(new String[portsNames.size()]);
    }


    /**
     * Get service name strings for the current WSDL file.
     * @return the service name strings.
     */
    public String[] getServicesForWSDLFile() {
        ArrayList serviceNames = new ArrayList();
        if(getWSDLModel() != null) {
            Definition defs = getWSDLModel();
            Map services = defs.getServices();
            if(services != null) {
                for (Iterator servicesIter = services.values().iterator(); servicesIter.hasNext();) {
                    Service service = (Service)servicesIter.next();
                    QName serviceQname = service.getQName();
                    // Each entry has the form namespace URI, colon, local part. For example,
                    // "urn:shop" and "OrderService" give "urn:shop:OrderService".
                    serviceNames.add(serviceQname.getNamespaceURI()+":"+serviceQname.getLocalPart());
                }
            }
        }
        return (String[])serviceNames.toArray(new String[serviceNames.size()]);
    }


    /**
     * Get the wsdl file url for the analyzer to process.
     * @return the wsdl file url.
     */
    public String getWSDLFileURL() {
        return m_wsdlFileURL;
    }


    /**
     * Get the version of the WSDL Analyzer model.  This is used to determine 
     * the contents of the wsi-analyzerConfig.xml file.
     *
     * @return the WSI analyzer version.
     */
    public String getVersion() {
        return m_version;
    }


    /**
     * Set the version of the WSI Analyzer
     * @param version the WSI analyzer version. 
     */
    public void setVersion(String version) {
        m_version = version;
    }


    /**
     * Get the namespace associated with the current wsdl document in the model.
     * @return the wsdl namespace.
     */
    public String getWSDLNamespace() {
        String wsdlNamespace = null;

        Definition wsdlDefs = getWSDLModel();
        if(wsdlDefs != null) {
            wsdlNamespace = wsdlDefs.getTargetNamespace();
        }
        return wsdlNamespace;
    }


    /**
     * Get list of wsdl locations.  Unless already set, the list is derived
     * from the http requests found in the parsed log file.
     * @return list of wsdl locations.
     */
    public String[] getWSDLFileURLs() {
        // The list is derived once and cached. A log file parsed after the first call does not
        // change it.
        if(m_wsdlFileURLs != null) {
          return m_wsdlFileURLs;
        } else {
          m_wsdlFileURLs = getWSDLFileURLsFromHttpHeaders(m_requestToMachine);
          return m_wsdlFileURLs;
        }
   }


    /**
     * Util routine for getting a list of wsdl of interest.  Each POST or GET
     * request is turned into the wsdl url of the requested service point.
     *
     * @param requestToMachine list of POST and GET request found in the originating http headers with the host name for each request
     * @return list of url wsdl locations 
     */
    public String[] getWSDLFileURLsFromHttpHeaders(List<Pair<String,String>> requestToMachine) {
      String wsdlFileURL = null;
      List wsdlFileURLs = new ArrayList();
      String tmpServicePoint = null;
            
        if(requestToMachine != null) {
          Iterator<Pair<String,String>> headersIterator = requestToMachine.iterator();
          while(headersIterator.hasNext()) {
            Pair<String,String> nextPair = headersIterator.next();
            String httpHeader = nextPair.getSecond();
            String targetHost = nextPair.getFirst();
            StringTokenizer st = new StringTokenizer(httpHeader);
            while(st.hasMoreTokens()) {
              String token = st.nextToken();
              if((token.equals("GET") || token.equals("POST")) && st.hasMoreTokens()) {
                // The token after the method is the request target. It is either an absolute URL
                // that already names the host, or a path relative to that host.
                tmpServicePoint = st.nextToken();
                tmpServicePoint.trim();
                if(tmpServicePoint.indexOf(targetHost) != -1) {
                  wsdlFileURL = new StringBuffer(tmpServicePoint).append("?wsdl").toString();
                } else {
                    wsdlFileURL = new StringBuffer("http://")
                                  .append(targetHost)
                                  .append(tmpServicePoint)
                                  .append("?wsdl")
                                  .toString();
                }
                // Several log entries often hit the same endpoint, so each WSDL URL is kept only
                // once, in first-seen order.
                if(!wsdlFileURLs.contains(wsdlFileURL)) {
                  wsdlFileURLs.add(wsdlFileURL);
                }
                // Only the first GET or POST in each header block is used; the rest of that header
                // is ignored.
                break;
              }
            }
          }
        }
      return (String[])wsdlFileURLs.toArray(new String[wsdlFileURLs.size()]);
    }

    public String getServiceName() {
        return m_serviceName;
    }


    /**
     * Generate the default profile file url from the profile file location.
     * @return the profile file url.
     */
    public String getDefaultProfileFileURL() {
        return URLFactory.newFileURL(m_profileFileURL).toString();
    }

    /**
     * Get the Default WSI Home.  This is platform specific.
     * @return the default wsi home
     */
    public String getDefaultWSIHome(){

      String osName = System.getProperty("os.name");
      String wsiHome = "";
      // Any os.name starting with "Window" is treated as Windows; every other platform gets the
      // Unix-style default.
      if(osName.startsWith("Window")) {
        wsiHome = WSI_HOME_WINDOWS;
      } else {
        wsiHome = WSI_HOME_UNIX;
      }
      return wsiHome;

    }
    /**
     * Get the flag which indicates whether or not the log file should be analyzed.
     *    By default the flag is true.
     * @return the flag indicating that the log file should be analyzed.
     */
    public boolean getAnalyzeLogFile() {
        return m_analyzeLogFile;
    }

    /**
     * This is the style sheet used to convert the xml report to a browser format.
     * The default is the path is the common/xsl/report.xsl.
     * 
     * @return styleSheet stylesheet used to convert the xml report to a browser format.
     */
    public String getStyleSheetRef() {
        // This is plain concatenation, so the WSI home must end with a separator. For example,
        // "d:\\wsi-test-tools\\" plus "common\\xsl\\report.xsl" gives
        // "d:\\wsi-test-tools\\common\\xsl\\report.xsl".
        return getWSIHome() + m_styleSheetRef;
    }

 
    /**
     * Read WSDL document.
     *
     * @param url a location of WSDL document, represented as URI.
     * @return on success, return parsed WSDL document, otherwise return null.
     */
    public Definition readWSDL(String url) {
      // A WSDLException is reported on standard error and turned into a null result. Callers must
      // handle null.
      try {
            WSDLReader wsdlReader = CachedWSDLReader.getReader();
            return wsdlReader.readWSDL(url);
      } catch(WSDLException wsdlEx) {
            System.err.println("WSDL error retrieving bindings information + \n\n Cause : \n\n " + wsdlEx.toString());
      }
      return null;
    }


    /**
     * Creates and returns an XML AnalyzerConfig document.
     */
    public XMLDocument getXMLConfigurationFile() throws IOException, WSDLException {

        Float versionNum = null;
        try {
          // A version that cannot be parsed as a number is treated as "1.0", which leaves out the
          // description and stylesheet elements below.
          versionNum = new Float(getVersion());
        } catch(NumberFormatException nfe) {
          versionNum = new Float("1.0");
        }
        XMLDOMImplementation domImpl = new XMLDOMImplementation();
        XMLDocument xmlDoc = (XMLDocument) domImpl.createDocument(ANALYZER_CONFIG_NAMESPACE,
                                                                  "wsi-analyzerConfig:configuration",
                                                                  null);
        xmlDoc.setVersion("1.0");
        xmlDoc.setEncoding("UTF-8");
        XMLElement configElem= (XMLElement) xmlDoc.getDocumentElement();
        configElem.setAttribute("name","Sample Basic Profile Analyzer Configuration");
        configElem.setAttribute("version", m_version);
        configElem.setAttribute("xmlns:wsi-common", WSIAnalyzerModel.COMMON_NAMESPACE);
      
        // Only versions below 1.0 get the wsi-common description. Because it is appended here, it
        // comes before all the other child elements.
        if(versionNum.floatValue() <  1.0) {
            XMLElement descriptionElem = (XMLElement) xmlDoc.createElementNS(WSIAnalyzerModel.COMMON_NAMESPACE, "wsi-common:description");
            descriptionElem.setAttribute("xml:lang", "en");
            XMLText descriptionText = (XMLText) xmlDoc.createTextNode("This file contains a generated configuration file for the WS-I Analyzer");
            descriptionElem.appendChild(descriptionText);
            configElem.appendChild(descriptionElem);
        }
      
      
        // create and append the verboseElem
        XMLElement verboseElem = (XMLElement) xmlDoc.createElementNS(ANALYZER_CONFIG_NAMESPACE, "wsi-analyzerConfig:verbose");
        XMLText verboseText = (XMLText) xmlDoc.createTextNode("false");
        verboseElem.appendChild(verboseText);
      
        // create and append the assertionResultsElem
        XMLElement assertionResultsElem = (XMLElement) xmlDoc.createElementNS(ANALYZER_CONFIG_NAMESPACE, "wsi-analyzerConfig:assertionResults");
        assertionResultsElem.setAttribute("type", "all");
        assertionResultsElem.setAttribute("messageEntry", "true");
        assertionResultsElem.setAttribute("failureMessage", "true");
      
        // create and append the reportFileElem
        XMLElement reportFileElem = (XMLElement) xmlDoc.createElementNS(ANALYZER_CONFIG_NAMESPACE, "wsi-analyzerConfig:reportFile");
        reportFileElem.setAttribute("replace", "true");
        reportFileElem.setAttribute("location", getXmlReportLocation());
      
        // Only versions below 1.0 embed the stylesheet reference inside reportFile.
        if(versionNum.floatValue() <  1.0) {
            XMLElement reportFileStyleSheet = (XMLElement) xmlDoc.createElementNS(WSIAnalyzerModel.COMMON_NAMESPACE, "wsi-common:addStyleSheet");
            reportFileStyleSheet.setAttribute("href", getStyleSheetRef());
            reportFileStyleSheet.setAttribute("type", "text/xsl");
            reportFileElem.appendChild(reportFileStyleSheet);

        }
      
      
        // create and append the testAssertionsFileElem
        XMLElement testAssertionsFileElem = (XMLElement) xmlDoc.createElementNS(ANALYZER_CONFIG_NAMESPACE, "wsi-analyzerConfig:testAssertionsFile");
        XMLText profileFileText = (XMLText)xmlDoc.createTextNode(getProfileFileURL());
        testAssertionsFileElem.appendChild(profileFileText);

        // create and append the logFileElem
        XMLElement logFileElem = (XMLElement) xmlDoc.createElementNS(ANALYZER_CONFIG_NAMESPACE, "wsi-analyzerConfig:logFile");
        logFileElem.setAttribute("correlationType", "endpoint");

        // add the log file location only if the log file should be analyzed
        String logFile = getLogFileURL();
        // The logFile element is always written with its correlationType. Its text holds the log
        // location only when log analysis is on, so a WSDL-only run gets an empty element.
        if(getAnalyzeLogFile()) {
            XMLText logFileText = (XMLText) xmlDoc.createTextNode(logFile);
            logFileElem.appendChild(logFileText);
        }


        // create and appended the wsdlReferenceElem
        XMLElement wsdlReference =(XMLElement) xmlDoc.createElementNS(ANALYZER_CONFIG_NAMESPACE, "wsi-analyzerConfig:wsdlReference");

        // create and append the wsdlElement
        XMLElement wsdlElement = (XMLElement) xmlDoc.createElementNS(ANALYZER_CONFIG_NAMESPACE, "wsi-analyzerConfig:wsdlElement");
        wsdlElement.setAttribute("type", getWSDLType());
        // The parent is the local name of a service holding a port named after the selected WSDL
        // element. Any other value of that name yields null.
        wsdlElement.setAttribute("parentElementName", getServicesForPortName(getWSDLName()));
        wsdlElement.setAttribute("namespace", getWSDLNamespace());
        XMLText wsdlElementName = (XMLText)xmlDoc.createTextNode(getWSDLName());
        wsdlElement.appendChild(wsdlElementName);

        // create and append the wsdlFile
        XMLElement wsdlFile = (XMLElement) xmlDoc.createElementNS(ANALYZER_CONFIG_NAMESPACE, "wsi-analyzerConfig:wsdlURI");
        // copyWsdl has side effects: it deletes any previous local copy and writes a new tree next
        // to the report file. The wsdlURI element therefore always names that local copy, not the
        // original URL.
        XMLText wsdlFileURLText = (XMLText)xmlDoc.createTextNode(copyWsdl(getWSDLFileURL()));
        wsdlFile.appendChild(wsdlFileURLText);

        wsdlReference.appendChild(wsdlElement);
        wsdlReference.appendChild(wsdlFile);

        // add all elements to the configuration document
        configElem.appendChild(verboseElem);
        configElem.appendChild(assertionResultsElem);
        configElem.appendChild(reportFileElem);
        configElem.appendChild(testAssertionsFileElem);
        configElem.appendChild(logFileElem);
        configElem.appendChild(wsdlReference);
        return xmlDoc;
    }


    private String copyWsdl(String wsdlURL)
      throws IOException, WSDLException {
      // Only one copied tree is kept per model, so any earlier copy is removed before a new
      // temporary root is made.
      deleteCopiedWsdl();

      URL url = URLFactory.newURL(wsdlURL);
      String reportLocation = getXmlReportLocation();
      File reportFile = new File(reportLocation);
      // createTempFile reserves a unique name in the report file's directory; the empty file is
      // deleted at once so the same name can be reused as the root directory of the copied WSDL
      // tree.
      m_localWsdlRootDir = File.createTempFile("tmp-","",reportFile.getParentFile());
      m_localWsdlRootDir.delete();
      String[] subDirs = url.getPath().split("/");
      File wsdlDir = m_localWsdlRootDir;
      // The loop starts at -1 so the root directory itself is created before any path segment is
      // added beneath it. Empty segments, such as the one before the leading slash of
      // "/ctx/Svc.wsdl", are skipped, so that path yields root/ctx/Svc.wsdl as a directory chain.
      for (int i = -1; i < subDirs.length; i++) {
          if (i >= 0) {
              if (subDirs[i].length() == 0)
                  continue;
              
              wsdlDir = new File(wsdlDir,subDirs[i]);
          }
          
          wsdlDir.mkdir();
      }
      FileSystem fileSystem = new FileSystem();
      File [] wsdlFiles = new WebServiceTools().fetchWsdlExt(
                                                             url,
                                                             null, 
                                                             wsdlDir,
                                                             fileSystem);
      
      // The first fetched file is taken as the main WSDL document, and its absolute local path
      // replaces the remote URL in the configuration. Imported documents fetched with it sit in
      // the same tree.
      wsdlURL = wsdlFiles[0].getAbsolutePath();
      return wsdlURL;
    }

    /**
     * Safe to call repeatedly. After the tree is removed, the root reference is cleared so a
     * second call does nothing.
     */
    public void deleteCopiedWsdl() {
        if(m_localWsdlRootDir != null) {
            rmMinusRF(m_localWsdlRootDir);
            m_localWsdlRootDir = null;
        }
    }


    /**
     * Children are deleted first because File.delete fails on a directory that is not empty. The
     * result only reports whether the top file itself was removed.
     */
    private static boolean rmMinusRF(File file) {
        if(file.isDirectory()) {
            for(File child : file.listFiles()) {
                rmMinusRF(child);
            }
        }
        return file.delete();
    }

    /**
     * get the services names associated with the specified port name.
     * 
     * @param portName the search key.
     * @return the services names.
     */
    public String getServicesForPortName(String portName) {
        String serviceName = null;
        if(getWSDLModel() != null) {
            Map services = getWSDLModel().getServices();
            if(services != null) {
                for (Iterator servicesIter = services.values().iterator(); servicesIter.hasNext();) {
                    Service service = (Service)servicesIter.next();
                    Map  ports = service.getPorts();
                    if(ports != null) {
                        // break leaves only the port loop. If several services hold a port with
                        // this name, the last one in map iteration order wins.
                        for (Iterator portsIter = ports.values().iterator(); portsIter.hasNext();) {            
                            Port port = (Port)portsIter.next();
                            String name = port.getName();
                            if(portName.equals(name)) {
                                serviceName = service.getQName().getLocalPart();
                                break;
                            }
                        }
                    }
                }
            }
        }
        return serviceName;
    }

    /**
     * Get the current wsdl document.
     * @return the wsdl document.
     */
    public Definition getWSDLModel() {
        // Parsed definitions are cached per WSDL file URL, so switching URLs reuses an earlier
        // parse instead of reading the document again.
        if(m_wsdlModels.get(this.getWSDLFileURL()) == null) {
          Definition wsdlModel = null;
          if(this.getWSDLFileURL() != null) {
            // A "jdev.uddi" URL is read, written to a fixed file in the IDE work directory, and
            // the model's WSDL file URL is switched to that local path. Each such read overwrites
            // the same file.
            if(getWSDLFileURL().startsWith("jdev.uddi")){
              // a uddi url, we must save it to a local file
              wsdlModel = readWSDL(getWSDLFileURL());
              String localWSDLFileName = Ide.getWorkDirectory() + "remoteWsdlDoc.wsdl";
              FileWriter fw = null;
              try {
                  WSDLWriter ww = WSDLFactory.newInstance().newWSDLWriter();
                  File f = new File(localWSDLFileName);
                  if ( f.exists() ) {
                      f.delete();
                  }
                  fw = new FileWriter(f);
                  ww.writeWSDL(wsdlModel, fw);
                  fw.flush();
        
                  URL wsdlLocalFileURL = URLFactory.newFileURL(f);
                  // After this call, setWSDLModel and the lookup below use the local path as the
                  // cache key. If writing fails, the exception is dropped and the URL stays
                  // unchanged, so the definition is cached under the uddi URL instead.
                  setWSDLFileURL(URLFileSystem.getPlatformPathName(wsdlLocalFileURL));
              } catch(Exception e) {
              } finally {
                  if(fw != null) {
                      try { fw.close(); } catch (IOException f) {}
                  }
              }
            } else {
              wsdlModel = readWSDL(this.getWSDLFileURL());
            }
          }

          if(wsdlModel != null) {
            setWSDLModel(wsdlModel);
          }
        }
        // This returns null when the URL is null or the WSDL could not be read, because nothing
        // was cached in those cases.
        return (Definition)m_wsdlModels.get(this.getWSDLFileURL());
    }


    /**
     * Parse the log file to collect the http requests and their target hosts.
     */
    public void parseLogFile(){
        // Parse errors are only printed. Requests collected before the error stay in the request
        // list.
        SAXParser parser;
        ContentHandler xmlDocHandler;
        try {
            xmlDocHandler = new XMLDocumentHandlerImpl();
            parser = new SAXParser();
            parser.setContentHandler(xmlDocHandler);
            try {
                parser.parse(this.getLogFileURL());
            } catch(SAXParseException e) {
                System.err.println(e.getMessage());
            } catch (SAXException e) {
                System.err.println(e.getMessage());
            }
        } catch(Exception e) {
            System.err.println(e.toString());
        }
    }


    class XMLDocumentHandlerImpl implements ContentHandler {

        private boolean m_inLogEntryElement     = false;
        private boolean m_inRecieverElement     = false;
        private boolean m_inHTTPHeadersElement  = false;
        private String  m_targetHost            = null;


        public XMLDocumentHandlerImpl() {
            super();
        }


        public void setDocumentLocator (Locator locator) {
        }

        public void startDocument() throws SAXException {
        
        }

        public void endDocument() throws SAXException {
        
        }

        public void startPrefixMapping(String prefix, String uri) throws SAXException {
        
        }

        public void endPrefixMapping(String prefix) throws SAXException {
        
        }

        public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {

            if(localName.equalsIgnoreCase("messageEntry")) {
                m_inLogEntryElement = true;
            } else if(m_inLogEntryElement) {
                if(localName.equalsIgnoreCase("receiverHostAndPort")) {
                    m_inRecieverElement = true;
                } else if(localName.equalsIgnoreCase("httpHeaders")) {
                    m_inHTTPHeadersElement = true;
                } 
            }
        }

        public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
            // Each flag is cleared on its own closing tag, whatever the other flags are.
            if(localName.equalsIgnoreCase("messageEntry")) {
                m_inLogEntryElement = false;
            } 

            if(localName.equalsIgnoreCase("httpHeaders")) {
                m_inHTTPHeadersElement = false;
            }

            if(localName.equalsIgnoreCase("receiverHostAndPort")) {
                m_inRecieverElement = false;
            }
        }

        public void characters(char[] ch, int start, int length) throws SAXException {
            // Header text can arrive in several characters() calls. Only a chunk that itself
            // contains "POST" or "GET" produces an entry.
            if(m_inHTTPHeadersElement) {
                String httpRequest = new String(ch,start,length);
                if(httpRequest.indexOf("POST")  > -1  ||  httpRequest.indexOf("GET") > -1) {
                     m_requestToMachine.add(new Pair((m_targetHost != null) ? m_targetHost : "127.0.0.1", httpRequest));
                     m_targetHost = null;
                }
            }

            if(m_inRecieverElement) {
                String receivingHost = new String(ch,start,length);
                if(!LocalhostConstants.LOCALHOSTS.contains(receivingHost)) {
                    m_targetHost = receivingHost;
                }
            }
        }

        public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
    
        }

        public void processingInstruction(String target, String data) throws SAXException {
    
        }

        public void skippedEntity(String name) throws SAXException {
    
        }

    }


    public String toString(){
      StringBuffer modelValues = new StringBuffer(200);
      modelValues
                 .append("WSI_HOME : ")
                 .append(getWSIHome())
                 .append("\n")
                 .append("Log file URL : ")
                 .append(getLogFileURL())
                 .append("\n")
                 .append("Profile file URL : ")
                 .append(getProfileFileURL())
                 .append("\n")
                 .append("WSDL File URL : ")
                 .append(getWSDLFileURL())
                 .append("\n")
                 .append("WSDL Name : ")
                 .append(getWSDLName())
                 .append("\n")
                 .append("WSDL Type : ")
                 .append(getWSDLType())
                 .append("\n")
                 .append("Service Name : ")
                 .append(getServiceName())
                 .append("\n")
                 .append("Report File : ")
                 .append(getXmlReportLocation())
                 .append("\n");

      return modelValues.toString();
    }


}

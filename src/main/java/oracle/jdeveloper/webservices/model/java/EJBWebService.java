package oracle.jdeveloper.webservices.model.java;

import java.net.URL;
import java.util.List;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdevimpl.webservices.util.PathUtils;

/**
 * Class representing a newly deployable web service in the object model.
 */
public class EJBWebService extends JavaWebService {

    /**
     * Create using the default port type class.
     */
    public EJBWebService() {
        super(EJBPortType.class);
    }
    
    /**
     * Create using a specified port-type implementation class.
     *
     * @param portTypeClass The portTypeClass for this web service.
     */
    public EJBWebService(Class portTypeClass) {
        super(portTypeClass);
    }

    public EJBWebService(HashStructure storage) {
        super(storage);
    }

    public void doValidationBeforeBeginEdit() throws WebServiceException {
        List portTypes = getPortTypes();
        for (int i=0; i < portTypes.size(); i++) {
            // Every port type of this service must be an EJBPortType, or the cast fails.
            EJBPortType ejbpt = (EJBPortType) portTypes.get(i);
            // Only the EJB link is validated before editing starts.
            ejbpt.validate( new String[] { EJBPortType.PT_EJB_ID }, false );
        }
    }

    /**
     * Derive the location of the local snapshot of the WSDL for this web service
     * from the DD root and the WSDL URI.
     *
     * @return The URL of the local snapshot of the WSDL file, or null when there is no URI.
     */
    public URL deriveLocalWSDL() {

      // For example, a URI of "Hello" gives "wsdl/Hello.wsdl" under the META-INF directory
      // returned by getDDRoot.
      if (getURI() == null) {
          return null;
      }
      // wsdl/wsdl-name.wsdl
      StringBuffer buf = new StringBuffer();
      buf.append("wsdl/");
      buf.append(getURI().toString());
      buf.append(".wsdl");

      return URLFactory.newURL(getDDRoot(), buf.toString());
    }
  
    /**
     * Obtain the URL of the local snapshot of the WSDL for this web service
     * from the DD root and the WSDL URI.
     *
     * @return The URL of the local snapshot of the WSDL file if we have one.
     */
    public URL getLocalWSDL() {
    URL wsdl = deriveLocalWSDL();

    // Returns null when the snapshot file does not exist yet, unlike deriveLocalWSDL.
    return URLFileSystem.exists(wsdl) ? wsdl : null;
    }

    public URL getWebservicesXMLFile() {
        return URLFactory.newURL(getDDRoot(), "webservices.xml");
    }

    
    public URL getOracleWebservicesXMLFile() {
        return URLFactory.newURL(getDDRoot(), "oracle-webservices.xml");
    }
    
    public URL getDDRoot() {
        return PathUtils.getMetaInf(getTargetProject());
    }
    
    public String getDefaultContextRoot() {

        // For example, a web app named "demo" gives "/demo".
        return "/" + J2eeSettings.getInstance(getTargetProject()).getJ2eeWebAppName();
    }
    
    private String removeTrailingSlash(String path) {
        String trimPath = path.trim();
        if (trimPath.endsWith("/")) {
            return trimPath.substring(0, trimPath.length()-1);
        } else {
            return trimPath;
        }
        
    }
}

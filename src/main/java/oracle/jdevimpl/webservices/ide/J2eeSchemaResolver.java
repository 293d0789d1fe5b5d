package oracle.jdevimpl.webservices.ide;

import java.io.IOException;
import java.net.URL;

import oracle.ide.Ide;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.util.ModelUtil;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Resolves remote http:// schema references to the copies packaged in the
 * oc4j-schemas jar under the Oracle home.
 */
class J2eeSchemaResolver
    implements EntityResolver
{
     public static final String  _META     = "META-INF/";
     public static final String  OC4J_JAR  = "/webservices/lib/oc4j-schemas.jar";
     /**
      * Computed once at class load from the Oracle home directory.
      */
     public static final URL     OC4J_JAR_URL  = URLFactory.newFileURL(Ide.getOracleHomeDirectory()+OC4J_JAR);
     
    public J2eeSchemaResolver()
    {
        super();
    }

    public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException
    {           
        if ((systemId != null) && systemId.startsWith("http://"))
        {
            String extra = URLFileSystem.getFileName( URLFactory.newURL(systemId) );
            if (ModelUtil.hasLength(extra))
            {
                    URL jarURL = URLFactory.newJarURL(OC4J_JAR_URL, _META+extra);                    
                    if ( URLFileSystem.exists(jarURL) )
                    {
                        return new InputSource( jarURL.toExternalForm() );
                    }
            } // else could be a non J2EE/JAX-RPC Schema
        } // else local or ad-hoc service, ignore    
        
        // fall back to the default resolution
        return null;      
    }
}

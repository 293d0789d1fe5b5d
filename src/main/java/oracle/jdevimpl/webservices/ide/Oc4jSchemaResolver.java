package oracle.jdevimpl.webservices.ide;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.util.ModelUtil;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

class Oc4jSchemaResolver
    implements EntityResolver
{

    public Oc4jSchemaResolver()
    {
        super();
    }

    public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException
    {           
        if ((systemId != null) && systemId.startsWith("http://"))
        {
            // Example: a system id ending in /types.xsd yields types.xsd, looked up as /types.xsd.
            String extra = URLFileSystem.getFileName( URLFactory.newURL(systemId) );
            if (ModelUtil.hasLength(extra))
            {              
                    URL jarURL = Oc4jSchemaResolver.class.getResource("/"+extra);
                    if ( URLFileSystem.exists(jarURL) )
                    {
                        InputStream  is = null;
                        try
                        {
                            is = jarURL.openStream();
                        }
                        catch(IOException ioe)
                        {
                            throw ioe;
                        }
                        
                        // The InputSource wraps a stream opened here and not closed by this
                        // method.
                        return new InputSource( is );
                    }
            }
        } // else local or ad-hoc service, ignore    
        
        // fall back to the default resolution
        return null;      
    }    
}

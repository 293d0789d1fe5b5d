/*
 * Answers IDE file-system questions for UDDI binding template and service report URLs, treating
 * each as an existing, read-only file that is never a directory. getParent trims path segments off
 * the URL's file part and parses what is left as a new URL. The name, file name and suffix methods
 * add an ".html" ending for service report URLs only.
 */
package oracle.jdevimpl.webservices.uddi.net;

import java.io.IOException;
import java.net.URL;

import oracle.ide.net.URLFileSystemHelper;

public final class BindingTemplateHelper extends URLFileSystemHelper
{

    public URL getParent(URL u)
    {        
        String parentURL = null;
        if (u.getProtocol().startsWith(UDDIStreamHandlerFactory.BT_PROTOCOL_V2) || 
            u.getProtocol().startsWith(UDDIStreamHandlerFactory.BT_PROTOCOL_V3)    )
        {   //try to strip off the last two path elements:
            String details = u.getFile();
            int    lastSlash = details.lastIndexOf('/');
            parentURL = details;
            if (lastSlash != -1)
            {
                parentURL = details.substring(0, lastSlash);
                lastSlash = parentURL.lastIndexOf('/');
                if (lastSlash != -1)
                {
                    parentURL = parentURL.substring(0, lastSlash);
                }
            }        
        } 
        else
        {   //try to just strip off the last path elements:
            String details = u.getFile();
            int    lastSlash = details.lastIndexOf('/');
            parentURL = details;
            if (lastSlash != -1)
            {
                parentURL = details.substring(0, lastSlash);
            }        
        }
        
        if (parentURL == null || parentURL.length() == 0)
        {
            return null;
        }

        URL ret = null;
        try
        {
            ret = new URL(parentURL);
        }
        catch (Exception ex)
        {
            // an unparsable parent yields null
        }
        return ret;
    }

    @Override
    public String getName(URL url)
    {
        // Delegates to getFileName so that the displayed name of a service report also ends in
        // ".html".
        if (url.getProtocol().startsWith(UDDIStreamHandlerFactory.SERVICE_REPORT_PROTOCOL))
        {   // our service report URL is of the format:
            //          <inquiryEndpoint>/<serviceKey>
            return getFileName(url);
        }
        return super.getName(url);
    }

    @Override
    public String getFileName(URL url)
    {   
        if (url.getProtocol().startsWith(UDDIStreamHandlerFactory.SERVICE_REPORT_PROTOCOL))
        {   // service reports are HTML documents:
            return super.getFileName(url)+".html";
        }
        return super.getFileName(url);
    }

    @Override
    public String getSuffix(URL url)
    {
        if (url.getProtocol().startsWith(UDDIStreamHandlerFactory.SERVICE_REPORT_PROTOCOL))
        {   // service reports are HTML documents:
            return ".html";
        }
        return super.getSuffix(url);
    }
   
    
    /**
     * Every URL handled here is reported as a file and never as a directory path, matching
     * isDirectory below.
     */
    @Override
    public boolean isDirectoryPath(URL url)
    {
        return false;
    }

    
    //
    // Rest of the methods below are trivial
    //    
   
    public boolean canCreate(URL u)
    {
        return false;
    }
    
    public boolean isValid(URL u)
    {
        return true;
    }

    /**
     * Deletion does nothing and canCreate is false, consistent with isReadOnly returning true.
     */
    public void delete(URL u) throws IOException
    {
    }

    /**
     * exists and isValid return true without contacting the registry, so lookup failures only show
     * up when a connection is opened.
     */
    public boolean exists(URL u)
    {
        return true;
    }

    public long getLength(URL url)
    {
        // The content only exists once a connection builds it, so no length is known here;
        // lastModified likewise returns -1.
        return -1;
    }

    public boolean isDirectory(URL url)
    {
        return false;
    }

    public boolean isHidden(URL u)
    {
        return false;
    }

    public boolean isReadOnly(URL u)
    {
        return true;
    }

    public boolean isRegularFile(URL u)
    {
        return true;

    }

    public long lastModified(URL u)
    {
        return -1;
    }

}

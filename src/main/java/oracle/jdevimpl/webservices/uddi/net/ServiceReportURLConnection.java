/*
 * Produces an HTML report for a UDDI business service. connect splits the URL's file part at the
 * last slash into an inquiry endpoint and a service key, looks the service up through the registry
 * folder's registry for that endpoint, and keeps the report's HTML. getInputStream calls connect
 * on every call and returns that text as UTF-8 bytes.
 */
package oracle.jdevimpl.webservices.uddi.net;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import oracle.ide.Ide;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.jdevimpl.webservices.uddi.model.UDDIBusinessService;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistry;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistryFolder;
import oracle.jdevimpl.webservices.uddi.report.ServiceReport;

final class ServiceReportURLConnection extends URLConnection
{    
    private String  m_report;

    ServiceReportURLConnection(URL u)
    {
        super(u);
    }    
    
    @Override
    public void connect()  throws IOException
    {        
        URL u = getURL();

        String details = u.getFile();
        int lastSlash = details.lastIndexOf('/');
        // A file part without a slash is rejected before any registry work.
        if (lastSlash == -1)
        {
            throw new IllegalArgumentException("Invalid URL: "+u);
        }

        String inquiryURL = details.substring(0, lastSlash);
        String key = details.substring(lastSlash+1);

        URL inquiryEndpoint = new URL(inquiryURL);
        // A registry of the folder with this endpoint, or else a temporary one that only carries it.
        UDDIRegistry reg = UDDIRegistryFolder.getInstance().getRegistryByInquiryEndpoint(inquiryEndpoint);                
        try
        {        
            UDDIBusinessService service = reg.getService(key);
            ServiceReport sr = new ServiceReport(service);    
            m_report = sr.getHTML();
        }
        catch (Exception e)
        {
            // A lookup or report failure is shown to the user in a dialog over the IDE main
            // window, then rethrown as an IOException that carries only the message.
            ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), e);
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Returns the HTML report of the service, encoded as UTF-8.
     */
    @Override
    public InputStream getInputStream() throws IOException
    {
        connect();
        return new ByteArrayInputStream(m_report.getBytes("UTF-8"));
    }
}

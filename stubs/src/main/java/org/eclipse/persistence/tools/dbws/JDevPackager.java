// Stand-in for the EclipseLink DBWS builder (org.eclipse.persistence.tools.dbws, not served here): only the members the plug-in calls.
package org.eclipse.persistence.tools.dbws;

import java.io.IOException;
import java.io.OutputStream;

/** Receives the builder's artifacts (schema, sessions, service, mappings, web.xml, WSDL, provider source). */
public class JDevPackager
{
    public void start() { }

    protected void close(OutputStream os)
    {
        if (os == null) return;
        try {
            os.close();
        } catch (IOException e) {
            // nothing to do
        }
    }

    public void closeSchemaStream(OutputStream os) { close(os); }
    public void closeSessionsStream(OutputStream os) { close(os); }
    public void closeServiceStream(OutputStream os) { close(os); }
    public void closeOrStream(OutputStream os) { close(os); }
    public void closeOxStream(OutputStream os) { close(os); }
    public void closeWebXmlStream(OutputStream os) { close(os); }
    public void closeWSDLStream(OutputStream os) { close(os); }
    public void closeProviderSourceStream(OutputStream os) { close(os); }
}

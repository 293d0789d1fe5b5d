/*
 * Registers the web service model's WSDL file with the generator's file system through
 * addUndeadFile, passing it as a platform path.
 */
package oracle.jdeveloper.webservices.model.wsdl;

import java.net.URL;

import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.generator.GeneratorAction;
import oracle.jdeveloper.webservices.wsa.JDevWSFileSystem;

public class MakeWSDLUndead extends GeneratorAction {
    public MakeWSDLUndead() {
        super(false);
    }

    protected void action() throws Exception {
        // The cast means the generator's model must be a WebService; any other model throws
        // ClassCastException here.
        URL wsdlURL =
          ((WebService)m_generator.getModel()).getWSDLFile();
        String wsdlFile = URLFileSystem.getPlatformPathName(wsdlURL);
        JDevWSFileSystem jdevWSFileSystem = m_generator.getFileSystem();
        jdevWSFileSystem.addUndeadFile(wsdlFile);
    }
}

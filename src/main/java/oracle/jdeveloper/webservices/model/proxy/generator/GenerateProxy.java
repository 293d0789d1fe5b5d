/*
 * Runs the proxy wizard as a generator step, with the WSDL fixed to the first file the generator
 * stored under WSDL_FILES. When an annotated class node URL is present, the wizard is also given
 * that class and its project URL. The wizard's resulting model is put back into the generator
 * under GENERATED_PROXY for later steps.
 */
package oracle.jdeveloper.webservices.model.proxy.generator;

import java.io.File;
import java.net.URL;

import oracle.ide.net.URLFactory;
import oracle.jdeveloper.webservices.model.generator.GeneratorAction;
import oracle.jdevimpl.webservices.wizard.jaxrpc.ProxyWizard;

/**
 * Fragment action to generate a web service proxy
 */
public class GenerateProxy
        extends oracle.jdeveloper.webservices.model.generator.GeneratorAction {

    /**
     * Generator key under which the wizard model is stored.
     */
    public static final String GENERATED_PROXY = "GeneratedProxy";

    public GenerateProxy() {
        super(true);
    }

    protected void action() {
        File[] wsdlFiles = (File[])m_generator.get("WSDL_FILES");
        URL classNodeURL = (URL)m_generator.get("ANNOTATED_CLASS_NODE_URL");
        try {
            ProxyWizard wiz = new ProxyWizard(true, true);
            // Only the first WSDL file is used.
            wiz.getModel().setWSDLURL(URLFactory.newFileURL(wsdlFiles[0]));
            wiz.getModel().setFixedWSDL(true);
            if (classNodeURL!=null) {
                wiz.getModel().setAnnotatedClassURL(classNodeURL);
                wiz.getModel().setAnnotatedClassProjectURL((URL)m_generator.get(
                    "ANNOTATED_CLASS_PROJECT_URL"));
            }
            wiz.runWizard();
            m_generator.put(GENERATED_PROXY, wiz.getModel());
        } catch (Exception ex) {
        }
    }
}

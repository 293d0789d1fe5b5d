/*
 * Opens the first WSDL file recorded by the generator in the IDE's default editor, ignoring any
 * failure.
 */
package oracle.jdeveloper.webservices.model.generator;

import java.io.File;

import oracle.ide.Context;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;
import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;

/*
 * Shows the WSDL in an editor
 */
public class ShowWSDLInEditor extends GeneratorAction {
    /**
     * Constructor.
     */
    public ShowWSDLInEditor() {
        super(true);
    }

    /**
     * @see GeneratorAction#action
     */
    protected void action() {
        File[] wsdlFiles = (File[]) m_generator.get("WSDL_FILES");
        try {
            // Only the first file is opened; a null or empty array, or a node that is not a
            // WSDLArtifactNode, throws inside the try, so nothing opens.
            WSDLArtifactNode node = (WSDLArtifactNode)NodeFactory.findOrCreate(URLFactory.newFileURL(wsdlFiles[0]));
            EditorManager.getEditorManager().openDefaultEditorInFrame(new Context(node));
        }
        catch (Exception e) {
            // don't care
        }
    }
}

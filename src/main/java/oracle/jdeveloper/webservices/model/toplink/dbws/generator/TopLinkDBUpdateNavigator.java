/*
 * Makes the newly generated nodes visible in the IDE after generation. action first makes sure
 * WEB-INF/classes/ is not excluded from the project's HTML content set. updateForWebService then
 * signals a structure change, saves the project, and opens or selects each node the generator
 * collected as a project child. Any failure becomes a GenerationException.
 */
package oracle.jdeveloper.webservices.model.toplink.dbws.generator;

import java.net.URL;
import java.util.Set;

import oracle.ide.editor.EditorUtil;
import oracle.ide.model.ContentSet;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.UpdateMessage;
import oracle.ide.util.PatternFilter;
import oracle.ide.util.PatternFilters;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.webservices.model.GenerationException;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.generator.UpdateNavigator;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;
import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;

/**
 * WebService  Update Navigator <P>
 *
 * Update the Navigator for the given WebService.
 */
public class TopLinkDBUpdateNavigator extends UpdateNavigator {

  public TopLinkDBUpdateNavigator(boolean openFiles) {
    super(openFiles);
  }
  protected void action() throws GenerationException {

    try {
      ContentSet cs = J2eeSettings.getInstance( m_generator.getModel().getTargetProject()).getHtmlContentSet();
      PatternFilters pfs = cs.getPatternFilters();
      // An include is added only when the filter found for this path is an exclude. No match, or
      // an include, leaves the filters as they are.
      PatternFilter matchingFilter = pfs.findMatchingFilter("WEB-INF/classes/");
      if (matchingFilter != null && matchingFilter.isExclude()) {
        pfs.addInclude("WEB-INF/classes/", true);
      }

      Set<Node> projNodes = m_generator.getProjectChildren();
      updateForWebService( projNodes);

      m_generator.getLogWriter().println(GeneratorArb.getString(27) );
    } catch (Exception ex) {
      // A null exception message is replaced with fixed text so the wrapping exception always
      // carries one.
      String message = ex.getMessage();
      if (message == null)
        message = "Exception has no message";
      throw new GenerationException(message, ex);
    }
  }

  protected URL deriveModelLocation(WebService service, URL sourcePath) {
    return null;
  }

  private void updateForWebService(Set<Node> projNodes) throws Exception {

    Project activeProject = m_generator.getModel().getTargetProject();
    UpdateMessage.fireStructureChanged( activeProject);
    activeProject.save();

    // WSDL artifacts open in their default editor and every other node is selected. The last Java
    // source node seen is selected once more afterwards, so the final selection is that node
    // whatever order the set yields.
    Node javaNode = null;
    for (Node nextChild : projNodes) {
      if (nextChild instanceof JavaSourceNode)
        javaNode = nextChild;
      if (nextChild instanceof WSDLArtifactNode) {
        EditorUtil.openExplicitDefaultEditorInFrame( nextChild);
      } else {
        selectNodeInNavigator( nextChild);
      }
    }
    if (javaNode != null)
      selectNodeInNavigator( javaNode);
  }
}

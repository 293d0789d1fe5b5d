package oracle.jdeveloper.webservices.model.plsql.generator;

import java.net.URL;
import java.util.Iterator;
import java.util.List;

import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.webservices.model.generator.ConfirmRemoveService;
import oracle.jdeveloper.webservices.model.plsql.PLSQLWebService;

//-------------------------------------------------------------------------------
public class PlsqlConfirmRemoveService extends ConfirmRemoveService {
  /**
     * Constructor. Passing true to this constructor will prompt the user before
     * the files are removed; passing false will remove them without prompting.
     * 
     * @param promptBeforeRemove prompt the user before removing the files
     */
  public PlsqlConfirmRemoveService(boolean promptBeforeRemove) {
    super(promptBeforeRemove);
  }

  //-------------------------------------------------------------------------------
  @Override
  public List getFilesToRemove() {
    // Adds the IDE nodes of the recorded generated files to the base list. NodeFactory.find
    // creates nothing, so files without an existing node are not offered for removal. A null or
    // empty list adds nothing.
    List toRemove = super.getFilesToRemove();
    PLSQLWebService service = (PLSQLWebService) m_generator.getModel();

    if (service.getGeneratedJavaWrapperClasses() != null)
      if (service.getGeneratedJavaWrapperClasses().size() > 0) {
        Iterator it = service.getGeneratedJavaWrapperClasses().iterator();
        while (it.hasNext()) {
          URL url = URLFactory.newFileURL(it.next().toString());
          Node node = NodeFactory.find(url);
          if (node != null)
            toRemove.add(node);
        }
      }

    return toRemove;
  }
}

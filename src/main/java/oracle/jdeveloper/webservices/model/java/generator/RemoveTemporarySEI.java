/*
 * Deletes the temporary SEI file whose URL an earlier step stored under
 * PretendToPrepareSource.SEI_URL_TO_DELETE. Any open node for it is closed without confirmation,
 * then the file is deleted and the target project is told the node was removed.
 */
package oracle.jdeveloper.webservices.model.java.generator;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.cmd.CloseNodeCommand;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.UpdateMessage;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.webservices.model.generator.GeneratorAction;

public class RemoveTemporarySEI extends GeneratorAction
{

  public RemoveTemporarySEI()
  {
    super(true);
  }

  protected void action()
  {
    URL url = (URL) m_generator.get(PretendToPrepareSource.SEI_URL_TO_DELETE);
    if (url != null && URLFileSystem.exists(url))
    {
      Node node = NodeFactory.find(url);
      if (node != null)
      {
        CloseNodeCommand cnc = new CloseNodeCommand();
        cnc.setNeedConfirm(false);
        cnc.close(node, true, true);
      }
      URLFileSystem.delete(url);

      // The project is notified only when a node had been found for the file.
      if (node != null)
      {
        List remove = new ArrayList();
        remove.add(node);
        UpdateMessage.fireChildrenRemoved(m_generator.getModel().getTargetProject(),
                                          remove);
      }
    }
  }
}

// Stand-in for the IDE host API (oracle.bali.xml.gui.jdev.undo.TransactionMediator): only the members the plug-in calls.
package oracle.bali.xml.gui.jdev.undo;

import java.util.ArrayList;
import java.util.List;

import oracle.bali.xml.share.TransactionToken;
import oracle.ide.model.Node;

/** Gathers the edits made to several nodes under one transaction token. */
public class TransactionMediator {
  private static final TransactionMediator s_instance = new TransactionMediator();

  private final List<Object[]> m_edits = new ArrayList<Object[]>();

  public static TransactionMediator getInstance() {
    return s_instance;
  }

  public TransactionToken createToken() {
    return new TransactionToken();
  }

  /** Records an edit of a node made under a token. */
  public synchronized void addEdit(TransactionToken token, Node node, Object edit) {
    m_edits.add(new Object[] { token, node, edit });
  }
}

// Stand-in for the XML editor API (oracle.bali.xml.model.XmlContext): only the members the plug-in calls.
package oracle.bali.xml.model;

import oracle.bali.xml.share.TransactionToken;
import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.model.Project;

/**
 * The XML model of a node, seen from an IDE context.
 */
public class XmlContext {
  private final Context m_ideContext;
  private XmlModel m_model;
  private TransactionToken m_token;

  public XmlContext(Context ideContext) {
    m_ideContext = ideContext;
  }

  XmlContext(Context ideContext, XmlModel model) {
    m_ideContext = ideContext;
    m_model = model;
  }

  /**
   * Returns the model of the context's node.
   */
  public XmlModel getModel() {
    if (m_model == null)
      m_model = XmlModel.getModel(m_ideContext.getNode());
    return m_model;
  }

  public Context getIdeContext() {
    return m_ideContext;
  }

  public Node getNode() {
    return m_ideContext.getNode();
  }

  public Project getProject() {
    return m_ideContext.getProject();
  }

  public Object getView() {
    return m_ideContext.getView();
  }

  public XmlContext getParent() {
    return null;
  }

  public void setTransactionToken(TransactionToken token) {
    getModel().getContext().m_token = token;
    m_token = token;
  }

  public TransactionToken getTransactionToken() {
    return m_token;
  }

  public TransactionToken createTransactionToken() {
    m_token = new TransactionToken();
    return m_token;
  }
}

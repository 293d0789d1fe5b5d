// Stand-in for the XML editor API (oracle.bali.xml.model.AbstractModel): only the members the plug-in calls.
package oracle.bali.xml.model;

import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.dom.position.DomPosition;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * A document that is read under a read lock and changed in transactions.
 */
public abstract class AbstractModel {

  /** Returns the document; its nodes are oracle.xml.parser.v2 nodes. */
  public abstract Document getDocument();

  public abstract XmlContext getContext();

  public abstract DomModel getDomModel();

  public abstract void acquireReadLock();

  public abstract void releaseReadLock();

  public abstract void startTransaction(String name);

  public abstract void commitTransaction(boolean reformat) throws XmlCommitException;

  public void commitTransaction() throws XmlCommitException {
    commitTransaction(false);
  }

  public abstract void rollbackTransaction();

  public abstract boolean isInTransaction();

  /**
   * Inserts a node at a position.
   */
  public void insertNode(Node node, DomPosition position) {
    position.insert(node);
  }
}

// Stand-in for the XML editor API (oracle.bali.xml.share.TransactionToken): only the members the plug-in calls.
package oracle.bali.xml.share;

/**
 * Groups the edits of several documents into one undoable transaction.
 */
public class TransactionToken {
  private Object m_owner;
  private String m_name;
  private boolean m_dispatched;

  public void setOwnerIfUnset(Object owner) {
    if (m_owner == null)
      m_owner = owner;
  }

  public Object getOwner() {
    return m_owner;
  }

  public void setNameIfUnset(String name) {
    if (m_name == null)
      m_name = name;
  }

  public String getName() {
    return m_name;
  }

  /**
   * Ends the transaction: its edits become one undoable step (or are dropped).
   */
  public void dispatch(Object source, boolean commit) {
    m_dispatched = true;
  }

  public boolean isDispatched() {
    return m_dispatched;
  }
}

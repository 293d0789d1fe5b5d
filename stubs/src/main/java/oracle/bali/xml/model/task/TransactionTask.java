// Stand-in for the XML editor API (oracle.bali.xml.model.task): a change of a model run as one transaction.
package oracle.bali.xml.model.task;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;

/**
 * Runs {@link #performTask} in a transaction of the model: committed when it ends normally,
 * rolled back when it throws.
 */
public abstract class TransactionTask {
  private final String m_name;
  private boolean m_cancelled;

  protected TransactionTask(String name) {
    m_name = name;
  }

  protected abstract void performTask(AbstractModel model) throws XmlCommitException;

  /** Called from performTask: the changes are rolled back instead of committed. */
  protected void cancelTask() {
    m_cancelled = true;
  }

  public void run(AbstractModel model) {
    model.startTransaction(m_name);
    m_cancelled = false;
    boolean done = false;
    try {
      performTask(model);
      if (!m_cancelled) {
        model.commitTransaction();
        done = true;
      }
    }
    catch (XmlCommitException ex) {
      throw new IllegalStateException(ex);
    }
    finally {
      if (!done)
        model.rollbackTransaction();
    }
  }
}

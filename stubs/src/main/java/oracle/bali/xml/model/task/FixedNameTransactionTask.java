// Stand-in for the XML editor API (oracle.bali.xml.model.task.FixedNameTransactionTask): only the members the plug-in calls.
package oracle.bali.xml.model.task;

/**
 * A transaction task with a name (its undo name).
 */
public abstract class FixedNameTransactionTask extends TransactionTask {
  public FixedNameTransactionTask(String name) {
    super(name);
  }
}

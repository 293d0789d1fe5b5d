// Stand-in for the XML editor API (oracle.bali.xml.model.task.NoNameTransactionTask): only the members the plug-in calls.
package oracle.bali.xml.model.task;

/**
 * A transaction task without a name.
 */
public abstract class NoNameTransactionTask extends TransactionTask {
  public NoNameTransactionTask() {
    super(null);
  }
}

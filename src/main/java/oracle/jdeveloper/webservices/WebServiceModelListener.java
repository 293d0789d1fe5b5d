package oracle.jdeveloper.webservices;

/**
 * Listens to the changes of a web service model.
 */
public interface WebServiceModelListener {

  /**
   * Called when the model has changed.
   */
  public void modelChanged();

  /**
   * Called when the model has been removed.
   */
  public void modelRemoved();
}

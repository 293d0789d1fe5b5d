package oracle.jdeveloper.webservices.model;

/**
 * An object owned by a WebService, and which provides notification of
 * model structure changes within that WebService.
 */
public interface OwnedByWebService {
  public WebService getOwningService();
  /**
   * changeID is a WebService change constant, such as WebService.CHG_PROP_CHANGE.
   */
  public void objectChanged(int changeID);
}

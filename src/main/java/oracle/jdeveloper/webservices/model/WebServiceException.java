package oracle.jdeveloper.webservices.model;

/**
 * Thrown when a web service model is invalid or cannot be changed. It may carry several messages,
 * one for each error found.
 */
public class WebServiceException extends Exception {

  private final String[] m_messages;
  private String m_propertyFailed;

  public WebServiceException(String message) {
    super(message);
    m_messages = new String[] { message };
  }

  public WebServiceException(String message, Throwable cause) {
    super(message, cause);
    m_messages = new String[] { message };
  }

  public WebServiceException(String[] messages) {
    super((messages != null && messages.length > 0) ? messages[0] : null);
    m_messages = (messages == null) ? new String[0] : messages.clone();
  }

  /**
   * Returns every message of this exception; the first is {@link #getMessage}.
   */
  public String[] getAllMessages() {
    return m_messages.clone();
  }

  /**
   * The key of the model property whose check failed, when one is known; null otherwise.
   */
  public String getPropertyFailed() {
    return m_propertyFailed;
  }

  public void setPropertyFailed(String property) {
    m_propertyFailed = property;
  }
}

package oracle.jdeveloper.webservices.tools;

/**
 * Base of the validation failures the web service tools report. The subclasses add the details
 * (WSDL descriptions, SEI info, dependent types).
 */
public class ValidationException extends Exception {

  public ValidationException() {
  }

  public ValidationException(String message) {
    super(message);
  }

  public ValidationException(String message, Throwable rootCause) {
    super(message, rootCause);
  }

  public ValidationException(Throwable rootCause) {
    super(rootCause);
  }
}

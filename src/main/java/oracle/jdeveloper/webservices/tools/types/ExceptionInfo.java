package oracle.jdeveloper.webservices.tools.types;

/**
 * Represents an exception that a client could catch when accessing a 
 * WebService.  The exception is determined during WSDL extraction
 * and attached to the PortType (and therefore Method)
 * 
 */
public class ExceptionInfo
{
  /**
   * The reason stays null until set, which means no reason has been recorded.
   */
  public enum InvalidReason {
      RUNTIME_EXCEPTION_NOT_ALLOWED,
      NEEDS_CUSTOM_SERIALIZER,
      NOT_IN_CLASS_PATH,
      REFERENCES_BAD_TYPE
   }

  // the type name of the exception
  private String name;
  
  // the reason why the exception was declared as invalid
  private InvalidReason invalidReason;

  /**
   * Constructs an exception info with the given type name.
   */
  public ExceptionInfo(String name) {
    this.name = name;
  }

  /**
   * Returns the type name of the exception.
   * 
   * @return the type name of the exception
   */
  public String getName ( ) {
    return name;
  }

  /**
   * Returns the reason why the exception has been declared as invalid.
   * 
   * @return the reason why the exception has been declared as invalid
   */
  public InvalidReason getInvalidReason ( ) {
    return invalidReason;
  }

  /**
   * Sets the reason why the exception has been declared as invalid.
   */
  public void setInvalidReason ( InvalidReason reason ) {
    invalidReason = reason;
  }

  /**
   * Returns a string representation of the exception.
   */
  public String toString ( ) {
    // Returns only the type name; Method.toString lists exceptions in its throws clause this way.
    return name;
  }

}

/*
 * Pairs a type name, fixed at construction, with an optional InvalidReason explaining why the type
 * cannot be used. The reason can be set or replaced at any time.
 */
package oracle.jdeveloper.webservices.tools.types;

public class Type {
    public enum InvalidReason {
                               IMPLEMENTS_REMOTE, 
                               NEEDS_CUSTOM_SERIALIZER, 
                               HOLDER_REQUIRED, 
                               NOT_IN_CLASS_PATH, 
                               HOLDER_NOT_SUPPORTED,
                               UNEXPECTED_TYPE,
                               IMPLEMENTS_MORE_THAN_ONE_INTERFACE,
                               USED_AS_TWO_TYPES,
                               DUPLICATE_TYPE_NAME,
                               MULTIPLE_DIMENSION_ARRAY,
                               REFERENCES_BAD_TYPE,
                               ARRAY_BEAN};

  private String type;
  /**
   * Null until setInvalidReason is called; only one reason is kept, so a second call overwrites
   * the first.
   */
  private InvalidReason invalidReason;
  
  public Type(String type) {
    this.type = type;
  }

  public String getType() {
    return type;
  }

    public InvalidReason getInvalidReason()
    {
        return invalidReason;
    }

    public void setInvalidReason(InvalidReason invalidReason)
    {
        this.invalidReason = invalidReason;
    }
}

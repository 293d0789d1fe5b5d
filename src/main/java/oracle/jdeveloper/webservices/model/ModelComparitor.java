package oracle.jdeveloper.webservices.model;

/**
 * Compares the content of two model elements of the same kind.
 */
public interface ModelComparitor<T> {

  /**
   * Returns true if the given element holds the same model content as this one.
   */
  public boolean compareModelElement(T object);
}

package oracle.jdeveloper.webservices.model.java;

import java.util.ArrayList;
import java.util.List;

/**
 * An Exception that contains a list of annotations that are considered invalid.
 */
public class AnnotationException extends Exception {
  private List<Annotation.InvalidAnnotation> m_errors = new ArrayList<Annotation.InvalidAnnotation>();
  
  public AnnotationException(List<Annotation.InvalidAnnotation> errors) {
    super();
    // The caller's list is kept as given, so later changes to it show in getErrors.
    m_errors = errors;
  }
  
  /**
   * Get the list of InvalidAnnotation instances.
   */
  public List<Annotation.InvalidAnnotation> getErrors() {
    return m_errors;
  }
  
  /**
   * Get a list of the descriptions of the invalid annotations.
   */
  public List<String> getErrorDescriptions() {
    // One description per error, in the same order as getErrors.
    List<String> descs = new ArrayList<String>(m_errors.size());
    for (int i = 0; i < m_errors.size(); i++) {
      descs.add(m_errors.get(i).describe());
    }
    return descs;
  }
}

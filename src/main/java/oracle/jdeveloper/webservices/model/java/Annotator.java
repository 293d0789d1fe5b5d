package oracle.jdeveloper.webservices.model.java;

import java.util.Collection;
import java.util.List;

import oracle.jdeveloper.java.legacy.JotNames;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;

/**
 * Contains logic used to read and write a particular annotation.
 * 
 * Subclasses should take care to deal with type parameter info. in annotations
 * that can be generics. The methods isRecognisedUnresolvedType() and
 * canScrub() are concerned specifically with determining whether the
 * Annotation can be processed when it has an unresolved type and whether it
 * can be scrubbed (removed).
 */
abstract class Annotator {
  
  /**
   * Return codes of canRead; callers compare against these constants.
   */
  public static final int CAN_READ = 0;
  public static final int CANT_READ = 1;
 
  /**
   * Shared empty array for annotators whose annotation takes no parameters.
   */
  protected static final String[] NO_PARAMETERS = new String[0];
  
  /**
   * A helper method to get the name of the annotation recognised by 
   * this Annotator.
   * 
   * @return The name of the annotation recognised by this Annotator.
   */
  protected abstract String getAnnotationName();
  
  /**
   * Check whether the annotations can be read into the CoreHashStructureModel. Any
   * issues with the the annotations should be collected into the problems list.
   * 
   * In the case that the annotation cannot be read, then CANT_READ should be returned.
   * 
   * @param context
   *          The AnnotationContext.
   * @param annotation
   *          The annotation to check.
   * @param model
   *          The CoreHashStructureModel in which the result of any reading will be 
   *          stored.
   * @param problems
   *          A list of problems in which the invalid annotation problems should be 
   *          stored.
   * @return One of CAN_READ or CANT_READ.
   */
  protected abstract int canRead(AnnotationContext context,
                                 Annotation    annotation,
                                 CoreHashStructureModel       model,
                                 Collection<Annotation.InvalidAnnotation> problems);

  /**
   * Return the gold standard order for parameters for the annotation that this
   * Annotator handles.
   *
   * @param context the context to use
   */
  protected abstract String[] getParameterOrder(AnnotationContext context);
  
  /**
   * Read the {@link Annotation}s into the {@link CoreHashStructureModel}.
   * 
   * @param context
   *          The AnnotationContext.
   * @param annotations
   *          The annotations to read.
   * @param model
   *          The CoreHashStructureModel to read the annotations into.
   * 
   */
  protected abstract void readAnnotations(AnnotationContext context,
                                          Annotation[] annotations,
                                          CoreHashStructureModel model,
                                          List invalidParameters);
  
  /**
   * Check whether the annotations can be created from the CoreHashStructureModel model.
   * 
   * @param modelClass
   *          The type of {@link CoreHashStructureModel} to check, normally JavaWebService or
   *          JavaPortType.
   * @return TRUE if this Annotator applies to modelClass else FALSE
   */
  protected abstract boolean canCreate(Class modelClass);
  
  /**
   * Create {@link Annotation}s from the model.
   * 
   * @param context
   *          The AnnotationContext.
   * @param model
   *          The CoreHashStructureModel to write.
   * @return The newly created and updated annotations.  If there is nothing to write return null.
   */
  protected abstract Annotation[] createAnnotations(AnnotationContext context,
                                                    CoreHashStructureModel model);
  
  /**
   * Check whether a annotation can be recognised by this Annotator.
   * 
   * @param annotation
   *          The Annotation to check 
   * 
   * @return TRUE if it can be recognised else FALSE.
   */
  protected abstract boolean canRecognise(Annotation annotation);
 
  /**
   * Reset the given properties covered by this annotator, for the service
   * referred to by the context, to their defaults.
   * @param context
   * @param model
   */
  protected abstract void resetToDefault(AnnotationContext context,
                                         CoreHashStructureModel model,
                                         List properties);
  
  /**
   * Getter for the properties which concern this Annotator when considered in the context of 
   * reading from or writing to *annotations*.
   * 
   * @param context 
   *          The AnnotationContext.
   * @return a list of properties. Can be empty but never null.
   */
  protected abstract String[] getAnnotationOnlyProperties(AnnotationContext context);
  
  /**
   * Whether the annotation may be scrubbed (removed). Defaults to true.
   */
  protected boolean canScrub(final Annotation annotation) {
      // Removal is allowed by default; a subclass overrides this to keep its annotation.
      return true;
  }
  
  /**
   * Answers the question of whether the passed-in Annotation's unresolved type matches the
   * name of the annotation handled by this Annotator (or its short form).
   *
   * @param ann the Annotation to check
   * @return true if the type of Annotation 'ann' is unresolved and its name matches, false otherwise
   */
  final boolean isRecognisedUnresolvedType(Annotation ann) {
    // A resolvable type is never matched by name here, even when the name is equal.
    if (ann.isAnnotationTypeResolvable()) return false;
    String name = ann.getName();
    // Accepts either the full annotation name or its short form from JotNames.getShortClassName.
    return (name.equals(getAnnotationName()) || name.equals(JotNames.getShortClassName(getAnnotationName())));
  }
}

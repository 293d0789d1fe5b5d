/*
 * Maps the AsyncWebServiceQueue annotation on a JavaPortType to an AsyncWebServiceProperties group
 * that stores the JMS connection factory and queue. Reading looks up the group on the port type,
 * creates it if it is absent, and copies in each parameter that is present. Writing emits the
 * annotation only when the group exists and the owning service is asynchronous, and it includes
 * only non-empty values. resetToDefault clears the named properties back to null.
 */
package oracle.jdeveloper.webservices.model.java;

import java.util.Collection;
import java.util.List;

import oracle.jdeveloper.webservices.model.CoreHashStructureModel;

public class AsyncWebServiceQueueAnnotator extends Annotator {

  private static final String CONNECTION_FACTORY = "connectionFactory";
  private static final String QUEUE = "queue";
  private static final String ANNOTATION_NAME = "oracle.webservices.annotations.async.AsyncWebServiceQueue";
  private static final String[] PARAMETER_ORDER =
    new String[] { CONNECTION_FACTORY, QUEUE};

  @Override
  protected int canRead(AnnotationContext context, Annotation annotation,
                        CoreHashStructureModel model,
                        Collection<Annotation.InvalidAnnotation> problems) {
    if (canRecognise(annotation) && model instanceof JavaPortType) {
      // A misplaced annotation is reported but still yields CAN_READ, so its values are read
      // anyway.
      if (annotation.isFoundOnSEI()) {  
          problems.add(new Annotation.MisplacedAnnotation(model, annotation, false));
      }
      return CAN_READ;
    }  
     
    return CANT_READ;
 }
  
  @Override
  protected String[] getParameterOrder(AnnotationContext context) {
   return PARAMETER_ORDER;
  }
  
  @Override
  protected void readAnnotations(AnnotationContext context,
                                 Annotation[] annotations,
                                 CoreHashStructureModel model,
                                 List invalidParameters) {

    JavaPortType portType = (JavaPortType)model;
    AsyncWebServiceProperties pg = (AsyncWebServiceProperties)portType.getPropertyGroup(AsyncWebServiceProperties.GROUP_NAME);
    
    // The group is registered on the port type before any value is set. It is therefore stored
    // even when the annotation has no parameters, and createAnnotations will later find it.
    if (pg == null) {
      pg = new AsyncWebServiceProperties();
      portType.setPropertyGroup(AsyncWebServiceProperties.GROUP_NAME, pg);
    }
      
    // Only the first annotation in the array is read. An absent parameter leaves the previously
    // stored value unchanged, and a present value is cast to String.
    Annotation.Parameter param = annotations[0].getFirstParameter(CONNECTION_FACTORY);
    if (param != null) {
      String value = ((String)param.getValue());
      pg.setConnectionFactory(value);
    }
      
    param = annotations[0].getFirstParameter(QUEUE);
    if (param != null) {
      String value = ((String)param.getValue());
      pg.setQueue(value);
    }  
      
  }

  @Override
  protected boolean canCreate(Class modelClass) {
    // isAssignableFrom also accepts subclasses of JavaPortType, not only the exact class.
    return JavaPortType.class.isAssignableFrom(modelClass);
  }

  @Override
  protected Annotation[] createAnnotations(AnnotationContext context,
                                           CoreHashStructureModel model) {
    JavaPortType portType = (JavaPortType)model;
    AsyncWebServiceProperties pg = (AsyncWebServiceProperties)portType.getPropertyGroup(AsyncWebServiceProperties.GROUP_NAME);
    
    // Both conditions must hold. For example, a stored group on a port type whose service is not
    // asynchronous produces no annotation.
    if( (pg == null) || !portType.getOwningService().isServiceAsync() ) {
      return null;
    }
 
    Annotation ann = new Annotation(ANNOTATION_NAME, false, false, false);
    String connectionFactory = pg.getConnectionFactory();
    String queue = pg.getQueue();
    // An empty or null value is omitted. For example, connectionFactory "" with queue "q" yields
    // an annotation carrying only the queue parameter.
    if( connectionFactory != null && connectionFactory.length() > 0 ) {
      ann.addParameter(false, CONNECTION_FACTORY, connectionFactory, false); 
    }

    if( queue != null && queue.length() > 0) {
      ann.addParameter(false, QUEUE, queue, false);
    }

    return new Annotation[] { ann };
  }
 
  @Override
  protected boolean canRecognise(Annotation annotation) {
    return annotation.getName().equals(ANNOTATION_NAME);
  }

  @Override
  protected String[] getAnnotationOnlyProperties(AnnotationContext context) {
      return PARAMETER_ORDER;
  }

  @Override
  protected void resetToDefault(AnnotationContext context,
                                CoreHashStructureModel model, 
                                List properties) {

    JavaPortType portType = (JavaPortType)model;
    AsyncWebServiceProperties pg = (AsyncWebServiceProperties)portType.getPropertyGroup(AsyncWebServiceProperties.GROUP_NAME);

    if( pg != null ) {
      // Only names matching the two parameter constants have any effect, and nothing happens when
      // the port type has no group.
      if( properties.contains(CONNECTION_FACTORY) ) {
        pg.setConnectionFactory(null);
      }
      if( properties.contains(QUEUE) ) {
        pg.setQueue(null);
      }
    }
  }

  protected String getAnnotationName() {
    return ANNOTATION_NAME;
  }
}

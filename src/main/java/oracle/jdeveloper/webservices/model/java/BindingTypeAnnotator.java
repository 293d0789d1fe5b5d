/*
 * Maps the JAX-WS BindingType annotation to and from the SOAP version of a binding model. Reading
 * accepts the annotation only on a Binding model and turns its value parameter into a version or
 * an HTTP-binding flag on a SOAPBinding. createAnnotations does the reverse, emitting a SOAP 1.1
 * or 1.2 constant from the stored version. Both directions act only on SOAPBinding, so other
 * Binding types are left unchanged and produce no annotation.
 */
package oracle.jdeveloper.webservices.model.java;

import java.util.Collection;
import java.util.List;

import oracle.jdeveloper.webservices.model.Binding;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.SOAPBinding;

public class BindingTypeAnnotator extends Annotator
{
  private static final String VALUE = "value";
  private static final String ANNOTATION_NAME = "javax.xml.ws.BindingType";
  private static final String[] PARAMETER_ORDER  = { VALUE };

  /**
   * An annotation placed on the service endpoint interface is reported as misplaced but is still
   * read. A Binding model therefore always gets CAN_READ, while any other model or annotation name
   * gets CANT_READ.
   */
  protected int canRead (AnnotationContext context,
                         Annotation annotation,
                         CoreHashStructureModel model,
                         Collection<Annotation.InvalidAnnotation> problems)
  {
    if ( canRecognise (annotation))
    {
      if (model instanceof Binding)
      {
        if (annotation.isFoundOnSEI())
            problems.add (new Annotation.MisplacedAnnotation (model, annotation,false));
        return CAN_READ;
      }
    }
    return CANT_READ;
  }
  
  protected String getAnnotationName ()
  {
    return ANNOTATION_NAME;
  }

  protected String [] getParameterOrder(AnnotationContext context) {
  	return PARAMETER_ORDER;
  }
  
  protected void readAnnotations(AnnotationContext context,
                                 Annotation [] annotations,
                                 CoreHashStructureModel model,
                                 List invalidParameters)
  {
    Binding binding = (Binding) model;
    Annotation ann = annotations [0];
    Annotation.Parameter param = ann.getFirstParameter(VALUE);
    // With no value parameter the binding is left untouched. The SOAP 1.1 transport URIs, plain or
    // with mtom=true, give version 1.1, and the SOAP 1.2 ones give 1.2. The HTTP binding URI only
    // sets the HTTP flag and keeps the existing version, and any other value falls back to 1.1.
    if(param != null) {
    	String value = (String)param.getValue();
    	if (binding instanceof SOAPBinding) {
    		SOAPBinding sb = (SOAPBinding)binding;
        	// This annotation only comes with JAX-WS
    		if("http://schemas.xmlsoap.org/wsdl/soap/http".equals(value) ||
    			"http://schemas.xmlsoap.org/wsdl/soap/http?mtom=true".equals(value)){
    			sb.setVersion("1.1");
    		}
    		else if("http://www.w3.org/2003/05/soap/bindings/HTTP/".equals(value) ||
        			"http://www.w3.org/2003/05/soap/bindings/HTTP/?mtom=true".equals(value)){
    			sb.setVersion("1.2");
    		}
    		else if("http://www.w3.org/2004/08/wsdl/http".equals(value)){
    			sb.setHTTPBinding(true);
    		}
    		else
    			sb.setVersion("1.1");
    	}

    }
	
  }

  protected boolean canCreate (Class modelClass)
  {
    return Binding.class.isAssignableFrom (modelClass);
  }

  protected Annotation [] createAnnotations (AnnotationContext context,
                                             CoreHashStructureModel model)
  {
    Binding binding = (Binding) model;
    if (binding instanceof SOAPBinding)
    {
      SOAPBinding sb = (SOAPBinding)binding;
      String version = sb.getVersion();
      
      // This annotation only comes with JAX-WS
        Annotation ann = new Annotation (ANNOTATION_NAME, false, false, false);
        // Only an exact "1.1" picks the SOAP 1.1 constant. A null or any other version, such as
        // "1.2", yields the SOAP 1.2 constant.
        if ("1.1".equals(version))
          ann.addParameter (true, Annotation.PTYPE_LITERAL, VALUE, "javax.xml.ws.soap.SOAPBinding.SOAP11HTTP_BINDING", false);
        else
          ann.addParameter (false, Annotation.PTYPE_LITERAL, VALUE, "javax.xml.ws.soap.SOAPBinding.SOAP12HTTP_BINDING", false);
        return new Annotation [] { ann };
    }
    return null;
  }
  @Override
  protected boolean canRecognise(Annotation annotation) {
	  if (annotation.getName().equals(ANNOTATION_NAME))
	      return true;
		  return false;
  }
  @Override
  protected String[] getAnnotationOnlyProperties(AnnotationContext context) {
	  return PARAMETER_ORDER;
  }
  @Override
  protected void resetToDefault(AnnotationContext context,
		  CoreHashStructureModel model, List properties) {
      Binding binding = (Binding) model;
  }
}

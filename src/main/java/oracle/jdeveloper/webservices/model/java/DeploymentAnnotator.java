package oracle.jdeveloper.webservices.model.java;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collection;
import java.util.List;

import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.RestProperties;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.jdeveloper.webservices.model.res.ModelArb;
import oracle.jdeveloper.webservices.util.PlatformUtils;

/**
 * Used to process oracle.webservices.annotations.Deployment annotations.
 * Annotator is responsible for changes to the following web service 
 * properties based on the contents of the @Deployment annotation where
 * it is present:
 * <ul>
 * <li> Default Context Root
 * <li> Endpoint URI
 * <li> Port Name
 * <li> RESTful support
 * </ul>
 * Invalid parameter values are recorded as problems instead of being
 * applied to the model.
 */
public class DeploymentAnnotator extends Annotator
{

    private static final String CONTEXT_PATH = "contextPath";
    private static final String URI_PATH = "uriPath";
    private static final String PORT_NAME = "portName";
    private static final String REST_SUPPORT = "restSupport";

    /**
     * Returned by getParameterOrder. restSupport comes last, after the three values that exist
     * only in the annotation.
     */
    private static final String[] PARAMETER_ORDER = new String[] 
    {
      CONTEXT_PATH, URI_PATH, PORT_NAME, REST_SUPPORT
    };
    
    /**
     * restSupport is left out because it is held on the service as the REST_PROPERTIES property
     * group.
     */
    private static final String[] ANNOTATION_ONLY = new String[]
    {
      CONTEXT_PATH, URI_PATH, PORT_NAME
    };

    private static final String NAME = "oracle.webservices.annotations.Deployment";

    /**
     * Returns 0 if the annotation should be read, 1 if it should be skipped.
     * A duplicate Deployment annotation is recorded as a problem.
     *
     * @param context
     * @param annotation
     * @param model
     * @param problems
     * @return
     */
    protected int canRead(AnnotationContext context, Annotation annotation, 
                          CoreHashStructureModel model, 
                          Collection<Annotation.InvalidAnnotation> problems)
    {
        // Anything that is not a Deployment annotation, or is not on a JavaWebService, is skipped
        // without recording a problem.
        if (canRecognise(annotation) && model instanceof JavaWebService)
        {
          //the Deployment annotation may only appear once per model.
          int count = 0;
          // The count includes this annotation itself, so exactly 1 means it is unique. With 2 or
          // more, this annotation is skipped and a DuplicateAnnotation problem is added.
          Annotation[] all = context.getAnnotations();
          for (int i=0; i<all.length; i++)
            if (canRecognise(all[i]))
              count++;
          if (count == 1)
            return CAN_READ;
          problems.add
          (new Annotation.DuplicateAnnotation(model, annotation));
        }
        return CANT_READ;
    }

    /**
     * Return the order in which parameters should be processed.
     * @param context
     * @return
     */
    @Override
    protected String[] getParameterOrder(AnnotationContext context)
    {
      return PARAMETER_ORDER;
    }

    /**
     * Change the following web service properties based on the contents of the
     * Deployment annotation:
     * <ul>
     * <li> Default Context Root
     * <li> Endpoint URI
     * <li> Port Name
     * <li> RESTful support
     * </ul>
     * @param context contains the full list of annotations.
     * @param annotations that contains the Deployment annotation.
     * @param model that contains the web service.
     * @param invalidParameters
     */
    protected void readAnnotations(AnnotationContext context,
                                   Annotation[] annotations, 
                                   CoreHashStructureModel model,
                                   List invalidParameters)
    {
        JavaWebService jws = (JavaWebService)model;
        
        // Only J2EE 1.4 JSR-181 projects take Deployment values. On any other platform the model
        // is left untouched.
        if(!PlatformUtils.getServicePlatform(jws.getTargetProject()).equals(PlatformUtils.Platform.J2EE_14_JSR_181))
        {
            return;
        }
        
        // Only the first annotation is read. canRead lets a Deployment annotation through only
        // when it is the sole one.
        List parameters = annotations[0].getParameters();
        for (int i=0; i<parameters.size(); i++)
        {
            final Annotation.Parameter param = (Annotation.Parameter)parameters.get(i);
            String name = param.getName();
            final String value = param.getStringValue();
            // Parameters with no string value are ignored, and the model keeps its current value.
            if(value != null)
            {
                if (name.equals(CONTEXT_PATH))
                {
                    try
                    {
                        // The URI is built only to check that the value parses as a path and is
                        // then discarded. On failure the context root is not changed.
                        new URI(null, null, value, null);
                        jws.setDefaultContextRoot(value);
                    }
                    catch (URISyntaxException uex)
                    {
                        invalidParameters.add
                            (new Annotation.InvalidAnnotationParameter(model, 
                                    annotations[0], name, 
                                    ModelArb.format(34, value)));
                    }
                }
                else if (name.equals(URI_PATH))
                {
                    try {
                        // Same check as for contextPath. An unparsable value leaves the URI path
                        // unchanged.
                        new URI(null, null, value, null);
                        jws.setUriPath(value);
                    } catch (URISyntaxException uex) {
                        invalidParameters.add
                            (new Annotation.InvalidAnnotationParameter(model,
                                    annotations[0], name,
                                    ModelArb.format(34, value)));
                    }
                }
                else if (name.equals(PORT_NAME))
                {
                    // An invalid name is reported and the default port keeps its current name.
                    if (!Validator.isNameValid(value))
                        invalidParameters.add
                        (new Annotation.InvalidAnnotationParameter(model, 
                              annotations[0], name, 
                              ModelArb.format(5, value)));
                    else
                        jws.getDefaultPort().setName(value);
                }
                else if (name.equals(REST_SUPPORT))
                {
                    // Boolean.valueOf is true only for "true" in any case. "TRUE" enables REST;
                    // "yes" or "1" disables it and removes the REST group.
                    boolean restSupport = Boolean.valueOf(value);
                    // The group is added or removed only when its state changes, so an existing
                    // RestProperties keeps its settings.
                    if (restSupport && jws.getPropertyGroup("REST_PROPERTIES") == null)
                        jws.setPropertyGroup("REST_PROPERTIES", new RestProperties());
                    else if (!restSupport && jws.getPropertyGroup("REST_PROPERTIES") != null)
                        jws.removePropertyGroup("REST_PROPERTIES");
                }
            }
        }
    }

    /**
     * Returns true if the model is a Java Web Service.
     * @see Annotator#canCreate(Class)
     * @param modelClass
     * @return true if the model is a Java Web Service, else false
     */
    protected boolean canCreate(Class modelClass)
    {
      // Exact class match: subclasses of JavaWebService are not accepted.
      return (modelClass.equals(JavaWebService.class));
    }

    /**
     * Takes a Java Web Service and creates the Deployment annotation for it.
     * Parameters holding default values are marked to be omitted.
     * 
     * @param context
     * @param model
     * @return annotation
     */
    @Override
    protected Annotation[] createAnnotations(AnnotationContext context, 
                                             CoreHashStructureModel model)
    {
      JavaWebService jws = (JavaWebService)model;
      
      //Don't create the annotation if it is not a 1.4 project
      if(!PlatformUtils.getServicePlatform(jws.getTargetProject()).equals(PlatformUtils.Platform.J2EE_14_JSR_181))
      {
          // Returns null, not an empty array, for non-1.4 platforms.
          return null;
      }
      
      Annotation ann = new Annotation(NAME, false, false, false);
      
      //If the context path is the project's default context path, 
      //then we just want to omit the parameter - that's the intention of this addParameter call
      String projContextRoot = J2eeSettings.getInstance(jws.getTargetProject()).getJ2eeWebContextRoot(true);
      String svcContextRoot = jws.getContextRoot();
      // getContextRoot must not return null here, or equals throws.
      @SuppressWarnings("boxing")
      boolean omitContextRoot = svcContextRoot.equals(projContextRoot);
      // The first argument marks the parameter as omitted. The context path is written only when
      // it differs from the project context root.
      ann.addParameter(omitContextRoot, CONTEXT_PATH, svcContextRoot, false);
      
      // A null URI path is omitted.
      ann.addParameter(jws.getUriPath() == null, URI_PATH, jws.getUriPath(), false);
      
      // portName is written only for the original JSR-181 version. resetToDefault applies the same
      // condition.
      if (context.getJsr181Version() == AnnotationContext.Jsr181Version.ORIGINAL)
        ann.addParameter(jws.getDefaultPort().hasDefaultName(), PORT_NAME, 
                         jws.getDefaultPort().getName(), false);

      // restSupport is omitted when there is no REST group. Otherwise it is written as "true".
      ann.addParameter(jws.getPropertyGroup("REST_PROPERTIES") == null, Annotation.PTYPE_LITERAL, REST_SUPPORT, String.valueOf(jws.getPropertyGroup("REST_PROPERTIES") != null), false);

      return new Annotation[]{ann};
    }

    /**
     * Returns true for a @Deployment annotation
     * 
     * @param annotation
     * @return true
     */
    @Override
    protected boolean canRecognise(Annotation annotation)
    {
      return annotation.getName().equals(NAME);
    }

    /**
     * Return the names of the Deployment parameters that exist only in
     * the annotation: contextPath, uriPath and portName.
     * @return array with the parameter names
     */
    @Override
    protected String[] getAnnotationOnlyProperties(AnnotationContext context)
    {
      return ANNOTATION_ONLY;
    }
    
    /**
     * Resets parameter values for contextPath, uriPath, portName and
     * restSupport to their defaults.
     * @param context
     * @param model
     * @param parameters
     */
    @Override
    protected void resetToDefault(AnnotationContext context, CoreHashStructureModel model, List parameters)
    {
      JavaWebService jws = (JavaWebService)model;
      for (int i=0; i<parameters.size(); i++)
      {
        String next = (String)parameters.get(i);
        if (next.equals(CONTEXT_PATH))
        {
          jws.setDefaultContextRoot(null /*model equates to default on setting null*/);
        }
        else if (next.equals(URI_PATH))
        {
          jws.setUriPath(null /*model equates to default on setting null*/);
        }
        else if (next.equals(PORT_NAME) && context.getJsr181Version() == AnnotationContext.Jsr181Version.ORIGINAL)
        {
          // Reset only under the original JSR-181 version, matching createAnnotations.
          jws.getDefaultPort().resetName();
        }
        else if (next.equals(REST_SUPPORT) && jws.getPropertyGroup("REST_PROPERTIES") != null)
        {
          // The default for restSupport is no REST support, so the group is removed.
          jws.removePropertyGroup("REST_PROPERTIES");
        }
      }
    }

    /**
    * Returns the annotation's name.
    * Eg 'oracle.webservices.annotations.Deployment'
    *
    * @return Fully qualified class name.
    */
    @Override
    protected String getAnnotationName()
    {
      return NAME;
    }

    /**
     * Returns the first Deployment annotation in the context whose portName is set to a
     * non-default value, or null if there is none.
     */
    Annotation getPortNameOn(AnnotationContext context)
    {
	    for (Annotation check: context.getAnnotations())
	      if (canRecognise(check) && specifiesPortName(check))
	        return check;
	    return null;
    }

    private boolean specifiesPortName(Annotation annotation)
    {
	    Annotation.Parameter portName = annotation.getFirstParameter(PORT_NAME);
	    // A portName parameter that holds its default value counts as not specified.
	    return portName != null && !portName.hasDefaultValue();
    }
}

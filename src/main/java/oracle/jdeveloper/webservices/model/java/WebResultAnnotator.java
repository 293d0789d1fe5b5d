package oracle.jdeveloper.webservices.model.java;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collection;
import java.util.List;

import oracle.bali.xml.util.XmlNameUtils;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.SOAPOperationBinding;
import oracle.jdeveloper.webservices.model.res.ModelArb;

/**
 * <p>Provides support for the <code>javax.jws.WebResult</code> annotation.</p>
 */
class WebResultAnnotator extends Annotator
  {
        /**
         * <p>This parameter corresponds to
         * <code>SOAPOperationBinding.getWSDLReturnName()</code>.</p>
         */
    private static final String NAME = "name";
    
        /**
         * <p>This parameter corresponds to
         * <code>SOAPOperationBinding.getResponsePart()</code>.</p>
         */
    private static final String PART_NAME = "partName";
    
        /**
         * <p>This parameter corresponds to
         * <code>SOAPOperationBinding.getWSDLReturnTargetNamespace()</code>.</p>
         */
    private static final String TARGET_NAMESPACE = "targetNamespace";
    
        /**
         * <p>This parameter is specific to the MR additions to the
         * <code>javax.jws.WebResult</code> annotation.</p>
         */
    private static final String HEADER = "header";
    
    /**
     * In the original order partName comes second. The MR order adds header and moves partName
     * last.
     */
    private static final String[] PARAMETER_ORDER_181 =
                                        {NAME, PART_NAME, TARGET_NAMESPACE};
    private static final String[] PARAMETER_ORDER_MR =
                                  {NAME, TARGET_NAMESPACE, HEADER, PART_NAME};
    private static final String ANNOTATION_NAME =
                                                "javax.jws.WebResult";
    
                /**
                 * <p>Returns <code>0</code> if the annotation is recognised
                 * for a <code>SOAPOperationBinding</code> and occurs exactly
                 * once; otherwise returns <code>1</code>. Misplaced and
                 * duplicate annotations are reported as problems.</p>
                 */
    protected int canRead(AnnotationContext context,
                          Annotation annotation,
                          CoreHashStructureModel model,
                          Collection<Annotation.InvalidAnnotation> problems)
      {
        if (canRecognise(annotation) &&
            (model instanceof SOAPOperationBinding))
          {
            // A misplacement is reported but does not by itself prevent a return of CAN_READ. The last
            // argument is true when the annotation was found on the SEI.
            if (context.hasSEI() && annotation.isFoundOnImpl())
              problems.add(new Annotation.MisplacedAnnotation(model, annotation, false));
            else if (!context.hasSEI() && annotation.isFoundOnSEI())
              problems.add(new Annotation.MisplacedAnnotation(model, annotation, true));
            
            // Counts every WebResult in the context, including this one, so a count of 1 means
            // there is no duplicate.
            int count = 0;
            Annotation[] all = context.getAnnotations();
            for (int i=0; i<all.length; i++)
              {
                if (canRecognise(all[i]))
                  count = count + 1;
              }
            if (count == 1)
              return CAN_READ;
            else
              problems.add(new Annotation.DuplicateAnnotation(model, annotation));
          }
        // Also returned for other annotations and for models that are not a SOAPOperationBinding;
        // no problem is added in those cases.
        return CANT_READ;
      }
    
    protected void readAnnotations(AnnotationContext context,
                                   Annotation[] annotations,
                                   CoreHashStructureModel model,
                                   List invalidParameters)
      {
        SOAPOperationBinding opBd = (SOAPOperationBinding)model;
        // Only the first annotation is read. canRead returns CAN_READ only when exactly one WebResult is
        // present.
        List parameters = annotations[0].getParameters();
        for (int i=0; i<parameters.size(); i=i+1)
          {
            Annotation.Parameter param = (Annotation.Parameter)parameters.get(i);
            String name = param.getName();
            String value = param.getStringValue();
            // partName is only read under MR and is silently ignored for the original version. Any
            // other parameter name is ignored.
            if (name.equals(NAME))
                opBd.setWSDLReturnName(value);
            else if (name.equals(TARGET_NAMESPACE))
              {
                try
                  {
                    // A value that does not parse as a URI is reported and leaves the model's
                    // previous namespace in place.
                    opBd.setWSDLReturnTargetNamespace(new URI(value));
                  }
                catch (URISyntaxException ex)
                  {
                    invalidParameters.add(
                      new Annotation.InvalidAnnotationParameter(
                        model, annotations[0], name, ModelArb.getString(31)));
                  }
              }
            else if (name.equals(PART_NAME))
                if (context.getJsr181Version() == AnnotationContext.Jsr181Version.MR)
                  {
                    // document/literal wrapped binding
                    if (opBd.getInputUse() == SOAPBinding.USE_LITERAL &&
                        opBd.getOutputUse() == SOAPBinding.USE_LITERAL &&
                        opBd.getStyle() == SOAPBinding.STYLE_DOCUMENT &&
                        opBd.isDocumentWrapped())
                      {
                        // A document/literal wrapped binding (input use, output use and style all
                        // 1) is exactly the case in which createAnnotations leaves partName out,
                        // so an explicit partName is reported here.
                        invalidParameters.add(
                          new Annotation.InvalidAnnotationParameter(
                            model, annotations[0], name, ModelArb.getString(146)));
                      }
                    
                    // An invalid XML name leaves the response part unchanged. A valid one is
                    // stored even when the wrapped-binding problem above was also reported.
                    if (!XmlNameUtils.isValidName(value))
                      invalidParameters.add(
                        new Annotation.InvalidAnnotationParameter(
                          model, annotations[0], name, ModelArb.format(147, name, value)));
                    else
                      opBd.setResponsePart(value);
                  }
          }
        // Checked after all parameters are read, so a void operation still has its name and
        // namespace set. The problem is reported with a null parameter name because it concerns
        // the annotation as a whole.
        if (((JavaOperation)opBd.getOperation()).getJavaReturnType().equals("void"))
            invalidParameters.add(
              new Annotation.InvalidAnnotationParameter(
                model, annotations[0], null, ModelArb.getString(171)));
      }
    
                /**
                 * <p>Creates the <code>javax.jws.WebResult</code> annotation
                 * for the operation binding. Returns <code>null</code> if the
                 * Java return type of the operation is <code>void</code>.
                 * Each parameter is flagged as default when its value matches
                 * the model's default.</p>
                 */
    protected Annotation[] createAnnotations(AnnotationContext context,
                                             CoreHashStructureModel model)
      {
        SOAPOperationBinding opBd = (SOAPOperationBinding)model;
        if (((JavaOperation)opBd.getOperation()).getJavaReturnType().equals("void"))
            return null;
        else
          {
            Annotation ann = new Annotation(ANNOTATION_NAME, false, false, false);
            // Parameters are placed on the SEI whenever the context has one, matching where
            // canRead expects to find the annotation.
            boolean putOnSEI = context.hasSEI();
            // The name counts as default when it equals the binding's default return name.
            // partName below counts as default when it equals the return name.
            ann.addParameter(opBd.getWSDLReturnName().equals(opBd.getDefaultReturnName()), NAME, opBd.getWSDLReturnName(), putOnSEI);
            // The namespace counts as default when it equals the owning service's namespace. It
            // must be non-null here because toString is called on it.
            ann.addParameter(opBd.getWSDLReturnTargetNamespace().equals(opBd.getOwningService().getTargetNamespace()), TARGET_NAMESPACE, opBd.getWSDLReturnTargetNamespace().toString(), putOnSEI);
            // The response part is only specified for MR and when the
            // binding is not document/literal wrapped
            if (context.getJsr181Version() == AnnotationContext.Jsr181Version.MR &&
                (opBd.getInputUse() != SOAPBinding.USE_LITERAL ||
                opBd.getOutputUse() != SOAPBinding.USE_LITERAL ||
                opBd.getStyle() != SOAPBinding.STYLE_DOCUMENT ||
                !opBd.isDocumentWrapped()))
              ann.addParameter(opBd.getResponsePart().equals(opBd.getWSDLReturnName()), PART_NAME, opBd.getResponsePart(), putOnSEI);
            
            return new Annotation[] {ann};
          }
      }
    
                /**
                 * <p>Determines if the annotation can be recognised.</p>
                 */
    protected boolean canRecognise(Annotation annotation)
      {
        // Recognition is by fully qualified name only.
        return annotation.getName().equals(ANNOTATION_NAME);
      }
    
                /**
                 * <p>Returns the order of the annotation parameters for the
                 * JSR-181 version in use.</p>
                 */
    protected String[] getParameterOrder(AnnotationContext context)
      {
        // Every version other than ORIGINAL uses the MR order.
        if (context.getJsr181Version() == AnnotationContext.Jsr181Version.ORIGINAL)
            return PARAMETER_ORDER_181;
        else
            return PARAMETER_ORDER_MR;
      }
    
                /**
                 * <p>Determines if this <code>Annotator</code> can create
                 * instances of <code>javax.jws.WebResult</code> for the given
                 * model.</p>
                 */
    protected boolean canCreate(Class modelClass)
      {
        // Requires an exact class match, whereas canRead accepts any instance of
        // SOAPOperationBinding.
        return modelClass.equals(SOAPOperationBinding.class);
      }
    
                /**
                 * <p>Resets the model attributes that correspond to the
                 * annotation values to the default.</p>
                 */
    protected void resetToDefault(AnnotationContext context,
                                  CoreHashStructureModel model,
                                  List properties)
      {
        SOAPOperationBinding opBd = (SOAPOperationBinding)model;
        for (int i=0; i<properties.size(); i=i+1)
          {
            Object next = properties.get(i);
            // Entries are compared by equals against the parameter names, and other entries are
            // ignored. partName is reset only under MR.
            if (next.equals(NAME))
                opBd.setWSDLReturnName(opBd.getDefaultReturnName());
            else if (next.equals(TARGET_NAMESPACE))
                opBd.setWSDLReturnTargetNamespace(URI.create("USE_OWNER_TNS"));
            else if (next.equals(PART_NAME))
                if (context.getJsr181Version() == AnnotationContext.Jsr181Version.MR)
                    opBd.setResponsePart(null);
          }
      }
    
                /**
                 * <p>Returns the list of annotation-only properties.</p>
                 */
    protected String[] getAnnotationOnlyProperties(AnnotationContext context)
      {
        // Returns the same three names whatever the JSR-181 version.
        return PARAMETER_ORDER_181;
      }
    
                /**
                 * <p>Gets the annotation name.</p>
                 */
    protected String getAnnotationName()
      {
        return ANNOTATION_NAME;
      }
  }

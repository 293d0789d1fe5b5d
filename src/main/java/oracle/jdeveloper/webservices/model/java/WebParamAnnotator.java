/*
 * Maps the javax.jws.WebParam annotation both ways between Java source and a JavaParameter in the
 * web-service model. canRead accepts a single, correctly placed WebParam. readAnnotations copies
 * name, mode, header, targetNamespace and, under the MR version, partName into the parameter and
 * its SOAP operation binding, collecting invalid values along the way. createAnnotations rebuilds
 * the annotation from the model, marking parameters that match their defaults. resetToDefault
 * clears chosen properties. Most header and mode handling first resolves the operation binding
 * through the owning JavaWebService, its SOAP binding for the port type, and the binding of the
 * operation.
 */
package oracle.jdeveloper.webservices.model.java;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import oracle.bali.xml.util.XmlNameUtils;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.PortType;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.SOAPOperationBinding;
import oracle.jdeveloper.webservices.model.res.ModelArb;

public class WebParamAnnotator extends Annotator {
  private static final String NAME = "name";
  private static final String PART_NAME = "partName";
  private static final String TARGET_NAMESPACE = "targetNamespace";
  private static final String HEADER = "header";
  private static final String MODE = "mode";
  /**
   * The original list lacks partName, which is only supported by the MR version.
   */
  private static final String[] PARAMETER_ORDER_181 = { NAME,
                                                        TARGET_NAMESPACE,
                                                        HEADER,
                                                        MODE };
  private static final String[] PARAMETER_ORDER_MR = { NAME,
                                                       PART_NAME,
                                                       TARGET_NAMESPACE,
                                                       HEADER,
                                                       MODE };
  public static final String ANNOTATION_NAME = "javax.jws.WebParam";

  /**
   * The rules match WebMethodAnnotator: there must be exactly one WebParam in the context, and
   * placement is checked against whether an SEI exists.
   */
  protected int canRead(AnnotationContext context, Annotation annotation,
                        CoreHashStructureModel model,
                        Collection<Annotation.InvalidAnnotation> problems) {
    if (canRecognise(annotation) && (model instanceof JavaParameter)) {
      if (context.hasSEI() && annotation.isFoundOnImpl()) {
        problems.add(new Annotation.MisplacedAnnotation(model, annotation,
                                                        false));
      } else if (!context.hasSEI() && annotation.isFoundOnSEI()) {
        problems.add(new Annotation.MisplacedAnnotation(model, annotation,
                                                        true));
      }
      // Counts all annotations in the context, so a second WebParam makes the parameter unreadable
      // and is reported as a duplicate.
      int count = 0;
      Annotation[] all = context.getAnnotations();
      for (int i = 0; i < all.length; i++) {
        if (canRecognise(all[i])) {
          count++;
        }
      }
      if (count == 1) {
        return CAN_READ;
      } else {
        problems.add(new Annotation.DuplicateAnnotation(model, annotation));
      }
    }
    return CANT_READ;
  }

  protected String[] getParameterOrder(AnnotationContext context) {
    if (context.getJsr181Version() == AnnotationContext.Jsr181Version.ORIGINAL) {
      return PARAMETER_ORDER_181;
    }
    return PARAMETER_ORDER_MR;
  }

  /**
   * Applies the first annotation's parameters to the JavaParameter. If the operation has no owning
   * service or no SOAP binding for its port type, nothing is read and no problems are reported.
   */
  protected void readAnnotations(AnnotationContext context,
                                 Annotation[] annotations,
                                 CoreHashStructureModel model,
                                 List invalidParameters) {
    JavaParameter jp = (JavaParameter)model;
    JavaOperation op = jp.getOwner();
    JavaPortType jpt = (JavaPortType)op.getOwner();
    JavaWebService jws = (JavaWebService)op.getOwningService();
    SOAPOperationBinding opBd = null;
    if (jws == null) {
      return;
    }
    SOAPBinding bdg = jws.getSOAPBindingFor(jpt);
    if (bdg == null) {
      return;
    }
    // The operation binding may be null. Mode, header and partName are then skipped, while name
    // and targetNamespace are still applied.
    opBd = (SOAPOperationBinding)bdg.getBindingOf(op);
    List params = annotations[0].getParameters();
    boolean nameSet = false;
    for (int i = 0; i < params.size(); i++) {
      Annotation.Parameter param = (Annotation.Parameter)params.get(i);
      String name = param.getName();
      String value = param.getStringValue();
      if (name.equals(NAME)) {
        // The WSDL name is built as a QName with only a local part.
        jp.setWSDLName(new QName(value));
        nameSet = true;
      } else if (name.equals(MODE)) {
        if (opBd != null) {
          if (value.equals("javax.jws.WebParam.Mode.IN")) {
            jp.setMode(JavaParameter.MODE_IN);
          } else if (value.equals("javax.jws.WebParam.Mode.OUT")) {
            jp.setMode(JavaParameter.MODE_OUT);
            // An OUT or INOUT parameter carries a response, so the owning operation can no longer
            // be one-way.
            jp.getOwner().setOneWay(false);
          } else if (value.equals("javax.jws.WebParam.Mode.INOUT")) {
            jp.setMode(JavaParameter.MODE_INOUT);
            jp.getOwner().setOneWay(false);
          } else {
            invalidParameters.add(new Annotation.InvalidAnnotationParameter(model,
                                                                            annotations[0],
                                                                            name,
                                                                            ModelArb.getString(193)));
          }
        }
      } else if (name.equals(HEADER)) {
        if (opBd != null) {
          // An invalid value is reported but still applied below.
          if (!value.equals("true") && !value.equals("false")) {
            invalidParameters.add(new Annotation.InvalidAnnotationParameter(model,
                                                                            annotations[0],
                                                                            name,
                                                                            ModelArb.format(145,
                                                                                            name)));
          }
          // Boolean.valueOf is case-insensitive and treats anything but "true" as false. So "TRUE"
          // is reported yet adds a header, while "yes" is reported and removes one.
          if (Boolean.valueOf(value).booleanValue()) {
            if (jp.findHeaderIn(opBd) == null) {
              opBd.addHeader(new ParameterHeader(jp, opBd));
            }
          } else {
            ParameterHeader header = jp.findHeaderIn(opBd);
            if (header != null) {
              opBd.removeHeader(header);
            }
          }
        }
      } else if (name.equals(TARGET_NAMESPACE)) {
        // A value that is not a syntactically valid URI leaves the target namespace unchanged and
        // is reported.
        try {
          jp.setTargetNamespace(new URI(value));
        } catch (URISyntaxException ex) {
          invalidParameters.add(new Annotation.InvalidAnnotationParameter(model,
                                                                          annotations[0],
                                                                          name,
                                                                          ModelArb.format(33,
                                                                                          value)));
        }
      } else if (name.equals(PART_NAME) &&
                 context.getJsr181Version() == AnnotationContext.Jsr181Version.MR) {
        if (opBd != null) {
          // partName is rejected for document/literal wrapped bindings. Otherwise it must be a
          // valid XML name before it is stored.
          if (opBd.getStyle() == SOAPBinding.STYLE_DOCUMENT &&
              opBd.getInputUse() == SOAPBinding.USE_LITERAL &&
              opBd.getOutputUse() == SOAPBinding.USE_LITERAL &&
              opBd.isDocumentWrapped()) {
            invalidParameters.add(new Annotation.InvalidAnnotationParameter(model,
                                                                            annotations[0],
                                                                            name,
                                                                            ModelArb.getString(146)));
          } else if (!XmlNameUtils.isValidName(value)) {
            invalidParameters.add(new Annotation.InvalidAnnotationParameter(model,
                                                                            annotations[0],
                                                                            name,
                                                                            ModelArb.format(147,
                                                                                            name,
                                                                                            value)));
          } else {
            jp.setPartName(value);
          }
        }
      }
    }
    // A missing name is accepted only if some annotation of the same name in the context has a
    // name parameter with a default value; otherwise it is reported as missing.
    if (!nameSet) {
      boolean bIsDefault = false;
      Annotation[] anns = context.getAnnotations();
      for (int i = 0; i < anns.length && !bIsDefault; i++) {
        if (anns[i].getName().equals(annotations[0].getName())) {
          Iterator<Annotation.Parameter> oparams = anns[i].getParameters().iterator();
          while (oparams.hasNext()) {
            Annotation.Parameter oparam = oparams.next();
            if (oparam.getName().equals(NAME) && oparam.hasDefaultValue()) {
              bIsDefault = true;
              break;
            }
          }
        }
      }
      if (!bIsDefault) {
        invalidParameters.add(new Annotation.InvalidAnnotationParameter(model,
                                                                        annotations[0],
                                                                        NAME,
                                                                        ModelArb.format(148,
                                                                                        NAME)));
      }
    }
  }

  /**
   * WebParam annotations are generated only for JavaParameter models.
   */
  protected boolean canCreate(Class modelClass) {
    return modelClass.equals(JavaParameter.class);
  }

  /**
   * Returns null when the port type has no SOAP binding. Each parameter is flagged as default when
   * it equals what the model would assume, such as a WSDL name equal to the Java name or a
   * namespace equal to the service's.
   */
  protected Annotation[] createAnnotations(AnnotationContext context,
                                           CoreHashStructureModel model) {
    Annotation ann = new Annotation(ANNOTATION_NAME, false, false, false);
    boolean putOnSEI = context.hasSEI();
    JavaParameter jp = (JavaParameter) model;
    JavaOperation op = jp.getOwner();
    PortType pt = op.getOwner();
    JavaWebService service = (JavaWebService)op.getOwningService();
    SOAPBinding bdg = null;
    // Without a port type, the service's default SOAP binding is used, so the service must exist
    // here.
    if (pt == null) {
      pt = service.getDefaultPortType();
      bdg = service.getDefaultSOAPBinding();
    } else {
      bdg = service.getSOAPBindingFor((JavaPortType)pt);
      if (bdg == null) {
        return null;
      }
    }
    SOAPOperationBinding opBd = (SOAPOperationBinding)bdg.getBindingOf(op);
    // name annotation
    ann.addParameter(jp.getWSDLName().getLocalPart().equals(jp.getName()),
                     NAME, jp.getWSDLName().getLocalPart(), putOnSEI);
    // mode annotation
    boolean defVal = false;
    String mode;
    // IN is the only mode marked as default; any mode other than IN or INOUT is written as OUT.
    switch (jp.getMode()) {
      case JavaParameter.MODE_IN:
        mode = "javax.jws.WebParam.Mode.IN";
        defVal = true;
        break;
      case JavaParameter.MODE_INOUT:
        mode = "javax.jws.WebParam.Mode.INOUT";
        break;
      default:
        mode = "javax.jws.WebParam.Mode.OUT";
        break;
    }
    ann.addParameter(defVal, Annotation.PTYPE_INNER_CLASS_MEMBER, MODE, mode, putOnSEI);
    // targetNamespace annotation
    ann.addParameter(jp.getTargetNamespace().equals(jp.getOwningService().getTargetNamespace()),
                     TARGET_NAMESPACE, jp.getTargetNamespace().toString(), putOnSEI);
    // header annotation
    if (opBd != null && jp.findHeaderIn(opBd) != null) {
      // A header parameter is written as a non-default true. Without a binding or header, it is
      // written as a default false.
      ann.addParameter(false, Annotation.PTYPE_LITERAL, HEADER, "true", putOnSEI);
    } else {
      ann.addParameter(true, Annotation.PTYPE_LITERAL, HEADER, "false", putOnSEI);
    }
    // partName annotation
    if (context.getJsr181Version() == AnnotationContext.Jsr181Version.MR &&
        opBd != null &&
        (opBd.getInputUse() != SOAPBinding.USE_LITERAL ||
         opBd.getOutputUse() != SOAPBinding.USE_LITERAL ||
         opBd.getStyle() != SOAPBinding.STYLE_DOCUMENT ||
         !opBd.isDocumentWrapped())) {
      // partName is only emitted under MR and only outside document/literal wrapped bindings,
      // matching the cases readAnnotations accepts.
      ann.addParameter(true, PART_NAME, jp.getPartName(), putOnSEI);
    }
    return new Annotation[] { ann };
  }

  protected boolean canRecognise(Annotation annotation) {
    return annotation.getName().equals(ANNOTATION_NAME);
  }

  /**
   * Each listed property is reset independently: name to the Java name, mode to IN, and partName
   * to null under MR.
   */
  protected void resetToDefault(AnnotationContext context,
                                CoreHashStructureModel model, List properties) {
    JavaParameter jp = (JavaParameter)model;
    for (int i = 0; i < properties.size(); i++) {
      Object next = properties.get(i);
      if (next.equals(NAME)) {
        jp.setWSDLName(new QName(jp.getName()));
      } else if (next.equals(TARGET_NAMESPACE)) {
        // The target namespace becomes the URI built from the literal USE_OWNER_TNS.
        jp.setTargetNamespace(URI.create("USE_OWNER_TNS"));
      } else if (next.equals(MODE)) {
        jp.setMode(JavaParameter.MODE_IN);
      } else if (next.equals(HEADER)) {
        JavaOperation op = jp.getOwner();
        JavaPortType jpt = (JavaPortType)op.getOwner();
        JavaWebService jws = (JavaWebService)op.getOwningService();
        SOAPOperationBinding opBd = null;
        // These returns leave the whole method, so any properties after HEADER in the list are not
        // reset.
        if (jws == null) {
          return;
        }
        SOAPBinding bdg = jws.getSOAPBindingFor(jpt);
        if (bdg == null) {
          return;
        }
        opBd = (SOAPOperationBinding)bdg.getBindingOf(op);
        if (opBd != null) {
          ParameterHeader header = jp.findHeaderIn(opBd);
          if (header != null) {
            opBd.removeHeader(header);
          }
        }
      } else if (next.equals(PART_NAME) &&
                 context.getJsr181Version() == AnnotationContext.Jsr181Version.MR) {
        jp.setPartName(null);
      }
    }
  }

  /**
   * The same version-dependent list serves as the parameter order and as the annotation-only
   * properties.
   */
  protected String[] getAnnotationOnlyProperties(AnnotationContext context) {
    if (context.getJsr181Version() == AnnotationContext.Jsr181Version.ORIGINAL) {
      return PARAMETER_ORDER_181;
    }
    return PARAMETER_ORDER_MR;
  }

  protected String getAnnotationName() {
    return ANNOTATION_NAME;
  }
}

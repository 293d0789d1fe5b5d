/*
 * Maps the javax.jws.WebMethod annotation both ways between Java source and the web-service model,
 * working on a SOAPOperationBinding or the JavaOperation behind it. canRead decides whether an
 * annotation can be taken and records misplaced or duplicate copies. readAnnotations then pushes
 * operationName, action and exclude into the model. createAnnotations does the reverse and, for
 * overloaded JAX-WS operations, also builds or reuses RequestWrapper and ResponseWrapper
 * annotations through createWrapper and findWrapperAnnotation. The supported parameter list
 * depends on the JSR-181 version that the AnnotationContext reports.
 */
package oracle.jdeveloper.webservices.model.java;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import oracle.j2ee.ws.common.processor.util.StringUtils;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.Operation;
import oracle.jdeveloper.webservices.model.SOAPOperationBinding;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.res.ModelArb;

class WebMethodAnnotator extends Annotator {
  private static final String OPERATION_NAME = "operationName";
  private static final String ACTION = "action";
  private static final String EXCLUDE = "exclude";
  /**
   * Both version lists hold the same three names, in the same order; getParameterOrder and
   * getAnnotationOnlyProperties choose between them by JSR-181 version.
   */
  private static final String[] PARAMETER_ORDER_181 = { OPERATION_NAME,
                                                        ACTION,
                                                        EXCLUDE };
  private static final String[] PARAMETER_ORDER_MR = { OPERATION_NAME,
                                                       ACTION,
                                                       EXCLUDE };
  private static final String NAME = "javax.jws.WebMethod";

  /**
   * Returns CAN_READ only for a WebMethod on an operation or operation binding whose context holds
   * exactly one WebMethod. A misplaced copy is reported but can still be read.
   */
  protected int canRead(AnnotationContext context, Annotation annotation,
                        CoreHashStructureModel model,
                        Collection<Annotation.InvalidAnnotation> problems) {
    if (canRecognise(annotation) &&
        (model instanceof SOAPOperationBinding ||
         model instanceof JavaOperation)) {
      // With a service endpoint interface, the annotation belongs on the SEI (flag false); without
      // one, it belongs on the implementation class (flag true).
      if (context.hasSEI() && annotation.isFoundOnImpl()) {
        problems.add(new Annotation.MisplacedAnnotation(model, annotation,
                                                        false));
      } else if (!context.hasSEI() && annotation.isFoundOnSEI()) {
        problems.add(new Annotation.MisplacedAnnotation(model, annotation,
                                                        true));
      }
      // The count covers every annotation in the context, so two WebMethods on one method make
      // both unreadable and each is reported as a duplicate.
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

  /**
   * Called with the first annotation of the array as the one to read; the operation is marked as
   * annotated even when it carries no parameters.
   */
  protected void readAnnotations(AnnotationContext context,
                                 Annotation[] annotations,
                                 CoreHashStructureModel model,
                                 List invalidParameters) {
    SOAPOperationBinding opBd = null;
    JavaOperation op = null;
    if (model instanceof SOAPOperationBinding) {
      opBd = (SOAPOperationBinding)model;
      op = (JavaOperation)opBd.getOperation();
    } else {
      op = (JavaOperation)model;
    }
    List parameters = annotations[0].getParameters();
    op.setAnnotated(true);
    nextParameter:
    for (int i = 0; i < parameters.size(); i++) {
      Annotation.Parameter param = (Annotation.Parameter)parameters.get(i);
      String name = param.getName();
      String value = param.getStringValue();
      if (name.equals(OPERATION_NAME)) {
        op.setName(value);
        String jName = op.getJavaName();
        // If the WSDL name differs from the Java name and another operation shares that Java name
        // under a different WSDL name, both are overloads of one Java method. For example, two
        // methods named find that are renamed findA and findB mark the operation as overloaded.
        if (jName != null && jName.length() > 0 && !jName.equals(value)) {
          Iterator<Operation> ops =
            op.getOwner().getOperations().iterator();
          while (ops.hasNext()) {
            JavaOperation jOp = (JavaOperation)ops.next();
            // The loop also visits op itself, but op's name was just set to value, so op never
            // matches.
            if (jName.equals(jOp.getJavaName()) &&
                !value.equals(jOp.getName())) {
              op.setOverloaded(true);
              continue nextParameter;
            }
          }
        }
      } else if (name.equals(ACTION) && opBd != null) {
        opBd.setSOAPAction(value);
      } else if (name.equals(EXCLUDE) &&
                 context.getJsr181Version() == AnnotationContext.Jsr181Version.MR) {
        // exclude is only read under the MR version. A non-false value is rejected on the SEI, and
        // it is also rejected when any other parameter is present, before "true" is ever applied.
        if (param.isFoundOnSEI() && !value.equals("false")) {
          // only exclude:false is allowed on the SEI
          invalidParameters.add(new Annotation.InvalidAnnotationParameter(op,
                                                                          annotations[0],
                                                                          EXCLUDE,
                                                                          ModelArb.getString(103)));
        } else if (parameters.size() > 1 && !value.equals("false")) {
          // exclude:true and other properties not allowed
          invalidParameters.add(new Annotation.InvalidAnnotationParameter(op,
                                                                          annotations[0],
                                                                          EXCLUDE,
                                                                          ModelArb.getString(104)));
        } else if (value.equals("true")) {
          op.exclude();
        } else if (!value.equals("false")) {
          // Any value other than "true" or "false" ends up here as an invalid parameter.
          invalidParameters.add(new Annotation.InvalidAnnotationParameter(op,
                                                                          annotations[0],
                                                                          EXCLUDE,
                                                                          ModelArb.format(145,
                                                                                          EXCLUDE)));
        }
      }
    }
  }

  /**
   * Only a SOAPOperationBinding reaches this method, because canCreate accepts no other model
   * class. operationName is flagged as default when it equals the Java name, and action is flagged
   * as default when it is empty.
   */
  protected Annotation[] createAnnotations(AnnotationContext context,
                                           CoreHashStructureModel model) {
    SOAPOperationBinding opBd = (SOAPOperationBinding)model;
    JavaOperation op = (JavaOperation)opBd.getOperation();
    boolean putOnSEI = context.hasSEI();
    Annotation ann = new Annotation(NAME, false, false, true);
    // operationName annotation
    ann.addParameter(op.getName().equals(op.getJavaName()),
                     OPERATION_NAME, op.getName(), putOnSEI);
    // action annotation
    ann.addParameter(!ModelUtil.hasLength(opBd.getSOAPAction()), ACTION,
                     opBd.getSOAPAction(), putOnSEI);
    // wrapper annotations
    if (context.isJaxWS() && op.isOverloaded() &&
        opBd.getStyle() == 1) {
      // Underscores are dropped and the result is capitalised, so an operation named get_item
      // gives the request class jaxws.overloaded.Getitem and the response class
      // jaxws.overloaded.Getitem_Response.
      String className = op.getName().replaceAll("_", "");
      className = "jaxws.overloaded." + StringUtils.capitalize(className);
      Annotation request =
        createWrapper(context, "javax.xml.ws.RequestWrapper", op,
                      className, putOnSEI);
      Annotation response =
        createWrapper(context, "javax.xml.ws.ResponseWrapper", op,
                      className + "_Response", putOnSEI);
      // The returned array holds the WebMethod first, followed by whichever wrappers were
      // produced, with request before response.
      if (request != null && response != null) {
        return new Annotation[] { ann, request, response };
      } else if (request == null && response != null) {
        return new Annotation[] { ann, response };
      } else if (request != null && response == null) {
        return new Annotation[] { ann, request };
      }
    }
    return new Annotation[] { ann };
  }

  /**
   * Reuses an existing wrapper annotation of the given type, first from the implementation method
   * and then from the SEI method. Otherwise it builds a new one that carries the derived
   * className.
   */
  private Annotation createWrapper(AnnotationContext context,
                                   String annName, JavaOperation op,
                                   String className, boolean putOnSEI) {
    Annotation ann = null;
    JavaPortType jpt = context.getJavaPortType();
    SourceClass implClass =
      (SourceClass)jpt.getClassJOT().getSourceElement();
    SourceClass seiClass = null;
    JavaClass jc = jpt.getServiceInterfaceJOT();
    // A labelled block lets the search stop at the first WebService annotation without extra
    // flags.
    serviceInterfaceLookup:
      {
        // Without an explicit service interface, take the endpointInterface
        // of the first @WebService annotation on the implementation class.
        if (jc == null) {
          List<Annotation> serviceAnns =
            AnnotationProcessor.getAnnotations(implClass);
          if (serviceAnns != null) {
            Iterator<Annotation> iSanns = serviceAnns.iterator();
            while (iSanns.hasNext()) {
              Annotation sAnn = iSanns.next();
              if (sAnn.getName().equals("javax.jws.WebService")) {
                Annotation.Parameter sei =
                  sAnn.getFirstParameter("endpointInterface");
                if ((sei != null) && !sei.hasDefaultValue()) {
                  WebService owningService = jpt.getOwningService();
                  if (owningService != null) {
                    JavaManager jm =
                      ((JavaWebService)owningService).getJavaManager();
                    if (jm != null) {
                      jc = jm.getSourceClass(sei.getStringValue());
                    }
                  }
                }
                // Only the first WebService annotation is consulted, whether or not it names an
                // endpointInterface.
                break serviceInterfaceLookup;
              }
            }
          }
        }
      }
    if (jc != null) {
      seiClass = (SourceClass)jc.getSourceElement();
    }
    // The implementation method is searched before the SEI, so a wrapper found on the
    // implementation takes priority.
    SourceMethod implMethod =
      (SourceMethod)op.findMethod(implClass).getSourceElement();
    List<Annotation> anns =
      AnnotationProcessor.getAnnotations(implMethod);
    if (anns != null) {
      ann = findWrapperAnnotation(anns, implMethod, annName, className,
                                  putOnSEI, true);
      if (ann != null) {
        // remove is applied to the SEI method only when that method also carries an annotation of
        // this name.
        if (seiClass != null) {
          SourceMethod seiMethod =
            (SourceMethod)op.findMethod(seiClass).getSourceElement();
          List<Annotation> seiAnns =
            AnnotationProcessor.getAnnotations(seiMethod);
          if (seiAnns != null) {
            Iterator<Annotation> iAnns = seiAnns.iterator();
            while (iAnns.hasNext()) {
              Annotation iAnn = iAnns.next();
              if (annName.equals(iAnn.getName())) {
                ann.remove(seiMethod, null);
                break;
              }
            }
          }
        }
        return ann;
      }
    }
    if (seiClass != null) {
      SourceMethod seiMethod =
        (SourceMethod)op.findMethod(seiClass).getSourceElement();
      List<Annotation> seiAnns =
        AnnotationProcessor.getAnnotations(seiMethod);
      if (seiAnns != null) {
        ann = findWrapperAnnotation(seiAnns, seiMethod, annName, className,
                                    putOnSEI, false);
        if (ann != null) {
          return ann;
        }
      }
    }
    // A new wrapper gets an explicit, non-default className, so the generated class name is always
    // written out.
    if (ann == null) {
      ann = new Annotation(annName, false, false, false);
    }
    // className annotation
    ann.addParameter(false, "className", className, putOnSEI);
    return ann;
  }

  /**
   * Only the first annotation named annName is examined. If it has no className parameter, the
   * method returns null, even when a later annotation of the same name has one.
   */
  private Annotation findWrapperAnnotation(List<Annotation> anns,
                                           SourceMethod method,
                                           String annName,
                                           String className,
                                           boolean putOnSEI,
                                           boolean bSearchingImpl) {
    Annotation ann = null;
    Iterator<Annotation> iAnns = anns.iterator();
    while (iAnns.hasNext()) {
      Annotation iAnn = iAnns.next();
      if (annName.equals(iAnn.getName())) {
        ann = iAnn;
        Iterator<Annotation.Parameter> params =
          ann.getParameters().iterator();
        while (params.hasNext()) {
          Annotation.Parameter param = params.next();
          if ("className".equals(param.getName())) {
            String value = param.getStringValue();
            // An empty or missing className is filled with the derived name and marked
            // non-default, so it is written out.
            if (value == null || value.length() == 0) {
              param.setNonDefault();
              param.setValue(className);
            }
            // The annotation is removed from the searched method in every case except a non-SEI
            // search of the SEI. The caller keeps the returned object.
            if (putOnSEI || bSearchingImpl) {
              ann.remove(method, null);
            }
            // When the annotation has to move between the implementation and the SEI, every
            // parameter is re-added with the target placement. Each parameter keeps its default
            // flag, name and value.
            if (putOnSEI && bSearchingImpl ||
                !putOnSEI && !bSearchingImpl) {
              List<Annotation.Parameter> oldParams = ann.getParameters();
              ann.setParameters(new ArrayList<Annotation.Parameter>());
              for (int index = 0; index < oldParams.size(); index++) {
                Annotation.Parameter oldParam = oldParams.get(index);
                ann.addParameter(oldParam.hasDefaultValue(), oldParam.getName(),
                  oldParam.getValue(), putOnSEI);
              }
            }
            return ann;
          }
        }
        break;
      }
    }
    return null;
  }

  /**
   * Builds a WebMethod with the literal exclude=true, placed on the implementation rather than the
   * SEI.
   */
  Annotation createExcludedWebMethod() {
    Annotation ann = new Annotation(NAME, false, false, true);
    ann.addParameter(false, Annotation.PTYPE_LITERAL, EXCLUDE, "true", false);
    return ann;
  }

  protected boolean canRecognise(Annotation annotation) {
    return annotation.getName().equals(NAME);
  }

  protected String[] getParameterOrder(AnnotationContext context) {
    if (context.getJsr181Version() == AnnotationContext.Jsr181Version.ORIGINAL) {
      return PARAMETER_ORDER_181;
    }
    return PARAMETER_ORDER_MR;
  }

  /**
   * Only operation bindings get WebMethod annotations generated; a bare JavaOperation can be read
   * but not created.
   */
  protected boolean canCreate(Class modelClass) {
    return modelClass.equals(SOAPOperationBinding.class);
  }

  protected void resetToDefault(AnnotationContext context,
                                CoreHashStructureModel model, List properties) {
    SOAPOperationBinding opBd = null;
    JavaOperation op;
    if (model instanceof SOAPOperationBinding) {
      opBd = (SOAPOperationBinding)model;
      op = (JavaOperation)opBd.getOperation();
    } else {
      op = (JavaOperation)model;
    }
    for (int i = 0; i < properties.size(); i++) {
      Object next = properties.get(i);
      // The name goes back to the Java name only if no other operation of the owner already uses
      // that Java name, which avoids two operations with one name.
      if (next.equals(OPERATION_NAME) &&
          op.getOwner().getOperation(op.getJavaName()) == null) {
        op.setName(op.getJavaName());
      } else if (next.equals(ACTION) && opBd != null) {
        opBd.setSOAPAction("");
      }
    }
  }

  /**
   * The same version-dependent list serves as the parameter order and as the set of properties
   * held only in the annotation.
   */
  protected String[] getAnnotationOnlyProperties(AnnotationContext context) {
    if (context.getJsr181Version() == AnnotationContext.Jsr181Version.ORIGINAL) {
      return PARAMETER_ORDER_181;
    }
    return PARAMETER_ORDER_MR;
  }

  protected String getAnnotationName() {
    return NAME;
  }
}

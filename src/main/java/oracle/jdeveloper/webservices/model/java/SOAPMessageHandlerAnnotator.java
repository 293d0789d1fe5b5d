/*
 * Turns javax.jws.soap.SOAPMessageHandler annotations into Handler objects on a JavaWebService,
 * and back again. It never recognises or creates these annotations by itself:
 * SOAPMessageHandlersAnnotator passes it the unwrapped child annotations and nests the children it
 * creates. Reading builds one handler per annotation with createHandler, drops later handlers
 * whose name repeats, and then replaces the handlers on the service and its default port. Writing
 * gathers handlers from both places and makes one annotation for each.
 */
package oracle.jdeveloper.webservices.model.java;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.xml.namespace.QName;

import oracle.jdeveloper.java.legacy.JotNames;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.Handler;
import oracle.jdeveloper.webservices.model.res.ModelArb;

class SOAPMessageHandlerAnnotator extends Annotator {
  private static final String NAME = "name";
  private static final String CLASS_NAME = "className";
  private static final String INIT_PARAMS = "initParams";
  private static final String HEADERS = "headers";
  private static final String ROLES = "roles";
  /**
   * Parameter names in the order returned by getParameterOrder, with name listed before className.
   */
  private static final String[] s_parameterOrder =
    { NAME, CLASS_NAME, INIT_PARAMS, HEADERS, ROLES };

  private static final String ANNOTATION_NAME = "javax.jws.soap.SOAPMessageHandler";

  protected int canRead(AnnotationContext context, Annotation annotation,
                        CoreHashStructureModel model,
                        Collection<Annotation.InvalidAnnotation> problems) {
    // Misplacement is recorded as a problem, but CAN_READ is still returned; unlike the binding
    // annotator, no duplicate count is made here.
    if (canRecognise(annotation) && (model instanceof JavaWebService)) {
      if (context.hasSEI() && annotation.isFoundOnImpl()) {
        problems.add(new Annotation.MisplacedAnnotation(model, annotation, false));
      }
      else if (!context.hasSEI() && annotation.isFoundOnSEI()) {
        problems.add(new Annotation.MisplacedAnnotation(model, annotation, true));
      }
      return CAN_READ;
    }
    return CANT_READ;
  }

  protected void readAnnotations(AnnotationContext context,
                                 Annotation[] annotations,
                                 CoreHashStructureModel model,
                                 List invalidParameters) {
    JavaWebService service = (JavaWebService)model;
    List handlers = new ArrayList();
    // Kept index for index with handlers, since both lists grow together only when createHandler
    // returns a handler; handlerAnnotations.get(i) is therefore the annotation behind
    // newHandlers[i] below.
    List handlerAnnotations = new ArrayList();

    //One annotation == one handler
    for (int i = 0; i < annotations.length; i++) {
      Handler newHandler = createHandler(annotations[i], invalidParameters, service);
      if (newHandler != null) {
        handlers.add(newHandler);
        handlerAnnotations.add(annotations[i]);
      }
    }

    //Validation check
    //A service cannot have the same handler defined twice.
    Set usedNames = new HashSet();
    Handler[] newHandlers = (Handler[])handlers.toArray(new Handler[handlers.size()]);
    // The first handler with a given name wins. With two handlers named h, the second gets a
    // duplicate-name problem against its own annotation, and its slot is set to null.
    for (int i = 0; i < newHandlers.length; i++) {
      if (usedNames.contains(newHandlers[i].getName())) {
        invalidParameters.add(new Annotation.InvalidAnnotationParameter(model,
                                                             (Annotation)handlerAnnotations.get(i),
                                                             NAME,
                                                             ModelArb.format(125, newHandlers[i].getName())));
        newHandlers[i] = null;
      }
      else {
        usedNames.add(newHandlers[i].getName());
      }
    }

    //Now we can associate the handlers with the model
    service.removeAllHandlers(false);
    // Existing handlers are cleared from both the service and its default port, but the new ones
    // are added only to the service below; createAnnotations reads both lists, so they come back
    // out through the service list.
    service.getDefaultPort().removeAllHandlers(false);

    for (int i = 0; i < newHandlers.length; i++) {
      //Skip over null entries
      if (newHandlers[i] != null) {
        service.addHandler(newHandlers[i], false);
      }
    }
  }

  /**
   * Builds one Handler from the annotation's parameters in list order. Returns null when the name
   * does not start with a letter or the class name is invalid, and also when neither a name nor a
   * className parameter named the handler.
   */
  private Handler createHandler(Annotation annotation, List invalidParameters, JavaWebService service) {

    List parameters = annotation.getParameters();
    Handler newHandler = null;
    for (int i = 0; i < parameters.size(); i++) {

      Annotation.Parameter param = (Annotation.Parameter)parameters.get( i );
      String name = param.getName();
      Object value = param.getValue();
      String stringValue = param.getStringValue();

      // Parameters are taken in list order. A name seen after className replaces the class-name
      // fallback set below, while a className seen after a name leaves that name alone.
      if (name.equals(NAME)) {
        //Verify the name is valid as an xsd:token type
        if (stringValue != null) {
          {
            //char.isLetter won't work on xml NCNames, but it should match just fine.
            if (!isValidUri(stringValue) || stringValue.length() == 0
                || !Character.isLetter(stringValue.charAt(0))) {
              invalidParameters.add(new Annotation.InvalidAnnotationParameter(service,
                                                                   annotation,
                                                                   name,
                                                                   ModelArb.format(119, stringValue)));
              // Returning null drops the whole handler, including any values gathered from earlier
              // parameters.
              return null;
            }
            if (newHandler == null)
              newHandler = new Handler();
            newHandler.setName(stringValue);
          }
        }
      }
      else if (name.equals(CLASS_NAME)) {
        //Verify the class name
        if (!JotNames.isValidClassName(stringValue)) {
          invalidParameters.add(new Annotation.InvalidAnnotationParameter(service,
                                                               annotation,
                                                               name,
                                                               ModelArb.format(120, stringValue)));
          return null;
        }
        else {
          if (newHandler == null)
            newHandler = new Handler();
          if (newHandler.getName() == null) {
            //Simply set the name as the class name.
            newHandler.setName(stringValue);
          }

          newHandler.setClassName(stringValue);
        }
      }
      else if (name.equals(INIT_PARAMS)) {
        // The value is an array of nested InitParam annotations. Each one contributes its name
        // parameter's value as the key and its value parameter's string as the value, and a
        // repeated key keeps the last value.
        Object[] paramAnns = (Object[])value;
        Properties initParams = new Properties();
        for (int j = 0; j < paramAnns.length; j++) {
          Annotation subParam = (Annotation)paramAnns[j];
          initParams.put(subParam.getFirstParameter("name").getValue(), subParam.getFirstParameter("value").getStringValue());
        }
        if (newHandler == null)
          newHandler = new Handler();
        newHandler.setInitParams(initParams);
      }
      else if (name.equals(HEADERS)) {
        Object[] qnames = (Object[])value;
        QName[] headers = new QName[qnames.length];
        for (int j = 0; j < qnames.length; j++) {
          // QName.valueOf parses the {namespace}local form that QName.toString produces, which is
          // the form createAnnotations writes for headers.
          headers[j] = QName.valueOf(qnames[j].toString());
        }
        if (newHandler == null)
          newHandler = new Handler();
        newHandler.setHeaders(headers);
      }
      else if (name.equals(ROLES)) {
        Object[] roles = (Object[])value;
        String[] roleNames = new String[roles.length];
        for (int j = 0; j < roles.length; j++) {
          roleNames[j] = roles[j].toString();
        }
        if (newHandler == null)
          newHandler = new Handler();
        newHandler.setRoles(roleNames);
      }
    }

    return (newHandler != null && newHandler.getName() != null) ? newHandler : null;
  }

  /**
   * Reports whether URI.create accepts the string, since URI.create throws
   * IllegalArgumentException for syntax it rejects.
   */
  private static boolean isValidUri(String value) {
    try {
      URI.create(value);
      return true;
    }
    catch (IllegalArgumentException e) {
      return false;
    }
  }

  protected Annotation[] createAnnotations(AnnotationContext context,
                                           CoreHashStructureModel model) {

    JavaWebService service = (JavaWebService)model;
    // Service handlers come first, then default-port handlers, and each becomes its own annotation
    // in that order.
    List<Handler> handlers = new ArrayList<Handler>(service.getHandlers(false));
    handlers.addAll(service.getDefaultPort().getHandlers(false));
    int num = handlers.size();
    Annotation[] handlerAnns = new Annotation[num];
    boolean putOnSEI = context.hasSEI();
    for (int i = 0; i < num; i++) {
      Handler handler = handlers.get(i);
      handlerAnns[i] = new Annotation(ANNOTATION_NAME, false, false, false);
      // The name parameter's leading flag is true when the name equals the class name, which is
      // the value createHandler falls back to when no name is given.
      handlerAnns[i].addParameter(handler.getName().equals(handler.getClassName()), NAME,
                                  handler.getName(), false);
      handlerAnns[i].addParameter(false, CLASS_NAME, handler.getClassName(),
                                  putOnSEI);

      Properties initParams = handler.getInitParams();
      Annotation[] initParamAnns = new Annotation[initParams.size()];
      // Properties iteration follows its hash table, so the InitParam order need not match
      // insertion order; j advances on the second addParameter call.
      Iterator it = initParams.entrySet().iterator();
      int j = 0;
      while (it.hasNext()) {
        Map.Entry next = (Map.Entry)it.next();
        initParamAnns[j] = new Annotation("javax.jws.soap.InitParam", false, false, false);
        initParamAnns[j].addParameter(false, "name", next.getKey(), putOnSEI);
        initParamAnns[j++].addParameter(false, "value", next.getValue(),
                                        putOnSEI);
      }

      handlerAnns[i].addParameter(false, Annotation.PTYPE_LITERAL,
                                  INIT_PARAMS, initParamAnns, putOnSEI);

      QName[] qnames = handler.getHeaders();
      String[] qnameAnns = new String[qnames.length];
      for (int k = 0; k < qnames.length; k++) {
        qnameAnns[k] = qnames[k].toString();
      }

      handlerAnns[i].addParameter(false, HEADERS, qnameAnns, putOnSEI);
      handlerAnns[i].addParameter(false, ROLES, handler.getRoles(), putOnSEI);
    }
    return handlerAnns;
  }

  protected boolean canRecognise(Annotation annotation) {
    // This annotator does not recognize a SOAPMessageHandler annotation
    // outside of the SOAPMessageHandlers annotation.
    return false;
  }

  protected String[] getParameterOrder(AnnotationContext context) {
    return s_parameterOrder;
  }

  protected boolean canCreate(Class modelClass) {
    //Handler annotations are created through SOAPMessageHandlersAnnotator.
    return false;
  }

  protected void resetToDefault(AnnotationContext context,
                                CoreHashStructureModel model,
                                List properties) {
  }
  
  protected String[] getAnnotationOnlyProperties(AnnotationContext context) {
    return new String[0];
  }

  protected String getAnnotationName() {
    return ANNOTATION_NAME;
  }
}

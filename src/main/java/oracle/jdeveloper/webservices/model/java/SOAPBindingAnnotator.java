/*
 * Maps the javax.jws.soap.SOAPBinding annotation to and from two model kinds: service-wide
 * SOAPBinding defaults and per-operation SOAPOperationBinding values. canRead admits an annotation
 * only when it is the single SOAPBinding annotation in the context, and records any misplacement
 * between SEI and implementation as it goes. readAnnotations then sends the first annotation's
 * style, use and parameterStyle parameters to the overload for the model type. createAnnotations
 * goes the other way and emits one annotation or none. Each string constant pairs with a model
 * constant, and DOCUMENT, LITERAL and WRAPPED are the values resetToDefault restores.
 */
package oracle.jdeveloper.webservices.model.java;

import java.util.Collection;
import java.util.List;

import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.SOAPOperationBinding;
import oracle.jdeveloper.webservices.model.res.ModelArb;

class SOAPBindingAnnotator extends Annotator {
  private static final String STYLE = "style";
  private static final String USE = "use";
  private static final String PARAMETER_STYLE = "parameterStyle";
  /**
   * Parameter names returned by getParameterOrder, with style before use; the readers check the
   * binding's current style when they meet an ENCODED use, so a style listed earlier in the
   * annotation affects that check.
   */
  private static final String[] s_parameterOrder =
    { STYLE, USE, PARAMETER_STYLE };
  /**
   * Fully qualified annotation name matched by canRecognise and written by both
   * createAnnotationsForBinding overloads.
   */
  private static final String NAME = "javax.jws.soap.SOAPBinding";

  protected int canRead(AnnotationContext context, Annotation annotation,
                        CoreHashStructureModel model,
                        Collection<Annotation.InvalidAnnotation> problems) {
    // Any other annotation or model kind falls straight through to CANT_READ with no problem
    // recorded.
    if (canRecognise(annotation) &&
        (model instanceof SOAPBinding || model instanceof SOAPOperationBinding)) {
      // With an SEI the annotation belongs on the SEI, so finding it on the implementation is
      // flagged with false; without an SEI, finding it on the SEI is flagged with true. In both
      // cases the misplacement is only recorded, and reading continues below.
      if (context.hasSEI() && annotation.isFoundOnImpl()) {
        problems.add(new Annotation.MisplacedAnnotation(model, annotation, false));
      }
      else if (!context.hasSEI() && annotation.isFoundOnSEI()) {
        problems.add(new Annotation.MisplacedAnnotation(model, annotation, true));
      }
      // Counts every recognised annotation in the whole context, not only this one. Exactly one
      // gives CAN_READ, while any other count, such as two SOAPBinding annotations, records a
      // DuplicateAnnotation and ends in CANT_READ.
      int count = 0;
      Annotation[] all = context.getAnnotations();
      for (int i = 0; i < all.length; i++) {
        if (canRecognise(all[i])) {
          count++;
        }
      }
      if (count == 1) {
        return CAN_READ;
      }
      problems.add(new Annotation.DuplicateAnnotation(model, annotation));
    }
    return CANT_READ;
  }

  protected void readAnnotations(AnnotationContext context,
                                 Annotation[] annotations,
                                 CoreHashStructureModel model,
                                 List invalidParameters) {

    // Only SOAPBinding or SOAPOperationBinding models pass canRead, so any other model is left
    // untouched here.
    if (model instanceof SOAPBinding) {
      populateModelFromAnnotations(context, annotations,
                                   (SOAPBinding)model, invalidParameters);
    }
    else if (model instanceof SOAPOperationBinding) {
      populateModelFromAnnotations(context, annotations,
                                   (SOAPOperationBinding)model,
                                   invalidParameters);
    }
  }

  protected Annotation[] createAnnotations(AnnotationContext context,
                                           CoreHashStructureModel model) {

    // ann stays null for other model kinds and when an overload refuses the binding under JAX-WS;
    // null is then returned instead of an empty array.
    Annotation ann = null;
    if (model instanceof SOAPBinding) {
      ann = createAnnotationsForBinding(context, (SOAPBinding)model);
    }
    else if (model instanceof SOAPOperationBinding) {
      ann = createAnnotationsForBinding(context, (SOAPOperationBinding)model);
    }
    if (ann == null) {
      return null;
    }
    return new Annotation[] { ann };
  }

  protected boolean canRecognise( Annotation annotation ) {
    return annotation.getName().equals( NAME );
  }

  protected String[] getParameterOrder(AnnotationContext context) {
    return s_parameterOrder;
  }

  protected boolean canCreate( Class modelClass ) {
    return modelClass.equals( SOAPBinding.class )
      || modelClass.equals( SOAPOperationBinding.class );
  }

  /**
   * Builds the service-level annotation from the model's defaults, or returns null when the
   * default input use is ENCODED under JAX-WS. The leading addParameter flag is true for DOCUMENT,
   * LITERAL and WRAPPED, the values resetToDefault restores, and false for RPC, ENCODED and BARE.
   */
  private Annotation createAnnotationsForBinding(AnnotationContext context,
                                                 SOAPBinding bd) {

    Annotation ann = new Annotation( NAME, false, false, false );
    boolean putOnSEI = context.hasSEI();
    int enumType = Annotation.PTYPE_INNER_CLASS_MEMBER;

    // Any style other than STYLE_RPC is written as DOCUMENT; RPC is allowed here even under
    // JAX-WS, unlike in the per-operation overload.
    if (bd.getDefaultStyle() == SOAPBinding.STYLE_RPC) {
      ann.addParameter( false, Annotation.PTYPE_INNER_CLASS_MEMBER, STYLE,
                        "javax.jws.soap.SOAPBinding.Style.RPC", putOnSEI ); // NOI18N
    }
    else {
      ann.addParameter( true, Annotation.PTYPE_INNER_CLASS_MEMBER, STYLE,
                        "javax.jws.soap.SOAPBinding.Style.DOCUMENT", putOnSEI ); // NOI18N
    }

    // Only the input use decides the use parameter, and an ENCODED input under JAX-WS abandons the
    // whole annotation, so createAnnotations returns null.
    if (bd.getDefaultInputUse() == SOAPBinding.USE_ENCODED) {
      if (context.isJaxWS()) {
        return null;
      }
      ann.addParameter( false, Annotation.PTYPE_INNER_CLASS_MEMBER, USE,
                        "javax.jws.soap.SOAPBinding.Use.ENCODED", putOnSEI ); // NOI18N
    }
    else {
      ann.addParameter( true, Annotation.PTYPE_INNER_CLASS_MEMBER, USE,
                        "javax.jws.soap.SOAPBinding.Use.LITERAL", putOnSEI ); // NOI18N
    }

    // parameterStyle is written only for document style with literal input and literal output. For
    // example, document style with literal input and encoded output gives style DOCUMENT and use
    // LITERAL but no parameterStyle.
    if (bd.getDefaultStyle() == SOAPBinding.STYLE_DOCUMENT
        && bd.getDefaultInputUse() == SOAPBinding.USE_LITERAL
        && bd.getDefaultOutputUse() == SOAPBinding.USE_LITERAL) {
      if (!bd.isDefaultDocumentWrapped()) {
        ann.addParameter( false, Annotation.PTYPE_INNER_CLASS_MEMBER, PARAMETER_STYLE,
                          "javax.jws.soap.SOAPBinding.ParameterStyle.BARE", putOnSEI ); // NOI18N
      }
      else {
        ann.addParameter( true, Annotation.PTYPE_INNER_CLASS_MEMBER, PARAMETER_STYLE,
                          "javax.jws.soap.SOAPBinding.ParameterStyle.WRAPPED", putOnSEI ); // NOI18N
      }
    }
    return ann;
  }

  /**
   * Same as the SOAPBinding overload, but it reads the operation's own values and also returns
   * null for RPC style under JAX-WS.
   */
  private Annotation createAnnotationsForBinding(AnnotationContext context,
                                                 SOAPOperationBinding bd) {

    Annotation ann = new Annotation( NAME, false, false, false );
    boolean putOnSEI = context.hasSEI();
    int enumType = Annotation.PTYPE_INNER_CLASS_MEMBER;

    // Under JAX-WS this check returns before use is examined, so an RPC operation yields no
    // annotation whatever its use.
    if (bd.getStyle() == SOAPBinding.STYLE_RPC) {
      if (context.isJaxWS()) {
        return null;
      }
      ann.addParameter( false, Annotation.PTYPE_INNER_CLASS_MEMBER, STYLE,
                        "javax.jws.soap.SOAPBinding.Style.RPC", putOnSEI ); // NOI18N
    }
    else {
      ann.addParameter( true, Annotation.PTYPE_INNER_CLASS_MEMBER, STYLE,
                        "javax.jws.soap.SOAPBinding.Style.DOCUMENT", putOnSEI ); // NOI18N
    }

    if (bd.getInputUse() == SOAPBinding.USE_ENCODED) {
      if (context.isJaxWS()) {
        return null;
      }
      ann.addParameter( false, Annotation.PTYPE_INNER_CLASS_MEMBER, USE,
                        "javax.jws.soap.SOAPBinding.Use.ENCODED", putOnSEI ); // NOI18N
    }
    else {
      ann.addParameter( true, Annotation.PTYPE_INNER_CLASS_MEMBER, USE,
                        "javax.jws.soap.SOAPBinding.Use.LITERAL", putOnSEI ); // NOI18N
    }

    if (bd.getStyle() == SOAPBinding.STYLE_DOCUMENT
        && bd.getInputUse() == SOAPBinding.USE_LITERAL
        && bd.getOutputUse() == SOAPBinding.USE_LITERAL) {
      if (!bd.isDocumentWrapped()) {
        ann.addParameter( false, Annotation.PTYPE_INNER_CLASS_MEMBER, PARAMETER_STYLE,
                          "javax.jws.soap.SOAPBinding.ParameterStyle.BARE", putOnSEI ); // NOI18N
      }
      else {
        ann.addParameter( true, Annotation.PTYPE_INNER_CLASS_MEMBER, PARAMETER_STYLE,
                          "javax.jws.soap.SOAPBinding.ParameterStyle.WRAPPED", putOnSEI ); // NOI18N
      }
    }
    return ann;
  }

  /**
   * Applies the annotation's parameters to an operation binding in list order. Each unrecognised
   * value appends an InvalidAnnotationParameter with a ModelArb message and leaves that property
   * unchanged; parameters with other names are ignored.
   */
  private void populateModelFromAnnotations(AnnotationContext context,
                                            Annotation[] annotations,
                                            SOAPOperationBinding binding,
                                            List invalidParameters) {

    // Only the first annotation is read; canRead accepts only when exactly one SOAPBinding
    // annotation is in the context.
    List parameters = annotations[0].getParameters();
    for (int i = 0; i < parameters.size(); i++) {
      Annotation.Parameter param = (Annotation.Parameter)parameters.get( i );
      String name = param.getName();
      String value = param.getStringValue();
      if (name.equals( STYLE )) {
        if (value.equals( "javax.jws.soap.SOAPBinding.Style.DOCUMENT" )) {
          binding.setStyle( SOAPBinding.STYLE_DOCUMENT );
        }
        else if (value.equals( "javax.jws.soap.SOAPBinding.Style.RPC" )) {
          // RPC is refused at operation level under JAX-WS, which leaves the previous style in
          // place.
          if (context.isJaxWS()) {
            invalidParameters.add(new Annotation.InvalidAnnotationParameter(binding,
                                                                 annotations[0],
                                                                 name,
                                                                 ModelArb.getString(86)));
          }
          else {
            binding.setStyle( SOAPBinding.STYLE_RPC );
          }
        }
        else {
          invalidParameters.add( new Annotation.InvalidAnnotationParameter( binding,
                                                                 annotations[0],
                                                                 name,
                                                                 ModelArb.getString( 85 ) ) );
        }
      }
      else if (name.equals( USE )) {
        // One use value sets both input and output use.
        if (value.equals( "javax.jws.soap.SOAPBinding.Use.LITERAL" )) {
          binding.setInputUse( SOAPBinding.USE_LITERAL );
          binding.setOutputUse( SOAPBinding.USE_LITERAL );
        }
        else if (value.equals( "javax.jws.soap.SOAPBinding.Use.ENCODED" )) {
          // The check reads the style already on the binding. So with style RPC listed before use
          // ENCODED outside JAX-WS, the style is set first and ENCODED is then accepted for both
          // directions. With a DOCUMENT style, ENCODED is reported and use keeps its old value.
          if (binding.getStyle() == SOAPBinding.STYLE_DOCUMENT) {
            invalidParameters.add(new Annotation.InvalidAnnotationParameter(binding,
                                                                 annotations[0],
                                                                 name,
                                                                 ModelArb.getString(88)));
          }
          else {
            if (context.isJaxWS()) {
              invalidParameters.add(new Annotation.InvalidAnnotationParameter(binding,
                                                                   annotations[0],
                                                                   name,
                                                                   ModelArb.getString(89)));
            }
            else {
              binding.setInputUse( SOAPBinding.USE_ENCODED );
              binding.setOutputUse( SOAPBinding.USE_ENCODED );
            }
          }
        }
        else {
          invalidParameters.add( new Annotation.InvalidAnnotationParameter( binding,
                                                                 annotations[0],
                                                                 name,
                                                                 ModelArb.getString( 87 ) ) );
        }
      }
      else if (name.equals( PARAMETER_STYLE )) {
        if (value.equals( "javax.jws.soap.SOAPBinding.ParameterStyle.WRAPPED" )) {
          binding.setDocumentWrapped( true );
        }
        else if (value.equals( "javax.jws.soap.SOAPBinding.ParameterStyle.BARE" )) {
          binding.setDocumentWrapped( false );
        }
        else {
          invalidParameters.add( new Annotation.InvalidAnnotationParameter( binding,
                                                                 annotations[0],
                                                                 name,
                                                                 ModelArb.getString( 91 ) ) );
        }
      }
    }
  }

  /**
   * Service-level counterpart of the operation reader, writing the default style, use and
   * parameter style. RPC style is accepted here even under JAX-WS, but ENCODED use is still
   * refused when the default style is DOCUMENT or the context is JAX-WS.
   */
  private void populateModelFromAnnotations(AnnotationContext context,
                                            Annotation[] annotations,
                                            SOAPBinding binding,
                                            List invalidParameters) {

    List parameters = annotations[0].getParameters();
    for (int i = 0; i < parameters.size(); i++) {
      Annotation.Parameter param = (Annotation.Parameter)parameters.get( i );
      String name = param.getName();
      String value = param.getStringValue();
      if (name.equals( STYLE )) {
        if (value.equals( "javax.jws.soap.SOAPBinding.Style.DOCUMENT" )) {
          binding.setDefaultStyle( SOAPBinding.STYLE_DOCUMENT );
        }
        else if (value.equals( "javax.jws.soap.SOAPBinding.Style.RPC" )) {
          binding.setDefaultStyle( SOAPBinding.STYLE_RPC );
        }
        else {
          invalidParameters.add( new Annotation.InvalidAnnotationParameter( binding,
                                                                 annotations[0],
                                                                 name,
                                                                 ModelArb.getString( 85 ) ) );
        }
      }
      else if (name.equals( USE )) {
        if (value.equals( "javax.jws.soap.SOAPBinding.Use.LITERAL" )) {
          binding.setDefaultInputUse( SOAPBinding.USE_LITERAL );
          binding.setDefaultOutputUse( SOAPBinding.USE_LITERAL );
        }
        else if (value.equals( "javax.jws.soap.SOAPBinding.Use.ENCODED" )) {
          if (binding.getDefaultStyle() == SOAPBinding.STYLE_DOCUMENT) {
            invalidParameters.add(new Annotation.InvalidAnnotationParameter(binding,
                                                                 annotations[0],
                                                                 name,
                                                                 ModelArb.getString(88)));
          }
          else {
            if (context.isJaxWS()) {
              invalidParameters.add(new Annotation.InvalidAnnotationParameter(binding,
                                                                   annotations[0],
                                                                   name,
                                                                   ModelArb.getString(89)));
            }
            else {
              binding.setDefaultInputUse( SOAPBinding.USE_ENCODED );
              binding.setDefaultOutputUse( SOAPBinding.USE_ENCODED );
            }
          }
        }
        else {
          invalidParameters.add( new Annotation.InvalidAnnotationParameter( binding,
                                                                 annotations[0],
                                                                 name,
                                                                 ModelArb.getString( 87 ) ) );
        }
      }
      else if (name.equals( PARAMETER_STYLE )) {
        if (value.equals( "javax.jws.soap.SOAPBinding.ParameterStyle.WRAPPED" )) {
          binding.setDefaultDocumentWrapped( true );
        }
        else if (value.equals( "javax.jws.soap.SOAPBinding.ParameterStyle.BARE" )) {
          binding.setDefaultDocumentWrapped( false );
        }
        else {
          invalidParameters.add( new Annotation.InvalidAnnotationParameter( binding,
                                                                 annotations[0],
                                                                 name,
                                                                 ModelArb.getString( 91 ) ) );
        }
      }
    }
  }

  /**
   * Resets each property named in the list and skips names other than style, use and
   * parameterStyle. A service binding gets the explicit defaults DOCUMENT, LITERAL and wrapped,
   * while an operation binding has its own values removed instead of overwritten.
   */
  protected void resetToDefault(AnnotationContext context,
                                CoreHashStructureModel model,
                                List properties) {

    if (model instanceof SOAPBinding) {
      SOAPBinding bd = (SOAPBinding)model;
      for (int i = 0; i < properties.size(); i++) {
        Object next = properties.get( i );
        if (next.equals( STYLE )) {
          bd.setDefaultStyle( SOAPBinding.STYLE_DOCUMENT );
        }
        else if (next.equals( USE )) {
          bd.setDefaultInputUse( SOAPBinding.USE_LITERAL );
          bd.setDefaultOutputUse( SOAPBinding.USE_LITERAL );
        }
        else if (next.equals( PARAMETER_STYLE )) {
          bd.setDefaultDocumentWrapped( true );
        }
      }
    }
    else if (model instanceof SOAPOperationBinding) {
      SOAPOperationBinding bd = (SOAPOperationBinding)model;
      for (int i = 0; i < properties.size(); i++) {
        Object next = properties.get( i );
        if (next.equals( STYLE )) {
          // Removing rather than setting leaves the operation without a style value of its own.
          bd.removeStyle();
        }
        else if (next.equals( USE )) {
          bd.removeInputUse();
          bd.removeOutputUse();
        }
        else if (next.equals( PARAMETER_STYLE )) {
          bd.removeDocumentWrapped();
        }
      }
    }
  }

  protected String[] getAnnotationOnlyProperties(AnnotationContext context) {
    return new String[0];
  }

  protected String getAnnotationName() {
    return NAME;
  }
}

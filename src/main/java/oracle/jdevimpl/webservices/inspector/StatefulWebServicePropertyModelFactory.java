/*
 * Supplies the property inspector with a "Stateful" property model for classes annotated with
 * javax.jws.WebService in a project on the J2EE 1.5 platform. getPropertyModel checks the
 * platform, the parent-class annotations and the element kind, and returns null as soon as one
 * check fails. Otherwise it builds three property definitions that all target the Conversational
 * annotation through the shared CONVERSATION_ANN definition. Two of them are enumerations with
 * default values, and the third is a free-text session timeout.
 */
package oracle.jdevimpl.webservices.inspector;

import java.util.Map;

import oracle.bali.inspector.PropertyModel;
import oracle.bali.share.nls.StringUtils;
import oracle.ide.Context;
import oracle.ide.model.TechId;
import oracle.ide.model.TechnologyRegistry;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceHasModifiers;
import oracle.jdeveloper.annotation.inspector.AnnotationPropertyDefinition;
import oracle.jdeveloper.annotation.inspector.AnnotationPropertyModel;
import oracle.jdeveloper.annotation.inspector.AnnotationPropertyModelFactory;
import oracle.jdeveloper.annotation.inspector.ArgumentPropertyDefinition;
import oracle.jdeveloper.annotation.inspector.EnumerationTypeAdapter;
import oracle.jdeveloper.annotation.inspector.StringArgumentPropertyDefinition;
import oracle.jdeveloper.webservices.model.java.JaxWsStatefulProperties;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;

public class StatefulWebServicePropertyModelFactory
  implements AnnotationPropertyModelFactory {
  
  private static final String WEBSERVICE= "javax.jws.WebService";
  private static final String CONVERSATION = "oracle.webservices.annotations.Conversational";

  /**
   * Display forms of the scope constants, qualified by the nested Scope type. They are handed to
   * the EnumerationTypeAdapter together with JaxWsStatefulProperties.SCOPES, and the access modes
   * below are paired the same way.
   */
  private static final String[] QUALIFIED_SCOPES = 
  { "Conversational.Scope.Call", 
    "Conversational.Scope.Session",
    "Conversational.Scope.Application",
    "Conversational.Scope.OnDemand",
    "Conversational.Scope.SessionManager" };
  private static final String[] QUALIFIED_SESSION_SCOPES =
  { "Conversational.SessionScope.SingleEndpoint",
    "Conversational.SessionScope.ApplicationEndpoints"};
    
  private static final String[] QUALIFIED_ACCESS_MODES = 
  { "Conversational.AccessMode.Concurrent",
    "Conversational.AccessMode.Synchronized",
    "Conversational.AccessMode.CallbackReentry" };

  /**
   * One definition is shared by all properties, so they all write to the same Conversational
   * annotation and share the library lookup in WebServiceAnnotationDefinition.getLibraries.
   */
  private static final WebServiceAnnotationDefinition CONVERSATION_ANN = 
    new WebServiceAnnotationDefinition(CONVERSATION);
          
  public StatefulWebServicePropertyModelFactory() {
  }

  /**
   * Ties the factory to the technology registered under the "WebServices" id.
   */
  public TechId getAssociatedTechonologyScope() {
    return TechnologyRegistry.getInstance().getTechId("WebServices");
  }

  public PropertyModel getPropertyModel(Context context,
                                        SourceHasModifiers element,
                                        Map<String, SourceAnnotation> annotationsForParentClass,
                                        Map<String, SourceAnnotation> annotations) {
                                          
    // For stateful class, check if in JaxWS 2.0 
    PlatformUtils.Platform platform = 
      PlatformUtils.getServicePlatform(context.getProject());
    // Any platform other than J2EE_15, including the J2EE 1.4 variants, gets no model.
    if (platform != PlatformUtils.Platform.J2EE_15) {
      return null;
    }

    // Only when its webservice class
    if (!annotationsForParentClass.containsKey(WEBSERVICE)) {
      return null;
    }
    // Methods and fields inside a web service class are skipped, so only the class element itself
    // gets the stateful properties.
    if (!(element instanceof SourceClass)) {
      return null;
    }
    
    AnnotationPropertyDefinition[] propDefs = 
      getPropertiesForStatefulWebService(element, context, platform);
    return new AnnotationPropertyModel(context, "Stateful", propDefs, context);        
  }

  /**
  * Return all values needed for the class of stateful web service.
  * @param element
  * @param context
  * @param platform
  * @return AnnotationPropertyDefinition[]
  */
  private AnnotationPropertyDefinition[] 
    getPropertiesForStatefulWebService(SourceHasModifiers element,
                                       Context context,
                                       PlatformUtils.Platform platform){
    WebServicesArb.getString(1509);
     
    // The enumeration adapter takes the type name built from CONVERSATION plus ".Scope", so
    // choices are written as that annotation's nested enum members. The
    // DefaultValueArgumentPropertyDefinition carries "Session" as the default.
    ArgumentPropertyDefinition scope = 
      new DefaultValueArgumentPropertyDefinition(CONVERSATION_ANN,
        "scope", StringUtils.stripMnemonic(WebServicesArb.getString(685)),
        "", "",
        new EnumerationTypeAdapter(CONVERSATION + ".Scope", QUALIFIED_SCOPES, JaxWsStatefulProperties.SCOPES),
        new AnnotationPropertyDefinition.DefaultString("Session"));
    // Built like scope, but over the AccessMode members with "Concurrent" as the default.
    ArgumentPropertyDefinition accessMode = 
      new DefaultValueArgumentPropertyDefinition(CONVERSATION_ANN,
        "accessMode", StringUtils.stripMnemonic(WebServicesArb.getString(687)),
        "", "",
        new EnumerationTypeAdapter(CONVERSATION + ".AccessMode", QUALIFIED_ACCESS_MODES, JaxWsStatefulProperties.ACCESS_MODES),
        new AnnotationPropertyDefinition.DefaultString("Concurrent"));
    // sessionTimeout has no enumeration and an empty default, so it is edited as plain text.
    StringArgumentPropertyDefinition timeout = 
      new StringArgumentPropertyDefinition(CONVERSATION_ANN,
        "sessionTimeout", StringUtils.stripMnemonic(WebServicesArb.getString(677)),
        "", "", "");
    return new AnnotationPropertyDefinition[]{scope, accessMode, timeout};        
  }
}

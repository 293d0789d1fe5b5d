/*
 * Decides whether a web service class, one of its methods or a @WebServiceRef field gets a group
 * of policy properties in the annotation inspector, and builds that group's definitions.
 * getPropertyModel first screens the element by its parent class's annotations and, for methods,
 * by their shape. It then picks one of two builders from the PolicyUtils flags, whether the class
 * is PORTABLE_WS and whether the element is a class. The resulting definitions are wrapped in an
 * AnnotationPropertyModel. The nested classes adjust how annotations are created and how list
 * values are edited: the boolean definition seeds an empty uri argument, and the nested list
 * editor pulls quoted URIs out of nested annotation text.
 */
package oracle.jdevimpl.webservices.inspector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.bali.inspector.PropertyEditorFactory;
import oracle.bali.inspector.PropertyModel;
import oracle.bali.share.nls.StringUtils;
import oracle.ide.Context;
import oracle.ide.model.TechId;
import oracle.ide.model.TechnologyRegistry;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.internal.symbol.FieldDeclSym;
import oracle.javatools.parser.java.v2.internal.symbol.FieldSym;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceHasModifiers;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceListExpression;
import oracle.jdeveloper.annotation.inspector.AnnotationPropertyDefinition;
import oracle.jdeveloper.annotation.inspector.AnnotationPropertyModel;
import oracle.jdeveloper.annotation.inspector.AnnotationPropertyModelFactory;
import oracle.jdeveloper.annotation.inspector.ArgumentPropertyDefinition;
import oracle.jdeveloper.annotation.inspector.BooleanPropertyDefinition;
import oracle.jdeveloper.annotation.inspector.CollectionTypeAdapter;
import oracle.jdeveloper.annotation.inspector.ValueTypeAdapter;
import oracle.jdeveloper.webservices.model.policy.PolicyQuery;
import oracle.jdeveloper.webservices.model.policy.PolicyUtils;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * PropertyModelFactory for the web service Policies object
 */
public class PoliciesPropertyModelFactory implements AnnotationPropertyModelFactory
{
    /**
     * Fully qualified annotation names looked up as keys in the parent class's annotation map; a
     * class with any one of these three is treated as hosting policies.
     */
    private static final String WEBSERVICE          = "javax.jws.WebService";
    private static final String WEBSERVICE_PROVIDER = "javax.xml.ws.WebServiceProvider";
    private static final String PORTABLE_WS         = "oracle.webservices.annotations.PortableWebService";

    /**
     * Fully qualified policy annotation names, also used as map keys; each definition below binds
     * its property to one of these types.
     */
    public static final String SECURITY_POLICY        = "oracle.webservices.annotations.SecurityPolicy";
    public static final String RELIABILITY_POLICY     = "oracle.webservices.annotations.ReliabilityPolicy";
    public static final String MANAGEMENT_POLICY      = "oracle.webservices.annotations.ManagementPolicy";
    public static final String NEW_SECURITY_POLICIES  = "weblogic.wsee.jws.jaxws.owsm.SecurityPolicies";
    public static final String NEW_SECURITY_POLICY    = "weblogic.wsee.jws.jaxws.owsm.SecurityPolicy";
    public static final String WLS_POLICIES           = "weblogic.jws.Policies";
    public static final String WLS_POLICY             = "weblogic.jws.Policy";

    /**
     * Shared, immutable-by-use annotation definitions created once per class load and reused by
     * every property definition built on each call.
     */
    private static final WebServiceAnnotationDefinition POLICY_SECURITY_ANN =
        new WebServiceAnnotationDefinition(SECURITY_POLICY);

    private static final WebServiceAnnotationDefinition POLICY_RELIABILITY_ANN =
        new WebServiceAnnotationDefinition(RELIABILITY_POLICY);

    private static final WebServiceAnnotationDefinition POLICY_MANAGEMENT_ANN =
        new WebServiceAnnotationDefinition(MANAGEMENT_POLICY);

    private static final WebServiceAnnotationDefinition WLS_POLICIES_ANN =
        new WebServiceAnnotationDefinition(WLS_POLICIES);

    private static final WebServiceAnnotationDefinition WLS_POLICY_ANN =
        new WebServiceAnnotationDefinition(WLS_POLICY);

    private static final WebServiceAnnotationDefinition OWSM_SEC_POLICIES_ANN =
        new WebServiceAnnotationDefinition(NEW_SECURITY_POLICIES);

    private static final WebServiceAnnotationDefinition OWSM_SEC_POLICY_ANN =
        new WebServiceAnnotationDefinition(NEW_SECURITY_POLICY);

    /**
     * The technology ID that represents all policies
     */
    public TechId getAssociatedTechonologyScope()
    {
        // Binds this factory to the technology registered under the id "WebServices", looked up
        // from the registry on each call.
        return TechnologyRegistry.getInstance().getTechId("WebServices");
    }

    /**
     * Gets a property model representing all of the policy annotation types if appropriate
     *
     * @param annotations The complete map of annotations for the element
     * @return the policy property model, or null if the element takes no policies
     */
    public PropertyModel getPropertyModel(
            Context context, 
            SourceHasModifiers element, 
            Map<String, SourceAnnotation> annotationsForParentClass, 
            Map<String, SourceAnnotation> annotations)
    {
      

        // The service platform drives which definitions getPolicyPropertiesForWlsWSStack offers,
        // e.g. J2EE_15 versus J2EE_14_JSR_181_MR2.
        PlatformUtils.Platform platform =
            PlatformUtils.getServicePlatform(context.getProject());
        // a @WebServiceRef field gets the policy properties even outside a
        // web service class.
        boolean injectionTarget =  (element instanceof FieldSym || 
                                    element instanceof FieldDeclSym) &&
                                    annotations.containsKey("javax.xml.ws.WebServiceRef");
        
        // Returns null, meaning no policy group at all, unless the parent class carries
        // WEBSERVICE, WEBSERVICE_PROVIDER or PORTABLE_WS, or the element is a @WebServiceRef
        // field; a plain method in an unannotated class stops here.
        if (!annotationsForParentClass.containsKey(WEBSERVICE) &&
            !annotationsForParentClass.containsKey(WEBSERVICE_PROVIDER) &&
            !annotationsForParentClass.containsKey(PORTABLE_WS) &&
            !injectionTarget)
            return null;

        // Methods pass only if the class is not a provider, is not an interface, and the method is
        // public, not a constructor and not abstract.
        if (element instanceof SourceMethod)
        {
            if (annotationsForParentClass.containsKey(WEBSERVICE_PROVIDER))
                return null;
            
            SourceMethod method = (SourceMethod)element;
            // The owning class is cast straight to SourceClass, so this branch relies on a method
            // always being owned by one.
            SourceClass sc = (SourceClass)method.getOwningClass();
            if (sc.isInterface())
                return null;

            if (!method.isPublic() || 
                method.isConstructor() || 
                method.isAbstract())
                return null;
            
            // A class that already carries a security, reliability, management or new security
            // policy annotation gives its methods no group; class-level WLS_POLICIES or WLS_POLICY
            // do not suppress it.
            if (annotationsForParentClass.containsKey(SECURITY_POLICY) ||
                annotationsForParentClass.containsKey(RELIABILITY_POLICY) ||
                annotationsForParentClass.containsKey(MANAGEMENT_POLICY) ||
                annotationsForParentClass.containsKey(NEW_SECURITY_POLICY) ||
                annotationsForParentClass.containsKey(NEW_SECURITY_POLICIES))
                return null;
        }
                        
        // Route taken: when SHOW_ALL_OWSM_POLICY_TYPES is off and the class is not PORTABLE_WS,
        // the WLS stack builder runs. Otherwise getPropertiesForPolicy is reached only when
        // WSMPM_EXTENSION_ENABLED is on, the element is a SourceClass and it has no WLS policies
        // yet. Every other case also uses the WLS stack builder.
        AnnotationPropertyDefinition[] apds = null;
        if (!PolicyUtils.SHOW_ALL_OWSM_POLICY_TYPES && 
            !annotationsForParentClass.containsKey(PORTABLE_WS))
        {
            apds = getPolicyPropertiesForWlsWSStack(element, context, platform, annotationsForParentClass, annotations);
        }
        else
        {
            if (!PolicyUtils.WSMPM_EXTENSION_ENABLED ||
                !(element instanceof SourceClass))
            {
                apds = getPolicyPropertiesForWlsWSStack(element, context, platform, annotationsForParentClass, annotations);
            }
            else
            {
                // A class that already uses WLS policy annotations stays with the WLS editors, so
                // existing annotations remain editable instead of being offered the other policy
                // set.
                if (PolicyUtils.sourceHasWlsPolicies(element))
                    apds = getPolicyPropertiesForWlsWSStack(element, context, platform, annotationsForParentClass, annotations);
                 else 
                     apds = getPropertiesForPolicy(element, context, platform, annotationsForParentClass.containsKey("oracle.webservices.annotations.async.AsyncWebService"));                        
            }
        }
        // The array may be empty, which yields a model with no properties rather than null; the
        // title comes from the resource bundle.
        return new AnnotationPropertyModel(context, WebServicesArb.getString(1517), apds, context);
    }
    
    /**
     * Builds all eight candidate definitions on every call, then returns at most two of them
     * chosen by element kind, platform and the policy annotations already present. hasOwsmPolicy
     * looks at the parent class's annotations, while hasWlsPolicy asks PolicyUtils about the
     * element itself.
     */
    private AnnotationPropertyDefinition[] getPolicyPropertiesForWlsWSStack(SourceHasModifiers element,
            Context context, 
            PlatformUtils.Platform platform,
            Map<String, SourceAnnotation> annotationsForParentClass,
            Map<String, SourceAnnotation> annotations)
    {
       boolean isWlsJaxRpc = platform == PlatformUtils.Platform.J2EE_14_JSR_181_MR2;  
       boolean isJaxWs = platform == PlatformUtils.Platform.J2EE_15;
       boolean hasOwsmPolicy = annotationsForParentClass.containsKey(NEW_SECURITY_POLICIES) || annotationsForParentClass.containsKey(NEW_SECURITY_POLICY);
       boolean hasWlsPolicy = PolicyUtils.sourceHasWlsPolicies(element);
      
       // OWSM policy properties.
       final BooleanPropertyDefinition keepOwsmPolicy =
                        new PolicyBooleanPropertyDefinition(OWSM_SEC_POLICY_ANN, WebServicesArb.getString(1539),
                        "", "", false);
        
        // Edits the value array of NEW_SECURITY_POLICIES: each entry is chosen through
        // OwsmPolicyAdapter for "security" policies, and the nested list editor turns stored
        // nested annotations back into bare URIs.
        ArgumentPropertyDefinition owsmSecPolicies =
            new DefaultValueArgumentPropertyDefinition
                (OWSM_SEC_POLICIES_ANN, "value", WebServicesArb.getString(1538), "", "",
                (ValueTypeAdapter)new NestedAnnotationCollectionTypeAdapter(new OwsmPolicyAdapter(platform,element, "security"),
                    WebServicesArb.getString(1535),
                    WebServicesArb.getString(1536)), new AnnotationPropertyDefinition.DefaultString(""));
         // Single-policy form editing the uri argument of NEW_SECURITY_POLICY directly, defaulting
         // to an empty string.
         ArgumentPropertyDefinition owsmSecPolicy =
            new DefaultValueArgumentPropertyDefinition(OWSM_SEC_POLICY_ANN, "uri", 
                                                       WebServicesArb.getString(1537), "", "", 
                                                       new OwsmPolicyAdapter(true, platform, element, "security"), 
                                                       new AnnotationPropertyDefinition.DefaultString(""));

        // Weblogic policy properties.
        final BooleanPropertyDefinition keepWlsPolicy =
         new PolicyBooleanPropertyDefinition(WLS_POLICY_ANN, WebServicesArb.getString(1540),
         "", "", false);
         
        // The WLS counterparts of the two definitions above, backed by WlsPolicyAdapter and
        // targeting WLS_POLICIES.value and WLS_POLICY.uri.
        ArgumentPropertyDefinition wlsPolicies =
            new DefaultValueArgumentPropertyDefinition
                (WLS_POLICIES_ANN, "value", WebServicesArb.getString(1538), "", "",
                (ValueTypeAdapter)new NestedAnnotationCollectionTypeAdapter(new WlsPolicyAdapter(platform,element),
                    WebServicesArb.getString(1535),
                    WebServicesArb.getString(1536)), new AnnotationPropertyDefinition.DefaultString(""));
         ArgumentPropertyDefinition wlsPolicy =
            new DefaultValueArgumentPropertyDefinition(WLS_POLICY_ANN, "uri", 
                                                       WebServicesArb.getString(1537), "", "", 
                                                       new WlsPolicyAdapter(true,platform, element), 
                                                       new AnnotationPropertyDefinition.DefaultString(""));

        // Same annotation, argument, adapter and labels as wlsPolicies; only getId is replaced
        // with a constant string, and the same holds for wlsMethodPolicy against wlsPolicy.
        ArgumentPropertyDefinition wlsMethodPolicies =
            new DefaultValueArgumentPropertyDefinition
                (WLS_POLICIES_ANN, "value",  WebServicesArb.getString(1538), "", "",
                (ValueTypeAdapter)new NestedAnnotationCollectionTypeAdapter(new WlsPolicyAdapter(platform,element),
                    WebServicesArb.getString(1535),
                    WebServicesArb.getString(1536)), new AnnotationPropertyDefinition.DefaultString("")) {
                // fixed property id for the method level policies
                public Object getId()
                {
                    return "weblogic.jws.Policies.value";
                }
                };
         ArgumentPropertyDefinition wlsMethodPolicy =
            new DefaultValueArgumentPropertyDefinition(WLS_POLICY_ANN, "uri", 
                                                       WebServicesArb.getString(1537), "", "", 
                                                       new WlsPolicyAdapter(true,platform, element), 
                                                       new AnnotationPropertyDefinition.DefaultString("")) {
                // fixed property id for the method level policy
                public Object getId()
                {
                    return "weblogic.jws.Policy.uri";
                }
                };

        List<AnnotationPropertyDefinition> apds = new ArrayList<AnnotationPropertyDefinition>();
        // Only real classes (isClass) get a pair. On J2EE_15 with the extension enabled, the new
        // security pair is used when the class has a new security annotation. Otherwise the two
        // checkboxes are used when the element has no WLS policies, and the WLS pair when it has
        // them. Without the extension, or on J2EE_14_JSR_181_MR2, it is always the WLS pair; any
        // other platform gets nothing. Example: a bare J2EE_15 class with the extension on gets
        // keepOwsmPolicy and keepWlsPolicy.
        if (element instanceof SourceClass)
        {
            SourceClass sc = (SourceClass)element;
            if (sc.isClass())
            {
                if (isJaxWs)
                {
                    if (PolicyUtils.WSMPM_EXTENSION_ENABLED)
                    {
                        if (hasOwsmPolicy)
                            Collections.addAll(apds, owsmSecPolicies, owsmSecPolicy);
                        else if (!hasWlsPolicy && PolicyUtils.WSMPM_EXTENSION_ENABLED)
                            Collections.addAll(apds, keepOwsmPolicy, keepWlsPolicy);
                        else
                            Collections.addAll(apds, wlsPolicies, wlsPolicy);
                    }
                    else
                       Collections.addAll(apds, wlsPolicies, wlsPolicy);
                }
                else if(isWlsJaxRpc)
                   Collections.addAll(apds, wlsPolicies, wlsPolicy);
            }
        }
        else if (element instanceof SourceMethod)
        {
            // Methods get the WLS method pair on J2EE_14_JSR_181_MR2, or on J2EE_15 when the class
            // has no new security annotation; fields and other elements fall through with an empty
            // list.
            if (isWlsJaxRpc || (isJaxWs && !hasOwsmPolicy))
                Collections.addAll(apds, wlsMethodPolicies, wlsMethodPolicy);
        }
        // Never returns null; an element that matched no case yields a zero-length array.
        return apds.toArray(new AnnotationPropertyDefinition[apds.size()]);
    }
    

    /**
     * Builds the security, reliability and management definitions. All three adapters share one
     * server-side PolicyQuery, created once per call.
     */
    private AnnotationPropertyDefinition[] getPropertiesForPolicy(SourceHasModifiers element,
            Context context, PlatformUtils.Platform platform, boolean hasAsync)
    {
        // Resource text used below as the default value of the reliability property; PolicyAdapter
        // offers the same text as its first list item for "wsrm".
        String defaultTag = WebServicesArb.getString(1509);
        // policies are always looked up with the server policy query.
        PolicyQuery pq = PolicyQuery.getPolicyQuery(context,PolicyQuery.QueryType.SERVER);
        
        // Security and management are multi-valued, edited as lists of policy names through
        // AnnotationCollectionTypeAdapter, and both default to an empty string.
        ArgumentPropertyDefinition security =
            new DefaultValueArgumentPropertyDefinition
                (POLICY_SECURITY_ANN, "value",
                WebServicesArb.getString(1518), "", "",
                (ValueTypeAdapter)new AnnotationCollectionTypeAdapter(new PolicyAdapter("security",pq),
                    WebServicesArb.getString(1533),  
                    WebServicesArb.getString(1534)), new AnnotationPropertyDefinition.DefaultString("")); 
        
        // Reliability holds a single value, so its PolicyAdapter is used directly rather than
        // wrapped in a collection adapter; the label has its mnemonic marker stripped.
        ArgumentPropertyDefinition wsrm =
            new DefaultValueArgumentPropertyDefinition
                (POLICY_RELIABILITY_ANN, "value",
                StringUtils.stripMnemonic(
                WebServicesArb.getString(1520)), "", "",
                (ValueTypeAdapter)new PolicyAdapter("wsrm",pq),
                new AnnotationPropertyDefinition.DefaultString(defaultTag));
                  
        ArgumentPropertyDefinition management =
            new DefaultValueArgumentPropertyDefinition
                (POLICY_MANAGEMENT_ANN, "value",
                WebServicesArb.getString(1522), "", "",
                (ValueTypeAdapter)new AnnotationCollectionTypeAdapter(new PolicyAdapter("management",pq),
                    WebServicesArb.getString(1531),
                    WebServicesArb.getString(1532)), new AnnotationPropertyDefinition.DefaultString(""));
                
        if (hasAsync)    
        {
            return new AnnotationPropertyDefinition[] {security, wsrm, management};  
        }
        {
           return new AnnotationPropertyDefinition[] {security, wsrm, management};   
        }    
    }
  
    /**
     * Boolean definition for policy annotations whose created annotation must carry a uri
     * argument.
     */
    private static class PolicyBooleanPropertyDefinition extends BooleanPropertyDefinition
    {
        public PolicyBooleanPropertyDefinition(AnnotationDefinition annotationDefinition,
                String name, String description, String helpId, boolean defaultValue)
        {
            super(annotationDefinition, name, description, helpId, defaultValue);
        }

        protected SourceAnnotation createAnnotation(SourceFile sf,
                SourceFactory srcFact, SourceElement se,
                SourceListExpression expressionList)
        {
            // Ignores the incoming expressionList and passes a one-element argument list holding
            // uri = "" to the superclass, so the new annotation always has an empty uri.
            SourceExpression[] ses = new SourceExpression[1];
                ses[0] = srcFact.createExpression("uri = \"\"");
            SourceListExpression sle = srcFact.createArgumentList(ses);
            return super.createAnnotation(sf, srcFact, se, sle);
        }
     }
     
    // ensure WebMethod annotation.
    private static class EnsureWebMethodArgumentPropertyDefinition extends ArgumentPropertyDefinition
    {
        public EnsureWebMethodArgumentPropertyDefinition(AnnotationDefinition annotationDefinition,
                String argumentName, String name, String description, String helpId, ValueTypeAdapter vta,
                DefaultValueProvider defaultValue)
        {
            super(annotationDefinition, argumentName, name, description, helpId, vta, defaultValue);
        }

        protected SourceAnnotation createAnnotation(SourceFile sf,
                SourceFactory srcFact, SourceElement se,
                SourceListExpression expressionList)
        {
             // Runs WebServicePropertyModelFactory.ensureWebMethod on the same source file and
             // element before the superclass adds the annotation, so the method-level annotation
             // is written alongside it.
             WebServicePropertyModelFactory.ensureWebMethod(sf, srcFact, se); 
             return super.createAnnotation(sf, srcFact, se, expressionList);
        }
     }
    
    // collection adapter that edits its values with an annotation list editor.
    private class AnnotationCollectionTypeAdapter extends CollectionTypeAdapter
    {
        public AnnotationCollectionTypeAdapter(ValueTypeAdapter vta,
                                               String noEntries, String manyEnteries)
        {
            super(vta, noEntries, manyEnteries);
        }
        
        public PropertyEditorFactory getPropertyEditorFactory(AnnotationPropertyDefinition def)
        {
            // The list editor receives the element adapter's own editor factory for single
            // entries, plus the empty and many-entries display texts held by
            // CollectionTypeAdapter.
            return new AnnotationListEditor(_noEntries, _manyEntries, _collectionContents.getPropertyEditorFactory(def), 
                                            _collectionContents);
        }
    }
    
    // subclass of the collection adapater to make sure that the nested listeditor
    // has "special" list editor.
    private class NestedAnnotationCollectionTypeAdapter extends AnnotationCollectionTypeAdapter
    {
        public NestedAnnotationCollectionTypeAdapter(ValueTypeAdapter vta,
                                                     String noEntries, String manyEnteries)
        {
            super(vta, noEntries, manyEnteries);            
        }
        
        
        @SuppressWarnings("rawtypes")
        public PropertyEditorFactory getPropertyEditorFactory(AnnotationPropertyDefinition def)
        {
            // Same as the parent class except that NestedAnnotationListEditor is built, which
            // changes how existing values are read back.
            return new NestedAnnotationListEditor(_noEntries, _manyEntries, _collectionContents.getPropertyEditorFactory(def), 
                                                 _collectionContents);
        }
    }
    
    // list editor that takes the policy URIs out of quoted nested annotation values.
    private class NestedAnnotationListEditor extends AnnotationListEditor
    {
        @SuppressWarnings("rawtypes")
        public NestedAnnotationListEditor(String noEntries, String manyEnteries, PropertyEditorFactory elementFac,
                ValueTypeAdapter vta)
        {
            super(noEntries, manyEnteries, elementFac, vta);
        }
        
        @SuppressWarnings("unchecked")
        @Override
        protected Object[] extractFromObjectArray(Object[] listObject)
        {
            // For each String value, keeps the text between its first and last double quote, or
            // the whole string if it has no quote; empty results and non-String values are
            // dropped. Example: the value @Policy(uri = "abc") becomes abc. A string with a single
            // quote mark gives an empty substring and is skipped.
            ArrayList<String> uris = new ArrayList<String>();
            for (Object polObj :listObject)
            {
                if (polObj instanceof String)
                {
                    String polString = (String)polObj;
                  
                    String uri = polString.indexOf("\"") != -1 ? 
                                      polString.substring(polString.indexOf("\"") + 1, 
                                                          polString.lastIndexOf("\"")) : polString;
                    if (uri != null && uri.length() > 0)
                        uris.add(uri);
                }
            }
            return uris.toArray();
        }
    }
    
}

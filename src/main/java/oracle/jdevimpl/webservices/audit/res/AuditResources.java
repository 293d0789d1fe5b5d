/*
 * Supplies the display text for an audit category about web services, its rules and the transforms
 * attached to them, as a ListResourceBundle whose key/value table is the contents array. Callers
 * name an entry through one of the public String constants, each holding one key from that table,
 * and pass it to get, res or format. getBundle loads the bundle through ResourceBundle.getBundle
 * on first use and keeps it in the static instance field, so all three lookups share one bundle
 * resolved for the default locale at that first call. The library reaches the table through
 * getContents, which returns the same static array.
 */
package oracle.jdevimpl.webservices.audit.res;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Extends ListResourceBundle so the table is plain Java data compiled with the class; the static
 * helpers let callers read it without creating an instance or naming the bundle themselves.
 */
public class AuditResources extends ListResourceBundle {
    /**
     * Holds the bundle that getBundle loaded; null until the first getBundle call, then kept for
     * as long as this class stays loaded. Nothing resets it, so the bundle chosen once is reused
     * by every later get, res and format call.
     */
    private static ResourceBundle instance = null;

    /**
     * Public and argument-free because ResourceBundle.getBundle finds this class by name and
     * creates the instance reflectively, which needs an accessible no-argument constructor; making
     * it private or adding parameters would make that lookup end in MissingResourceException.
     */
    public AuditResources() {
        // The superclass constructor builds no lookup; ListResourceBundle reads getContents only
        // when the first key is requested, so constructing an instance does not touch the table.
        super();
    }

    /**
         * Get ResourceBundle
         */
    public static final ResourceBundle getBundle() {
        // First caller triggers the load and later callers get the cached bundle. Because the
        // result is cached, the locale used is the JVM default locale at the moment of that first
        // call; calling Locale.setDefault afterwards does not change which bundle these helpers
        // read.
        if (instance == null) {
            // The base name must equal this class's fully qualified name, because the library
            // locates a class-based bundle by that name; if the class is renamed or moved and this
            // string is not changed with it, the first call throws MissingResourceException. If a
            // class with the same base name and a suffix for the default locale, such as _fr,
            // exists, the library returns that one, with this class as parent for keys it does not
            // define.
            instance =
                    ResourceBundle.getBundle("oracle.jdevimpl.webservices.audit.res.AuditResources");
        }
        // Returns the cached bundle, which may be this class or a locale-specific class found
        // under the same base name.
        return instance;
    }

    /**
         * Get resource string.
         *
         * @param key Resource key
         * @return resource string
         */
    public static String get(String key) {
        // Goes through getBundle, so the first get call also loads the bundle. getString searches
        // the chosen bundle and then its parents; a key found nowhere throws
        // MissingResourceException and a null key throws NullPointerException. The value comes
        // back verbatim, braces and apostrophes included: get(RULE_ANNOTATION_RULE_MESSAGE)
        // returns exactly the nine characters {message}, so any replacement of such named tokens
        // has to happen after this call.
        return getBundle().getString(key);
    }

    /**
         * Convenience method for get(String)
         *
         * @see #get(String)
         */
    public static String res(String key) {
        // Second name for get with identical behaviour, so the same MissingResourceException and
        // NullPointerException cases apply and the two can be swapped freely.
        return get(key);
    }

    /**
         * Get a resource string with the arguments inserted at the
         * corresponding "{n}" positions.
         *
         * @param key       Resource key
         * @param arguments the values to insert
         * @return the formatted resource string
         */
    public static String format(String key, Object... arguments) {
        // Fetches the raw value with get, then runs it through MessageFormat, which only accepts
        // numeric placeholders such as {0} and treats a single quote as the start of literal text.
        // No value in the table uses a numeric placeholder, so arguments only take effect once one
        // is added. The bare {message} value throws IllegalArgumentException because message is
        // not a number, and "Convert 'use' parameters from encoded to literal" comes back as
        // "Convert use parameters from encoded to literal" since the quotes are consumed. An
        // unknown key still throws MissingResourceException from get first.
        return MessageFormat.format(get(key), arguments);
    }

    /**
         * {@inheritDoc}
         */
    @Override
    public Object[][] getContents() {
        // Called by ListResourceBundle itself the first time any key is looked up, to build its
        // lookup from these rows. The array returned is the static field itself, not a copy.
        return contents;
    }

    /**
     * Each row is a two-element {key, value} pair, and getString casts the value to String, so
     * values must stay strings or lookups throw ClassCastException. Keys follow a scheme:
     * category.webservices.* for the category, rule.<id>.description/.message/.label/.tip for each
     * rule, and transform.<id>.description/.message/.label for each transform, plus four
     * regenerate keys outside that scheme. Three rules (jrf-security-policy-property-crosschecker,
     * wls-policy-in-wsdl-and-service-resolver, transactional-conflict-resolver) have no .tip row.
     * Values split with + are joined at compile time into one string. A new row needs a matching
     * constant below with exactly the same key text.
     */
    static final Object[][] contents =
        { { "category.webservices.description", "Web Services" },
          { "category.webservices.tip", "Web Services" },
          { "category.webservices.label", "Web Services" },
          { "rule.annotation-rule.description",
            "Validate the current class against the rulesset in JSR-181 for classes that have the @WebService annotation" },
          { "rule.annotation-rule.message", "{message}" },
          { "rule.annotation-rule.label", "JSR-181 constraints" },
          { "rule.annotation-rule.tip",
            "Checks with the JSR-181 specification for the correct usage" },
          { "rule.binding-missing-operations.description",
            "This binding doesn't implement " +
            "every operation on the portType" },
          { "rule.binding-missing-operations.message",
            "Bind the missing operation from {portType}" },
          { "rule.binding-missing-operations.label",
            "Bind Missing Operations" },
          { "rule.binding-missing-operations.tip",
            "Checks that the binding implements all operation for a portType" },
          { "transform.binding-missing-operations-fix.description",
            "Bind missing operations" },
          { "transform.binding-missing-operations-fix.message",
            "There are operations in {portType} that are not bound" },
          { "transform.binding-missing-operations-fix.label",
            "Bind missing operations" },
          { "rule.xsd-import-under-types.description",
            "The xsd import element should be enclosed " +
            "by a schema statement in the types section " },
          { "rule.xsd-import-under-types.message",
            "Incorrect location for schema import" },
          { "rule.xsd-import-under-types.label",
            "Incorrect schema import location" },
          { "rule.xsd-import-under-types.tip",
            "Checks that the schema import element is in the correct location" },
          { "rule.xsd-import-with-wsdl-import.description",
            "A wsdl import should not be used to import a schema file" },
          { "rule.xsd-import-with-wsdl-import.message",
            "A wsdl:import appears to be used to import a schema by mistake" },
          { "rule.xsd-import-with-wsdl-import.label",
            "A wsdl:import appears to be used to import a schema by mistake" },
          { "rule.xsd-import-with-wsdl-import.tip",
            "Checks that the schema import element is usnig the correct import element" },
          { "transform.move-schema-import-fix.description",
            "Move schema import to correct location" },
          { "transform.move-schema-import-fix.message",
            "This schema import in an an invalid location" },
          { "transform.move-schema-import-fix.label",
            "Move schema import  to a valid location" },
          { "rule.xsd-schema-not-under-types.description",
            "The xsd schema element should be enclosed " +
            "by the types section " },
          { "rule.xsd-schema-not-under-types.message",
            "Incorrect location for schema"  },
          { "rule.xsd-schema-not-under-types.label",
            "Incorrect schema location" },
          { "rule.xsd-schema-not-under-types.tip",
            "Checks that the schema element is in the correct location" },
          { "transform.move-schema-fix.description",
            "Move schema to correct location" },
          { "transform.move-schema-fix.message",
            "This schema in an an invalid location" },
          { "transform.move-schema-fix.label",
            "Move schema to a valid location" },
          { "rule.xsd-schema-not-element-qualified.description",
            "The xsd schema element should " +
            "have elementFormDefault=\"qualified\"" },
          { "rule.xsd-schema-not-element-qualified.message",
            "Possibly incorrect value for elementFormDefault" },
          { "rule.xsd-schema-not-element-qualified.label",
            "Check elementFormDefault" },
          { "rule.xsd-schema-not-element-qualified.tip",
            "Checks that the schema " +
            "elementFormDefault attribute is \"qualified\"" },
          { "transform.qualified-fix.description",
            "Set elementFormDefault to \"qualified\"" },
          { "transform.qualified-fix.message",
            "This schema might have an invalid " +
            "elementFormDefault property" },
          { "transform.qualified-fix.label",
            "Set elementFormDefault to \"qualified\"" },
          { "rule.swap-element-type.description",
            "The element and type attribute on a part" +            
            " may be incorrectly used" },
          { "rule.swap-element-type.message",
            "None" },
          { "rule.swap-element-type.label",
            "Swap the element and type attributes on a part" },
          { "rule.swap-element-type.tip",
            "Checks that the element and type attributes on a part are used correctly" },
          { "transform.swap-element-type-fix.description",
            "Swap element and type attribute on a part" },
          { "transform.swap-element-type-fix.message",
            "The element and type attributes on this part may be swapped" },
          { "transform.swap-element-type-fix.label",
            "Swap the element and type attribute" },
          { "rule.definition-no-namespace.description",
            "The root definitions element is missing the correct namespace" },
          { "rule.definition-no-namespace.message",
            "Invalid namespace for root WSDL node" },
          { "rule.definition-no-namespace.label",
            "Add namespace to definition element" },
          { "rule.definition-no-namespace.tip",
            "Checks that the definition element is in the correct namespace" },
          { "transform.definition-set-namespace.description",
            "Set the correct namespace for the definitons element" },
          { "transform.definition-set-namespace.message",
            "The definitions element has an invalid or missing namespace" },
          { "transform.definition-set-namespace.label",
            "Set the correct namespace for the definitons element" },
          { "rule.document-encoded.description",
            "The binding is using an invalid combination" },
          { "rule.document-encoded.message",
            "Document/Encoded is not a valid combination" },
          { "rule.document-encoded.label",
            "Document/Encoded is not a valid combination" },
          { "rule.document-encoded.tip",
            "Checks that document and encoded are not used together" },
          { "transform.make-use-literal.description",
            "Convert 'use' parameters from encoded to literal" },
          { "transform.make-use-literal.message",
            "The use type isn't a valid combination with the soap style" },
          { "transform.make-use-literal.label",
            "Convert 'use' parameters from encoded to literal" },
          { "rule.broken-annotation.description",
            "This project doesn't appear to be configured for web services" },
          { "rule.broken-annotation.message",
            "Project not correctly configured for web services" },
          { "rule.broken-annotation.label",
            "Add library and deployment project to project" },
          { "rule.broken-annotation.tip",
            "Checks that the project is correctly configured in the presence of a "+
            "@WebService annotation"},
          { "transform.broken-annotation-fix.description",
              "Configure project for web services" },
          { "transform.broken-annotation-fix.message",
              "The project is missing the correct web service libraries"},
          { "transform.broken-annotation-fix.label",
              "Configure project for web services"},
          { "rule.broken-webxml.description",
            "This class doesn't appear to have references in web.xml" },
          { "rule.broken-webxml.message",
            "Class not configured in web.xml" },
          { "rule.broken-webxml.label",
            "Add servlet entry for this webservice class" },
          { "rule.broken-webxml.tip",
            "Checks that there is a serlvet entry for this web service"},
          { "transform.broken-webxml-fix.description",
              "Configure web.xml for this web service" },
          { "transform.broken-webxml-fix.message",
              "The web.xml is missing entries for this web service"},
          { "transform.broken-webxml-fix.label",
              "Configure web.xml for this web service"},
          { "rule.method-annotation.description",
              "There is a problem with the annotations on this method" },
          { "rule.method-annotation.message",
              "This method appears to be missing the @WebMethod annotation" },
          { "rule.method-annotation.label",
              "Fix method annnotations" },
          { "rule.method-annotation.tip",
              "Checks for problems with the method annotations"},
          { "transform.method-annotation-fix.description",
              "Add @WebMethod to this method" },
          { "transform.method-annotation-fix.message",
              "The method has annotation which suggest the use of @WebMethod"},
          { "transform.method-annotation-fix.label",
              "Add @WebMethod to this method"},
          { "rule.wsdl-impl-synchronization.description",
              "The wsdl and the implementation of this web service no longer match" },
          { "rule.wsdl-impl-synchronization.message",
              "The wsdl and the implementation of this web service require to be "+
              "synchronized" },
          { "rule.wsdl-impl-synchronization.label",
              "Synchronize web service implementation and wsdl" },
          { "rule.wsdl-impl-synchronization.tip",
              "Checks that the web service implementation matches its wsdl if it exists"},
          { "transform.wsdl-impl-synchronization_src-fix.description",
              "Synchronize wsdl and implementation by regenerating the wsdl file "+
              "from the service."},
          { "transform.wsdl-impl-synchronization_src-fix.message",             
              "Synchronize wsdl and implementation by regenerating the wsdl file "+
              "from the service."},
          { "transform.wsdl-impl-synchronization_src-fix.label",
              "Regenerate the Web Service from the Java implementation"},
          { "transform.wsdl-impl-synchronization_wsdl-fix.description",
              "Synchronize wsdl and implementation by regenerating the web "+
               "service from the wsdl file."},
          { "transform.wsdl-impl-synchronization_wsdl-fix.message",                          
               "Synchronize wsdl and implementation by regenerating the web "+
               "service from the wsdl file."},
          { "transform.wsdl-impl-synchronization_wsdl-fix.label",
               "Regenerate the Web Service from the WSDL file"},
          { "transform.handlerchain-impl-synchronization_src-fix.description",
              "Synchronize handler chain file and implemenation manually"},
          { "transform.handlerchain-impl-synchronization_src-fix.message",             
              "Synchronize handler chain file and implemenation manually"},
          { "transform.handlerchain-impl-synchronization_src-fix.label",
              "Synchronize handler chain file and implemenation manually"},
          { "transform.handlerchain-impl-synchronization_handler-fix.description",
              "Synchronize handler chain file and implemenation manually"}, 
          { "transform.handlerchain-impl-synchronization_handler-fix.message",                          
               "Synchronize handler chain file and implemenation manually"},
          { "transform.handlerchain-impl-synchronization_handler-fix.label",
               "Synchronize handler chain file and implemenation manually"},
          { "regenerate-from-source",
              "Regenerate the Web Service from the Java implementation"},
          { "regenerate-from-wsdl",
               "Regenerate the Web Service from the WSDL file"},
          { "regenerate-web-service.message",
               "Choose the regeneration mechanism to Synchronize the Web Service:"},
          { "regenerate-web-service.title",
            "Synchronize Web Service"},
          { "rule.oneway-initiator-conflict-resolver.description",
              "An initiating operation of a stateful web service cannot have "+
              "@Oneway annotation"},
          { "rule.oneway-initiator-conflict-resolver.message",
              "An initiating operation of a stateful web service cannot have "+
              "@Oneway annotation"},
          { "rule.oneway-initiator-conflict-resolver.label",
              "Resolve the conflict between @Oneway and @ConversationalOperation"},
          { "rule.oneway-initiator-conflict-resolver.tip",
              "Checks that an initiating operation of a stateful web service "+
              "is not an one way operation"},
          { "transform.oneway-initiator-conflict-resolver_oneway-fix.description",
              "Remove @Oneway annotation from method"},
          { "transform.oneway-initiator-conflict-resolver_oneway-fix.message",             
              "Remove @Oneway annotation from method"},
          { "transform.oneway-initiator-conflict-resolver_oneway-fix.label",
              "Remove @Oneway annotation from method"},
          { "transform.oneway-initiator-conflict-resolver_initiator-fix.description",
              "Remove @ConversationalOperation annotation from method"}, 
          { "transform.oneway-initiator-conflict-resolver_initiator-fix.message",                          
               "Remove @ConversationalOperation annotation from method"},
          { "transform.oneway-initiator-conflict-resolver_initiator-fix.label",
               "Remove @ConversationalOperation annotation from method"},
          { "rule.oneway-outbound-conflict-resolver.description",
              "It is inappropriate for an @Oneway method to have an "+
              "outbound (response) message policy"},
          { "rule.oneway-outbound-conflict-resolver.message",
              "It is inappropriate for an @Oneway method to have an "+
              "outbound (response) message policy"},
          { "rule.oneway-outbound-conflict-resolver.label",
              "Resolve the conflict between @Oneway and outbound policy"},
          { "rule.oneway-outbound-conflict-resolver.tip",
              "Checks that an outbound (response level) policy is " +
              "not attached to an @Oneway operation"},
          { "transform.oneway-outbound-conflict-resolver_update_policy-fix.description",
              "Change @Policy direction to be inbound (request)"},
          { "transform.oneway-outbound-conflict-resolver_update_policy-fix.message",             
             "Change @Policy direction to be inbound (request)"},
          { "transform.oneway-outbound-conflict-resolver_update_policy-fix.label",
             "Change @Policy direction to be inbound (request)"},
          { "transform.oneway-outbound-conflict-resolver_policy-fix.description",
              "Remove policies from method"}, 
          { "transform.oneway-outbound-conflict-resolver_policy-fix.message",                          
               "Remove policies from method"},
          { "transform.oneway-outbound-conflict-resolver_policy-fix.label",
               "Remove policies from method"},
          { "transform.oneway-outbound-conflict-resolver_oneway-fix.description",
              "Remove @Oneway annotation from method"}, 
          { "transform.oneway-outbound-conflict-resolver_oneway-fix.message",                          
               "Remove @Oneway annotation from method"},
          { "transform.oneway-outbound-conflict-resolver_oneway-fix.label",
               "Remove @Oneway annotation from method"},
          { "rule.stateful-parameter-value-checks.description",
              "Errors in the timing parameter values"},
          { "rule.stateful-parameter-value-checks.message",
              "Errors in the timing parameter values"},
          { "rule.stateful-parameter-value-checks.label",
              "Check the parameter values of @Conversation annotation"},
          { "rule.stateful-parameter-value-checks.tip",
              "Timing parameter value sample format \"12 minutes\". " +
              "Valid units are, seconds, minutes, hours, days and years"},
          { "rule.stateful-conflict-resolver.description",
              "Conversational web service must be a serializable class"},
         { "rule.stateful-conflict-resolver.message",
              "Conversational web service must be a serializable class"},
         { "rule.stateful-conflict-resolver.label",
              "Make the service implementaion class serializable"},
         { "rule.stateful-conflict-resolver.tip",
              "Implement java.io.Serializable interface"},
         { "transform.stateful-conflict-resolver_interface-fix.description",
              "Implement Serializable interface"},
         { "transform.stateful-conflict-resolver_interface-fix.message",             
             "Implement Serializable interface"},
         { "transform.stateful-conflict-resolver_interface-fix.label",
             "Implement Serializable interface"},
         { "transform.stateful-conflict-resolver_annotation-fix.description",
              "Remove @Conversation annotation"}, 
         { "transform.stateful-conflict-resolver_annotation-fix.message",                          
               "Remove @Conversation annotation"},
         { "transform.stateful-conflict-resolver_annotation-fix.label",
               "Remove @Conversation annotation"},
          {"rule.wlspolicy-descriptor-synchronization.description",
              "Policies in the descriptor file are out of sync with the annotation policies"},
          {"rule.wlspolicy-descriptor-synchronization.message",
              "Descriptor policies do not match annotation policies"},
          {"rule.wlspolicy-descriptor-synchronization.label",
              "Descriptor policies do not match annotation policies"},
          {"rule.wlspolicy-descriptor-synchronization.tip",
              "Checks if descriptor policies match annotation policies"},
          {"transform.wlspolicy-descriptor-synchronization-auto-fix.description",
              "Update descriptor policies from annotation"},
          {"transform.wlspolicy-descriptor-synchronization-auto-fix.message",
              "Update descriptor policies from annotation"},
          {"transform.wlspolicy-descriptor-synchronization-auto-fix.label",
              "Update descriptor policies from annotation"},
        { "rule.mixed-up-policy-annotation-resolver.description",
             "Both OWSM and WLS policies cannot be used in the same service"},
        { "rule.mixed-up-policy-annotation-resolver.message",
              "Both OWSM and WLS policies cannot be used in the same service"},
        { "rule.mixed-up-policy-annotation-resolver.label",
             "Both OWSM and WLS policies cannot be used in the same service"},
        { "rule.mixed-up-policy-annotation-resolver.tip",
             "Configure either OWSM or WLS native policies in the service"},
        {"transform.mixedup-policy-annotation-resolver_delete_owsm-fix.description",
              "Remove OWSM policies"},
        {"transform.mixedup-policy-annotation-resolver_delete_owsm-fix.message",
              "Remove OWSM policies"},
        {"transform.mixedup-policy-annotation-resolver_delete_owsm-fix.label",
             "Remove OWSM policies"},
        {"transform.mixedup-policy-annotation-resolver_delete_wls-fix.description",
             "Remove WLS policies"},
        {"transform.mixedup-policy-annotation-resolver_delete_wls-fix.message",
            "Remove WLS policies"},
        {"transform.mixedup-policy-annotation-resolver_delete_wls-fix.label",
            "Remove WLS policies"},
        {"transform.mixedup-policy-annotation-resolver_delete_all-fix.description",
            "Remove all policies"},
        {"transform.mixedup-policy-annotation-resolver_delete_all-fix.message",             
            "Remove all policies"},
        {"transform.mixedup-policy-annotation-resolver_delete_all-fix.label",
            "Remove all policies"},
        { "rule.jrf-security-policy-property-crosschecker.description",
            "There are override properties that do not belong to the policies"},
        { "rule.jrf-security-policy-property-crosschecker.message",
            "Override properties '{properties}' do not belong to the selected policies."},
        { "rule.jrf-security-policy-property-crosschecker.label",
            "Override properties do not belong to the selected policies"},
        {"rule.implement-provider.description",
              "A Web Service Provider class is required to implement a Provider interface generic"},
        {"rule.implement-provider.message",
              "A generic Provider interface must be implemented by this class"},
        {"rule.implement-provider.label",
              "Provider interface requires to be implemented"},
        {"rule.implement-provider.tip",
              "The class is decorated by @WebServiceProvider but does not implement a generic Provider interface "},
        {"transform.implement-source-provider-fix.description",
              "Implement javax.xml.ws.Provider<javax.xml.transform.Source>"},
        {"transform.implement-source-provider-fix.message",
              "Implement javax.xml.ws.Provider<javax.xml.transform.Source>"},
        {"transform.implement-source-provider-fix.label",
              "Implement javax.xml.ws.Provider<javax.xml.transform.Source>"},
        {"transform.implement-message-provider-fix.description",
              "Implement javax.xml.ws.Provider<javax.xml.soap.SOAPMessage>"},
        {"transform.implement-message-provider-fix.message",
              "Implement javax.xml.ws.Provider<javax.xml.soap.SOAPMessage>"},
        {"transform.implement-message-provider-fix.label",
              "Implement javax.xml.ws.Provider<javax.xml.soap.SOAPMessage>"},
        {"rule.wls-policy-in-wsdl-and-service-resolver.description",
              "Weglogic policy attachment can not present in both the WSDL document and the service class"},
         {"rule.wls-policy-in-wsdl-and-service-resolver.message",
              "Cannot have Weblogic policy attachment in both the WSDL document and the service class"},
         {"rule.wls-policy-in-wsdl-and-service-resolver.label",
              "Keep the Weblogic policies either in the WSDL document or as policy annotations in the service class"},
         {"transform.wls-policy-in-wsdl-and-service-resolver_wsdl-fix.description",
              "Remove Weblogic policies from the WSDL"},
         {"transform.wls-policy-in-wsdl-and-service-resolver_wsdl-fix.message",
              "Remove Weblogic policies from the WSDL"},
         {"transform.wls-policy-in-wsdl-and-service-resolver_wsdl-fix.label",
              "Remove Weblogic policies from the WSDL"},
         {"transform.wls-policy-in-wsdl-and-service-resolver_source-fix.description",
              "Remove Weblogic policies from the service class"},
         {"transform.wls-policy-in-wsdl-and-service-resolver_source-fix.message",
              "Remove Weblogic policies from the service class"},
         {"transform.wls-policy-in-wsdl-and-service-resolver_source-fix.label",
              "Remove Weblogic policies from the service class"},
        {"rule.transactional-conflict-resolver.description",
              "There are usage errors with @Transactional annotation"},
        {"rule.transactional-conflict-resolver.message",
              "{message}"},
         {"rule.transactional-conflict-resolver.label",
              "There are usage errors with @Transactional annotation"}
        };

    /**
     * The constants below are compile-time constants, so the compiler copies their text into every
     * class that uses them; changing a key means editing the matching row in contents and
     * recompiling those classes. Nothing checks a constant against the table, so a mismatch only
     * surfaces as MissingResourceException when that key is looked up. This first group serves the
     * category, and all three of its values read "Web Services".
     */
    public static final String CATEGORY_WEBSERVICES_DESCRIPTION =
        "category.webservices.description";
    /**
     * Resolves to the same "Web Services" text as the description and label, but each is a
     * separate row, so changing one value in contents leaves the other two as they were.
     */
    public static final String CATEGORY_WEBSERVICES_TIP =
        "category.webservices.tip";
    /**
     * All three category values are plain text with no braces or single quotes, so get and format
     * return the same string for them.
     */
    public static final String CATEGORY_WEBSERVICES_LABEL =
        "category.webservices.label";
    public static final String RULE_ANNOTATION_RULE_DESCRIPTION =
        "rule.annotation-rule.description";
    /**
     * The whole value is the named token {message}: get returns it as is, while format throws
     * IllegalArgumentException on it because the text inside the braces is not a number.
     */
    public static final String RULE_ANNOTATION_RULE_MESSAGE =
        "rule.annotation-rule.message";
    /**
     * This rule is one of those with all four key kinds; its label resolves to the short text
     * "JSR-181 constraints".
     */
    public static final String RULE_ANNOTATION_RULE_LABEL =
        "rule.annotation-rule.label";
    public static final String RULE_ANNOTATION_RULE_TIP =
        "rule.annotation-rule.tip";
    /**
     * The description contains the apostrophe in "doesn't", and its two pieces are joined with a
     * space into "...doesn't implement every operation on the portType". get returns that as
     * written; format treats the quote as opening literal text and drops it, giving "This binding
     * doesnt implement every operation on the portType".
     */
    public static final String RULE_BINDING_MISSING_OPERATIONS_DESCRIPTION =
        "rule.binding-missing-operations.description";
    /**
     * Resolves to a sentence ending in the named token {portType}, so it has to be read with get;
     * format throws IllegalArgumentException on the non-numeric index.
     */
    public static final String RULE_BINDING_MISSING_OPERATIONS_MESSAGE =
        "rule.binding-missing-operations.message";
    public static final String RULE_BINDING_MISSING_OPERATIONS_LABEL =
        "rule.binding-missing-operations.label";
    /**
     * The tip holds no placeholder, unlike the message row of the same rule.
     */
    public static final String RULE_BINDING_MISSING_OPERATIONS_TIP =
        "rule.binding-missing-operations.tip";
    /**
     * First of the three keys for the transform paired with this rule; transforms have no .tip
     * row, so no TIP constant exists in this group.
     */
    public static final String TRANSFORM_BINDING_MISSING_OPERATIONS_FIX_DESCRIPTION =
        "transform.binding-missing-operations-fix.description";
    /**
     * Like the rule message, this transform message holds the named {portType} token, so both rows
     * behave alike under get and both throw under format.
     */
    public static final String TRANSFORM_BINDING_MISSING_OPERATIONS_FIX_MESSAGE =
        "transform.binding-missing-operations-fix.message";
    public static final String TRANSFORM_BINDING_MISSING_OPERATIONS_FIX_LABEL =
        "transform.binding-missing-operations-fix.label";
    /**
     * Rule keys about where an xsd import element belongs; the description value ends with a
     * trailing space after "types section", which get returns unchanged.
     */
    public static final String RULE_XSD_IMPORT_UNDER_TYPES_DESCRIPTION =
        "rule.xsd-import-under-types.description";
    public static final String RULE_XSD_IMPORT_UNDER_TYPES_MESSAGE =
        "rule.xsd-import-under-types.message";
    public static final String RULE_XSD_IMPORT_UNDER_TYPES_LABEL =
        "rule.xsd-import-under-types.label";
    public static final String RULE_XSD_IMPORT_UNDER_TYPES_TIP =
        "rule.xsd-import-under-types.tip";
    /**
     * Rule keys for a wsdl:import used to pull in a schema; its message and label rows hold
     * identical text, so editing one leaves the other as it was.
     */
    public static final String RULE_XSD_IMPORT_WITH_WSDL_IMPORT_DESCRIPTION =
        "rule.xsd-import-with-wsdl-import.description";
    public static final String RULE_XSD_IMPORT_WITH_WSDL_IMPORT_MESSAGE =
        "rule.xsd-import-with-wsdl-import.message";
    public static final String RULE_XSD_IMPORT_WITH_WSDL_IMPORT_LABEL =
        "rule.xsd-import-with-wsdl-import.label";
    public static final String RULE_XSD_IMPORT_WITH_WSDL_IMPORT_TIP =
        "rule.xsd-import-with-wsdl-import.tip";
    /**
     * The transform id move-schema-import-fix differs from both preceding rule ids, so its keys
     * cannot be derived from either rule id by string building and must be named through these
     * constants.
     */
    public static final String TRANSFORM_MOVE_SCHEMA_IMPORT_FIX_DESCRIPTION =
        "transform.move-schema-import-fix.description";
    public static final String TRANSFORM_MOVE_SCHEMA_IMPORT_FIX_MESSAGE =
        "transform.move-schema-import-fix.message";
    public static final String TRANSFORM_MOVE_SCHEMA_IMPORT_FIX_LABEL =
        "transform.move-schema-import-fix.label";
    /**
     * Rule keys for a schema element outside the types section; like the import rule, its
     * description keeps a trailing space after "types section".
     */
    public static final String RULE_XSD_SCHEMA_NOT_UNDER_TYPES_DESCRIPTION =
        "rule.xsd-schema-not-under-types.description";
    public static final String RULE_XSD_SCHEMA_NOT_UNDER_TYPES_MESSAGE =
        "rule.xsd-schema-not-under-types.message";
    public static final String RULE_XSD_SCHEMA_NOT_UNDER_TYPES_LABEL =
        "rule.xsd-schema-not-under-types.label";
    public static final String RULE_XSD_SCHEMA_NOT_UNDER_TYPES_TIP =
        "rule.xsd-schema-not-under-types.tip";
    /**
     * Transform id move-schema-fix is a different key from move-schema-import-fix above; using one
     * group's constant in place of the other returns the other text without any error.
     */
    public static final String TRANSFORM_MOVE_SCHEMA_FIX_DESCRIPTION =
        "transform.move-schema-fix.description";
    public static final String TRANSFORM_MOVE_SCHEMA_FIX_MESSAGE =
        "transform.move-schema-fix.message";
    public static final String TRANSFORM_MOVE_SCHEMA_FIX_LABEL =
        "transform.move-schema-fix.label";
    /**
     * Values in this group quote the word qualified with escaped double quotes, which
     * MessageFormat leaves alone, so get and format return the same text; the description has its
     * two pieces joined after "should ".
     */
    public static final String RULE_XSD_SCHEMA_NOT_ELEMENT_QUALIFIED_DESCRIPTION =
        "rule.xsd-schema-not-element-qualified.description";
    public static final String RULE_XSD_SCHEMA_NOT_ELEMENT_QUALIFIED_MESSAGE =
        "rule.xsd-schema-not-element-qualified.message";
    public static final String RULE_XSD_SCHEMA_NOT_ELEMENT_QUALIFIED_LABEL =
        "rule.xsd-schema-not-element-qualified.label";
    public static final String RULE_XSD_SCHEMA_NOT_ELEMENT_QUALIFIED_TIP =
        "rule.xsd-schema-not-element-qualified.tip";
    /**
     * Transform id qualified-fix does not repeat the rule id; its description and label rows hold
     * the same text, both with "qualified" in double quotes.
     */
    public static final String TRANSFORM_QUALIFIED_FIX_DESCRIPTION =
        "transform.qualified-fix.description";
    public static final String TRANSFORM_QUALIFIED_FIX_MESSAGE =
        "transform.qualified-fix.message";
    public static final String TRANSFORM_QUALIFIED_FIX_LABEL =
        "transform.qualified-fix.label";
    /**
     * Rule keys about the element and type attributes of a part; the message value is the literal
     * word "None", returned as that text rather than as null or an empty string.
     */
    public static final String RULE_SWAP_ELEMENT_TYPE_DESCRIPTION =
        "rule.swap-element-type.description";
    public static final String RULE_SWAP_ELEMENT_TYPE_MESSAGE =
        "rule.swap-element-type.message";
    public static final String RULE_SWAP_ELEMENT_TYPE_LABEL =
        "rule.swap-element-type.label";
    public static final String RULE_SWAP_ELEMENT_TYPE_TIP =
        "rule.swap-element-type.tip";
    /**
     * Transform id swap-element-type-fix is the rule id with -fix appended, unlike the
     * qualified-fix and move-schema-fix ids above, so no single naming rule links rules to their
     * transforms.
     */
    public static final String TRANSFORM_SWAP_ELEMENT_TYPE_FIX_DESCRIPTION =
        "transform.swap-element-type-fix.description";
    public static final String TRANSFORM_SWAP_ELEMENT_TYPE_FIX_MESSAGE =
        "transform.swap-element-type-fix.message";
    public static final String TRANSFORM_SWAP_ELEMENT_TYPE_FIX_LABEL =
        "transform.swap-element-type-fix.label";
    /**
     * Rule id definition-no-namespace is paired with the transform id definition-set-namespace,
     * which shares no suffix pattern with it.
     */
    public static final String RULE_DEFINITION_NO_NAMESPACE_DESCRIPTION =
        "rule.definition-no-namespace.description";
    public static final String RULE_DEFINITION_NO_NAMESPACE_MESSAGE =
        "rule.definition-no-namespace.message";
    public static final String RULE_DEFINITION_NO_NAMESPACE_LABEL =
        "rule.definition-no-namespace.label";
    public static final String RULE_DEFINITION_NO_NAMESPACE_TIP =
        "rule.definition-no-namespace.tip";
    /**
     * The description and label rows of this transform hold identical text, so a change to one has
     * to be made to the other to keep them alike.
     */
    public static final String TRANSFORM_DEFINITION_SET_NAMESPACE_DESCRIPTION =
        "transform.definition-set-namespace.description";
    public static final String TRANSFORM_DEFINITION_SET_NAMESPACE_MESSAGE =
        "transform.definition-set-namespace.message";
    public static final String TRANSFORM_DEFINITION_SET_NAMESPACE_LABEL =
        "transform.definition-set-namespace.label";
    /**
     * Rule about the document/encoded combination; its message and label rows hold the same
     * sentence.
     */
    public static final String RULE_DOCUMENT_ENCODED_DESCRIPTION =
        "rule.document-encoded.description";
    public static final String RULE_DOCUMENT_ENCODED_MESSAGE =
        "rule.document-encoded.message";
    public static final String RULE_DOCUMENT_ENCODED_LABEL =
        "rule.document-encoded.label";
    public static final String RULE_DOCUMENT_ENCODED_TIP =
        "rule.document-encoded.tip";
    /**
     * Both description and label contain 'use' in single quotes: get returns them as written,
     * while format takes the quotes as literal-text markers and drops them, giving "Convert use
     * parameters from encoded to literal". The message contains "isn't", which format turns into
     * "isnt" for the same reason.
     */
    public static final String TRANSFORM_MAKE_USE_LITERAL_DESCRIPTION =
        "transform.make-use-literal.description";
    public static final String TRANSFORM_MAKE_USE_LITERAL_MESSAGE =
        "transform.make-use-literal.message";
    public static final String TRANSFORM_MAKE_USE_LITERAL_LABEL =
        "transform.make-use-literal.label";
    /**
     * Rule keys for a project not set up for web services; the description contains "doesn't",
     * which format would return as "doesnt".
     */
    public static final String RULE_BROKEN_ANNOTATION_DESCRIPTION =
        "rule.broken-annotation.description";
    public static final String RULE_BROKEN_ANNOTATION_MESSAGE =
        "rule.broken-annotation.message";
    public static final String RULE_BROKEN_ANNOTATION_LABEL =
        "rule.broken-annotation.label";

    public static final String RULE_BROKEN_ANNOTATION_TIP =
        "rule.broken-annotation.tip";
    /**
     * Transform keys whose description and label rows read the same, while the message row
     * describes the project's libraries.
     */
    public static final String TRANSFORM_BROKEN_ANNOTATION_FIX_DESCRIPTION =
        "transform.broken-annotation-fix.description";

    public static final String TRANSFORM_BROKEN_ANNOTATION_FIX_MESSAGE =
         "transform.broken-annotation-fix.message";

    public static final String TRANSFORM_BROKEN_ANNOTATION_FIX_LABEL =
         "transform.broken-annotation-fix.label";

    /**
     * Rule about a class with no web.xml entries; its description's "doesn't" follows the same
     * apostrophe rule under format as the other rows that contain one.
     */
    public static final String RULE_BROKEN_WEBXML_DESCRIPTION =
         "rule.broken-webxml.description";

    public static final String RULE_BROKEN_WEBXML_MESSAGE =
         "rule.broken-webxml.message";

    public static final String RULE_BROKEN_WEBXML_LABEL =
         "rule.broken-webxml.label";

    public static final String RULE_BROKEN_WEBXML_TIP =
         "rule.broken-webxml.tip";

    /**
     * Transform keys for adding web.xml entries; description and label share the text "Configure
     * web.xml for this web service".
     */
    public static final String TRANSFORM_BROKEN_WEBXML_FIX_DESCRIPTION =
         "transform.broken-webxml-fix.description";

    public static final String TRANSFORM_BROKEN_WEBXML_FIX_MESSAGE =
         "transform.broken-webxml-fix.message";

    public static final String TRANSFORM_BROKEN_WEBXML_FIX_LABEL =
         "transform.broken-webxml-fix.label";

    public static final String RULE_METHOD_ANNOTATION_DESCRIPTION =
         "rule.method-annotation.description";

    public static final String RULE_METHOD_ANNOTATION_MESSAGE =
         "rule.method-annotation.message";

    public static final String RULE_METHOD_ANNOTATION_LABEL =
         "rule.method-annotation.label";

    public static final String RULE_METHOD_ANNOTATION_TIP =
         "rule.method-annotation.tip";

    public static final String TRANSFORM_METHOD_ANNOTATION_FIX_DESCRIPTION =
         "transform.method-annotation-fix.description";

    public static final String TRANSFORM_METHOD_ANNOTATION_FIX_MESSAGE =
         "transform.method-annotation-fix.message";

    public static final String TRANSFORM_METHOD_ANNOTATION_FIX_LABEL =
         "transform.method-annotation-fix.label";

    /**
     * Rule keys for keeping the wsdl and the service implementation in step; the message is joined
     * at compile time from "...require to be " and "synchronized".
     */
    public static final String RULE_WSDL_IMPL_SYNCHRONIZATION_DESCRIPTION =
         "rule.wsdl-impl-synchronization.description";

    public static final String RULE_WSDL_IMPL_SYNCHRONIZATION_MESSAGE =
         "rule.wsdl-impl-synchronization.message";

    public static final String RULE_WSDL_IMPL_SYNCHRONIZATION_LABEL =
         "rule.wsdl-impl-synchronization.label";

    public static final String RULE_WSDL_IMPL_SYNCHRONIZATION_TIP =
         "rule.wsdl-impl-synchronization.tip";

    /**
     * The transform id puts an underscore before src-fix while the rest uses hyphens; the constant
     * name turns both into underscores, so key text cannot be rebuilt from the name. Description
     * and message rows are identical, and the label equals the value of REGENERATE_FROM_SOURCE.
     */
    public static final String TRANSFORM_WSDL_IMPL_SYNCHRONIZATION_SRC_FIX_DESCRIPTION =
         "transform.wsdl-impl-synchronization_src-fix.description";

    public static final String TRANSFORM_WSDL_IMPL_SYNCHRONIZATION_SRC_FIX_MESSAGE =
         "transform.wsdl-impl-synchronization_src-fix.message";

    public static final String TRANSFORM_WSDL_IMPL_SYNCHRONIZATION_SRC_FIX_LABEL =
         "transform.wsdl-impl-synchronization_src-fix.label";

    /**
     * Second transform for the same rule, wsdl-fix; its label equals the REGENERATE_FROM_WSDL
     * value, yet they are separate rows that must be edited separately to stay alike.
     */
    public static final String TRANSFORM_WSDL_IMPL_SYNCHRONIZATION_WSDL_FIX_DESCRIPTION =
         "transform.wsdl-impl-synchronization_wsdl-fix.description";

    public static final String TRANSFORM_WSDL_IMPL_SYNCHRONIZATION_WSDL_FIX_MESSAGE =
         "transform.wsdl-impl-synchronization_wsdl-fix.message";

    public static final String TRANSFORM_WSDL_IMPL_SYNCHRONIZATION_WSDL_FIX_LABEL =
         "transform.wsdl-impl-synchronization_wsdl-fix.label";
    
    /**
     * Handler-chain transform keys; no rule.handlerchain row exists in this table, and all three
     * rows of this transform hold the same sentence.
     */
    public static final String TRANSFORM_HANDLERCHAIN_IMPL_SYNCHRONIZATION_SRC_FIX_DESCRIPTION =
         "transform.handlerchain-impl-synchronization_src-fix.description";

    public static final String TRANSFORM_HANDLERCHAIN_IMPL_SYNCHRONIZATION_SRC_FIX_MESSAGE =
         "transform.handlerchain-impl-synchronization_src-fix.message";

    public static final String TRANSFORM_HANDLERCHAIN_IMPL_SYNCHRONIZATION_SRC_FIX_LABEL =
         "transform.handlerchain-impl-synchronization_src-fix.label";

    /**
     * The handler-fix transform's three rows repeat the exact sentence of the src-fix rows above,
     * so the two transforms show identical text.
     */
    public static final String TRANSFORM_HANDLERCHAIN_IMPL_SYNCHRONIZATION_HANDLER_FIX_DESCRIPTION =
         "transform.handlerchain-impl-synchronization_handler-fix.description";

    public static final String TRANSFORM_HANDLERCHAIN_IMPL_SYNCHRONIZATION_HANDLER_FIX_MESSAGE =
         "transform.handlerchain-impl-synchronization_handler-fix.message";

    public static final String TRANSFORM_HANDLERCHAIN_IMPL_SYNCHRONIZATION_HANDLER_FIX_LABEL =
         "transform.handlerchain-impl-synchronization_handler-fix.label";
    
    /**
     * The four regenerate keys fall outside the category/rule/transform scheme; these two hold
     * option texts equal to the labels of the two wsdl-impl-synchronization transforms.
     */
    public static final String REGENERATE_FROM_SOURCE =
         "regenerate-from-source";

    public static final String REGENERATE_FROM_WSDL =
         "regenerate-from-wsdl";

    /**
     * Together with the title key below, these resolve to a prompt sentence ending in a colon and
     * the short title "Synchronize Web Service"; neither has placeholders.
     */
    public static final String REGENERATE_WEB_SERVICE_MESSAGE =
         "regenerate-web-service.message";

    public static final String REGENERATE_WEB_SERVICE_TITLE =
         "regenerate-web-service.title";

    public static final String RULE_ONEWAY_INITIATOR_CONFLICT_RESOLVER_DESCRIPTION =
         "rule.oneway-initiator-conflict-resolver.description";

    public static final String RULE_ONEWAY_INITIATOR_CONFLICT_RESOLVER_MESSAGE =
         "rule.oneway-initiator-conflict-resolver.message";

    public static final String RULE_ONEWAY_INITIATOR_CONFLICT_RESOLVER_LABEL =
         "rule.oneway-initiator-conflict-resolver.label";

    public static final String RULE_ONEWAY_INITIATOR_CONFLICT_RESOLVER_TIP =
         "rule.oneway-initiator-conflict-resolver.tip";

    public static final String TRANSFORM_ONEWAY_INITIATOR_CONFLICT_RESOLVER_ONEWAY_FIX_DESCRIPTION =
         "transform.oneway-initiator-conflict-resolver_oneway-fix.description";

    public static final String TRANSFORM_ONEWAY_INITIATOR_CONFLICT_RESOLVER_ONEWAY_FIX_MESSAGE =
         "transform.oneway-initiator-conflict-resolver_oneway-fix.message";

    public static final String TRANSFORM_ONEWAY_INITIATOR_CONFLICT_RESOLVER_ONEWAY_FIX_LABEL =
         "transform.oneway-initiator-conflict-resolver_oneway-fix.label";

    public static final String TRANSFORM_ONEWAY_INITIATOR_CONFLICT_RESOLVER_INITIATOR_FIX_DESCRIPTION =
         "transform.oneway-initiator-conflict-resolver_initiator-fix.description";

    public static final String TRANSFORM_ONEWAY_INITIATOR_CONFLICT_RESOLVER_INITIATOR_FIX_MESSAGE =
         "transform.oneway-initiator-conflict-resolver_initiator-fix.message";

    public static final String TRANSFORM_ONEWAY_INITIATOR_CONFLICT_RESOLVER_INITIATOR_FIX_LABEL =
         "transform.oneway-initiator-conflict-resolver_initiator-fix.label";
    
    public static final String RULE_ONEWAY_OUTBOUND_CONFLICT_RESOLVER_DESCRIPTION =
         "rule.oneway-outbound-conflict-resolver.description";

    public static final String RULE_ONEWAY_OUTBOUND_CONFLICT_RESOLVER_MESSAGE =
         "rule.oneway-outbound-conflict-resolver.message";

    public static final String RULE_ONEWAY_OUTBOUND_CONFLICT_RESOLVER_LABEL =
         "rule.oneway-outbound-conflict-resolver.label";

    public static final String RULE_ONEWAY_OUTBOUND_CONFLICT_RESOLVER_TIP =
         "rule.oneway-outbound-conflict-resolver.tip";

    /**
     * This transform id has an underscore inside it, update_policy-fix, so the key must be copied
     * exactly; its three rows hold one sentence whose parentheses MessageFormat leaves alone.
     */
    public static final String TRANSFORM_ONEWAY_OUTBOUND_CONFLICT_RESOLVER_UPDATE_POLICY_FIX_DESCRIPTION =
         "transform.oneway-outbound-conflict-resolver_update_policy-fix.description";

    public static final String TRANSFORM_ONEWAY_OUTBOUND_CONFLICT_RESOLVER_UPDATE_POLICY_FIX_MESSAGE =
         "transform.oneway-outbound-conflict-resolver_update_policy-fix.message";

    public static final String TRANSFORM_ONEWAY_OUTBOUND_CONFLICT_RESOLVER_UPDATE_POLICY_FIX_LABEL =
         "transform.oneway-outbound-conflict-resolver_update_policy-fix.label";

    /**
     * Transform id policy-fix is distinct from update_policy-fix above; looking one up with the
     * other's constant returns the wrong sentence without any error.
     */
    public static final String TRANSFORM_ONEWAY_OUTBOUND_CONFLICT_RESOLVER_POLICY_FIX_DESCRIPTION =
         "transform.oneway-outbound-conflict-resolver_policy-fix.description";

    public static final String TRANSFORM_ONEWAY_OUTBOUND_CONFLICT_RESOLVER_POLICY_FIX_MESSAGE =
         "transform.oneway-outbound-conflict-resolver_policy-fix.message";

    public static final String TRANSFORM_ONEWAY_OUTBOUND_CONFLICT_RESOLVER_POLICY_FIX_LABEL =
         "transform.oneway-outbound-conflict-resolver_policy-fix.label";

    public static final String TRANSFORM_ONEWAY_OUTBOUND_CONFLICT_RESOLVER_ONEWAY_FIX_DESCRIPTION =
         "transform.oneway-outbound-conflict-resolver_oneway-fix.description";

    public static final String TRANSFORM_ONEWAY_OUTBOUND_CONFLICT_RESOLVER_ONEWAY_FIX_MESSAGE =
         "transform.oneway-outbound-conflict-resolver_oneway-fix.message";

    public static final String TRANSFORM_ONEWAY_OUTBOUND_CONFLICT_RESOLVER_ONEWAY_FIX_LABEL =
         "transform.oneway-outbound-conflict-resolver_oneway-fix.label";
    
    public static final String RULE_STATEFUL_PARAMETER_VALUE_CHECKS_DESCRIPTION =
         "rule.stateful-parameter-value-checks.description";

    public static final String RULE_STATEFUL_PARAMETER_VALUE_CHECKS_MESSAGE =
         "rule.stateful-parameter-value-checks.message";

    public static final String RULE_STATEFUL_PARAMETER_VALUE_CHECKS_LABEL =
         "rule.stateful-parameter-value-checks.label";

    public static final String RULE_STATEFUL_PARAMETER_VALUE_CHECKS_TIP =
         "rule.stateful-parameter-value-checks.tip";

    /**
     * Rule keys for a conversational service class that is not serializable; description and
     * message share text, and the tip names java.io.Serializable.
     */
    public static final String RULE_STATEFUL_CONFLICT_RESOLVER_DESCRIPTION =
         "rule.stateful-conflict-resolver.description";

    public static final String RULE_STATEFUL_CONFLICT_RESOLVER_MESSAGE =
         "rule.stateful-conflict-resolver.message";

    public static final String RULE_STATEFUL_CONFLICT_RESOLVER_LABEL =
         "rule.stateful-conflict-resolver.label";

    public static final String RULE_STATEFUL_CONFLICT_RESOLVER_TIP =
         "rule.stateful-conflict-resolver.tip";

    /**
     * Transform keys for implementing the Serializable interface; all three rows are identical.
     */
    public static final String TRANSFORM_STATEFUL_CONFLICT_RESOLVER_INTERFACE_FIX_DESCRIPTION =
         "transform.stateful-conflict-resolver_interface-fix.description";

    public static final String TRANSFORM_STATEFUL_CONFLICT_RESOLVER_INTERFACE_FIX_MESSAGE =
         "transform.stateful-conflict-resolver_interface-fix.message";

    public static final String TRANSFORM_STATEFUL_CONFLICT_RESOLVER_INTERFACE_FIX_LABEL =
         "transform.stateful-conflict-resolver_interface-fix.label";

    public static final String TRANSFORM_STATEFUL_CONFLICT_RESOLVER_ANNOTATION_FIX_DESCRIPTION =
         "transform.stateful-conflict-resolver_annotation-fix.description";

    public static final String TRANSFORM_STATEFUL_CONFLICT_RESOLVER_ANNOTATION_FIX_MESSAGE =
         "transform.stateful-conflict-resolver_annotation-fix.message";

    public static final String TRANSFORM_STATEFUL_CONFLICT_RESOLVER_ANNOTATION_FIX_LABEL =
         "transform.stateful-conflict-resolver_annotation-fix.label";

    /**
     * Rule keys comparing descriptor policies with annotation policies; message and label rows
     * hold the same sentence.
     */
    public static final String RULE_WLSPOLICY_DESCRIPTOR_SYNCHRONIZATION_DESCRIPTION =
         "rule.wlspolicy-descriptor-synchronization.description";

    public static final String RULE_WLSPOLICY_DESCRIPTOR_SYNCHRONIZATION_MESSAGE =
         "rule.wlspolicy-descriptor-synchronization.message";

    public static final String RULE_WLSPOLICY_DESCRIPTOR_SYNCHRONIZATION_LABEL =
         "rule.wlspolicy-descriptor-synchronization.label";

    public static final String RULE_WLSPOLICY_DESCRIPTOR_SYNCHRONIZATION_TIP =
         "rule.wlspolicy-descriptor-synchronization.tip";
    
    /**
     * Transform id ends in -auto-fix rather than plain -fix, so it follows neither suffix used
     * elsewhere; all three rows share one sentence.
     */
    public static final String TRANSFORM_WLSPOLICY_DESCRIPTOR_SYNCHRONIZATION_AUTO_FIX_DESCRIPTION =
         "transform.wlspolicy-descriptor-synchronization-auto-fix.description";

    public static final String TRANSFORM_WLSPOLICY_DESCRIPTOR_SYNCHRONIZATION_AUTO_FIX_MESSAGE =
         "transform.wlspolicy-descriptor-synchronization-auto-fix.message";

    public static final String TRANSFORM_WLSPOLICY_DESCRIPTOR_SYNCHRONIZATION_AUTO_FIX_LABEL =
         "transform.wlspolicy-descriptor-synchronization-auto-fix.label";

    /**
     * The rule id here is mixed-up-policy-annotation-resolver with a hyphen, while the transforms
     * below spell it mixedup, so a key built from the rule id would not find the transform rows.
     * Description, message and label hold the same sentence; only the tip differs.
     */
    public static final String RULE_MIXED_UP_POLICY_ANNOTATION_RESOLVER_DESCRIPTION =
         "rule.mixed-up-policy-annotation-resolver.description";

    public static final String RULE_MIXED_UP_POLICY_ANNOTATION_RESOLVER_MESSAGE =
         "rule.mixed-up-policy-annotation-resolver.message";

    public static final String RULE_MIXED_UP_POLICY_ANNOTATION_RESOLVER_LABEL =
         "rule.mixed-up-policy-annotation-resolver.label";

    public static final String RULE_MIXED_UP_POLICY_ANNOTATION_RESOLVER_TIP =
         "rule.mixed-up-policy-annotation-resolver.tip";

    /**
     * First of three transforms for the mixed-up rule, told apart by a delete_ suffix; the three
     * rows of each transform share one sentence.
     */
    public static final String TRANSFORM_MIXEDUP_POLICY_ANNOTATION_RESOLVER_DELETE_OWSM_FIX_DESCRIPTION =
         "transform.mixedup-policy-annotation-resolver_delete_owsm-fix.description";

    public static final String TRANSFORM_MIXEDUP_POLICY_ANNOTATION_RESOLVER_DELETE_OWSM_FIX_MESSAGE =
         "transform.mixedup-policy-annotation-resolver_delete_owsm-fix.message";

    public static final String TRANSFORM_MIXEDUP_POLICY_ANNOTATION_RESOLVER_DELETE_OWSM_FIX_LABEL =
         "transform.mixedup-policy-annotation-resolver_delete_owsm-fix.label";

    /**
     * Second choice, removing the other policy kind; same row pattern as the one above.
     */
    public static final String TRANSFORM_MIXEDUP_POLICY_ANNOTATION_RESOLVER_DELETE_WLS_FIX_DESCRIPTION =
         "transform.mixedup-policy-annotation-resolver_delete_wls-fix.description";

    public static final String TRANSFORM_MIXEDUP_POLICY_ANNOTATION_RESOLVER_DELETE_WLS_FIX_MESSAGE =
         "transform.mixedup-policy-annotation-resolver_delete_wls-fix.message";

    public static final String TRANSFORM_MIXEDUP_POLICY_ANNOTATION_RESOLVER_DELETE_WLS_FIX_LABEL =
         "transform.mixedup-policy-annotation-resolver_delete_wls-fix.label";

    /**
     * Third choice, removing all policies; its key differs from the other two only in delete_all.
     */
    public static final String TRANSFORM_MIXEDUP_POLICY_ANNOTATION_RESOLVER_DELETE_ALL_FIX_DESCRIPTION =
         "transform.mixedup-policy-annotation-resolver_delete_all-fix.description";

    public static final String TRANSFORM_MIXEDUP_POLICY_ANNOTATION_RESOLVER_DELETE_ALL_FIX_MESSAGE =
         "transform.mixedup-policy-annotation-resolver_delete_all-fix.message";

    public static final String TRANSFORM_MIXEDUP_POLICY_ANNOTATION_RESOLVER_DELETE_ALL_FIX_LABEL =
         "transform.mixedup-policy-annotation-resolver_delete_all-fix.label";
    
    /**
     * This rule has description, message and label but no tip row, so get on a .tip key for it
     * throws MissingResourceException. The message wraps {properties} in single quotes: get
     * returns it verbatim, while format reads the quoted text literally, so it does not throw and
     * gives "Override properties {properties} do not belong to the selected policies." without the
     * quotes.
     */
    public static final String RULE_JRF_SECURITY_POLICY_PROPERTY_CROSSCHECKER_DESCRIPTION =
         "rule.jrf-security-policy-property-crosschecker.description";

    public static final String RULE_JRF_SECURITY_POLICY_PROPERTY_CROSSCHECKER_MESSAGE =
         "rule.jrf-security-policy-property-crosschecker.message";

    public static final String RULE_JRF_SECURITY_POLICY_PROPERTY_CROSSCHECKER_LABEL =
         "rule.jrf-security-policy-property-crosschecker.label";
    
    public static final String RULE_IMPLEMENT_PROVIDER_DESCRIPTION =
         "rule.implement-provider.description";

    public static final String RULE_IMPLEMENT_PROVIDER_MESSAGE =
         "rule.implement-provider.message";

    public static final String RULE_IMPLEMENT_PROVIDER_LABEL =
         "rule.implement-provider.label";

    public static final String RULE_IMPLEMENT_PROVIDER_TIP =
             "rule.implement-provider.tip";

    /**
     * Transform keys whose three rows all name javax.xml.ws.Provider<javax.xml.transform.Source>;
     * angle brackets mean nothing to MessageFormat, so format returns them unchanged.
     */
    public static final String TRANSFORM_IMPLEMENT_SOURCE_PROVIDER_FIX_DESCRIPTION =
         "transform.implement-source-provider-fix.description";

    public static final String TRANSFORM_IMPLEMENT_SOURCE_PROVIDER_FIX_MESSAGE =
         "transform.implement-source-provider-fix.message";

    public static final String TRANSFORM_IMPLEMENT_SOURCE_PROVIDER_FIX_LABEL =
         "transform.implement-source-provider-fix.label";

    /**
     * Companion transform for Provider<javax.xml.soap.SOAPMessage>; the two ids differ only in
     * source versus message.
     */
    public static final String TRANSFORM_IMPLEMENT_MESSAGE_PROVIDER_FIX_DESCRIPTION =
         "transform.implement-message-provider-fix.description";

    public static final String TRANSFORM_IMPLEMENT_MESSAGE_PROVIDER_FIX_MESSAGE =
         "transform.implement-message-provider-fix.message";

    public static final String TRANSFORM_IMPLEMENT_MESSAGE_PROVIDER_FIX_LABEL =
         "transform.implement-message-provider-fix.label";

    /**
     * Rule keys about policy attachments present in both the WSDL and the service class; like the
     * jrf rule it has no tip row.
     */
    public static final String RULE_WLS_POLICY_IN_WSDL_AND_SERVICE_RESOLVER_DESCRIPTION =
        "rule.wls-policy-in-wsdl-and-service-resolver.description";

    public static final String RULE_WLS_POLICY_IN_WSDL_AND_SERVICE_RESOLVER_MESSAGE =
        "rule.wls-policy-in-wsdl-and-service-resolver.message";

    public static final String RULE_WLS_POLICY_IN_WSDL_AND_SERVICE_RESOLVER_LABEL =
        "rule.wls-policy-in-wsdl-and-service-resolver.label";

    /**
     * First transform, wsdl-fix, removing the policies from the WSDL; its three rows match.
     */
    public static final String TRANSFORM_WLS_POLICY_IN_WSDL_AND_SERVICE_RESOLVER_WSDL_FIX_DESCRIPTION =
        "transform.wls-policy-in-wsdl-and-service-resolver_wsdl-fix.description";

    public static final String TRANSFORM_WLS_POLICY_IN_WSDL_AND_SERVICE_RESOLVER_WSDL_FIX_MESSAGE =
        "transform.wls-policy-in-wsdl-and-service-resolver_wsdl-fix.message";

    public static final String TRANSFORM_WLS_POLICY_IN_WSDL_AND_SERVICE_RESOLVER_WSDL_FIX_LABEL =
        "transform.wls-policy-in-wsdl-and-service-resolver_wsdl-fix.label";
    
    /**
     * Second transform, source-fix, removing them from the service class instead; its three rows
     * also match.
     */
    public static final String TRANSFORM_WLS_POLICY_IN_WSDL_AND_SERVICE_RESOLVER_SOURCE_FIX_DESCRIPTION =
        "transform.wls-policy-in-wsdl-and-service-resolver_source-fix.description";

    public static final String TRANSFORM_WLS_POLICY_IN_WSDL_AND_SERVICE_RESOLVER_SOURCE_FIX_MESSAGE =
        "transform.wls-policy-in-wsdl-and-service-resolver_source-fix.message";

    public static final String TRANSFORM_WLS_POLICY_IN_WSDL_AND_SERVICE_RESOLVER_SOURCE_FIX_LABEL =
        "transform.wls-policy-in-wsdl-and-service-resolver_source-fix.label";

    /**
     * Last rule in the table, also without a tip row; its message is the bare {message} token, the
     * same form as RULE_ANNOTATION_RULE_MESSAGE, so it must be read with get.
     */
    public static final String RULE_TRANSACTIONAL_CONFLICT_RESOLVER_DESCRIPTION =
        "rule.transactional-conflict-resolver.description";

    public static final String RULE_TRANSACTIONAL_CONFLICT_RESOLVER_MESSAGE =
        "rule.transactional-conflict-resolver.message";

    /**
     * The label row matches the description row word for word, so both need the same edit to stay
     * alike.
     */
    public static final String RULE_TRANSACTIONAL_CONFLICT_RESOLVER_LABEL =
        "rule.transactional-conflict-resolver.label";
}

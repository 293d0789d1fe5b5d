/*
 * Lets JAXB create the bound classes of this package without reflection on their constructors,
 * through a registry of factory methods found via @XmlRegistry. Each create method returns a new,
 * unpopulated instance that callers then fill through its setters or lazily built lists. The one
 * element method, createHandlerChains, wraps a HandlerChainsType as the handler-chains root
 * element, and its @XmlElementDecl and the QName constant must name the same namespace and local
 * part. The unmarshaller maps a matching root through the declaration, and the marshaller writes
 * the wrapped value under the QName.
 */
package oracle.jdeveloper.webservices.model.jaxb.hc;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Root element name used only by createHandlerChains; its namespace equals the package default
     * in package-info, so the root and its child elements share one namespace.
     */
    private final static QName _HandlerChains_QNAME = new QName("http://java.sun.com/xml/ns/javaee", "handler-chains");

    /**
     * JAXB instantiates the registry reflectively, so a public no-argument constructor has to
     * remain.
     */
    public ObjectFactory() {
    }

    /**
     * Content type of the handler-chains root; populate the result and pass it to
     * createHandlerChains to get something that can be marshalled as a document root.
     */
    public HandlerChainsType createHandlerChainsType() {
        return new HandlerChainsType();
    }

    /**
     * Returns the TrueFalseType subclass rather than its XsdBooleanType parent, so each factory
     * method yields exactly the class it names.
     */
    public TrueFalseType createTrueFalseType() {
        return new TrueFalseType();
    }

    public LocalHomeType createLocalHomeType() {
        return new LocalHomeType();
    }

    public MessageDestinationLinkType createMessageDestinationLinkType() {
        return new MessageDestinationLinkType();
    }

    public PersistenceContextTypeType createPersistenceContextTypeType() {
        return new PersistenceContextTypeType();
    }

    public ListenerType createListenerType() {
        return new ListenerType();
    }

    /**
     * The returned container has a null id, and its handler-chain list is only built on the first
     * getHandlerChain call.
     */
    public ServiceRefHandlerChainsType createServiceRefHandlerChainsType() {
        return new ServiceRefHandlerChainsType();
    }

    public ResAuthType createResAuthType() {
        return new ResAuthType();
    }

    public InjectionTargetType createInjectionTargetType() {
        return new InjectionTargetType();
    }

    public HandlerChainType createHandlerChainType() {
        return new HandlerChainType();
    }

    public RoleNameType createRoleNameType() {
        return new RoleNameType();
    }

    public IconType createIconType() {
        return new IconType();
    }

    public ResSharingScopeType createResSharingScopeType() {
        return new ResSharingScopeType();
    }

    /**
     * Role name and id start null; the description list appears the first time getDescription is
     * called.
     */
    public SecurityRoleType createSecurityRoleType() {
        return new SecurityRoleType();
    }

    public EjbLocalRefType createEjbLocalRefType() {
        return new EjbLocalRefType();
    }

    public ResourceEnvRefType createResourceEnvRefType() {
        return new ResourceEnvRefType();
    }

    public XsdNMTOKENType createXsdNMTOKENType() {
        return new XsdNMTOKENType();
    }

    public DescriptionType createDescriptionType() {
        return new DescriptionType();
    }

    public JavaIdentifierType createJavaIdentifierType() {
        return new JavaIdentifierType();
    }

    public HandlerType createHandlerType() {
        return new HandlerType();
    }

    public HomeType createHomeType() {
        return new HomeType();
    }

    public XsdBooleanType createXsdBooleanType() {
        return new XsdBooleanType();
    }

    public EnvEntryType createEnvEntryType() {
        return new EnvEntryType();
    }

    public JndiNameType createJndiNameType() {
        return new JndiNameType();
    }

    public PortComponentRefType createPortComponentRefType() {
        return new PortComponentRefType();
    }

    public MessageDestinationRefType createMessageDestinationRefType() {
        return new MessageDestinationRefType();
    }

    public MessageDestinationTypeType createMessageDestinationTypeType() {
        return new MessageDestinationTypeType();
    }

    public EjbRefNameType createEjbRefNameType() {
        return new EjbRefNameType();
    }

    public EjbRefType createEjbRefType() {
        return new EjbRefType();
    }

    public XsdQNameType createXsdQNameType() {
        return new XsdQNameType();
    }

    public MessageDestinationType createMessageDestinationType() {
        return new MessageDestinationType();
    }

    public PersistenceUnitRefType createPersistenceUnitRefType() {
        return new PersistenceUnitRefType();
    }

    public ServiceRefHandlerChainType createServiceRefHandlerChainType() {
        return new ServiceRefHandlerChainType();
    }

    public JavaTypeType createJavaTypeType() {
        return new JavaTypeType();
    }

    public XsdAnyURIType createXsdAnyURIType() {
        return new XsdAnyURIType();
    }

    public EjbRefTypeType createEjbRefTypeType() {
        return new EjbRefTypeType();
    }

    public EjbLinkType createEjbLinkType() {
        return new EjbLinkType();
    }

    public ServiceRefType createServiceRefType() {
        return new ServiceRefType();
    }

    public RunAsType createRunAsType() {
        return new RunAsType();
    }

    public UrlPatternType createUrlPatternType() {
        return new UrlPatternType();
    }

    public LocalType createLocalType() {
        return new LocalType();
    }

    public PersistenceContextRefType createPersistenceContextRefType() {
        return new PersistenceContextRefType();
    }

    public EmptyType createEmptyType() {
        return new EmptyType();
    }

    public DisplayNameType createDisplayNameType() {
        return new DisplayNameType();
    }

    public ResourceRefType createResourceRefType() {
        return new ResourceRefType();
    }

    public XsdIntegerType createXsdIntegerType() {
        return new XsdIntegerType();
    }

    public LifecycleCallbackType createLifecycleCallbackType() {
        return new LifecycleCallbackType();
    }

    public RemoteType createRemoteType() {
        return new RemoteType();
    }

    public SecurityRoleRefType createSecurityRoleRefType() {
        return new SecurityRoleRefType();
    }

    /**
     * RemoteType, built by createRemoteType, extends this type, so this method yields the plain
     * parent class.
     */
    public FullyQualifiedClassType createFullyQualifiedClassType() {
        return new FullyQualifiedClassType();
    }

    public MessageDestinationUsageType createMessageDestinationUsageType() {
        return new MessageDestinationUsageType();
    }

    public GenericBooleanType createGenericBooleanType() {
        return new GenericBooleanType();
    }

    public PathType createPathType() {
        return new PathType();
    }

    public XsdStringType createXsdStringType() {
        return new XsdStringType();
    }

    public ParamValueType createParamValueType() {
        return new ParamValueType();
    }

    public PropertyType createPropertyType() {
        return new PropertyType();
    }

    public EnvEntryTypeValuesType createEnvEntryTypeValuesType() {
        return new EnvEntryTypeValuesType();
    }

    /**
     * Parent of PathType, ResAuthType, ResSharingScopeType, RoleNameType and
     * PersistenceContextTypeType, which each have their own factory; this one gives the base
     * class.
     */
    public NonEmptyString createNonEmptyString() {
        return new NonEmptyString();
    }

    public ServiceRefHandlerType createServiceRefHandlerType() {
        return new ServiceRefHandlerType();
    }

    /**
     * The value starts null, and nothing here or in setValue enforces the non-negative range.
     */
    public XsdNonNegativeIntegerType createXsdNonNegativeIntegerType() {
        return new XsdNonNegativeIntegerType();
    }

    public XsdPositiveIntegerType createXsdPositiveIntegerType() {
        return new XsdPositiveIntegerType();
    }

    /**
     * Declares handler-chains as a global element of type HandlerChainsType, so an unmarshalled
     * document with that root comes back as a JAXBElement holding a HandlerChainsType.
     */
    @XmlElementDecl(namespace = "http://java.sun.com/xml/ns/javaee", name = "handler-chains")
    public JAXBElement<HandlerChainsType> createHandlerChains(HandlerChainsType value) {
        // A null scope makes JAXBElement use its global scope, matching the global declaration;
        // marshalling the result writes a handler-chains element in the javaee namespace around
        // the value's content.
        return new JAXBElement<HandlerChainsType>(_HandlerChains_QNAME, HandlerChainsType.class, null, value);
    }

}

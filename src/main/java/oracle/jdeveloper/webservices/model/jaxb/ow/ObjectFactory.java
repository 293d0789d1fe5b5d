/*
 * Registers the XML bindings for one set of unqualified configuration elements so a JAXB context
 * can map them to Java types. Each no-argument method builds a new, empty instance of a single
 * bound class, including a few static nested classes. Nine one-argument methods each wrap a
 * caller's value in a JAXBElement, tagged with one of nine QName constants in the empty namespace.
 * A caller typically creates a value with a no-argument method, fills it, then wraps it with the
 * matching one-argument method before marshalling. The methods keep no state apart from those
 * constants, so their order does not matter.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Marked as a registry so that a JAXBContext built from this package, or from this class, reads
 * the element declarations on the wrapper methods. Without these declarations, the nine global
 * element names would not resolve to their types when unmarshalling, and the bound classes could
 * not be marshalled as top-level elements. Every method is an instance method and returns a fresh
 * object, so one factory can be shared by callers or created once per use.
 */
@XmlRegistry
public class ObjectFactory
{
  private static final QName _OracleWebserviceClients_QNAME = new QName("", "oracle-webservice-clients");
  /**
   * Used with SecurityOperationConfigType, not with SecurityConfigType, which serves only the port
   * and global security elements.
   */
  private static final QName _SecurityOperation_QNAME = new QName("", "security-operation");
  /**
   * Names the server-side reliability element; its wrapper declares ReliabilityServerType, so this
   * local name carries no server suffix even though the type does.
   */
  private static final QName _Reliability_QNAME = new QName("", "reliability");
  /**
   * Paired with ReliabilityServerOperationType; the client counterpart has its own constant below,
   * so server and client operation elements never share a name.
   */
  private static final QName _ReliabilityOperation_QNAME = new QName("", "reliability-operation");
  /**
   * One of two constants whose wrappers both declare SecurityConfigType; only the QName tells
   * these two elements apart after unmarshalling, since the declared type is the same.
   */
  private static final QName _SecurityPort_QNAME = new QName("", "security-port");
  private static final QName _OracleWebservices_QNAME = new QName("", "oracle-webservices");
  /**
   * Wrapper declares ReliabilityClientType, the client counterpart of the server type bound to the
   * plain reliability element.
   */
  private static final QName _ReliabilityClient_QNAME = new QName("", "reliability-client");
  private static final QName _ReliabilityClientOperation_QNAME = new QName("", "reliability-client-operation");
  /**
   * Second element bound to SecurityConfigType. For example, a value wrapped by the global wrapper
   * reports getName().getLocalPart() as security-global, while the same object wrapped by the port
   * wrapper reports security-port; the contents stay the same.
   */
  private static final QName _SecurityGlobal_QNAME = new QName("", "security-global");
    
  /**
   * Each factory method of this shape only calls the class's no-argument constructor and returns
   * the result, so every call yields a separate object with the defaults that constructor sets.
   * Nothing is cached or copied, so changes to one returned object never reach another.
   */
  public EncryptElementsConfigType createEncryptElementsConfigType()
  {
    return new EncryptElementsConfigType();
  }

  public SignElementsConfigType createSignElementsConfigType()
  {
    return new SignElementsConfigType();
  }

  public PortComponent createPortComponent()
  {
    return new PortComponent();
  }

  /**
   * Written as new PortComponent.Async() without an enclosing instance, which Java only allows for
   * a static nested class. So the result is not tied to any PortComponent object and has to be
   * attached to one by the caller.
   */
  public PortComponent.Async createPortComponentAsync()
  {
    return new PortComponent.Async();
  }

  /**
   * Builds the bare value type; to emit it as a top-level element, pass it to the reliability
   * client operation wrapper, which supplies the element name.
   */
  public ReliabilityClientOperationType createReliabilityClientOperationType()
  {
    return new ReliabilityClientOperationType();
  }

  /**
   * Shares its name with a one-argument overload further down; the no-argument form builds the
   * value, and the overload wraps it. Calling the overload with a null argument still picks the
   * overload, since Java resolves by argument count.
   */
  public OracleWebserviceClients createOracleWebserviceClients()
  {
    return new OracleWebserviceClients();
  }

  public SecurityOperationConfigType createSecurityOperationConfigType()
  {
    return new SecurityOperationConfigType();
  }

  /**
   * Also overloaded by a one-argument wrapper; use this method to build the root value, then wrap
   * it to get an element named after the matching QName constant.
   */
  public OracleWebservices createOracleWebservices()
  {
    return new OracleWebservices();
  }

  /**
   * Returns the type that both the security-port and security-global wrappers declare, so one
   * instance from here may be wrapped under either name.
   */
  public SecurityConfigType createSecurityConfigType()
  {
    return new SecurityConfigType();
  }

  /**
   * Value type for the reliability-operation element; wrap it with the matching wrapper to give it
   * that element name when marshalling it at top level.
   */
  public ReliabilityServerOperationType createReliabilityServerOperationType()
  {
    return new ReliabilityServerOperationType();
  }

  /**
   * Value type for the element whose local name is plain reliability, which is the server side;
   * the client side uses a separate type and element.
   */
  public ReliabilityServerType createReliabilityServerType()
  {
    return new ReliabilityServerType();
  }

  /**
   * Client-side reliability value; it goes to the reliability-client wrapper, not the reliability
   * one, which declares the server type.
   */
  public ReliabilityClientType createReliabilityClientType()
  {
    return new ReliabilityClientType();
  }

  public ServerGlobalRuntimeType createServerGlobalRuntimeType()
  {
    return new ServerGlobalRuntimeType();
  }

  public ServerGlobalInterceptorContainerType createServerGlobalInterceptorContainerType()
  {
    return new ServerGlobalInterceptorContainerType();
  }

  public FullyQualifiedNameType createFullyQualifiedNameType()
  {
    return new FullyQualifiedNameType();
  }

  public ServerOperationRuntimeType createServerOperationRuntimeType()
  {
    return new ServerOperationRuntimeType();
  }

  public ClientOperationInterceptorContainerType createClientOperationInterceptorContainerType()
  {
    return new ClientOperationInterceptorContainerType();
  }

  public GroupMaxIdleTimeType createGroupMaxIdleTimeType()
  {
    return new GroupMaxIdleTimeType();
  }

  public RetryLimitType createRetryLimitType()
  {
    return new RetryLimitType();
  }

  public UsernameTokenConfigType createUsernameTokenConfigType()
  {
    return new UsernameTokenConfigType();
  }

  public PolicyReference createPolicyReference()
  {
    return new PolicyReference();
  }

  public UddiPublicationType createUddiPublicationType()
  {
    return new UddiPublicationType();
  }

  public Deployment createDeployment()
  {
    return new Deployment();
  }

  public WsdlLocation createWsdlLocation()
  {
    return new WsdlLocation();
  }

  public EjbTransportLoginConfig createEjbTransportLoginConfig()
  {
    return new EjbTransportLoginConfig();
  }

  public Implementor createImplementor()
  {
    return new Implementor();
  }

  public KeytransportMethodsConfigType createKeytransportMethodsConfigType()
  {
    return new KeytransportMethodsConfigType();
  }

  public CleanupIntervalType createCleanupIntervalType()
  {
    return new CleanupIntervalType();
  }

  public SerializerType createSerializerType()
  {
    return new SerializerType();
  }

  public ServiceRefMapping createServiceRefMapping()
  {
    return new ServiceRefMapping();
  }

  public InboundConfigType createInboundConfigType()
  {
    return new InboundConfigType();
  }

  public PolicyType createPolicyType()
  {
    return new PolicyType();
  }

  public ReplyToUrlType createReplyToUrlType()
  {
    return new ReplyToUrlType();
  }

  public LoggingNamespaceType createLoggingNamespaceType()
  {
    return new LoggingNamespaceType();
  }

  public StandaloneListenerPortType createStandaloneListenerPortType()
  {
    return new StandaloneListenerPortType();
  }
  
  public ClientRepositoryType createClientRepositoryType()
  {
    return new ClientRepositoryType();
  }

  public ServerPortInterceptorContainerType createServerPortInterceptorContainerType()
  {
    return new ServerPortInterceptorContainerType();
  }

  public CoresvPortType createCoresvPortType()
  {
    return new CoresvPortType();
  }

  public DuplicationEliminationRequiredType createDuplicationEliminationRequiredType()
  {
    return new DuplicationEliminationRequiredType();
  }

  public AckLimitType createAckLimitType()
  {
    return new AckLimitType();
  }

  public MaxAgeType createMaxAgeType()
  {
    return new MaxAgeType();
  }

  public ServerPortRuntimeType createServerPortRuntimeType()
  {
    return new ServerPortRuntimeType();
  }

  public LoggingOperationType createLoggingOperationType()
  {
    return new LoggingOperationType();
  }

  public EjbTransportSecurityConstraint createEjbTransportSecurityConstraint()
  {
    return new EjbTransportSecurityConstraint();
  }

  public SamlTokenConfigType createSamlTokenConfigType()
  {
    return new SamlTokenConfigType();
  }

  public ClientPortRuntimeType createClientPortRuntimeType()
  {
    return new ClientPortRuntimeType();
  }

  public DecryptConfigType createDecryptConfigType()
  {
    return new DecryptConfigType();
  }

  public LoggingPortType createLoggingPortType()
  {
    return new LoggingPortType();
  }

  public Param createParam()
  {
    return new Param();
  }

  public PolicyReferences createPolicyReferences()
  {
    return new PolicyReferences();
  }

  public ServiceQname createServiceQname()
  {
    return new ServiceQname();
  }

  public WebserviceDescription createWebserviceDescription()
  {
    return new WebserviceDescription();
  }

  public SubjectConfirmationMethodConfigType createSubjectConfirmationMethodConfigType()
  {
    return new SubjectConfirmationMethodConfigType();
  }

  public PortInfoType createPortInfoType()
  {
    return new PortInfoType();
  }

  public LoggingMessageType createLoggingMessageType()
  {
    return new LoggingMessageType();
  }

  public AuditingType createAuditingType()
  {
    return new AuditingType();
  }

  public VerifyX509TokenConfigType createVerifyX509TokenConfigType()
  {
    return new VerifyX509TokenConfigType();
  }

  public PollIntervalType createPollIntervalType()
  {
    return new PollIntervalType();
  }

  public AsyncPollReplyToUrlType createAsyncPollReplyToUrlType()
  {
    return new AsyncPollReplyToUrlType();
  }

  public ClientPortInterceptorContainerType createClientPortInterceptorContainerType()
  {
    return new ClientPortInterceptorContainerType();
  }

  public EncryptConfigType createEncryptConfigType()
  {
    return new EncryptConfigType();
  }

  public LoggingAttributesType createLoggingAttributesType()
  {
    return new LoggingAttributesType();
  }

  public UddiKeyedReference createUddiKeyedReference()
  {
    return new UddiKeyedReference();
  }

  public WebserviceClient createWebserviceClient()
  {
    return new WebserviceClient();
  }

  public ClientGlobalInterceptorContainerType createClientGlobalInterceptorContainerType()
  {
    return new ClientGlobalInterceptorContainerType();
  }

  public InitParamType createInitParamType()
  {
    return new InitParamType();
  }

  public GroupExpiryTimeType createGroupExpiryTimeType()
  {
    return new GroupExpiryTimeType();
  }

  public LoggingAttributeType createLoggingAttributeType()
  {
    return new LoggingAttributeType();
  }

  public ClientOperationType createClientOperationType()
  {
    return new ClientOperationType();
  }

  public SamlAuthorityConfigType createSamlAuthorityConfigType()
  {
    return new SamlAuthorityConfigType();
  }

  public ClientOperationsType createClientOperationsType()
  {
    return new ClientOperationsType();
  }

  public ExpiryType createExpiryType()
  {
    return new ExpiryType();
  }

  public SubjectConfirmationMethodsConfigType createSubjectConfirmationMethodsConfigType()
  {
    return new SubjectConfirmationMethodsConfigType();
  }

  public Property createProperty()
  {
    return new Property();
  }

  public SoapXmlType createSoapXmlType()
  {
    return new SoapXmlType();
  }

  public AckIntervalType createAckIntervalType()
  {
    return new AckIntervalType();
  }

  public EncryptionMethodsConfigType createEncryptionMethodsConfigType()
  {
    return new EncryptionMethodsConfigType();
  }

  public ClientOperationRuntimeType createClientOperationRuntimeType()
  {
    return new ClientOperationRuntimeType();
  }

  public OutboundConfigType createOutboundConfigType()
  {
    return new OutboundConfigType();
  }

  public ReplyPatternsType createReplyPatternsType()
  {
    return new ReplyPatternsType();
  }

  public ServerRepositoryType createServerRepositoryType()
  {
    return new ServerRepositoryType();
  }

  public ProviderDescription createProviderDescription()
  {
    return new ProviderDescription();
  }

  public VerifyUsernameTokenConfigType createVerifyUsernameTokenConfigType()
  {
    return new VerifyUsernameTokenConfigType();
  }

  public JmsAddress createJmsAddress()
  {
    return new JmsAddress();
  }

  public KeyStoreConfigType createKeyStoreConfigType()
  {
    return new KeyStoreConfigType();
  }

  public ProviderPort createProviderPort()
  {
    return new ProviderPort();
  }

  public NonceConfigType createNonceConfigType()
  {
    return new NonceConfigType();
  }

  public LoggingNamespacesType createLoggingNamespacesType()
  {
    return new LoggingNamespacesType();
  }

  public RetryIntervalType createRetryIntervalType()
  {
    return new RetryIntervalType();
  }

  public ServerOperationsType createServerOperationsType()
  {
    return new ServerOperationsType();
  }

  public TypeMappingType createTypeMappingType()
  {
    return new TypeMappingType();
  }

  public WebSite createWebSite()
  {
    return new WebSite();
  }

  public ServerOperationType createServerOperationType()
  {
    return new ServerOperationType();
  }

  public VerifySamlTokenConfigType createVerifySamlTokenConfigType()
  {
    return new VerifySamlTokenConfigType();
  }

  public VerifySignatureConfigType createVerifySignatureConfigType()
  {
    return new VerifySignatureConfigType();
  }

  public X509TokenConfigType createX509TokenConfigType()
  {
    return new X509TokenConfigType();
  }

  public OrderIntervalType createOrderIntervalType()
  {
    return new OrderIntervalType();
  }

  public TypeMappingsType createTypeMappingsType()
  {
    return new TypeMappingsType();
  }

  public MtomSupportType createMtomSupportType()
  {
    return new MtomSupportType();
  }

  public WsdlFile createWsdlFile()
  {
    return new WsdlFile();
  }

  public KeyConfigType createKeyConfigType()
  {
    return new KeyConfigType();
  }

  public TimestampConfigType createTimestampConfigType()
  {
    return new TimestampConfigType();
  }

  public AttributeConfigType createAttributeConfigType()
  {
    return new AttributeConfigType();
  }

  public ServerOperationInterceptorContainerType createServerOperationInterceptorContainerType()
  {
    return new ServerOperationInterceptorContainerType();
  }

  public PropertyConfigType createPropertyConfigType()
  {
    return new PropertyConfigType();
  }

  public WsdlFileFinalInclude createWsdlFileFinalInclude()
  {
    return new WsdlFileFinalInclude();
  }

  public SignatureMethodsConfigType createSignatureMethodsConfigType()
  {
    return new SignatureMethodsConfigType();
  }

  public ServRefPropertyType createServRefPropertyType()
  {
    return new ServRefPropertyType();
  }

  public GuaranteedDeliveryRequiredType createGuaranteedDeliveryRequiredType()
  {
    return new GuaranteedDeliveryRequiredType();
  }

  public SignatureConfigType createSignatureConfigType()
  {
    return new SignatureConfigType();
  }

  public ClientGlobalRuntimeType createClientGlobalRuntimeType()
  {
    return new ClientGlobalRuntimeType();
  }

  public Oc4JImportSharedLibrary createOc4JImportSharedLibrary()
  {
    return new Oc4JImportSharedLibrary();
  }

  public Oc4JValueAttributeRequiredType createOc4JValueAttributeRequiredType()
  {
    return new Oc4JValueAttributeRequiredType();
  }

  public Oc4JHostAccess createOc4JHostAccess()
  {
    return new Oc4JHostAccess();
  }

  public Oc4JPersistenceContextRefType createOc4JPersistenceContextRefType()
  {
    return new Oc4JPersistenceContextRefType();
  }

  public Oc4JEnvEntryType createOc4JEnvEntryType()
  {
    return new Oc4JEnvEntryType();
  }

  public Oc4JEjbRefType createOc4JEjbRefType()
  {
    return new Oc4JEjbRefType();
  }

  public Oc4JEjbLocalRefType createOc4JEjbLocalRefType()
  {
    return new Oc4JEjbLocalRefType();
  }

  public Oc4JResourceRefType createOc4JResourceRefType()
  {
    return new Oc4JResourceRefType();
  }

  public Oc4JInjectionTargetType createOc4JInjectionTargetType()
  {
    return new Oc4JInjectionTargetType();
  }

  public Oc4JAccessMask createOc4JAccessMask()
  {
    return new Oc4JAccessMask();
  }

  public Oc4JProperty createOc4JProperty()
  {
    return new Oc4JProperty();
  }

  public InjectedObjectType createInjectedObjectType()
  {
    return new InjectedObjectType();
  }

  public Oc4JPropertyType createOc4JPropertyType()
  {
    return new Oc4JPropertyType();
  }

  public InjectedObjectRefType createInjectedObjectRefType()
  {
    return new InjectedObjectRefType();
  }

  public InjectedObjectsType createInjectedObjectsType()
  {
    return new InjectedObjectsType();
  }

  public Oc4JSslConfig createOc4JSslConfig()
  {
    return new Oc4JSslConfig();
  }

  public Oc4JPersistenceUnitRefType createOc4JPersistenceUnitRefType()
  {
    return new Oc4JPersistenceUnitRefType();
  }

  public Oc4JIpAccess createOc4JIpAccess()
  {
    return new Oc4JIpAccess();
  }

  public TrueFalseType createTrueFalseType()
  {
    return new TrueFalseType();
  }

  public LocalHomeType createLocalHomeType()
  {
    return new LocalHomeType();
  }

  public MessageDestinationLinkType createMessageDestinationLinkType()
  {
    return new MessageDestinationLinkType();
  }

  public PersistenceContextTypeType createPersistenceContextTypeType()
  {
    return new PersistenceContextTypeType();
  }

  public ListenerType createListenerType()
  {
    return new ListenerType();
  }

  public ServiceRefHandlerChainsType createServiceRefHandlerChainsType()
  {
    return new ServiceRefHandlerChainsType();
  }

  public ResAuthType createResAuthType()
  {
    return new ResAuthType();
  }

  public InjectionTargetType createInjectionTargetType()
  {
    return new InjectionTargetType();
  }

  public RoleNameType createRoleNameType()
  {
    return new RoleNameType();
  }

  public IconType createIconType()
  {
    return new IconType();
  }

  public ResSharingScopeType createResSharingScopeType()
  {
    return new ResSharingScopeType();
  }

  public SecurityRoleType createSecurityRoleType()
  {
    return new SecurityRoleType();
  }

  public EjbLocalRefType createEjbLocalRefType()
  {
    return new EjbLocalRefType();
  }

  public ResourceEnvRefType createResourceEnvRefType()
  {
    return new ResourceEnvRefType();
  }

  public XsdNMTOKENType createXsdNMTOKENType()
  {
    return new XsdNMTOKENType();
  }

  public DescriptionType createDescriptionType()
  {
    return new DescriptionType();
  }

  public JavaIdentifierType createJavaIdentifierType()
  {
    return new JavaIdentifierType();
  }

  public HomeType createHomeType()
  {
    return new HomeType();
  }

  public XsdBooleanType createXsdBooleanType()
  {
    return new XsdBooleanType();
  }

  public EnvEntryType createEnvEntryType()
  {
    return new EnvEntryType();
  }

  public JndiNameType createJndiNameType()
  {
    return new JndiNameType();
  }

  public PortComponentRefType createPortComponentRefType()
  {
    return new PortComponentRefType();
  }

  public MessageDestinationRefType createMessageDestinationRefType()
  {
    return new MessageDestinationRefType();
  }

  public MessageDestinationTypeType createMessageDestinationTypeType()
  {
    return new MessageDestinationTypeType();
  }

  public EjbRefNameType createEjbRefNameType()
  {
    return new EjbRefNameType();
  }

  public EjbRefType createEjbRefType()
  {
    return new EjbRefType();
  }

  public XsdQNameType createXsdQNameType()
  {
    return new XsdQNameType();
  }

  public MessageDestinationType createMessageDestinationType()
  {
    return new MessageDestinationType();
  }

  public PersistenceUnitRefType createPersistenceUnitRefType()
  {
    return new PersistenceUnitRefType();
  }

  public ServiceRefHandlerChainType createServiceRefHandlerChainType()
  {
    return new ServiceRefHandlerChainType();
  }

  public JavaTypeType createJavaTypeType()
  {
    return new JavaTypeType();
  }

  public XsdAnyURIType createXsdAnyURIType()
  {
    return new XsdAnyURIType();
  }

  public EjbRefTypeType createEjbRefTypeType()
  {
    return new EjbRefTypeType();
  }

  public EjbLinkType createEjbLinkType()
  {
    return new EjbLinkType();
  }

  public ServiceRefType createServiceRefType()
  {
    return new ServiceRefType();
  }

  public RunAsType createRunAsType()
  {
    return new RunAsType();
  }

  public UrlPatternType createUrlPatternType()
  {
    return new UrlPatternType();
  }

  public LocalType createLocalType()
  {
    return new LocalType();
  }

  public PersistenceContextRefType createPersistenceContextRefType()
  {
    return new PersistenceContextRefType();
  }

  public EmptyType createEmptyType()
  {
    return new EmptyType();
  }

  public DisplayNameType createDisplayNameType()
  {
    return new DisplayNameType();
  }

  public ResourceRefType createResourceRefType()
  {
    return new ResourceRefType();
  }

  public XsdIntegerType createXsdIntegerType()
  {
    return new XsdIntegerType();
  }

  public LifecycleCallbackType createLifecycleCallbackType()
  {
    return new LifecycleCallbackType();
  }

  public RemoteType createRemoteType()
  {
    return new RemoteType();
  }

  public SecurityRoleRefType createSecurityRoleRefType()
  {
    return new SecurityRoleRefType();
  }

  public FullyQualifiedClassType createFullyQualifiedClassType()
  {
    return new FullyQualifiedClassType();
  }

  public MessageDestinationUsageType createMessageDestinationUsageType()
  {
    return new MessageDestinationUsageType();
  }

  public GenericBooleanType createGenericBooleanType()
  {
    return new GenericBooleanType();
  }

  public PathType createPathType()
  {
    return new PathType();
  }

  public XsdStringType createXsdStringType()
  {
    return new XsdStringType();
  }

  public ParamValueType createParamValueType()
  {
    return new ParamValueType();
  }

  public PropertyType createPropertyType()
  {
    return new PropertyType();
  }

  public EnvEntryTypeValuesType createEnvEntryTypeValuesType()
  {
    return new EnvEntryTypeValuesType();
  }

  public NonEmptyString createNonEmptyString()
  {
    return new NonEmptyString();
  }

  public ServiceRefHandlerType createServiceRefHandlerType()
  {
    return new ServiceRefHandlerType();
  }

  public XsdNonNegativeIntegerType createXsdNonNegativeIntegerType()
  {
    return new XsdNonNegativeIntegerType();
  }

  public XsdPositiveIntegerType createXsdPositiveIntegerType()
  {
    return new XsdPositiveIntegerType();
  }

  /**
   * Like the other nested-type methods from here down, this creates the nested class through its
   * outer class name without an outer instance, so the nested class is static. The caller must add
   * the result to a parent object itself, because the factory links nothing.
   */
  public EncryptElementsConfigType.TbeElement createEncryptElementsConfigTypeTbeElement()
  {
    return new EncryptElementsConfigType.TbeElement();
  }

  public SignElementsConfigType.TbsElement createSignElementsConfigTypeTbsElement()
  {
    return new SignElementsConfigType.TbsElement();
  }

  /**
   * Builds a class nested two levels deep; it stands alone and is not placed inside any Async or
   * PortComponent object until the caller attaches it.
   */
  public PortComponent.Async.Response createPortComponentAsyncResponse()
  {
    return new PortComponent.Async.Response();
  }

  /**
   * Returns a nested part of ReliabilityClientOperationType that is separate from the top-level
   * GuaranteedDeliveryRequiredType created earlier; the two are distinct classes, so they are not
   * interchangeable when setting a property.
   */
  public ReliabilityClientOperationType.GuaranteedDelivery createReliabilityClientOperationTypeGuaranteedDelivery()
  {
    return new ReliabilityClientOperationType.GuaranteedDelivery();
  }

  /**
   * Nested counterpart for duplicate elimination; it is distinct from the top-level
   * DuplicationEliminationRequiredType, so pass the one that the parent's setter declares.
   */
  public ReliabilityClientOperationType.DuplicateElimination createReliabilityClientOperationTypeDuplicateElimination()
  {
    return new ReliabilityClientOperationType.DuplicateElimination();
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link OracleWebserviceClients }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "oracle-webservice-clients")
  public JAXBElement<OracleWebserviceClients> createOracleWebserviceClients(OracleWebserviceClients value) {
    // The JAXBElement constructor takes the name, the declared type, the scope and the value; a
    // null scope makes the element global, so isGlobalScope() returns true. Each wrapper below
    // follows this shape with its own QName and declared class. The value is held as given, so
    // later changes to it show up in the element.
    return new JAXBElement<OracleWebserviceClients>(_OracleWebserviceClients_QNAME, OracleWebserviceClients.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link SecurityOperationConfigType }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "security-operation")
  public JAXBElement<SecurityOperationConfigType> createSecurityOperation(SecurityOperationConfigType value) {
    // The declared type passed here is SecurityOperationConfigType.class; for example,
    // getDeclaredType() on the result returns that class, and getName() has the namespace "" with
    // the local part security-operation.
    return new JAXBElement<SecurityOperationConfigType>(_SecurityOperation_QNAME, SecurityOperationConfigType.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link ReliabilityServerType }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "reliability")
  public JAXBElement<ReliabilityServerType> createReliability(ReliabilityServerType value) {
      // Declares ReliabilityServerType under the plain reliability name, so unmarshalling an
      // element with that local name yields a JAXBElement whose value is the server type.
      return new JAXBElement<ReliabilityServerType>(_Reliability_QNAME, ReliabilityServerType.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link ReliabilityServerOperationType }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "reliability-operation")
  public JAXBElement<ReliabilityServerOperationType> createReliabilityOperation(ReliabilityServerOperationType value) {
      // Binds the server operation type to reliability-operation; the client operation type has a
      // separate wrapper and constant, so the two never share a name.
      return new JAXBElement<ReliabilityServerOperationType>(_ReliabilityOperation_QNAME, ReliabilityServerOperationType.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link SecurityConfigType }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "security-port")
  public JAXBElement<SecurityConfigType> createSecurityPort(SecurityConfigType value) {
    // First of two wrappers declaring SecurityConfigType; it differs from the global wrapper only
    // in the QName, so pick the wrapper by the element name you want in the output.
    return new JAXBElement<SecurityConfigType>(_SecurityPort_QNAME, SecurityConfigType.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link OracleWebservices }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "oracle-webservices")
  public JAXBElement<OracleWebservices> createOracleWebservices(OracleWebservices value) {
    // Wraps the root value; marshalling the returned element writes an unqualified element with
    // this local name and the value's content inside it.
    return new JAXBElement<OracleWebservices>(_OracleWebservices_QNAME, OracleWebservices.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link ReliabilityClientType }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "reliability-client")
  public JAXBElement<ReliabilityClientType> createReliabilityClient(ReliabilityClientType value) {
      // Global element for client-side reliability; the declared type must stay
      // ReliabilityClientType to match the @XmlElementDecl above, or the element cannot be read
      // back into that type.
      return new JAXBElement<ReliabilityClientType>(_ReliabilityClient_QNAME, ReliabilityClientType.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link ReliabilityClientOperationType }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "reliability-client-operation")
  public JAXBElement<ReliabilityClientOperationType> createReliabilityClientOperation(ReliabilityClientOperationType value) {
      // Pairs ReliabilityClientOperationType with its own element name; a value built by the
      // no-argument method of the same type goes here.
      return new JAXBElement<ReliabilityClientOperationType>(_ReliabilityClientOperation_QNAME, ReliabilityClientOperationType.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link SecurityConfigType }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "security-global")
  public JAXBElement<SecurityConfigType> createSecurityGlobal(SecurityConfigType value) {
    // Second SecurityConfigType wrapper; for example, passing one instance here and to the port
    // wrapper gives two elements with the same value and declared type but the local names
    // security-global and security-port.
    return new JAXBElement<SecurityConfigType>(_SecurityGlobal_QNAME, SecurityConfigType.class, null, value);
  }

}

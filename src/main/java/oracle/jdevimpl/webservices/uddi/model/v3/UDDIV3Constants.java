package oracle.jdevimpl.webservices.uddi.model.v3;

import oracle.jdevimpl.webservices.uddi.model.UDDIConstants;

/** Group together a whole load of constants that are mostly public.
 */
public abstract interface UDDIV3Constants extends UDDIConstants
{
  /** Name of the value, UDDI type. */
  public static final String TAXONOMY_KEY_UDDI_TYPE = "uddi:uddi.org:categorization:types".intern();
  /** Name of the v2 value, UDDI type. */
  public static final String TAXONOMY_KEY_UDDI_TYPE_V2 = "uddi:C1ACF26D-9672-4404-9D70-39B756E62AB4".intern();

  /** Name of the value, 2002 NAICS (North American Industry Classification System). */
  public static final String TAXONOMY_KEY_NAICS_2002 = "uddi:uddi.org:ubr:categorization:naics:2002".intern();  

  /** Name of the value, 1997 NAICS (North American Industry Classification System). */
  public static final String TAXONOMY_KEY_NAICS_1997 = "uddi:uddi.org:ubr:categorization:naics:1997".intern();
  /** Name of the v2 value, 1997 NAICS (North American Industry Classification System). */
  public static final String TAXONOMY_KEY_NAICS_1997_V2 = "uddi:C0B9FE13-179F-413D-8A5B-5004DB8E5BB2".intern();
  
  /** @deprecated Name of the older UNSPSC taxonomy, now deprecated. In there for compatibility purposes. */
  @Deprecated
  public static final String TAXONOMY_KEY_UNSPSC_3_1 = "uddi:DB77450D-9FA8-45D4-A7BC-04411D14E384".intern();
  /** @deprecated Name of the v2 UNSPSC taxonomy value, 3.1, now deprecated. In there for compatibility purposes. */
  @Deprecated
  public static final String TAXONOMY_KEY_UNSPSC_3_1_V2 = "uddi:DB77450D-9FA8-45D4-A7BC-04411D14E384".intern();
  /** The name of the 7.3 version of this taxonomy. */
  public static final String TAXONOMY_KEY_UNSPSC_7_3 = "uddi:unspsc-org:unspsc".intern();
  /** The name of the V6 version of this taxonomy. */
  public static final String TAXONOMY_KEY_UNSPSC_V6 = "uddi:uddi.org:ubr:categorization:unspsc".intern();
  /** The name of the 7.3 version of this taxonomy, V2. */
  public static final String TAXONOMY_KEY_UNSPSC_7_3_V2 = "uddi:CD153257-086A-4237-B336-6BDCBDCC6634".intern();
  
  /** ISO 3166 1999 taxonomy value. */
  public static final String TAXONOMY_KEY_ISO_3166_1999 = "uddi:uddi.org:ubr:categorization:iso3166".intern();
  /** ISO 3166 1999 taxonomy value version 2. */
  public static final String TAXONOMY_KEY_ISO_3166_1999_V2 = "uddi:4E49A8D6-D5A2-4FC2-93A0-0411D8D19E88".intern();
  /** ISO 3166 2003 taxonomy value. */
  public static final String TAXONOMY_KEY_ISO_3166_2003 = "uddi:uddi.org:ubr:categorization:iso3166".intern();

  
  /** Name of the value, Standard Industrial Classification */
  public static final String TAXONOMY_KEY_SIC_97 = "uddi:70a80f61-77bc-4821-a5e2-2a406acc35dd".intern();
  
  /** This is the common keyword taxonomy. */
  public static final String TAXONOMY_KEY_GENERAL_KEYWORDS = "uddi:uddi.org:categorization:general_keywords".intern();

  /** This taxonomy is used to mark something as belonging to another business */  
  public static final String TAXONOMY_KEY_OWNING_BUSINESS = "uddi:uddi.org:categorization:owningbusiness".intern();

  /** This taxonomy is used for UDDI nodes. */  
  public static final String TAXONOMY_KEY_OPERATOR = "uddi:uddi.org:categorization:nodes".intern();
  /** This is the value we expect for a node. */  
  public static final String TAXONOMY_OPERATOR_VALUE_NODE = "node".intern();
  
  /** Name of the identifier tModel that refers to a replacing key */
  public static final String IDENTIFIER_KEY_IS_REPLACED_BY = "uddi:uddi.org:identifier:isReplacedBy".intern();

  /** Name of the guaranteed identifier for Dun and Bradstreet, d-u-n-s. */
  public static final String IDENTIFIER_KEY_DUNS = "uddi:uddi.org:ubr:identifier:dnb.com:d-u-n-s".intern();

  /** used for Thomas Supplier Id in Thomas Universal Registry (TUR) */
  public static final String IDENTIFIER_KEY_THOMAS_REG_SUPPLIER_ID = "uddi:B1B1BAF5-2329-43E6-AE13-BA8E97195039".intern();
  
  /** Name of the value, relationships. */
  public static final String RELATIONSHIP_KEY_RELATIONSHIPS = "uddi:uddi.org:relationships".intern();

  /** Key of the UDDI inquiry service type, version 1. */
  public static final String SERVICE_TYPE_KEY_UDDI_INQUIRY_V1 = "uddi:4CD7E4BC-648B-426D-9936-443EAAC8AE23".intern();
  /** Key of the UDDI publication service type, version 1. */
  public static final String SERVICE_TYPE_KEY_UDDI_PUBLICATION_V1 = "uddi:64C756D1-3374-4E00-AE83-EE12E38FAE63".intern();

  /** Key of the UDDI inquiry service type, version 2. */
  public static final String SERVICE_TYPE_KEY_UDDI_INQUIRY_V2 = "uddi:AC104DCC-D623-452F-88A7-F8ACD94D9B2B".intern();
  /** Key of the UDDI publication service type, version 2. */
  public static final String SERVICE_TYPE_KEY_UDDI_PUBLICATION_V2 = "uddi:A2F36B65-2D66-4088-ABC7-914D0E05EB9E".intern();
  
  /** Key of the taxonomy service type, version 2. */
  public static final String SERVICE_TYPE_KEY_TAXONOMY_V2 = "uddi:1E3E9CBC-F8CE-41AB-8F99-88326BAD324A".intern();


  /** SMTP specification */
  public static final String TRANSPORT_KEY_SMTP = "uddi:uddi.org:transport:smtp".intern();
  /** FAX specification */
  public static final String PROTOCOL_KEY_FAX = "uddi:uddi.org:transport:fax".intern();
  /** FTP specification */
  public static final String TRANSPORT_KEY_FTP = "uddi:uddi.org:transport:ftp".intern();
  /** Telephone specification */
  public static final String SPECIFICATION_KEY_TELEPHONE = "uddi:uddi.org:transport:telephone".intern();
  /** HTTP Specification */
  public static final String TRANSPORT_KEY_HTTP = "uddi:uddi.org:transport:http".intern();

  /** Business key of the Systinet UDDI node's own business entity. */
  public static final String OPERATION_BUSINESS_ENTITY_KEY = "uddi:systinet.com:uddinodebusinessKey".intern();
  /** The generic v3 specification string. */
  public static final String GENERIC_3 = "3.0".intern();
  
  /**
   * The .intern() call makes each field here a value set at class initialization rather than a
   * compile-time constant. Other classes therefore read it at run time instead of copying the text
   * in, and these names cannot be used as switch case labels. A literal is already interned, so ==
   * against the same literal still holds.
   */
  public static final String USETYPE_WSDLINTERFACE = "wsdlInterface".intern();
  
  public static final String USETYPE_WSDLDEPLOYMENT = "wsdlDeployment".intern();

  /**
   * endPoint, bindingTemplate, hostingRedirector and wsdlDeployment are accessPoint useType values
   * in UDDI v3. The capital P in endPoint is part of the value.
   */
  public static final String USETYPE_ENDPOINT = "endPoint".intern();

  public static final String USETYPE_TEXT = "text".intern();

  public static final String USETYPE_BINDINGTEMPLATE = "bindingTemplate".intern();

  public static final String USETYPE_HOSTINGREDIRECTOR = "hostingRedirector".intern();

  /**
   * homepage is a discoveryURL useType, not an accessPoint one.
   */
  public static final String USETYPE_HOMEPAGE = "homepage".intern();


  // filenames for embedded referenceable taxonomies.
  public static final String UDDI_NAICS_2002_FILE = "naics-2002.txn".intern();
  /**
   * Each _FILE entry names an embedded taxonomy file, and the _NAME entry after it holds the
   * matching taxonomy name. Keep each pair together when changing either one.
   */
  public static final String UDDI_NAICS_2002_NAME = "ntis-gov:naics:2002".intern();
  public static final String UDDI_ISO_3166_2003_FILE = "iso3166-2003.txn".intern();
  public static final String UDDI_ISO_3166_2003_NAME = "ubr-uddi-org:iso-ch:3166-2003".intern();
  public static final String UDDI_UNSPSC_V6_FILE = "unspsc-v6.txn".intern();
  public static final String UDDI_UNSPSC_V6_NAME = "unspsc-org:unspsc:v6.0501".intern();
  public static final String UDDI_SIC_97_FILE = "sic-97.txn".intern();
  public static final String UDDI_SIC_97_NAME = "ntis-gov:sic:1997".intern();
  

}

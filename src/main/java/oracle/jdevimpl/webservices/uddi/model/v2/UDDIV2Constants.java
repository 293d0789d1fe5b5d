/*
 * Fixed UUID keys of UDDI version 2 structures, grouped by name prefix: taxonomy, identifier,
 * relationship, service type, transport, protocol and specification keys.
 * TAXONOMY_OPERATOR_VALUE_NODE is a value rather than a key. Each constant is a string literal
 * passed through intern(), which returns the same canonical instance that the literal already
 * refers to. The interface extends UDDIConstants, so any class that implements this interface gets
 * both sets of constants.
 */
package oracle.jdevimpl.webservices.uddi.model.v2;

import oracle.jdevimpl.webservices.uddi.model.UDDIConstants;

public interface UDDIV2Constants extends UDDIConstants
{
  public static final String TAXONOMY_KEY_UDDI_TYPE  = "UUID:C1ACF26D-9672-4404-9D70-39B756E62AB4".intern();
  public static final String TAXONOMY_KEY_NAICS_1997 = "UUID:C0B9FE13-179F-413D-8A5B-5004DB8E5BB2".intern();
  /** @deprecated */
  public static final String TAXONOMY_KEY_UNSPSC_3_1 = "UUID:DB77450D-9FA8-45D4-A7BC-04411D14E384".intern();
  public static final String TAXONOMY_KEY_UNSPSC_7_3 = "UUID:CD153257-086A-4237-B336-6BDCBDCC6634".intern();
  public static final String TAXONOMY_KEY_ISO_3166_1999 = 
                                                      "UUID:4E49A8D6-D5A2-4FC2-93A0-0411D8D19E88".intern();
  public static final String TAXONOMY_KEY_GENERAL_KEYWORDS =
                                                      "UUID:A035A07C-F362-44DD-8F95-E2B134BF43B4".intern();
  public static final String TAXONOMY_KEY_OWNING_BUSINESS =
                                                      "UUID:4064C064-6D14-4F35-8953-9652106476A9".intern();
  public static final String TAXONOMY_KEY_OPERATOR =
                                                      "UUID:327A56F0-3299-4461-BC23-5CD513E95C55".intern();
  /**
   * A plain value, not a UUID key, unlike the other constants here.
   */
  public static final String TAXONOMY_OPERATOR_VALUE_NODE = "node".intern();

  public static final String IDENTIFIER_KEY_IS_REPLACED_BY = 
                                                      "UUID:E59AE320-77A5-11D5-B898-0004AC49CC1E".intern();
  public static final String IDENTIFIER_KEY_DUNS = 
                                                      "UUID:8609C81E-EE1F-4D5A-B202-3EB13AD01823".intern();
  public static final String IDENTIFIER_KEY_THOMAS_REG_SUPPLIER_ID =
                                                      "UUID:B1B1BAF5-2329-43E6-AE13-BA8E97195039".intern();

  public static final String RELATIONSHIP_KEY_RELATIONSHIPS =
                                                      "UUID:807A2C6A-EE22-470D-ADC7-E0424A337C03".intern();
 
  public static final String SERVICE_TYPE_KEY_UDDI_INQUIRY_V1 = 
                                                      "UUID:4CD7E4BC-648B-426D-9936-443EAAC8AE23".intern();
  public static final String SERVICE_TYPE_KEY_UDDI_PUBLICATION_V1 = 
                                                      "UUID:64C756D1-3374-4E00-AE83-EE12E38FAE63".intern();
  public static final String SERVICE_TYPE_KEY_UDDI_INQUIRY_V2 = 
                                                      "UUID:AC104DCC-D623-452F-88A7-F8ACD94D9B2B".intern();
  public static final String SERVICE_TYPE_KEY_UDDI_PUBLICATION_V2 = 
                                                      "UUID:A2F36B65-2D66-4088-ABC7-914D0E05EB9E".intern();
  public static final String SERVICE_TYPE_KEY_TAXONOMY_V2 = 
                                                      "UUID:1E3E9CBC-F8CE-41AB-8F99-88326BAD324A".intern();

  public static final String TRANSPORT_KEY_SMTP = 
                                                      "UUID:93335D49-3EFB-48A0-ACEA-EA102B60DDC6".intern();
  public static final String PROTOCOL_KEY_FAX =
                                                      "UUID:1A2B00BE-6E2C-42F5-875B-56F32686E0E7".intern();
  public static final String TRANSPORT_KEY_FTP = 
                                                      "UUID:5FCF5CD0-629A-4C50-8B16-F94E9CF2A674".intern();

  public static final String SPECIFICATION_KEY_TELEPHONE=
                                                     "UUID:38E12427-5536-4260-A6F9-B5B530E63A07".intern();

  public static final String TRANSPORT_KEY_HTTP =
                                                     "UUID:68DE9E80-AD09-469D-8A37-088422BFBC36".intern();



}

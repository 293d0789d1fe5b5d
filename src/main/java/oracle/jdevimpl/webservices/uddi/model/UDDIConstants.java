/*
 * Shared string constants for the UDDI model. They cover UDDI type and relationship values,
 * taxonomy names and their file names, URL type names, category attribute keys and publish
 * property keys. Classes can implement this interface or refer to the names directly.
 */
package oracle.jdevimpl.webservices.uddi.model;

public interface UDDIConstants 
{
   //TAXONOMY:
   final static String  TAXONOMY_KEYWORD_NAME                  = "keyword".intern(); 
   /**
    * Interface fields are implicitly public static final, so these are public even without the
    * modifier. Because each value comes from an intern() call rather than a bare literal, it is
    * not a compile-time constant: it is not inlined into other classes and cannot be used as a
    * switch case label.
    */
   final static String  UDDI_TYPE_VALUE_TMODEL                 = "tModel".intern();
   final static String  UDDI_TYPE_VALUE_IDENTIFIER             = "identifier".intern();
   final static String  UDDI_TYPE_VALUE_NAMESPACE              = "namespace".intern();
   final static String  UDDI_TYPE_VALUE_CATEGORIZATION         = "categorization".intern();
   final static String  UDDI_TYPE_VALUE_POSTAL_ADDRESS         = "postalAddress".intern();
   final static String  UDDI_TYPE_VALUE_RELATIONSHIP           = "relationship".intern();
   final static String  UDDI_TYPE_VALUE_SPECIFICATION          = "specification".intern();
   final static String  UDDI_TYPE_VALUE_XML_SPEC               = "xmlSpec".intern();
   final static String  UDDI_TYPE_VALUE_SOAP_SPEC              = "soapSpec".intern();
   final static String  UDDI_TYPE_VALUE_WSDL_SPEC              = "wsdlSpec".intern();
   final static String  UDDI_TYPE_VALUE_PROTOCOL               = "protocol".intern();
   final static String  UDDI_TYPE_VALUE_TRANSPORT              = "transport".intern();
   final static String  UDDI_TYPE_VALUE_SIGNATURE_COMPONENT    = "signatureComponent".intern();
   
   /**
    * Values for how a taxonomy's references are validated: unvalidatable, checked or unchecked.
    */
   final static String  UDDI_TYPE_VALUE_UNVALIDATABLE          = "unvalidatable".intern();
   final static String  UDDI_TYPE_VALUE_CHECKED                = "checked".intern();
   final static String  UDDI_TYPE_VALUE_UNCHECKED              = "unchecked".intern();
   
   /**
    * Relationship kinds, compared as exact strings, including their hyphens.
    */
   final static String  UDDI_RELATIONSHIPS_VALUE_PEER          = "peer-peer".intern();
   final static String  UDDI_RELATIONSHIPS_VALUE_PARENT_CHILD  = "parent-child".intern();
   final static String  UDDI_RELATIONSHIPS_VALUE_IDENTITY      = "identity".intern();
   
   /**
    * Taxonomy names used in UDDI key references; UDDI_UNSPCS_NAME_31 and UDDI_UNSPCS_NAME differ
    * only by the ":3-1" suffix.
    */
   final static String  UDDI_TYPE_NAME                         = "uddi-org:types".intern();
   final static String  UDDI_NAICS_NAME                        = "ntis-gov:naics:1997".intern();
   final static String  UDDI_ISO_3166_NAME                     = "uddi-org:iso-ch:3166-1999".intern();
   final static String  UDDI_UNSPCS_NAME_31                    = "unspsc-org:unspsc:3-1".intern();   
   final static String  UDDI_UNSPCS_NAME                       = "unspsc-org:unspsc".intern();
   /**
    * Names of taxonomy data files with the .txn extension; the type file has package access, while
    * the other three are declared public.
    */
   final static String  UDDI_TYPE_FILE                         = "uddi-org.txn".intern();
   public final static String  UDDI_NAICS_FILE                 = "naics-97.txn".intern();
   public final static String  UDDI_ISO_3166_FILE              = "iso3166-99.txn".intern();
   public final static String  UDDI_UNSPCS_FILE                = "unspsc-73.txn".intern();   
   
   /**
    * Lower-case URL type names; a match made with equals is case sensitive, so "HTTP" would not
    * match URLTYPE_HTTP.
    */
   public final static String  URLTYPE_MAILTO                  = "mailto".intern();
   public final static String  URLTYPE_HTTP                    = "http".intern();
   public final static String  URLTYPE_HTTPS                   = "https".intern();
   public final static String  URLTYPE_FTP                     = "ftp".intern();
   public final static String  URLTYPE_FAX                     = "fax".intern();
   public final static String  URLTYPE_PHONE                   = "phone".intern();
   public final static String  URLTYPE_OTHER                   = "other".intern();

   /**
    * Unlike the interned values above, these are plain literals and therefore compile-time
    * constants, which are copied into classes that use them. Changing one needs those classes to
    * be recompiled.
    */
   public final static String  CATEGORY_DISPLAY_NAME           = "category_display_name";
   public final static String  CATEGORY_KEY_NAME               = "category_key_name";
   public final static String  CATEGORY_KEY_VALUE              = "category_key_value";
   public final static String  CATEGORY_KEY_ID                 = "category_key_id";
   
   /**
    * Keys for publish settings such as the WSDL location, endpoints, credentials and business
    * entity key.
    */
   public final static String  PUBLISH_WSDL_LOCATION           = "Publish_WSDL_Location";
   public final static String  PUBLISH_SECURITY_URL            = "Publish_Security_URL";
   public final static String  PUBLISH_PUBLISHING_URL          = "Publish_Publishing_URL";
   public final static String  PUBLISH_USERNAME                = "Publish_Username";
   public final static String  PUBLISH_PASSWORD                = "Publish_Password";
   public final static String  PUBLISH_BUSINESS_ENTITY_KEY     = "Publish_Business_Entity_Key";
   
   /**
    * A single space character, which is lost if a string built with it is trimmed.
    */
   public final static String  UDDI_FOLDER_PREFIX              = " ";



    
}

/*
 * Supplies the same twenty gallery item names and descriptions as GalleryArb, in the same order
 * and under the same ids, as a separate ArrayResourceBundle class. Unlike GalleryArb it loads
 * nothing and has no static getters. It only hands its array to the base class through
 * getContents, so its strings are reached only through code that obtains an instance of this
 * bundle.
 */
package oracle.jdevimpl.webservices;

import oracle.ide.util.ArrayResourceBundle;

/**
 * This is a ArrayResourceBundle for the string(s) displayed
 * in items in the Web Services Gallery.
 */
public final class GalleryArb_en
  extends ArrayResourceBundle {

  /**
   * Returns the field itself; the base class maps an id to the entry at that index, so id 0 gives
   * "Java Web Service" and id 1 its description.
   */
  protected Object[] getContents() { return contents; }

  /**
   * These ids must stay equal to the GalleryArb constants of the same names, because callers using
   * either set index the same positions in whichever array is consulted.
   */
  public static final int JAVA_WEB_SERVICE_ITEM_NAME          = 0;
  public static final int JAVA_WEB_SERVICE_ITEM_DESC          = 1;
  public static final int MAPPING_FILE_ITEM_NAME              = 2;
  public static final int MAPPING_FILE_ITEM_DESC              = 3;
  public static final int PLSQL_WEB_SERVICE_ITEM_NAME         = 4;
  public static final int PLSQL_WEB_SERVICE_ITEM_DESC         = 5;
  public static final int JMS_WEB_SERVICE_ITEM_NAME           = 6;
  public static final int JMS_WEB_SERVICE_ITEM_DESC           = 7;
  public static final int WEB_SERVICES_PROXY_ITEM_NAME        = 8;
  public static final int WEB_SERVICES_PROXY_ITEM_DESC        = 9;
  public static final int WSDL_DOCUMENT_ITEM_NAME             = 10;
  public static final int WSDL_DOCUMENT_ITEM_DESC             = 11;

  /**
   * Pair 12 and 13 is the SOAP Server Connection entry, one of two items whose description says
   * the option is always enabled; the other is the UDDI pair at 16 and 17.
   */
  public static final int SOAP_SERVER_CONNECTION_ITEM_NAME    = 12;
  public static final int SOAP_SERVER_CONNECTION_ITEM_DESC    = 13;

  public static final int TD_WEB_SERVICE_ITEM_NAME            = 14;
  public static final int TD_WEB_SERVICE_ITEM_DESC            = 15;

  public static final int UDDI_REGISTRY_CONNECTION_ITEM_NAME  = 16;
  public static final int UDDI_REGISTRY_CONNECTION_ITEM_DESC  = 17;

  /**
   * 18 and 19 are the last indices of the 20-entry array; an id of 20 or more has no entry here.
   */
  public static final int TOPLINK_WEB_SERVICE_ITEM_NAME       = 18;
  public static final int TOPLINK_WEB_SERVICE_ITEM_DESC       = 19;

  /**
   * Kept in the same order as GalleryArb's array; a string moved in one array but not the other
   * would make the same id show different text depending on which bundle is used.
   */
  private static final Object[] contents = {
    "Java Web Service",
    "Launches the Create Java EE Web Service wizard, which allows "+
    "you to publish methods available in a Java class as "+
    "web services.\n\n"+
    "To enable this option, you must select a project or a file "+
    "within a project in the Application Navigator.",
    "JAX-RPC Mapping File",
    "Opens the Create JAX-RPC Mapping File dialog, where you "+
    "specify a name and location for the mapping file.\n\n"+
    "To enable this option, you must select a project or a file "+
    "within a project in the Application Navigator.",
    "PL/SQL Web Service",
    "Launches the Create PL/SQL Java EE Web Service wizard, which "+
    "allows you to publish a web service based on PL/SQL program "+
    "units stored in PL/SQL packages.\n\n"+
    "To enable this option, you must select a project or a file "+
    "within a project in the Application Navigator.",
    "JMS Web Service",
    "Launches the Create JMS Java EE Web Service wizard, which "+
    "allows you to publish a web service that exposes JMS destinations.\n\n"+
    "To enable this option, you must select a project or a file "+
    "within a project in the Application Navigator.",
    "Web Service Proxy",
    "Launches the Create Web Service Proxy wizard, in which you "+
    "generate a Java proxy for calling a web service.\n\n"+
    "To enable this option, you must select a project or a file "+
    "within a project in the Application Navigator.",
    "WSDL Document",
    "Opens the Create WSDL Document dialog, which allows you to "+
    "create a WSDL document by hand. An outline of the WSDL "+
    "document, including several useful XML namespace definitions, "+
    "is created.\n\n"+
    "To enable this option, you must select a project or a file "+
    "within a project in the Application Navigator.",
    "SOAP Server Connection",
    "Launches the Create SOAP Server Connection wizard, in which "+
    "you create a connection to an Oracle9iAS Release 2 SOAP "+
    "server or an Apache V2.x SOAP server. This connection can then "+
    "be used to browse the registered services on the SOAP server "+
    "and to register/unregister additional services.\n\n"+
    "This option is always enabled.",
    "Java Web Service from WSDL",
    "Launches the Create Java Web Service from WSDL wizard, which "+
    "allows you to create a service implementation and its deployment "+
    "descriptors from a WSDL document. \n\n"+
    "To enable this option, you must select a project or a file "+
    "within a project in the Application Navigator.",
    "UDDI Registry Connection",
    "Launches the Create UDDI Registry Connection wizard, in which "+
    "you create a connection to an internal or external UDDI registry. "+
    "This connection can then be used to browse for web services.\n\n"+
    "This option is always enabled.",
    "TopLink DB Web Service Provider",
    "Launches the Create TopLink Database JAX-WS Web Service Provider "+
    "wizard, which allows you to create a web service provider based "+
    "on either a PL/SQL program units stored in a PL/SQL package, "+
    "a database table, or a SQL query.\n\n"+
    "To enable this option, you must select a project or a file "+
    "within a project in the Application Navigator."
  };
}

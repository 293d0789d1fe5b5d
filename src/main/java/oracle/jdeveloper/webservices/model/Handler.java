/*
 * Stores one handler's settings in a HashStructure: name, class name, and nested lists for init
 * parameters, header QNames and roles, plus service, port and protocol patterns. List setters
 * clear and refill the list already in storage, while getters rebuild arrays or Properties from it
 * on every call. The pattern setters keep at most one pattern non-null by clearing the other two.
 * Service and port patterns given as prefix:name are rewritten to {namespace}name by finding the
 * prefix declaration in a descriptor DOM.
 */
package oracle.jdeveloper.webservices.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.xml.namespace.QName;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;
import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.webservices.tools.wsa.WsaAdaptor;
import oracle.xml.parser.v2.NSResolver;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XSLException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Wrapper over the HashStructure object that represents handler data.
 */
public class Handler
{
  
  public static final String HANDLER_NAME = "HANDLER_NAME";
  
  public static final String HANDLER_CLASS = "HANDLER_CLASS";

  public static final String HANDLER_INIT_PARAMS = "HANDLER_INIT_PARAMS";

  public static final String HANDLER_ROLES = "HANDLER_ROLES";
  
  public static final String HANDLER_HEADERS = "HANDLER_HEADERS";
  
  public static final String HANDLER_SERVICE_PATTERN = "HANDLER_SERVICE_PATTERN";
  
  public static final String HANDLER_PORT_PATTERN = "HANDLER_PORT_PATTERN";
  
  public static final String HANDLER_PROTOCOL_PATTERN = "HANDLER_PROTOCOL_PATTERN";
  
  /**
   * Shared by reference with whoever supplied it or called getStorage, so changes made there are
   * visible here.
   */
  private HashStructure m_storage = null;
  
  
  /**
   * Resolves only the prefix jee, which the descriptor XPath uses; any other prefix yields null.
   */
  private final static NSResolver s_javaeeResolver = new NSResolver() {
    public String resolveNamespacePrefix(String prefix)
    {
      if (prefix.equals("jee"))
        return "http://java.sun.com/xml/ns/javaee";
      return null;
    }
  };
    
  /**
   * Creates the three lists up front, which the list getters and setters rely on; the wrapping
   * constructor adds none.
   */
  public Handler()
  {
    m_storage = HashStructure.newInstance();
    ListStructure initParams = ListStructure.newInstance();
    ListStructure roles = ListStructure.newInstance();
    ListStructure headers = ListStructure.newInstance();
    m_storage.putListStructure(HANDLER_INIT_PARAMS, initParams);
    m_storage.putListStructure(HANDLER_ROLES, roles);
    m_storage.putListStructure(HANDLER_HEADERS, headers);
  }


  /**
   * Copies the class name, name, init params and headers; roles and patterns stay as in a new
   * handler, so roles start empty and no pattern is set.
   */
  public static Handler copyFrom(Handler h) {
    
    Handler copy = new Handler();
    copy.setClassName(h.getClassName());
    copy.setName(h.getName());
    copy.setInitParams(h.getInitParams());
    copy.setHeaders(h.getHeaders());
    return copy;    
  }
  
  public Handler(HashStructure handler)
  {
    m_storage = handler;
  }
  

  public HashStructure getStorage()
  {
    return m_storage;
  }
  
  
  public ListStructure getInitParamsList()
  {
    return m_storage.getListStructure(HANDLER_INIT_PARAMS);
  }
  
  
  public ListStructure getRolesList()
  {
    return m_storage.getListStructure(HANDLER_ROLES);
  }


  public ListStructure getHeadersList()
  {
    return m_storage.getListStructure(HANDLER_HEADERS);
  }

  
  /**
   * Each list item is a nested structure with QNAME_LOCALNAME, QNAME_PREFIX and QNAME_NS, turned
   * into a new QName in list order.
   */
  public QName[] getHeaders()
  {
    ListStructure headersList = getHeadersList();
    List<QName> qnames = new ArrayList<QName>();
    for(int i = 0 ; i < headersList.size(); i++)
    {
      HashStructure headerHash = (HashStructure) headersList.get(i);
      String localName = headerHash.getString("QNAME_LOCALNAME");
      String prefix = headerHash.getString("QNAME_PREFIX");
      String ns = headerHash.getString("QNAME_NS");
      QName qname = new QName(ns, localName, prefix);
      qnames.add(qname);
    }
    return qnames.toArray(new QName[qnames.size()]); 

  }
  
  
  public String[] getRoles()
  {
    ListStructure rolesList = getRolesList();
    List<String> roles = new ArrayList<String>();
    for(int i = 0 ; i < rolesList.size(); i++)
    {
      // Roles are kept as plain strings, unlike the nested structures used for headers and init
      // params.
      String role = (String) rolesList.get(i);
      roles.add(role);
    }
    return roles.toArray(new String[roles.size()]);    
  }
  
  
  /**
   * Properties rejects a null name or value with NullPointerException, and a repeated name keeps
   * the later value.
   */
  public Properties getInitParams()
  {
    ListStructure initParamsList = getInitParamsList();
    Properties initParams = new Properties();
    for(int i = 0 ; i < initParamsList.size() ; i++)
    {
      HashStructure initParam = (HashStructure)initParamsList.get(i);
      String name = initParam.getString("INIT_PARAM_NAME");
      String value = initParam.getString("INIT_PARAM_VALUE");
      initParams.put(name, value);
    }
    return initParams;
  }
  
  
  public String getName()
  {
    return m_storage.getString(HANDLER_NAME);
  }
  
  
  public String getClassName()
  {
    return m_storage.getString(HANDLER_CLASS);
  }
  
  
  public void setName(String name)
  {
    m_storage.putString(HANDLER_NAME, name);
  }
  
  
  public void setClassName(String clazz)
  {
    m_storage.putString(HANDLER_CLASS, clazz);
  }

  /**
   * Clears and refills the stored list in place, so a list taken earlier from getHeadersList sees
   * the new entries; a null array throws NullPointerException.
   */
  public void setHeaders(QName[] headers)
  {
    ListStructure headersListStruct = getHeadersList();
    headersListStruct.clear();
    for(int i = 0 ; i < headers.length ; i++)
    {
      QName qname = headers[i];
      
      String localName = qname.getLocalPart();
      String prefix = qname.getPrefix();
      String ns = qname.getNamespaceURI();
      HashStructure qnameHash = HashStructure.newInstance();
      qnameHash.putString("QNAME_LOCALNAME", localName);
      qnameHash.putString("QNAME_PREFIX", prefix);
      qnameHash.putString("QNAME_NS", ns);

      headersListStruct.add(qnameHash);
    }
  }
  
  public void setRoles(String[] roles)
  {
    ListStructure rolesListStruct = getRolesList();
    rolesListStruct.clear();
    for(int i = 0 ; i < roles.length ; i++)
    {
      String roleName = roles[i];
      rolesListStruct.add(roleName);
    }
  }
  
  
  @SuppressWarnings("unchecked")
  public void setInitParams(Properties initParams)
  {
    ListStructure initParamsListStructure = getInitParamsList();
    initParamsListStructure.clear();
    // Only keys set directly on initParams are iterated, not its defaults, and the stored order
    // follows the hash table rather than insertion order.
    Iterator keys = initParams.keySet().iterator();
    while( keys.hasNext() )
    {
      String name = (String)keys.next();
      String value = initParams.getProperty(name);
      HashStructure initParamStructure = HashStructure.newInstance();
      initParamStructure.putString("INIT_PARAM_NAME",name);
      initParamStructure.putString("INIT_PARAM_VALUE",value);
      initParamsListStructure.add(initParamStructure);
    }
  }

  /**
   * A non-null pattern clears the port and protocol patterns, while null clears only the service
   * pattern.
   */
  public void setServicePattern(Document doc, String servicePattern) 
  {
    if(servicePattern != null)
    {
      // Passing null here stops the pattern setters from clearing each other again, so the mutual
      // calls end after one level.
      setPortPattern(null, null);
      setProtocolPattern(null);
    }
    
    m_storage.putString(HANDLER_SERVICE_PATTERN, convertNamespacePrefixes(doc, servicePattern, "service-name-pattern"), true);
  }

  /**
   * Rewrites a prefix:name pattern into {namespace}name. For example, tns:Svc with tns declared as
   * urn:a gives {urn:a}Svc, and if the prefix is not found the result is Svc. A null value, a
   * value already starting with {, a null doc, or no colon past index 0 returns the input
   * unchanged.
   */
  private String convertNamespacePrefixes(Document doc, String servicePattern, String patternElementName) {
    if (servicePattern ==  null || servicePattern.startsWith("{")) {
      return servicePattern;
    }
    int colon = servicePattern != null ? servicePattern.indexOf(':') : 0;
    if (doc != null && colon > 0) {
      String prefix = servicePattern.substring(0, colon);
      String ns = null;
      try {
        // Finds the patternElementName child of the element enclosing the jee:handler whose
        // handler-class text equals this handler's class name, so the class name must be set
        // before the pattern; the prefix is then looked up among that element's namespace
        // attributes.
        Node el = 
          ((XMLElement)doc.getDocumentElement()).selectSingleNode("//jee:handler/jee:handler-class[text() = '"+ getClassName() + "']/../../jee:"+patternElementName, 
                                                                  s_javaeeResolver);
        if (el instanceof XMLElement) {
          ns = (String) ((XMLElement)el).getAllNamespaceAttrs().get(prefix);
        }
      } catch (XSLException e) {
        // An XPath failure is handled like a missing declaration, so the prefix is dropped below.
        ns = null;
      }
      if (ns != null) {
        servicePattern = "{"+ns+"}" +servicePattern.substring(colon+1);
      } else {
        servicePattern = servicePattern.substring(colon+1);
      }
      
    }
    return servicePattern;
  }

  public String getServicePattern()
  {
    return m_storage.getString(HANDLER_SERVICE_PATTERN);
  }



  /**
   * Same clearing and prefix conversion as setServicePattern, using the port-name-pattern element.
   */
  public void setPortPattern(Document doc, String portPattern)
  {
    if(portPattern != null)
    {
      setServicePattern(null, null);
      setProtocolPattern(null);
    }
    m_storage.putString(HANDLER_PORT_PATTERN, convertNamespacePrefixes(doc, portPattern, "port-name-pattern"), true);
  }


  public String getPortPattern()
  {
    return m_storage.getString(HANDLER_PORT_PATTERN);
  }



  /**
   * Stored as given, with no prefix conversion; a non-null value clears the service and port
   * patterns.
   */
  public void setProtocolPattern(String protocolPattern)
  {
    if(protocolPattern != null)
    {
      setServicePattern(null, null);
      setPortPattern(null, null);
    }

    m_storage.putString(HANDLER_PROTOCOL_PATTERN, protocolPattern, true);
  }


  public String getProtocolPattern()
  {
    return m_storage.getString(HANDLER_PROTOCOL_PATTERN);
  }
  
  /**
   * Returns the wsa jar equivalent of the normalized tools jar object.
   * @deprecated use getToolsHandler()
   * @see getToolsHandler()
   */
  @Deprecated
  public oracle.j2ee.ws.common.tools.api.Handler getWSAHandlerObject() 
  {
    return WsaAdaptor.newWsaHandler(getToolsHandler());
  }

  /**
   * Returns the normalized tools equivalent of the local handler data object.
   */
  public oracle.jdeveloper.webservices.tools.types.Handler getToolsHandler() 
  {
    // Built fresh from the getters on each call; the patterns are not carried into the tools
    // handler.
    return new oracle.jdeveloper.webservices.tools.types.Handler(getName(), 
                                                                 getClassName(),
                                                                 getInitParams(),
                                                                 getHeaders(), 
                                                                 getRoles());
  }
  
  
  public String toString()
  {
    // Falls back to the class name when the name is null or empty.
    if( ModelUtil.hasLength(getName()) ) return getName();
    else return getClassName();
  }


  public boolean hasNoPatterns()
  {
    return (getServicePattern() == null) && (getPortPattern() == null) && (getProtocolPattern() == null);
  }
}

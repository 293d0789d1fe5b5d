/*
 * Keeps one custom type serialization mapping as strings in a HashStructure, holding no state of
 * its own beyond that structure. The mapping is a Java class name, a serializer class name and an
 * XML type name. The XML type name is split into namespace, prefix and local name on write, and is
 * rebuilt as a QName on every read. The tools and deprecated WSA conversions are built from the
 * same getters. equals and hashCode compare the three values rather than the storage.
 */
package oracle.jdeveloper.webservices.model;

import javax.xml.namespace.QName;

import oracle.javatools.data.HashStructure;
import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.webservices.tools.wsa.WsaAdaptor;

public class CustomTypeMapping
{
  private static final String WS_CUSTOM_TYPE_JAVA_CLASS = "custom_type_java_class";
  private static final String WS_CUSTOM_TYPE_XML_PREFIX = "custom_type_xml_prefix";
  private static final String WS_CUSTOM_TYPE_XML_NAMESPACE = "custom_type_xml_namespace";
  private static final String WS_CUSTOM_TYPE_XML_LOCAL_NAME = "custom_type_xml_local_name";
  private static final String WS_CUSTOM_TYPE_SERIALIZER = "custom_type_serializer";
  private HashStructure m_storage;
  
  public CustomTypeMapping()
  {
    m_storage = HashStructure.newInstance();
  }
  
  /**
   * Wraps the given structure without copying it, so the setters write into the caller's
   * structure.
   */
  public CustomTypeMapping(HashStructure customTypeMapping)
  {
    m_storage = customTypeMapping;
  }
  
  public HashStructure getStorage()
  {
    return m_storage;
  }
  
  public String getJavaClass()
  {
    return m_storage.getString("custom_type_java_class");
  }
  
  public String getSerializerClass()
  {
    return m_storage.getString("custom_type_serializer");
  }
  
  /**
   * A null stored local name or prefix makes the QName constructor throw IllegalArgumentException,
   * while a null namespace becomes the empty namespace URI.
   */
  public QName getQName()
  {
    String namespace = m_storage.getString("custom_type_xml_namespace");
    String prefix = m_storage.getString("custom_type_xml_prefix");
    String localName = m_storage.getString("custom_type_xml_local_name");
    return new QName(namespace, localName, prefix);
  }
  
  /**
   * QName getters return empty strings, not null, for an unset namespace or prefix, so a QName
   * written here reads back as an equal QName.
   */
  public void setQName(QName qname)
  {
    m_storage.putString("custom_type_xml_local_name", qname.getLocalPart());
    m_storage.putString("custom_type_xml_namespace", qname.getNamespaceURI());
    m_storage.putString("custom_type_xml_prefix", qname.getPrefix());
  }
  
  public void setSerializerClass(String serializerClass)
  {
    m_storage.putString("custom_type_serializer", serializerClass);
  }
  
  public void setJavaClass(String javaClass)
  {
    m_storage.putString("custom_type_java_class", javaClass);
  }

  /**
   * Returns the wsa jar equivalent of the normalized tools jar object.
   * @deprecated use getToolsCustomTypeMapping()
   * @see getToolsCustomTypeMapping()
   */
  @Deprecated
  public oracle.j2ee.ws.common.tools.api.CustomTypeMapping getWSACustomTypeMapping() 
  {
    return WsaAdaptor.newWsaCustomTypeMapping(getToolsCustomTypeMapping());
  }

  /**
   * Returns the normalized tools equivalent of the local custom type serialization mapping.
   */
  public oracle.jdeveloper.webservices.tools.types.CustomTypeMapping getToolsCustomTypeMapping() 
  {
    // Built fresh from the getters on every call, so it can throw for the same reasons getQName
    // can.
    return new oracle.jdeveloper.webservices.tools.types.CustomTypeMapping(getJavaClass(),
                                                                           getSerializerClass(),
                                                                           getQName());
  }
  
  /**
   * QName equality ignores the prefix, so mappings that differ only in prefix are equal; the
   * getClass check keeps a subclass from equalling this class.
   */
  public boolean equals(Object object)
  {
    if(this == object) return true;
    if(object == null) return false;
    if(getClass() != object.getClass()) return false;
    final CustomTypeMapping other = (CustomTypeMapping)object;
    if(ModelUtil.areDifferent(getJavaClass(), other.getJavaClass())) return false;
    if(ModelUtil.areDifferent(getQName(), other.getQName())) return false;
    if(ModelUtil.areDifferent(getSerializerClass(), other.getSerializerClass())) return false;
    return true;
  }
  
  public int hashCode()
  {
    // Starting at 17, each value folds in as 37 * result + hash, so field hashes a, b and c give
    // 861101 + 1369a + 37b + c, wrapping on int overflow; QName's hash also ignores the prefix,
    // matching equals.
    final int PRIME = 37;
    int result = 17;
    result = PRIME * result + ((getJavaClass() == null) ? 0 : getJavaClass().hashCode());
    result = PRIME * result + ((getQName() == null) ? 0 : getQName().hashCode());
    result = PRIME * result + ((getSerializerClass() == null) ? 0 : getSerializerClass().hashCode());
    return result;
  }
}

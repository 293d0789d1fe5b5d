package oracle.jdeveloper.webservices.tools.types;

import javax.xml.namespace.QName;

/**
 * Links a Java class to an XML type QName and its serializer class. Values are stored as given,
 * with no checks, and there are no setters.
 */
public class CustomTypeMapping
{
  private String javaClassName;
  private String serializerClassName;
  private QName xmlTypeQname;

  public CustomTypeMapping(
    String     javaClassName, 
    String     serializerClassName, 
    QName      xmlTypeQname)
  {
    this.javaClassName = javaClassName;
    this.xmlTypeQname = xmlTypeQname;
    this.serializerClassName = serializerClassName;
  }

  /**
   * Returns the fully qualified java class name.
   *
   * @return    the fully qualified java class name.
   */
  public String getJavaClassName ( ) {
    return javaClassName;
  }

  /**
   * Returns the fully qualified serializer class name.
   *
   * @return    the fully qualified serializer class name.
   */
  public String getSerializerClassName ( ) {
    return serializerClassName;
  }

  /**
   * Returns the XML type qname.
   *
   * @return    the XML type qname.
   */
  public QName getXmlTypeQname ( ) {
    return xmlTypeQname;
  }

}

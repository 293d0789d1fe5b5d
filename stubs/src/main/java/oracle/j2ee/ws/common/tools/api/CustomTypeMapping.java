// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.CustomTypeMapping): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api;

import javax.xml.namespace.QName;

public class CustomTypeMapping {
  private String javaClassName;
  private String serializer;
  private QName xmlTypeQname;

  public String getJavaClassName() { return javaClassName; }
  public void setJavaClassName(String javaClassName) { this.javaClassName = javaClassName; }
  public String getSerializer() { return serializer; }
  public void setSerializer(String serializer) { this.serializer = serializer; }
  public QName getXmlTypeQname() { return xmlTypeQname; }
  public void setXmlTypeQname(QName xmlTypeQname) { this.xmlTypeQname = xmlTypeQname; }

}

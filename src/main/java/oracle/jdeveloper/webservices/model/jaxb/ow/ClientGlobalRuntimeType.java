/*
 * Binds schema type clientGlobalRuntimeType, reusing the inherited security element; the parent's
 * XmlSeeAlso is what makes JAXB aware of this subclass.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "clientGlobalRuntimeType")
public class ClientGlobalRuntimeType
  extends ClientGlobalInterceptorContainerType {

}

/*
 * Binds schema type clientOperationRuntimeType, inheriting the security, auditing and reliability
 * elements from ClientOperationInterceptorContainerType, which lists it in XmlSeeAlso.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "clientOperationRuntimeType")
public class ClientOperationRuntimeType
  extends ClientOperationInterceptorContainerType {

}

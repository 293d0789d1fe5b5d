package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for serverOperationRuntimeType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="serverOperationRuntimeType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://xmlns.oracle.com/webservices/jaxws-databinding}serverOperationInterceptorContainerType">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "serverOperationRuntimeType")
public class ServerOperationRuntimeType
    extends ServerOperationInterceptorContainerType
{


}

package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for serverGlobalRuntimeType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="serverGlobalRuntimeType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://xmlns.oracle.com/webservices/jaxws-databinding}serverGlobalInterceptorContainerType">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "serverGlobalRuntimeType")
public class ServerGlobalRuntimeType
    extends ServerGlobalInterceptorContainerType
{


}

// Stand-in for WebLogic's JAX-RPC client runtime (weblogic.wsee.jaxrpc.ServiceImpl), the base class of the
// service implementations clientgen writes: here the Axis 1.4 client service does the work.
package weblogic.wsee.jaxrpc;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.EngineConfiguration;

public class ServiceImpl extends org.apache.axis.client.Service {
  public ServiceImpl() {}

  public ServiceImpl(EngineConfiguration config) { super(config); }

  public ServiceImpl(String wsdlLoc, QName sName) throws ServiceException { super(wsdlLoc, sName); }
}

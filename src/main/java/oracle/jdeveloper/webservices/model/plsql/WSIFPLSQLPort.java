/*
 * WSIF port for PL/SQL services whose class name and data source are read from the PLSQLPortType
 * of its binding, as its Java wrapper and JNDI location. setBinding accepts only a WSIFBinding
 * over a PLSQLPortType, which is what lets both getters cast without checking.
 */
package oracle.jdeveloper.webservices.model.plsql;

import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.webservices.model.Binding;
import oracle.jdeveloper.webservices.model.WSIFBinding;
import oracle.jdeveloper.webservices.model.WSIFPort;
import oracle.jdeveloper.webservices.model.res.ModelArb;

public class WSIFPLSQLPort
    extends WSIFPort {
  public WSIFPLSQLPort() {
    super();
  }

  public WSIFPLSQLPort(String name) {
    super(name);
  }

  public WSIFPLSQLPort(HashStructure storage) {
    super(storage);
  }

  public String getClassName() {
    return ((PLSQLPortType)getBinding().getPortType()).getJavaWrapper();
  }

  public String getDataSource() {
    return ((PLSQLPortType)getBinding().getPortType()).getJNDILocation();
  }

  /**
   * Both checks run before super.setBinding, so a rejected binding throws IllegalArgumentException
   * with a ModelArb message and is never passed on.
   */
  public void setBinding(Binding binding) {
    if (!(binding instanceof WSIFBinding)) {
      throw new IllegalArgumentException(ModelArb.format(
                                                306,
                                                getClass().getName(),
                                                binding.getClass().getName()));
    }
    if (!((binding.getPortType()) instanceof PLSQLPortType)) {
      throw new IllegalArgumentException(ModelArb.getString(309));
    }
    super.setBinding(binding);
  }

}

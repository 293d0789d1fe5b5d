package oracle.jdeveloper.webservices.model.java;

import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.webservices.model.Binding;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.jdeveloper.webservices.model.WSIFBinding;
import oracle.jdeveloper.webservices.model.WSIFPort;
import oracle.jdeveloper.webservices.model.res.ModelArb;

/**
 * WSIF port bound to an EJB port type. The JNDI connection settings are stored under the PO_WSIF
 * keys below.
 */
public class WSIFEJBPort extends WSIFPort
{ 
  public static final String PO_WSIF_JNDI_PROVIDER = "PO_WSIF_JNDI_PROVIDER"; //$NON-NLS-1$
  public static final String PO_WSIF_INITIAL_CTX_FAC = "PO_WSIF_INITIAL_CTX_FAC"; //$NON-NLS-1$
  public static final String PO_WSIF_JNDI_NAME = "PO_WSIF_JNDI_NAME"; //$NON-NLS-1$
    
  private static Validator s_validator;

  /**
   * Creates an instance of WSIFEJBPort.
   */
  public WSIFEJBPort()
  {
    super();
  }

  /**
   * Creates an instance of WSIFEJBPort with the specified name.
   * 
   * @param  name Name of the port.
   */
  public WSIFEJBPort(String name)
  {
    super(name);
  }

  /**
   * Creates an instance of WSIFEJBPort with the specified
   * storage structure.
   * 
   * @param  storage Structure where properties are to be stored.
   */
  public WSIFEJBPort(HashStructure storage)
  {
    super(storage);
  }
 
  public void setJNDIProviderURL(String jndiProviderURL)
  {
    m_storage.putString(PO_WSIF_JNDI_PROVIDER, jndiProviderURL,true);
  }
  
  public String getJNDIProviderURL()
  {
    return m_storage.getString(PO_WSIF_JNDI_PROVIDER);
  }

  public void setInitialContextFactory(String initialContextFactory)
  {
    m_storage.putString(PO_WSIF_INITIAL_CTX_FAC , initialContextFactory,true);
  }

  public String getInitialContextFactory()
  {
    return m_storage.getString(PO_WSIF_INITIAL_CTX_FAC);
  }

  public void setJNDIName(String jndiName)
  {
    m_storage.putString(PO_WSIF_JNDI_NAME, jndiName,true);
  }
  
  public String getJNDIName()
  {
    return m_storage.getString(PO_WSIF_JNDI_NAME);
  }
    
  /**
   * Utility method for getting this port's associated class name.  
   * 
   * @return Name of the associated class.
   */
  public String getClassName()
  {
    // The cast assumes a binding is set and its port type is an EJBPortType. Otherwise this
    // throws.
    return ((EJBPortType)getBinding().getPortType()).getClassName();
  }
 
  protected Validator getDefaultValidator()
  {
    // Created on first use and shared by every port of this class.
    if (s_validator == null)
      s_validator = new WSIFEJBPortValidator();

    return s_validator;
  }
  
  /**
   * Sets the binding for this port.
   * 
   * @param  binding The binding for this port.
   */
  public void setBinding(Binding binding)
  {
    // A null binding also enters this branch and throws NullPointerException from
    // binding.getClass() while building the message.
    if (!(binding instanceof WSIFBinding))
    {
      throw new IllegalArgumentException(ModelArb.format(
                                         306, 
                                         getClass().getName(),
                                         binding.getClass().getName()));
    }

    // Only EJB 2.1 and 3.0 port types are accepted. Both checks run before super.setBinding, so a
    // rejected binding leaves the current one in place.
    if (!(binding.getPortType() instanceof EJB21PortType) &&
        !(binding.getPortType() instanceof EJB30PortType))
    {
      throw new IllegalArgumentException(ModelArb.getString(307));
    }

    super.setBinding(binding);
  }
}

package oracle.jdeveloper.webservices.model.java;

import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.webservices.model.Binding;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.jdeveloper.webservices.model.WSIFBinding;
import oracle.jdeveloper.webservices.model.WSIFPort;
import oracle.jdeveloper.webservices.model.res.ModelArb;

/**
 * This class represents the model object for a WSIF port bound to a Java
 * class.
 */
public class WSIFJavaPort extends WSIFPort
{ 
  public static final String PO_WSIF_CLASSLOADER = "PO_WSIF_CLASSLOADER"; //$NON-NLS-1$
  public static final String PO_WSIF_CLASSPATH = "PO_WSIF_CLASSPATH"; //$NON-NLS-1$

  private static Validator s_validator;

  /**
   * Creates an instance of WSIFJavaPort.
   */
  public WSIFJavaPort()
  {
    super();
  }

  /**
   * Creates an instance of WSIFJavaPort with the specified name.
   * 
   * @param  name Name of the port.
   */
  public WSIFJavaPort(String name)
  {
    super(name);
  }

  /**
   * Creates an instance of WSIFJavaPort with the specified
   * storage structure.
   * 
   * @param  storage Structure where properties are to be stored.
   */
  public WSIFJavaPort(HashStructure storage)
  {
    super(storage);
  }
    
  /**
   * Sets the class loader to use.
   * 
   * @param  classLoaderName Name of the class loader to use.
   */
  public void setClassLoader(String classLoaderName) 
  {
    // No check on set. The validator later requires a non-null value to be a valid class name.
    m_storage.putString(PO_WSIF_CLASSLOADER, classLoaderName,true);
  }

  /**
   * Returns the name of the class loader associated with this port.
   * 
   * @return Name of the class loader.
   */
  public String getClassLoader() 
  {
    return m_storage.getString(PO_WSIF_CLASSLOADER);
  }
 
  /**
   * Sets the class path to use.
   * 
   * @param  classPath Class path to use for this port.
   */
  public void setClassPath(String classPath)
  {
    m_storage.putString(PO_WSIF_CLASSPATH, classPath,true);
  }
 
  /**
   * Returns the class path associated with this port.
   * 
   * @return Class path value.
   */
  public String getClassPath()
  {
    return m_storage.getString(PO_WSIF_CLASSPATH);
  }
  
  /**
   * Utility method for getting this port's associated class name.  
   * 
   * @return Name of the associated class.
   */
   public String getClassName()
  {
    // The cast assumes a binding is set. setBinding only accepts bindings whose port type is a
    // JavaPortType.
    return ((JavaPortType)getBinding().getPortType()).getClassName();
  }

 
  protected Validator getDefaultValidator()
  {
    // Created on first use and shared by every port of this class.
    if (s_validator == null)
      s_validator = new WSIFJavaPortValidator();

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
     
    // Checked before super.setBinding, so a rejected binding leaves the existing one in place.
    if (!(binding.getPortType() instanceof JavaPortType))
    {
      throw new IllegalArgumentException(
          ModelArb.getString(308));
    }

    super.setBinding(binding); 
  }
}

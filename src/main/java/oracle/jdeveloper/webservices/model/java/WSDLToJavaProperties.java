package oracle.jdeveloper.webservices.model.java;

import java.util.List;

import oracle.ide.model.Project;
import oracle.javatools.data.HashStructure;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.PortType;
import oracle.jdeveloper.webservices.model.PropertyGroup;
import oracle.jdeveloper.webservices.model.PropertyGroupOwner;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.model.res.ModelArb;

/**
 * Property group holding the options for generating Java from a WSDL, all kept in the inherited
 * storage under the keys below. Most setters notify the owner when a value actually changes, so
 * generated classes can be regenerated.
 */
public class WSDLToJavaProperties extends PropertyGroup
{
  //
  // Keys.
  //
  
  public static final String WSDL2JAVA_DEFAULT_PACKAGE = "WSDL2JAVA_DEFAULT_PACKAGE"; //$NON-NLS-1$
  public static final String WSDL2JAVA_CALLBACK_PACKAGE = "WSDL2JAVA_CALLBACK_PACKAGE"; //$NON-NLS-1$
  public static final String WSDL2JAVA_ROOT_VALUE_PACKAGE = "WSDL2JAVA_ROOT_VALUE_PACKAGE"; //$NON-NLS-1$
  public static final String WSDL2JAVA_GENERATE_DATA_BINDING = "WSDL2JAVA_GENERATE_DATA_BINDING"; //$NON-NLS-1$
  public static final String WSDL2JAVA_UNWRAP_PARAMETERS = "WSDL2JAVA_UNWRAP_PARAMETERS"; //$NON-NLS-1$
  public static final String WSDL2JAVA_MAP_HEADERS_TO_PARAMETERS = "WSDL2JAVA_MAP_HEADERS_TO_PARAMETERS"; //$NON-NLS-1$
  public static final String WSDL2JAVA_REUSE_EXISTING_TYPES = "WSDL2JAVA_REUSE_EXISTING_TYPES"; //$NON-NLS-1$
  public static final String WSDL2JAVA_GEN_UNREFERENCED_TYPES = "WSDL2JAVA_GEN_UNREFERENCED_TYPES"; //$NON-NLS-1$
  public static final String WSDL2JAVA_DATA_BINDING_STYLE = "WSDL2JAVA_DATA_BINDING_STYLE"; //$NON-NLS-1$

  /**
   * The type of data binding to use.
   */
  public enum DataBinding 
  {
    /**
     * JDeveloper's JAXB data binding.
     */
    JDEV_JAXB
    {
      public String toString()
      {
        // Localized label for display only. The stored form is getFactoryName(), so this text can
        // change without affecting saved settings.
        return ModelArb.getString(214);
      }
      
      public String getFactoryName()
      {
        // This string is what gets persisted under WSDL2JAVA_DATA_BINDING_STYLE and matched on
        // read. Changing it makes previously stored values resolve through the fallback in
        // getDataBindingStyle.
        return "jdev-jaxb"; //$NON-NLS-1$
      }
    };

    /**
     * 
     * @return The name of the data binding factory to use.
     */
    public abstract String getFactoryName();
  };
  
  public static final String GROUP_NAME = "WSDL_TO_JAVA_PROPERTIES"; //$NON-NLS-1$
  
  //
  // Static data members.
  //
  
  /** Validator. */
  private static Validator s_validator;

  /**
   * The most recently used information for user-specified WSDL file
   * settings that have an impact on data bindings and their generated
   * classes.
   */
  private LastUserDataBindingSettings m_lastUserDataBindingSettings;

  //
  // Constructors.
  //
  
  /**
   * Creates a new WSDLToJavaProperties model object with specified values.
   * 
   * @param  generateDataBinding Flag to generate data bindings.
   * @param  unwrapParameters Flag to unwrap parameters.
   * @param  mapHeadersToParameters Flag to map headers to parameters.
   */
  public WSDLToJavaProperties(boolean generateDataBinding, 
                              boolean unwrapParameters,
                              boolean mapHeadersToParameters)
  {
    // Each setter reads the current value before writing. On empty storage the getters default to
    // true, so passing true stores the value without counting as a change.
    setGenerateDataBinding(generateDataBinding);
    setUnwrapParameters(unwrapParameters);
    setMapHeadersToParameters(mapHeadersToParameters);
  }

  /**
   * Creates an instance of WSDLToJavaProperties with the specified
   * storage structure.
   * 
   * @param  storage Structure where properties are to be stored.
   */
  public WSDLToJavaProperties(HashStructure storage)
  {
    super(storage);
  }
  
  //
  // Methods.
  //
  
  /**
   * Sets the default package name.
   * 
   * @param  defaultPackage Default package name.  
   */
  public void setDefaultPackage(String defaultPackage)
  {
    // The old value must be read before the put, or the comparison would see the new value and
    // never notify.
    String old = getDefaultPackage();
    m_storage.putString(WSDL2JAVA_DEFAULT_PACKAGE, defaultPackage);

    if (ModelUtil.areDifferent(defaultPackage,old))
      notifyWSDLToJavaChange();
  }

  /**
   * Returns the default package name.
   * 
   * @return Default package name.
   */
  public String getDefaultPackage()
  {
    Project project = getTargetProject();

    // A missing key reads as an empty string, which the validator treats as no package and does
    // not check.
    String defaultValue = "";

    return m_storage.getString(WSDL2JAVA_DEFAULT_PACKAGE, defaultValue);
  }
  
  /**
   * Sets the callback package name.
   * 
   *  @param  callbackPackage Callback package package.
   */
  public void setCallbackPackage(String callbackPackage)
  {
    String old = getCallbackPackage();
    m_storage.putString(WSDL2JAVA_CALLBACK_PACKAGE, callbackPackage);

    if (ModelUtil.areDifferent(callbackPackage,old))
      notifyWSDLToJavaChange();
  }

  /**
   * Returns the callback package name.
   * 
   * @return Callback package name.
   */
  public String getCallbackPackage()
  {
    // Absent key yields "" rather than null, like the other package getters.
    return m_storage.getString(WSDL2JAVA_CALLBACK_PACKAGE, "");
  }
  
  /**
   * Sets the package name for the value factory.
   * 
   * @param  rootValuePackage Value factory pacakge name.
   */
  public void setRootValuePackage(String rootValuePackage)
  {
    String old = getRootValuePackage();
    m_storage.putString(WSDL2JAVA_ROOT_VALUE_PACKAGE, rootValuePackage);

    if (ModelUtil.areDifferent(rootValuePackage,old))
      notifyWSDLToJavaChange();
  }

  /**
   * Returns package name for the value factory
   * 
   * @return Root value pacakge name.
   */
  public String getRootValuePackage()
  {
    // An absent key gives "". A stored value is returned as is.
    if(m_storage.containsKey(WSDL2JAVA_ROOT_VALUE_PACKAGE))
    {
      return m_storage.getString(WSDL2JAVA_ROOT_VALUE_PACKAGE);
    }
    else
    {
      return ""; 
    }
  }
    
  /**
   * Sets a value indicating whether or not to generate data bindings.
   * 
   * @param  generateDataBinding Flag indicating whether or not to generate data bindings.
   */
  public void setGenerateDataBinding(boolean generateDataBinding)
  {
    // Only a real flip of the flag sends a notification. Writing the same value is silent.
    boolean old = getGenerateDataBinding();
    m_storage.putBoolean(WSDL2JAVA_GENERATE_DATA_BINDING, generateDataBinding);

    if(generateDataBinding != old)
      notifyWSDLToJavaChange();
  }

  /**
   * Indicates whether or not to generate data bindings.
   * 
   * @return Flag indicating whether or not to generate data bindings.
   */
  public boolean getGenerateDataBinding()
  {
    // Defaults to true when never stored, as do the other flags.
    return m_storage.getBoolean(WSDL2JAVA_GENERATE_DATA_BINDING, true);
  }

  /**
   * Sets the data binding style.
   * 
   * @param dataBindingStyle The data binding style.
   */
  public void setDataBindingStyle(DataBinding dataBindingStyle)
  {
    // Stores the factory name, not the enum constant name, and sends no change notification. A
    // null argument throws NullPointerException.
    m_storage.putString(WSDL2JAVA_DATA_BINDING_STYLE, 
                        dataBindingStyle.getFactoryName());
  }

  /**
   * Gets the data binding style.
   * @return The data binding style.
   */
  public DataBinding getDataBindingStyle()
  {
    if (m_storage.containsKey(WSDL2JAVA_DATA_BINDING_STYLE))
    {
      // Matching is by exact factory name, so only values written through getFactoryName() are
      // recognized.
      String value = m_storage.getString(WSDL2JAVA_DATA_BINDING_STYLE);
      for (DataBinding db: DataBinding.values())
        if (value.equals(db.getFactoryName()))
          return db;
      // An unknown value falls back to the JDev data binding style.
      return DataBinding.JDEV_JAXB;
    }
    // Default to JDev data binding.
    return DataBinding.JDEV_JAXB;
  }
  
  /**
   * Sets a value indicating whether or not to unwrap parameters.
   * 
   * @param unwrapParameters Flag indicating whether or not to unwrap parameters.
   */
  public void setUnwrapParameters(boolean unwrapParameters)
  {
    boolean old = getUnwrapParameters();
    m_storage.putBoolean(WSDL2JAVA_UNWRAP_PARAMETERS, unwrapParameters);

    if(unwrapParameters != old)
      notifyWSDLToJavaChange();
  }

  /**
   * Indicates whether or not to unwrap parameters.
   * 
   * @return Flag indicating whether or not to unwrap parameters.
   */
  public boolean getUnwrapParameters()
  {
    return m_storage.getBoolean(WSDL2JAVA_UNWRAP_PARAMETERS, true);
  }
  
  /**
   * Sets a value indicating whether or not to map headers to parameters.
   *
   * @param  mapHeadersToParameters Flag indicating whether or not to map headers to parameters.
   */
  public void setMapHeadersToParameters(boolean mapHeadersToParameters)
  {
    boolean old = getMapHeadersToParameters();
    m_storage.putBoolean(WSDL2JAVA_MAP_HEADERS_TO_PARAMETERS, mapHeadersToParameters);

    if(mapHeadersToParameters != old)
      notifyWSDLToJavaChange();
  }

  /**
   * Indicates whether or not to map headers to parameters.
   * 
   * @return Flag indicating whether or not to map headers to parameters.
   */
  public boolean getMapHeadersToParameters()
  {
    return m_storage.getBoolean(WSDL2JAVA_MAP_HEADERS_TO_PARAMETERS, true);
  }

  /**
   * Sets a value indicating whether or not to generatate unreferenced complex types.
   * 
   * @param  generateUnreferencedComplexTypes Flag indicating whether or not to generate unreferenced types.
   */
  public void setGenerateUnreferencedComplexTypes(boolean generateUnreferencedComplexTypes)
  {
    // Stored without a change notification. This key is also not among those the validator checks.
    m_storage.putBoolean(WSDL2JAVA_GEN_UNREFERENCED_TYPES, generateUnreferencedComplexTypes);
  }

  /**
   * Indicates whether or not to generate unreferenced complex types.
   * 
   * @return Flag indicating whether or not to generate unreferenced complex types.
   */
  public boolean getGenerateUnreferencedComplexTypes()
  {
    return m_storage.getBoolean(WSDL2JAVA_GEN_UNREFERENCED_TYPES, true);
  }

  /**
   * Gets the data binding settings that were most recently remembered, or
   * <code>null</code> if none have been set.
   *
   * @return The last user data binding settings.
   */
  public LastUserDataBindingSettings getLastUserDataBindingSettings()
  {
    // Null until setLastUserDataBindingSettings is called. The snapshot lives in a field, not in
    // m_storage, which is why getCopy carries it over separately.
    return m_lastUserDataBindingSettings;
  }

  /**
   * Remembers the most recent settings for user-specified options that have
   * an impact on data bindings and their generated classes.
   *
   * @param unwrapParameters              The unwrap paramters value
   * @param mapHeadersToParameters        The map headers to parameters value.
   * @param generateUnreferencedTypes     The generate unrefrenced value
   */
  public void setLastUserDataBindingSettings(boolean unwrapParameters,
                                             boolean mapHeadersToParameters,
                                             boolean generateUnreferencedTypes)
  {
    // Replaces the snapshot with a new object. Instances returned earlier keep their old values.
    m_lastUserDataBindingSettings =
      new LastUserDataBindingSettings(unwrapParameters, mapHeadersToParameters,
        generateUnreferencedTypes);
  }

  /**
   * Gets the default validator.
   */
  protected Validator getDefaultValidator()
  {
    // Created on first use and then shared by every instance through the static field.
    if(s_validator == null)
      s_validator = new WSDLToJavaPropertiesValidator();

    return s_validator;
  }
 
  /**
   * Sets values for specified WSDLToJavaProperties.
   * 
   * @param  defaultPackage Default package name.  
   * @param  callbackPackage Callback package name.
   * @param  rootValuePackage Root value package.
   * @param  generateDataBinding Flag to generate data bindings.
   * @param  dataBindingStyle The data binding style.
   * @param  unwrapParameters Flag indicating whether or not to unwrap parameters.
   * @param  mapHeadersToParameters Flag indicating whether or not to map headers to parameters.
   * @param  generateUnreferencedComplexTypes Flag indicating whether or not to generate
   *         unreferenced complex types.
   */
  public void setProperties(String defaultPackage, 
                            String callbackPackage,
                            String rootValuePackage, 
                            Boolean generateDataBinding, 
                            DataBinding dataBindingStyle,
                            Boolean unwrapParameters, 
                            Boolean mapHeadersToParameters,
                            Boolean generateUnreferencedComplexTypes)
  {
    // A null argument means leave that property unchanged. Each key is written only when it
    // differs from the current value. At most one notification is sent, at the end, however many
    // keys changed.
    boolean changed = false;

    if (defaultPackage != null && !defaultPackage.equals(getDefaultPackage()))
    {
      m_storage.putString(WSDL2JAVA_DEFAULT_PACKAGE, defaultPackage);
      changed = true;
    }

    if (callbackPackage != null && !callbackPackage.equals(getCallbackPackage()))
    {
      m_storage.putString(WSDL2JAVA_CALLBACK_PACKAGE, callbackPackage);
      changed = true;
    }

    if(rootValuePackage != null && !rootValuePackage.equals(getRootValuePackage()))
    {
      m_storage.putString(WSDL2JAVA_ROOT_VALUE_PACKAGE, rootValuePackage);
      changed = true; 
    }

    // Comparing a Boolean with a boolean unboxes it, so this is a value comparison. The null check
    // must come first, or unboxing throws NullPointerException.
    if(unwrapParameters != null && unwrapParameters != getUnwrapParameters())
    {
      m_storage.putBoolean(WSDL2JAVA_UNWRAP_PARAMETERS, unwrapParameters);
      changed = true; 
    }
    
    if(generateDataBinding != null && 
        generateDataBinding != getGenerateDataBinding())
    {
      m_storage.putBoolean(WSDL2JAVA_GENERATE_DATA_BINDING, generateDataBinding);
      changed = true; 
    }
    
    // Enum constants are compared by identity. An unrecognized stored style reads as JDEV_JAXB, so
    // passing JDEV_JAXB then writes nothing.
    if(dataBindingStyle != null && 
      dataBindingStyle != getDataBindingStyle())
    {
      m_storage.putString(WSDL2JAVA_DATA_BINDING_STYLE, 
                          dataBindingStyle.getFactoryName());
      changed = true;
    }

    if(mapHeadersToParameters != null && mapHeadersToParameters != getMapHeadersToParameters())
    {
      m_storage.putBoolean(WSDL2JAVA_MAP_HEADERS_TO_PARAMETERS, mapHeadersToParameters);
      changed = true; 
    }
 
    if(generateUnreferencedComplexTypes != null && 
       generateUnreferencedComplexTypes != getGenerateUnreferencedComplexTypes())
    {
      m_storage.putBoolean(WSDL2JAVA_GEN_UNREFERENCED_TYPES, 
                           generateUnreferencedComplexTypes);
    }
    
    if (changed)
      notifyWSDLToJavaChange();
  }

  /**
   * Notifies the model (or web service proxy) of changes so the underlying 
   * data binding classes can be regenerated (if necessary).
   */
  private void notifyWSDLToJavaChange()
  {
    // Only a proxy or a service owner is notified. Any other owner, or none, receives nothing. An
    // exception from the proxy update is swallowed, so the new value stays stored either way.
    if (m_appliedTo instanceof WebServiceProxy)
    {
      try
      {
        ((WebServiceProxy) m_appliedTo).updateServiceModel();
      }
      catch (Exception ex)
      {
        // Ignore.
      }
    }
    else if (m_appliedTo instanceof WebService)
    {
      // Every port type receives CHG_WSDL_TO_JAVA_CHANGE. A service with no port types gets no
      // event.
      List portTypes = ((WebService) m_appliedTo).getPortTypes();

      // Notify every port type.
      for (int i = 0; i < portTypes.size(); i++)
        ((WebService) m_appliedTo).structureChanged((PortType) portTypes.get(i), 
          JavaWebService.CHG_WSDL_TO_JAVA_CHANGE);
    }
  }
    
  /**
   * Returns the project where specified Jwd belongs.
   * 
   * @return  Project where Jwd belongs.
   */
  private Project getTargetProject()
  {
    Project project = null;

    // Returns null while the group is not attached. getOwningModel() is only consulted once
    // m_appliedTo is set.
    if (m_appliedTo != null)
      project = getOwningModel().getTargetProject();

    return project;
  }

  /**
   * Creates and returns a copy of this WSDLToJavaProperties.
   * 
   * @param  model PropertyGroupOwner for the copy.
   */
  public WSDLToJavaProperties getCopy(PropertyGroupOwner model)
  {
    // The copy is built on a new structure filled by copyTo, not on this group's storage. The cast
    // assumes newModel yields a WSDLToJavaProperties for it.
    HashStructure hash = HashStructure.newInstance();
    m_storage.copyTo(hash);
    WSDLToJavaProperties copy = (WSDLToJavaProperties)CoreHashStructureModel.newModel(hash);
    // Set after construction so notifications from the copy go to model rather than to this
    // group's owner.
    copy.m_appliedTo = model;

    // Make sure the copy also gets the most recent user data binding settings.
    if (m_lastUserDataBindingSettings != null)
    {
      // Passing the fields through the setter gives the copy its own snapshot object instead of
      // sharing this one.
      copy.setLastUserDataBindingSettings(m_lastUserDataBindingSettings.m_unwrapParameters,
                                            m_lastUserDataBindingSettings.m_mapHeadersToParameters,
                                            m_lastUserDataBindingSettings.m_generateUnreferencedComplexTypes);
    }

    return copy;
  }

  /**
   * Holds information for the last user setting of options that have an impact
   * on data binding and their generated files.
   */
  public class LastUserDataBindingSettings
  {
    // -- Data --
    private boolean m_unwrapParameters;
    private boolean m_mapHeadersToParameters;
    private boolean m_generateUnreferencedComplexTypes;

    /**
     * Creates a data object to hold last user data binding settings.
     *
     * @param unwrapParameters                  The unwrap paramters value
     * @param mapHeadersToParameters            The map headers to parameters value.
     * @param generateUnreferencedComplexTypes  The generate unrefrenced value
     */
    LastUserDataBindingSettings(boolean unwrapParameters, 
                                boolean mapHeadersToParameters,
                                boolean generateUnreferencedComplexTypes)
    {
      // Values are fixed at construction. There are no setters, so a new snapshot means a new
      // instance.
      m_unwrapParameters              = unwrapParameters;
      m_mapHeadersToParameters        = mapHeadersToParameters;
      m_generateUnreferencedComplexTypes = generateUnreferencedComplexTypes;
    }

    /**
     * Gets the unwrap parameters value.
     *
     * @return  Unwrap parameters value.
     */
    public boolean getUnwrapParameters()
    {
      return m_unwrapParameters;
    }

    /**
     * Gets the map headers to parameters value.
     *
     * @return  Map headers to parameters value.
     */
    public boolean getMapHeadersToParameters()
    {
      return m_mapHeadersToParameters;
    }

    /**
     * Gets the generate unreferenced complex types value.
     *
     * @return  Generate unreferenced complex type value.
     */
    public boolean getGenerateUnreferencedComplexTypes()
    {
      return m_generateUnreferencedComplexTypes;
    }
  }

}

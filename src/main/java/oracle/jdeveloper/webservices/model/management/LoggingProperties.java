/*
 * Keeps a port operation's logging settings in one LoggingOperationType with optional request,
 * response and fault sections, plus an enabled flag held in the group's storage. The
 * package-private getLoggingData and setLoggingData let ManagementIO put the loaded object in
 * place and read the same object back on save. The three section accessors create missing sections
 * on demand. The validator checks attribute names and XPaths across all three sections together.
 * copyTo hands the edited object to the target and keeps a fresh copy for this group.
 */
package oracle.jdeveloper.webservices.model.management;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.ExternalPropertyGroup;
import oracle.jdeveloper.webservices.model.PortOperation;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.jdeveloper.webservices.model.jaxb.ow.LoggingAttributeType;
import oracle.jdeveloper.webservices.model.jaxb.ow.LoggingAttributesType;
import oracle.jdeveloper.webservices.model.jaxb.ow.LoggingMessageType;
import oracle.jdeveloper.webservices.model.jaxb.ow.LoggingOperationType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ObjectFactory;
import oracle.jdeveloper.webservices.model.res.ModelArb;

/**
 * Properties that control logging for Oracle Web Services. Logging Properties are stored on
 * {@link PortOperation PortOperations} in a LoggingOperationType.  For requests, responses and faults
 * they hold a list of attributes, each with a name and an XPath to log.  Additionally the logging
 * properties have an enabled/disabled state; logging is enabled by default.
 */
public class
  LoggingProperties
  extends ExternalPropertyGroup
{
    /**
     * The group name used to look up these properties with getPropertyGroup().
     */
    public static final String GROUP_NAME      = "WS_LOGGING";

    /**
     * The property name for the logging attributes property.
     */
    public static final String WSM_LOGGING_PROPS  = "WSM_LOGGING_PROPS";

    /**
     * The property name for the logging enabled property.
     */
    private static final String WSM_LOGGING_ENABLED = "WSM_LOGGING_ENABLED";

    /**
     * One factory shared by all instances for every JAXB object created in this class.
     */
    private static final ObjectFactory s_fac = new ObjectFactory();
    
    /**
     * Created on the first getDefaultValidator call and then shared by all instances.
     */
    private static Validator s_validator;
    
    /**
     * Starts with no request, response or fault section; setLoggingData replaces it whole.
     */
    private LoggingOperationType m_logging = s_fac.createLoggingOperationType();
    
    /**
     * Leaves the enabled key unset, so isEnabled reports true until setEnabled is called.
     */
    public LoggingProperties()
    {
    }

    public LoggingProperties(HashStructure storage)
    {
      super(storage);
    }

    /**
     * Returns the live object, so sections created by the accessors below are part of what gets
     * saved.
     */
    LoggingOperationType getLoggingData()
    {
      return m_logging;
    }

    /**
     * Sets the enabled state of logging.
     * 
     * @param enabled if logging is enabled
     */
    public void setEnabled(boolean enabled)
    {
      m_storage.putBoolean(WSM_LOGGING_ENABLED, enabled);
    }

    /**
     * Determines if logging is enabled.
     * 
     * @return whether logging is enabled
     */
    public boolean isEnabled()
    {
      // An absent key reads as true, so logging counts as enabled by default.
      return m_storage.getBoolean(WSM_LOGGING_ENABLED, true);
    }

    void setLoggingData(LoggingOperationType loggingData)
    {
        this.m_logging = loggingData;
    }

    /**
       Gets the Request LoggingMessageType, creating it if necessary.
       @return LoggingMessageType
    */
    public LoggingMessageType getRequest()
    {
      LoggingMessageType lmt = m_logging.getRequest();
      // A missing section is created enabled with no attributes and attached at once, so repeated
      // calls return the same object.
      if( lmt == null )
      {
        lmt = s_fac.createLoggingMessageType();
        lmt.setEnabled("true");
        m_logging.setRequest(lmt);
      }

      return lmt;
    }

    /**
       Gets the Response LoggingMessageType, creating it if necessary.
       @return LoggingMessageType
    */
    public LoggingMessageType getResponse()
    {
      LoggingMessageType lmt = m_logging.getResponse();
      if( lmt == null )
      {
        lmt = s_fac.createLoggingMessageType();
        lmt.setEnabled("true");
        m_logging.setResponse(lmt);
      }

      return lmt;
    }


    /**
       Gets the Fault LoggingMessageType, creating it if necessary.
       @return LoggingMessageType
    */
    public LoggingMessageType getFault()
    {
      LoggingMessageType lmt = m_logging.getFault();
      if( lmt == null )
      {
        lmt = s_fac.createLoggingMessageType();
        lmt.setEnabled("true");
        m_logging.setFault(lmt);
      }

      return lmt;
    }



    /**
     * @return the default {@link Validator Validator}.
     */
    protected Validator getDefaultValidator()
    {
       if (s_validator == null)
       {
         s_validator = new LoggingPropertiesValidator();
       }
       return s_validator;
    }

    private static class LoggingPropertiesValidator extends Validator
    {
      private LoggingPropertiesValidator()
      {
         // WSM_LOGGING_PROPS is the only property this validator handles.
         super(new String[]{WSM_LOGGING_PROPS});
      }

      protected List getValidationErrors(CoreHashStructureModel model, String[] properties, boolean exclude, Map validators)
      {
        List errors = new ArrayList();
        Iterator toValidate = getPropertiesToValidate(properties, exclude);
        LoggingProperties lp = (LoggingProperties) model;
        while (toValidate.hasNext())
        {
          String prop = (String) toValidate.next();
          // When logging is disabled, no attribute checks run and the list stays empty.
          if (prop.equals(WSM_LOGGING_PROPS) && lp.isEnabled())
          {
            // Attributes from all three sections are pooled, so names are compared across
            // sections; for example "id" in both request and fault puts "id" in dupNames and
            // yields one error 270.
            List allAttrs = new ArrayList();
            if( lp.m_logging.getRequest() != null &&
                lp.m_logging.getRequest().getAttributes() != null )
              allAttrs.addAll(lp.m_logging.getRequest().getAttributes().getAttribute());
            
            if( lp.m_logging.getResponse() != null &&
                lp.m_logging.getResponse().getAttributes() != null )
              allAttrs.addAll(lp.m_logging.getResponse().getAttributes().getAttribute());
            
            if( lp.m_logging.getFault() != null &&
                lp.m_logging.getFault().getAttributes() != null )
              allAttrs.addAll(lp.m_logging.getFault().getAttributes().getAttribute());

            String opName = 
              ((PortOperation) lp.getAppliedTo()).getOperationBinding().getOperation().getName();
            
            Set attrNames = new HashSet();
            Set dupNames  = new HashSet();
            boolean unnamedAttributes = false;
            
            for( int j=0; j<allAttrs.size(); j++ )
            {
              LoggingAttributeType lat = (LoggingAttributeType)allAttrs.get(j);
              String name = lat.getName();
              // Blank or whitespace-only names skip the name checks and are reported only once in
              // total, by message 271 after the loop.
              if( name == null || name.trim().length() == 0 )
              {
                // we have an unnamed attribute
                unnamedAttributes = true;
              }
              else
              {
                // Only the first use of a name goes through validateName; repeats go into a set,
                // so a name used three times still yields a single duplicate error.
                if( attrNames.contains(name) )
                {
                  dupNames.add(name);
                }
                else
                {
                  validateName(name, errors);
                  attrNames.add(name);
                }
              }
              
              String xpath = lat.getXpath();
              // Runs for every attribute, named or not; an unnamed attribute passes its null or
              // blank name into message 277.
              if( xpath == null || xpath.trim().length() == 0 )
                errors.add(ModelArb.format(277, name, opName));
            }
              
            Iterator it = dupNames.iterator();
            while (it.hasNext())
            {
              errors.add(ModelArb.format(270, it.next(), opName));
            }
            
            if( unnamedAttributes )
              errors.add(ModelArb.format(271, opName));
          }
        }
        
        return errors;
      }
    }

    /**
     * Afterwards the target holds the object this group had been editing, and this group holds a
     * copy with new section and attribute objects, so later edits to one do not reach the other;
     * null sections stay null.
     */
    public void copyTo(ExternalPropertyGroup target)
    {
      LoggingProperties t = (LoggingProperties)target;
      // The target takes the current object before m_logging is replaced; the copy below is built
      // from the target's reference.
      t.m_logging = m_logging;
      
      // transfer the values
      m_logging = s_fac.createLoggingOperationType();
      if( t.m_logging.getRequest() != null )
        m_logging.setRequest(copyLoggingMessageType(t.m_logging.getRequest()));
      
      if( t.m_logging.getResponse() != null )
        m_logging.setResponse(copyLoggingMessageType(t.m_logging.getResponse()));
      
      if( t.m_logging.getFault() != null )
        m_logging.setFault(copyLoggingMessageType(t.m_logging.getFault()));
    }

    /**
     * The copy always gets an attributes container, even when the source has none; each attribute
     * carries over only its name and XPath.
     */
    private LoggingMessageType copyLoggingMessageType(LoggingMessageType lmt)
    {
      LoggingMessageType copy = s_fac.createLoggingMessageType();
      copy.setEnabled(lmt.getEnabled());
      LoggingAttributesType copyAttrList = s_fac.createLoggingAttributesType();
      copy.setAttributes(copyAttrList);
      if( lmt.getAttributes()!= null )
      {
        List attrs = lmt.getAttributes().getAttribute();
        List copyAttrs = new ArrayList();
        for( int i = 0; i<attrs.size(); i++ )
        {
          LoggingAttributeType attr = (LoggingAttributeType)attrs.get(i);
          LoggingAttributeType copyAttr = s_fac.createLoggingAttributeType();
          copyAttr.setName(attr.getName());
          copyAttr.setXpath(attr.getXpath());
          copyAttrs.add(copyAttr);
        }
        copyAttrList.getAttribute().addAll(copyAttrs);
      }
      
      return copy;
    }
}

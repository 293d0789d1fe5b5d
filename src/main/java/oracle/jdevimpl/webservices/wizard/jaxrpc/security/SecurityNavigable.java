package oracle.jdevimpl.webservices.wizard.jaxrpc.security;

import javax.swing.JPanel;

import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.jdeveloper.webservices.model.IPort;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.model.security.PortSecurityModel;
import oracle.jdeveloper.webservices.model.security.SecurityModel;

/**
 * SecurityNavigable. 
 */

public abstract class SecurityNavigable  extends JPanel implements Traversable
{

    /**
     * Get current port. 
     * @return IPort
     * @see #setCurrentPort
     */
    public IPort getCurrentPort()
    {
      return m_currentPort;
    }

    /**
     * Set current port. 
     * @param currentPort
     * @see #getCurrentPort
     */
    public void setCurrentPort(IPort currentPort)
    {
      this.m_currentPort = currentPort;
    }

    /**
     * The model
     * @return Model
     * @see #setModel
     */
    public Model getModel()
    {
      return m_model;
    }

    /**
     * Set the model
     * @param model
     * @see #getModel
     */
    public void setModel(Model model)
    {
      m_model = model;
    }

    /**
     * Retrieves the SecurityModel of the current port.
     *
     * @return SecurityModel instance, or null if there is no current port.
     */
    protected SecurityModel getSecurityModel()
    {
      if (getCurrentPort() != null)
      {
        // The security settings of a port are stored under its "SECURITY" property group.
        return (SecurityModel)getCurrentPort().getPropertyGroup("SECURITY");
      }
      return null;
    }

    protected PortSecurityModel getPortModel()
    {
      SecurityModel securityModel = getSecurityModel();  
      
      if (securityModel != null)
      {
        return securityModel.getPortSecurityModel();
      }
        
      // Null when there is no current port or it has no security model.
      return null;
    }
      
    @Override
    public void onEntry(TraversableContext ctx)
    {
        // The model is looked up under the WebService class name first, then under
        // WebServiceProxy. It stays null when the context holds neither.
        m_model = (Model)ctx.get(WebService.class.getName());
        if (m_model == null)
        {
            m_model = (Model)ctx.get(WebServiceProxy.class.getName());
        }
    }
    
    private Model m_model;
    private IPort m_currentPort;
}

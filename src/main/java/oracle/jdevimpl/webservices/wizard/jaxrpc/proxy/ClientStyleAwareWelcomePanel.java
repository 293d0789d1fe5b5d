/*
 * A wizard welcome panel that routes the wizard by the target project's client style. On entry it
 * reads the model from the traversal context, using a key given at construction. onEntry must run
 * before getExitTransition or onExit, because both read the model and getExitTransition also uses
 * the callbacks captured there. On exit, any client style other than NONE is published under the
 * selected-platform key so later panels can branch on it.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.proxy;

import oracle.ide.panels.TraversableContext;
import oracle.ide.wizard.WizardCallbacks;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.SkippableWelcomePanel;

/**
 * A welcome panel for the proxy wizard whose exit transition is the client
 * style of the target project.
 */

  public class ClientStyleAwareWelcomePanel 
        extends SkippableWelcomePanel 
  {
    private WizardCallbacks m_wizardCallbacks;     
    private Model m_model;     
    private String m_modelKey;  

    public ClientStyleAwareWelcomePanel(String wizardName, 
                                        String welcomeText,
                                        String descriptiveText, 
                                        String saveKey,                                           
                                        String modelKey,
                                        Boolean fastCreate)
    {
        super(wizardName, welcomeText, descriptiveText, saveKey, fastCreate);       
        // The key is kept so onEntry can look the model up in whichever context it is given.
        m_modelKey = modelKey;        
    }          
    
    public Object getExitTransition()
    {
      // The client style object itself is the transition id, so the next page is the one
      // registered under that style.
      Object clientStyle = PlatformUtils.getClientStyle(m_model.getTargetProject());      
      m_wizardCallbacks.wizardUpdateExpectedTransition(clientStyle);
      return clientStyle;
    }
  
    public void onEntry(TraversableContext tc)
    {         
      super.onEntry(tc);
      m_model = (Model)tc.get(m_modelKey);
      m_wizardCallbacks = tc.getWizardCallbacks();      
    }

    public void onExit(TraversableContext tc)
    {
      super.onExit(tc);
      PlatformUtils.ClientStyle cs = PlatformUtils.getClientStyle(m_model.getTargetProject());
      // NONE is never stored, so any value already under the key is left as it was.
      if(cs != PlatformUtils.ClientStyle.NONE)
        tc.put(PlatformUtils.SELECTED_PLATFORM_KEY, cs);
    }         
  }

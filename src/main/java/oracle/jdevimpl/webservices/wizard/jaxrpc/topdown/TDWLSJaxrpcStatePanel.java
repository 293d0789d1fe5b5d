/*
 * Adjusts the WLS JAX-RPC state panel for top-down services: on entry, a JavaWebService model that
 * targets J2EE_14_JSR_181_MR2 has the state check box and default components disabled, and
 * resource setup removes the add and remove actions from the init and terminate operation panels.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.topdown;

import oracle.ide.panels.TraversableContext;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.WLSJaxrpcStatePanel;

/**
 * A panel to specify the service destination state.
 */
 public class TDWLSJaxrpcStatePanel extends WLSJaxrpcStatePanel {
  @SuppressWarnings("unchecked")
  public void onEntry(TraversableContext dataContext)  {
    super.onEntry(dataContext);
     
    if ( m_model instanceof JavaWebService ) {
      PlatformUtils.Platform platform = 
        ( PlatformUtils.Platform ) m_model.getTargetPlatform();

      // A null platform or any other platform leaves the enabled states set by super.onEntry.
      if (    ( platform != null ) && 
              (  platform == PlatformUtils.Platform.J2EE_14_JSR_181_MR2 )  ) {
          m_hasStateBox.setEnabled( false );
          enableDefaultComponents(false);
      }
    }
  }

  protected void doResources() {
    super.doResources();
    
    m_initOpPanel.removeActionControl(m_initOpAddAction);
    m_initOpPanel.removeActionControl(m_initOpRemAction);
    m_termOpPanel.removeActionControl(m_termOpAddAction);
    m_termOpPanel.removeActionControl(m_termOpRemAction);
  }
}

/*
 * Maps the service platform of the current project to a WebServicePlatform for the WSDL editor,
 * and on initialize stores this instance in PLATFROM_UTILS. The project comes from the XML view
 * context, or else from the IDE's active project; null is returned when neither exists or the
 * platform matches none of the four checked values.
 */
package oracle.jdevimpl.webservices.wsdl;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.Addin;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Project;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.wsdl.panel.ProjectPlatformCallBack;
import oracle.jdevimpl.webservices.wsdl.panel.WebServicePlatform;

public class WsdlProjectPlatformAddin extends ProjectPlatformCallBack implements Addin {
    @Override
    public void initialize() {
        // Until initialize runs, PLATFROM_UTILS does not hold this instance.
        PLATFROM_UTILS = this;
    }

    
    @Override
    public WebServicePlatform getWebServicePlatform(
            final JDevXmlContext viewContext) {
        WebServicePlatform wsPlatform = null;
        Context context = viewContext.createContext();
        Project project = context.getProject();
        // A view context may carry no project, so fall back to the active one.
        if (project == null) {
            project = Ide.getActiveProject();
        }
        if (project != null) {
            PlatformUtils.Platform platform = PlatformUtils.getServicePlatform(project);
            // For example, J2EE_14_JSR_181_MR2 yields JAX_RPC_WLS, while any unlisted platform
            // leaves wsPlatform null.
            if (platform == PlatformUtils.Platform.J2EE_14_JSR_181) {
                wsPlatform = new WebServicePlatform(WebServicePlatform.PLATFORM.JAX_RPC);
            } else if (platform == PlatformUtils.Platform.J2EE_14_JSR_181_MR2) {
                wsPlatform = new WebServicePlatform(WebServicePlatform.PLATFORM.JAX_RPC_WLS);
            } else if (platform == PlatformUtils.Platform.J2EE_15) {
                wsPlatform = new WebServicePlatform(WebServicePlatform.PLATFORM.JAX_WS );                
            }else if (platform == PlatformUtils.Platform.J2EE_15_JAX_WS_RI) {
                wsPlatform = new WebServicePlatform(WebServicePlatform.PLATFORM.JAX_WS_RI );
            }
        }
        
        return wsPlatform;
    }
    
}

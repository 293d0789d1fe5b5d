/*
 * Gallery entry that opens the JMS web service wizard for the current context. The icon is loaded
 * on first request and then cached. The entry is offered only for a project whose service platform
 * is neither in the JAX-WS set nor J2EE 1.3.
 */
package oracle.jdevimpl.webservices.wizard;

import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.wizard.Wizard;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.GalleryArb;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.jaxrpc.JMSWizard;

/**
 * Gallery wizard that launches the JMS Web Service wizard.
 */
public class JMSWebServicePublish extends Wizard
{
    
    /**
     * Filled lazily by getIcon from resource icon 4 and reused afterwards.
     */
    private Icon wizardImage = null;
    
    /** Creates a new instance of JMSWebServicePublish */
    public JMSWebServicePublish()
    {
    }
    
    public boolean invoke(Context context)
    {
        JMSWizard wizard = new JMSWizard(context);
        wizard.runWizard();
        // Returns true whatever the wizard's outcome.
        return true;
    }
    
    public Icon getIcon()
    {
        if(wizardImage==null)
        {
            wizardImage = WebServicesArb.getIcon(4);
        }
        return wizardImage;
    }
    
    public String getShortLabel()
    {
        return GalleryArb.getString(6);
    }
    
    public String getLongLabel()
    {
        return GalleryArb.getString(7);
    }
    
    public boolean isAvailable(Context context)
    {
        Project proj = context.getProject();
        if(proj != null)
        {
            PlatformUtils.Platform p = PlatformUtils.getServicePlatform(proj);
            // For example, a J2EE 1.3 project or a JAX-WS platform hides the entry, while any
            // other platform shows it.
            if(!PlatformUtils.JAXWS_VALIDSET.contains(p) && p != PlatformUtils.Platform.J2EE_13)
            {
                return true;
            }
            return false;
        }
        // With no project in the context, the entry is unavailable.
        return false;
    }
}

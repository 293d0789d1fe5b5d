// Stand-in for the IDE host API (oracle.jdeveloper.asnav.wizard.RescatAppServerWizard): only the members the plug-in calls.
package oracle.jdeveloper.asnav.wizard;

import oracle.ide.Context;
import oracle.jdeveloper.rcasadapter.wizard.WizardControl;

/**
 * The "new application server connection" wizard. With no display it cannot ask for the
 * connection, so invoke answers false (cancelled).
 */
public class RescatAppServerWizard {
    private static WizardControl s_control;

    public static WizardControl createNewWizardControl(Context context) {
        s_control = new WizardControl();
        return s_control;
    }

    public boolean invoke(Context context) {
        return false;
    }
}

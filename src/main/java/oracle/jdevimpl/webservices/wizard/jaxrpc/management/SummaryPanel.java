/*
 * Shows the wizard's closing page, whose text and button state depend on whether any management
 * feature was switched on. On entry it reads three Boolean flags from the context:
 * RELIABILITY_ENABLED stored by ReliabilityPanel.onExit, and AUDITING_ENABLED and LOGGING_ENABLED.
 * If all are false it shows one message and passes false to wizardEnableButtons, otherwise another
 * message and true. Leaving the page does nothing.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.management;

import java.awt.Component;

import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.WordWrapper;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.wizard.FinishPanel;
import oracle.ide.wizard.WizardCallbacks;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdevimpl.webservices.WebServicesArb;

public class SummaryPanel
    extends FinishPanel
    implements Traversable {

    public static final String NAME = "METHOD_PREVIEW_PANEL";

    private MultiLineLabel m_descriptiveText = new MultiLineLabel();

    public SummaryPanel() {
        super(WebServicesArb.getString(1139));
        m_descriptiveText.setTextWrapper(WordWrapper.getTextWrapper());
        setFinishComponent(m_descriptiveText);
    }

    @Override
    public void onEntry(TraversableContext ctx) {

        ctx.get(WebService.class.getName());

        WizardCallbacks callbacks = ctx.getWizardCallbacks();

        // All three flags must be present by the time this page is entered; a missing key gives
        // null, and unboxing it throws a NullPointerException.
        boolean reliabilityEnabled =
            ((Boolean) ctx.get(ReliabilityPanel.RELIABILITY_ENABLED)).booleanValue();
        boolean auditingEnabled =
            ((Boolean) ctx.get("AUDITING_ENABLED")).booleanValue();
        boolean loggingEnabled =
            ((Boolean) ctx.get("LOGGING_ENABLED")).booleanValue();

        // Only when none of the three features is on does the page show the alternate text and
        // pass Boolean.FALSE to the buttons.
        if (!reliabilityEnabled && !auditingEnabled && !loggingEnabled) {
            m_descriptiveText.setText(WebServicesArb.getString(1141));
            callbacks.wizardEnableButtons(null, null, Boolean.FALSE);
        } else {
            m_descriptiveText.setText(WebServicesArb.getString(1140));
            callbacks.wizardEnableButtons(null, null, Boolean.TRUE);
        }
        // set the initial focus
        callbacks.wizardSetInitialFocus(this);
    }

    @Override
    public Component getComponent() {
        return this;
    }

    @Override
    public void onExit(TraversableContext ctx)
        throws TraversalException {
    }

    public Object getExitTransition() {
        return null;
    }

    @Override
    public String getHelpID() {
        return "f1_wsrelandmanwizard5_html";
    }
}

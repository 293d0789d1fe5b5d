/*
 * Pairs a wizard Step with an id that ProxyWizard uses as its state name and as the previous
 * page's target.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc;

import oracle.ide.wizard.Step;

public class RegisterableStep {
    private Step m_step;
    private String m_id;

    /**
     * targetID becomes the id; name, className and helpID build the Step.
     */
    public RegisterableStep(String name,Class className, String helpID, String targetID) {
        m_step = new Step(name,className,helpID);
        m_id = targetID;
    }

    public void setStep(Step step) {
        m_step = step;
    }

    public Step getStep() {
        return m_step;
    }

    public void setId(String id) {
        m_id = id;
    }

    public String getId() {
        return m_id;
    }
}

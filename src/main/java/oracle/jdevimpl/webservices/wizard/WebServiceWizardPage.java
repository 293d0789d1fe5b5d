package oracle.jdevimpl.webservices.wizard;

import java.awt.Component;

import javax.swing.JPanel;

import oracle.bali.ewt.wizard.WizardAdapter;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardListener;
import oracle.bali.ewt.wizard.WizardPage;
import oracle.bali.ewt.wizard.WizardValidateListener;

/**
 * Base of a page of a bali wizard. Leaving the page stores its fields in the model
 * (updateModel) and then checks the model (doValidate); when either fails the page is kept.
 * Selecting the page calls pageSelected.
 */
public abstract class WebServiceWizardPage extends JPanel
{
  private WizardValidateListener m_validationListener;

  /**
   * Called when the wizard shows this page.
   */
  protected abstract void pageSelected();

  /**
   * Stores the page's fields in the model.
   * @return false to keep the wizard on this page.
   */
  public abstract boolean updateModel();

  /**
   * Checks the values stored by updateModel.
   * @return false to keep the wizard on this page.
   */
  protected abstract boolean doValidate();

  /**
   * The component that gets the focus when the page is shown.
   */
  public abstract Component getDefaultComponent();

  /**
   * The listener to add to this page's WizardPage: it cancels leaving the page when the model
   * cannot be updated or does not validate.
   */
  public WizardValidateListener getValidationListener()
  {
    if (m_validationListener == null)
    {
      m_validationListener = new WizardValidateListener()
      {
        public void wizardValidatePage(WizardEvent event)
        {
          if (!updateModel() || !doValidate())
            event.cancel();
        }
      };
    }
    return m_validationListener;
  }

  /**
   * The listener to add to the wizard: it calls pageSelected when the given page is selected.
   */
  public WizardListener getSelectionListener(final WizardPage page)
  {
    return new WizardAdapter()
    {
      public void wizardSelectionChanged(WizardEvent event)
      {
        if (event.getPage() == page)
          pageSelected();
      }
    };
  }
}

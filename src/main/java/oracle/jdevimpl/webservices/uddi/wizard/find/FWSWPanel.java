package oracle.jdevimpl.webservices.uddi.wizard.find;

import java.awt.Component;

import javax.swing.JPanel;

import oracle.javatools.dialogs.ExceptionDialog;

/**
 * Every panel in the Find Web Services wizard extends this class
 * 
 * The main wizard will call doValidation() on the current panel whenever
 * the page is validated.  If that method returns false, then
 * the user will not be allowed to proceed.
 * 
 */
public abstract class FWSWPanel extends JPanel
{
  /**
   * Property fired by completeValueChanged. The wizard listens for it to refresh whether the
   * current page may advance.
   */
  public static final String COMPLETE_PROPERTY = "isComplete";
  private FindWebServicesWizard       m_wizard;
  
  
  protected final FindWebServicesWizard getWizard()
  {
    return m_wizard;
  }
  
  /**
   * package visibility since this needs to be set but not touched
   * by subclasses
   */
  final void setWizard(FindWebServicesWizard wiz)
  {
    m_wizard = wiz;
  }
  
  /**
   * This determines whether the next button is enabled
   */
  abstract boolean isComplete();
  
  /**
   * The help topic for this panel 
   */
  abstract String getHelpTopic();
  
  /**
   * The component that gets focus when this page is entered
   */
  abstract Component getInitialFocus();
  
  /**
   * Called when the next button is clicked.   If it returns false,
   * don't progress to the next page.
   */
  abstract boolean doValidation();
  
  /**
   * Called when the user leaves this panel
   */
  void pageDeselected()
  {
    
  }

  /**
   * Called when the user enters this panel.
   * @param model the shared model to read previous steps from
   * @param forwardMove - if true, the user has gone forward in the wizard
   * If false, the user has moved backwards
   */
  void pageSelected(FindWizardModel model, boolean forwardMove)
  {
    
  }
  
  
  /**
   * Called only after doValidation returned true. Stores this panel's values in the shared model
   * for later pages to read.
   */
  void save(FindWizardModel model)
  {
  }

  /**
   * Subclasses should call this when the value of isComplete may 
   * have changed
   */
  protected void completeValueChanged()
  {
  	try
  	{
    boolean isComplete = isComplete(); 
    // The old value is always the opposite of the new one, so the event is never dropped as
    // "unchanged" and listeners always re-query isComplete.
    firePropertyChange(COMPLETE_PROPERTY, !isComplete, isComplete);
    
  	}
  	catch (RuntimeException re)
  	{
  		// A failure in isComplete is shown to the user here rather than thrown to the caller.
  		ExceptionDialog.showExceptionDialog(this, re);
  	}
  }
}

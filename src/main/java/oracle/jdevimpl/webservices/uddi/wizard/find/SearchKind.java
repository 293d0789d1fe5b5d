package oracle.jdevimpl.webservices.uddi.wizard.find;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import oracle.ide.controls.JWrappedLabel;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

/**
 * choose the type of search to perform, by name or by category
 */
public final class SearchKind extends FWSWPanel
{
  private GridBagLayout gridBagLayout1 = new GridBagLayout();
  private JWrappedLabel m_hint = new JWrappedLabel();
  private JLabel m_radioLabel = new JLabel();
  private JRadioButton m_nameRadio = new JRadioButton();
  private JRadioButton m_categoryRadio = new JRadioButton();
  
  /**
   * create a new instance of this panel
   */
  public SearchKind()
  {jbInit();}

  /**
   * internal routine to lay out the components
   */
  private void jbInit()
  {
    this.setLayout( gridBagLayout1 );
    
    m_hint.setText(UDDIArb.getString(171));
    
    m_radioLabel.setText(UDDIArb.getString(172));
    m_radioLabel.setDisplayedMnemonic(UDDIArb.getMnemonic(173));
    // The label's mnemonic moves focus to the name button, which is the one selected by default.
    m_radioLabel.setLabelFor(m_nameRadio);
    
    m_nameRadio.setText(UDDIArb.getString(174));
    // Name search starts selected, so this page is complete from the start and save always has a
    // search type to store.
    m_nameRadio.setSelected(true);
    m_nameRadio.setMnemonic(UDDIArb.getMnemonic(175));
    
    m_categoryRadio.setText(UDDIArb.getString(178));
    m_categoryRadio.setMnemonic(UDDIArb.getMnemonic(179));
    
    this.add(m_hint,
      new GridBagConstraints(0,0,1,1,1.0d,0.0d,
                             GridBagConstraints.NORTHWEST,
                             GridBagConstraints.HORIZONTAL,
                             new Insets(0,0,15,0),0,0));
    
    this.add(m_radioLabel,
      new GridBagConstraints(0,1,1,1,0.0d,0.0d,
                             GridBagConstraints.NORTHWEST,
                             GridBagConstraints.NONE,
                             new Insets(0,0,3,12),0,0));
    
    this.add(m_nameRadio,
      new GridBagConstraints(0,2,1,1,0.0d,0.0d,
                             GridBagConstraints.NORTHWEST,
                             GridBagConstraints.NONE,
                             new Insets(0,30,0,0),0,0));
    
    // Both buttons are indented 30 pixels under the label. Weighty 1.0 on the last row takes the
    // spare height, keeping the rows at the top.
    this.add(m_categoryRadio,
      new GridBagConstraints(0,4,1,1,0.0d,1.0d,
                             GridBagConstraints.NORTHWEST,
                             GridBagConstraints.NONE,
                             new Insets(1,30,0,0),0,0));
    
    // group the radio-buttons so only one can be selected
    ButtonGroup bg = new ButtonGroup();
    bg.add(m_nameRadio);
    bg.add(m_categoryRadio);
  }
  
  /**
   * this panel is always complete
   */
  public boolean isComplete()
  {
    return true;
  }

  public String getHelpTopic()
  {
    return "f1_wsfindwebserviceswizstep2_html";
  }
  
  public Component getInitialFocus()
  {
    return m_nameRadio;
  }
  
  public boolean doValidation()
  {
    return true;
  }
  
  /**
   * enable the page for the chosen kind of search and store the
   * search type in the model
   */
  public void save(FindWizardModel sc)
  {
    // The criteria page is enabled only for a name search and the categories page only for a
    // category search. The buttons are grouped and one starts selected, so exactly one of the two
    // pages ends up enabled.
    this.getWizard().getPage(FindWebServicesWizard.CRITERIA_PAGE).setEnabled(this.m_nameRadio.isSelected());
    this.getWizard().getPage(FindWebServicesWizard.CATEGORIES_PAGE).setEnabled(this.m_categoryRadio.isSelected());
    // If neither button were selected, the model's search type would be left as it was.
    if (this.m_nameRadio.isSelected())
    {
      sc.setSearchType(FindWizardModel.ST_NAME);
    }
    else if (this.m_categoryRadio.isSelected())
    {
      sc.setSearchType(FindWizardModel.ST_CATEGORIES);
    }
  }
}

/*
 * Wizard page that collects a search term plus exact-match and case-sensitive options. Each edit
 * to the text field calls completeValueChanged through DocListener. isComplete reports the page
 * complete once the trimmed text is non-empty. save copies the three values into the
 * FindWizardModel, and the stored text is not trimmed; only the completeness test trims it.
 */
package oracle.jdevimpl.webservices.uddi.wizard.find;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import oracle.ide.controls.JWrappedLabel;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

class SearchCriteria extends FWSWPanel
{
  GridBagLayout m_layout = new GridBagLayout();
  JWrappedLabel m_hintText = new JWrappedLabel();
  JLabel m_searchForLabel = new JLabel();
  JTextField m_searchField = new JTextField();
  JCheckBox m_exactMatchCheck = new JCheckBox();
  JCheckBox m_caseSensitive = new JCheckBox();
  
  /**
   * create a new SearchCriteria page
   */
  SearchCriteria()
  {
    try {jbInit();} catch(Exception e) {}
    // Registered after jbInit has laid out the field, so any insert, removal or attribute change
    // in its text re-runs completeValueChanged and the page's completeness is checked again on
    // every keystroke.
    m_searchField.getDocument().addDocumentListener(new DocListener());
  }

  /**
   * helper routine to add the components to their layout
   */
  private void jbInit() throws Exception
  {
    this.setLayout(m_layout);
    // The grid has two columns: row 0 holds the hint, row 1 the label and field, and rows 2 and 3
    // the checkboxes, set under the field's column so they line up with it.
    m_hintText.setText(UDDIArb.getString(181));
    
    m_searchForLabel.setText(UDDIArb.getString(182));
    m_searchForLabel.setLabelFor(m_searchField);
    m_searchForLabel.setDisplayedMnemonic(UDDIArb.getMnemonic(183));
    
    m_exactMatchCheck.setText(UDDIArb.getString(184));
    m_exactMatchCheck.setMnemonic(UDDIArb.getMnemonic(185));
    
    m_caseSensitive.setText(UDDIArb.getString(186));
    m_caseSensitive.setMnemonic(UDDIArb.getMnemonic(187));
    
    // The hint spans both columns (gridwidth 2) and takes all spare width; its 15-pixel bottom
    // inset separates it from the search row.
    this.add(m_hintText, 
      new GridBagConstraints(0,0,2,1,1.0d,0.0d,
                             GridBagConstraints.NORTHWEST,
                             GridBagConstraints.HORIZONTAL,
                             new Insets(0,0,15,0),0,0));
    this.add(m_searchForLabel,
      new GridBagConstraints(0,1,1,1,0.0d,0.0d,
                             GridBagConstraints.NORTHWEST,
                             GridBagConstraints.NONE,
                             new Insets(0,0,0,12),0,0));
    // In row 1 only the field has horizontal weight, so widening the page widens the field while
    // the label keeps its preferred size.
    this.add(m_searchField,
      new GridBagConstraints(1,1,1,1,1.0d,0.0d,
                             GridBagConstraints.NORTHWEST,
                             GridBagConstraints.HORIZONTAL,
                             new Insets(0,0,0,0),0,0));
    this.add(m_exactMatchCheck,
      new GridBagConstraints(1,2,1,1,0.0d,0.0d,
                             GridBagConstraints.NORTHWEST,
                             GridBagConstraints.NONE,
                             new Insets(3,0,0,0),0,0));
    // Weighty 1.0 on the last row gives all spare height to the space below the checkboxes,
    // keeping the form pinned to the top of the page.
    this.add(m_caseSensitive,
      new GridBagConstraints(1,3,1,1,0.0d,1.0d,
                             GridBagConstraints.NORTHWEST,
                             GridBagConstraints.NONE,
                             new Insets(1,0,0,0),0,0));
  }
  
  /**
   * get the string that is being matched against
   */
  String getSearchString()
  {
    return m_searchField.getText();
  }
  
  /**
   * is this a case sensitive search
   */
  boolean isCaseSensitive()
  {
    return m_caseSensitive.isSelected();
  }
  
  /**
   * is this an exact match search
   */
  boolean isExactMatch()
  {
    return m_exactMatchCheck.isSelected();
  }
  
  /**
   * listener on the search text field, notifies the wizard whenever
   * the text changes so the page's completeness is re-checked
   */
  private class DocListener implements DocumentListener
  {
    public void changedUpdate(DocumentEvent de)
    {completeValueChanged();}
    
    public void insertUpdate(DocumentEvent de)
    {completeValueChanged();}
    
    public void removeUpdate(DocumentEvent de)
    {completeValueChanged();}
  }

  public String getHelpTopic()
  {
    return "f1_wsfindwebserviceswizstep3_html";
  }
  
  public Component getInitialFocus()
  {
    return m_searchField;
  }
  
  public boolean isComplete()
  {
    // Whitespace-only input counts as empty: "   " trims to length 0 and the page stays
    // incomplete, while " abc " trims to length 3 and is complete.
    return m_searchField.getText().trim().length() != 0;
  }
  
  public boolean doValidation()
  {
    return true;
  }
  
  public void save(FindWizardModel crit)
  {
    crit.setCaseSensitive(this.isCaseSensitive());
    crit.setExactMatch(this.isExactMatch());
    // Stores the raw field text, including any leading or trailing spaces that isComplete ignored.
    crit.setSearchFor(this.getSearchString());
  }
}

/*
 * Panel for the dialog that asks what to do after the find wizard: create a stub in the active
 * project, open the access point in a browser, show a report, or do nothing. The four radio
 * buttons share one ButtonGroup, so at most one is selected. The OPT_ constants map to them in
 * getSelectedOption, setSelectedOption and setOptionVisible. SummaryPage hides the options it
 * cannot use and preselects one before running the dialog.
 */
package oracle.jdevimpl.webservices.uddi.wizard.find;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import oracle.ide.Ide;
import oracle.ide.controls.JMultiLineLabel;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

class WhatNext extends JPanel
{
  private GridBagLayout gridBagLayout1 = new GridBagLayout();
  private JMultiLineLabel m_hint = new JMultiLineLabel();
  private JRadioButton m_stubRadio = new JRadioButton();
  private JRadioButton m_browserRadio = new JRadioButton();
  private JRadioButton m_reportRadio = new JRadioButton();
  private JRadioButton m_nothingRadio = new JRadioButton();

  /**
   * These values are also the cases of SummaryPage's switch; getSelectedOption returns -1, outside
   * this range, when nothing is selected.
   */
  static final int OPT_STUB = 0;
  static final int OPT_BROWSER = 1;
  static final int OPT_REPORT = 2;
  static final int OPT_NOTHING = 3;

  WhatNext()
  {
    jbInit();
    // The group keeps the radios mutually exclusive; a radio hidden with setOptionVisible stays in
    // the group.
    ButtonGroup bg = new ButtonGroup();
    bg.add(m_stubRadio);
    bg.add(m_browserRadio);
    bg.add(m_reportRadio);
    bg.add(m_nothingRadio);
  }

  private void jbInit() {
    this.setLayout(gridBagLayout1);
    m_hint.setText(UDDIArb.getString(247));
    // With no active project the stub label is empty; SummaryPage also hides the stub option in
    // that case, since it requires an active project.
    if(Ide.getActiveProject() == null)
      m_stubRadio.setText("");
    else
      m_stubRadio.setText(UDDIArb.format(248, Ide.getActiveProject().getShortLabel()));
    m_stubRadio.setMnemonic(UDDIArb.getMnemonic(249));
    m_browserRadio.setText(UDDIArb.getString(250));
    m_browserRadio.setMnemonic(UDDIArb.getMnemonic(251));
    m_reportRadio.setText(UDDIArb.getString(252));
    m_reportRadio.setMnemonic(UDDIArb.getMnemonic(253));
    m_nothingRadio.setText(UDDIArb.getString(254));
    m_nothingRadio.setMnemonic(UDDIArb.getMnemonic(255));
    this.add(m_hint, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                                            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 15, 0), 0, 0));
    this.add(m_stubRadio, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                                                 ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 30, 1, 0), 0, 0));
    this.add(m_browserRadio, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                                                    ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 30, 1, 0), 0, 0));
    this.add(m_reportRadio, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                                                   ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 30, 1, 0), 0, 0));
    // Only the last radio has vertical weight 1.0, so extra height goes below it and the options
    // stay packed under the hint; the left inset of 30 indents them.
    this.add(m_nothingRadio, new GridBagConstraints(0, 4, 1, 1, 0.0, 1.0
                                                    ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 30, 0, 0), 0, 0));
  }

  public int getSelectedOption()
  {
    if(m_stubRadio.isSelected())
      return OPT_STUB;
    else if(m_browserRadio.isSelected())
      return OPT_BROWSER;
    else if(m_reportRadio.isSelected())
      return OPT_REPORT;
    else if(m_nothingRadio.isSelected())
      return OPT_NOTHING;
    // Returns -1 when no radio is selected, for example before setSelectedOption has been called;
    // SummaryPage's switch sends -1 to its default case.
    return -1;
  }

  /**
   * Unknown values leave the current selection unchanged; selecting a radio deselects the others
   * through the group.
   */
  public void setSelectedOption(int sel)
  {
    switch(sel)
    {
      case OPT_STUB:
        m_stubRadio.setSelected(true);
        break;
      case OPT_BROWSER:
        m_browserRadio.setSelected(true);
        break;
      case OPT_REPORT:
        m_reportRadio.setSelected(true);
        break;
      case OPT_NOTHING:
        m_nothingRadio.setSelected(true);
    }
  }

  /**
   * Hiding a radio does not deselect it; SummaryPage selects a visible option after hiding.
   */
  public void setOptionVisible(int option, boolean visible)
  {
    switch(option)
    {
      case OPT_STUB:
        m_stubRadio.setVisible(visible);
        break;
      case OPT_BROWSER:
        m_browserRadio.setVisible(visible);
        break;
      case OPT_REPORT:
        m_reportRadio.setVisible(visible);
        break;
      case OPT_NOTHING:
        m_nothingRadio.setVisible(visible);
    }
  }
}

/*
 * Lets the user pick signature algorithms with checkboxes that map to SignatureMethodEnum values.
 * saveSelectedMethodsToModel writes the checked boxes into a list of enum value strings.
 * setSelectedMethodsFromModel sets the boxes from a list of enums or strings. setAllSelectedStatus
 * and setAllEnabledStatus act on the three boxes in the layout together, and isOneMethodSelected
 * guards the save.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.common;

import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.jaxb.ow.SignatureMethodEnum;
import oracle.jdevimpl.webservices.WebServicesArb;

public class SignAlgorithmPanel
  extends JPanel
{
  /**
   * These fields are public, so callers may read or change the boxes directly as well as through
   * this class's methods.
   */
  public JCheckBox m_dsaSha = new JCheckBox();
  public JCheckBox m_hmacSha = new JCheckBox();
  public JCheckBox m_rsaMd5 = new JCheckBox();
  public JCheckBox m_rsaSha = new JCheckBox();

  public SignAlgorithmPanel() {
    initUI();
  }

  private void initUI() {
    doResources();
    buildLayout();
  }

  private void doResources() {
    // Labels come from resource strings, and only the three boxes that are laid out get one.
    ResourceUtils.resButton(m_dsaSha,
                            WebServicesArb.getString(966));
    ResourceUtils.resButton(m_rsaMd5,
                            WebServicesArb.getString(964));
    ResourceUtils.resButton(m_rsaSha,
                            WebServicesArb.getString(963));
  }

  private void buildLayout() {
    LayoutBuilder lb = new LayoutBuilder();
    lb.add(m_dsaSha, LayoutBuilder.CONTROL_INSETS, 1, false, false);
    lb.addHGap(5);
    lb.add(m_rsaMd5, LayoutBuilder.CONTROL_INSETS, 1, false, false);
    lb.addHGap(5);
    lb.add(m_rsaSha, LayoutBuilder.CONTROL_INSETS, 1, false, false);
    lb.nl();
    lb.addToPanel(this);
  }

  public void setAllSelectedStatus(boolean status) {
    m_dsaSha.setSelected(status);
    m_rsaMd5.setSelected(status);
    m_rsaSha.setSelected(status);
  }

  public void setAllEnabledStatus(boolean status) {
    m_dsaSha.setEnabled(status);
    m_rsaMd5.setEnabled(status);
    m_rsaSha.setEnabled(status);
  }


  /**
   * True if any of the DSA, RSA-MD5 or RSA-SHA1 boxes is checked.
   */
  public boolean isOneMethodSelected() {
    return (m_dsaSha.isSelected() || m_rsaMd5.isSelected() ||
            m_rsaSha.isSelected());
  }

  /**
   * If no box is checked, this throws TraversalException with a resource message and leaves the
   * list untouched. Otherwise it clears the list and refills it in the order DSA, RSA-MD5,
   * RSA-SHA1. For example, with DSA and RSA-SHA1 checked the list becomes [DSA_SHA_1.value(),
   * RSA_SHA_1.value()].
   */
  public void saveSelectedMethodsToModel(List<String> methods) throws TraversalException {
    if (!isOneMethodSelected()) {
        throw new TraversalException(WebServicesArb.getString(971));
    }
    methods.clear();
    if (m_dsaSha.isSelected()) {
        methods.add(SignatureMethodEnum.DSA_SHA_1.value());
    }
    else {
        methods.remove(SignatureMethodEnum.DSA_SHA_1.value());
    }

    if (m_rsaMd5.isSelected()) {
        methods.add(SignatureMethodEnum.RSA_MD_5.value());
    }
    else {
        methods.remove(SignatureMethodEnum.RSA_MD_5.value());
    }

    if (m_rsaSha.isSelected()) {
        methods.add(SignatureMethodEnum.RSA_SHA_1.value());
    }
    else {
        methods.remove(SignatureMethodEnum.RSA_SHA_1.value());
    }
  }

  /**
   * Elements may be SignatureMethodEnum instances or their string values; strings go through
   * fromValue. An enum that matches none of the three boxes checks nothing. Because every box is
   * cleared first, the result reflects only this list.
   */
  public void setSelectedMethodsFromModel(List methods) {
    // Set all to false first
    setAllSelectedStatus(false);

    for (int i=0; i<methods.size(); i++) {
      Object obj = methods.get(i);
      SignatureMethodEnum method;
      if (obj instanceof SignatureMethodEnum) {
        method = ( SignatureMethodEnum)obj;
      }
      else {
        method = SignatureMethodEnum.fromValue((String)obj);
      }
      if (method == SignatureMethodEnum.DSA_SHA_1)
        m_dsaSha.setSelected(true);
      else if (method == SignatureMethodEnum.RSA_MD_5)
        m_rsaMd5.setSelected(true);
      else if (method == SignatureMethodEnum.RSA_SHA_1)
        m_rsaSha.setSelected(true);
    }
  }
}

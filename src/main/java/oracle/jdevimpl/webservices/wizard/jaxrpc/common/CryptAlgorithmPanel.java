/*
 * Row of check boxes for the 3DES, AES-128 and AES-256 algorithms that moves the choice between
 * the boxes and a list of algorithm strings. setSelectedMethodsFromModel clears the boxes and
 * checks one for each recognized string. saveSelectedMethodsToModel rewrites the caller's list
 * from the boxes and refuses when none is checked.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.common;

import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdevimpl.webservices.WebServicesArb;

public class CryptAlgorithmPanel extends JPanel {
  private JLabel m_cryptAlgorithm;
  public JCheckBox m_tripleDes;
  public JCheckBox m_aes128;
  public JCheckBox m_aes256;
  
  public CryptAlgorithmPanel()
  {
    this.m_cryptAlgorithm = new JLabel();
    this.m_tripleDes = new JCheckBox();
    this.m_aes128 = new JCheckBox();
    this.m_aes256 = new JCheckBox();
    initUI();
  }
  
  private void initUI() {
    doResources();
    buildLayout();
  }
  
  private void doResources() {
    this.m_cryptAlgorithm.setText(WebServicesArb.getString(987));
    ResourceUtils.resButton(this.m_tripleDes,WebServicesArb.getString(956));
    ResourceUtils.resButton(this.m_aes128,WebServicesArb.getString(957));
    ResourceUtils.resButton(this.m_aes256,WebServicesArb.getString(958));
  }
  
  private void buildLayout()
  {
    LayoutBuilder lb = new LayoutBuilder();
    lb.add(this.m_tripleDes,LayoutBuilder.CONTROL_INSETS, 1, false, false);
    lb.addHGap(5);
    lb.add(this.m_aes128,LayoutBuilder.CONTROL_INSETS, 1, false, false);
    lb.addHGap(5);
    lb.add(this.m_aes256,LayoutBuilder.CONTROL_INSETS, 1, false, false);
    lb.nl();
    lb.addToPanel(this);
  }
  
  public void setAllSelectedStatus(boolean status) {
    this.m_aes128.setSelected(status);
    this.m_aes256.setSelected(status);
    this.m_tripleDes.setSelected(status);
  }
  
  public void setAllEnabledStatus(boolean status) {
    this.m_aes128.setEnabled(status);
    this.m_aes256.setEnabled(status);
    this.m_tripleDes.setEnabled(status);
  }
  
  public void saveSelectedMethodsToModel(List methods) throws TraversalException
  {
    boolean isOneMethodSelected = (this.m_aes128.isSelected()) || (this.m_aes256.isSelected()) || (this.m_tripleDes.isSelected());
    
    if (!isOneMethodSelected) {
      // Thrown before the list is touched, so the caller's list is unchanged when nothing is
      // selected.
      throw new TraversalException(WebServicesArb.getString(971));
    }
    
    // Because the list is cleared first, the remove calls below never find anything. The list ends
    // up in the fixed order AES-128, AES-256, 3DES: with AES-256 and 3DES checked it becomes
    // [AES-256, 3DES].
    methods.clear();
    
    if (this.m_aes128.isSelected()) {
      methods.add("AES-128");
    } else {
      methods.remove("AES-128");
    }
    if (this.m_aes256.isSelected()) {
      methods.add("AES-256");
    } else {
      methods.remove("AES-256");
    }
    if (this.m_tripleDes.isSelected()) {
      methods.add("3DES");
    }
    else {
      methods.remove("3DES");
    }
  }
  
  /**
   * Strings other than the three known identifiers are ignored, and a repeated identifier simply
   * checks its box again.
   */
  public void setSelectedMethodsFromModel(List<String> methods) {
    setAllSelectedStatus(false);
    for (int i = 0; i < methods.size(); i++) {
      String method = methods.get(i);
      if (method.equals("AES-128")) {
        this.m_aes128.setSelected(true);
      }
      else if (method.equals("AES-256")) {
        this.m_aes256.setSelected(true);
      }
      else if (method.equals("3DES")) {
        this.m_tripleDes.setSelected(true);
      }
    }
  }
}

/*
 * Keeps three check boxes for SOAP 1.1, SOAP 1.2 and WSIF bindings in step with a WebService
 * model's binding list. onEntry sets the boxes from the model's existing bindings. layout places
 * them in a LayoutBuilder, showing the WSIF box only when WSIF is available. onExit writes the
 * selection back: it removes the bindings whose box is unchecked, adds a binding and a port per
 * port type for newly checked boxes, and refuses traversal when nothing is checked. onExit works
 * from whatever the boxes hold, which is normally what onEntry set.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.common;

import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;

import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.Port;
import oracle.jdeveloper.webservices.model.PortType;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.WSIFBinding;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.java.EJB21WebService;
import oracle.jdeveloper.webservices.model.java.EJB30WebService;
import oracle.jdeveloper.webservices.model.java.EJBWebService;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.java.WSIFEJBPort;
import oracle.jdeveloper.webservices.model.java.WSIFJavaPort;
import oracle.jdeveloper.webservices.model.jms.JMSWebService;
import oracle.jdeveloper.webservices.model.plsql.PLSQLWebService;
import oracle.jdeveloper.webservices.model.plsql.WSIFPLSQLPort;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;

public class BindingControls {
  private JCheckBox m_soap11Binding;
  private JCheckBox m_soap12Binding;
  private JCheckBox m_wsifBinding;
  /**
   * When false, the WSIF box is not laid out, no WSIF binding is added and a checked WSIF box does
   * not count as a binding; existing WSIF bindings are still removed if the box is unchecked.
   */
  private boolean m_wsifAvailable;
  
  public BindingControls(boolean wsifAvailable)
  {
    // Uses the resource-bundle labels for the three boxes.
    this(wsifAvailable, WebServicesArb.getString(626), WebServicesArb.getString(627), WebServicesArb.getString(628));
  }
  

  public BindingControls(boolean wsifAvailable, String soap11Label, String soap12Label, String wsifLabel)
  {
    this.m_soap11Binding = new JCheckBox();
    this.m_soap12Binding = new JCheckBox();
    this.m_wsifBinding = new JCheckBox();
    this.m_wsifAvailable = wsifAvailable;
    ResourceUtils.resButton(this.m_soap11Binding, soap11Label);
    ResourceUtils.resButton(this.m_soap12Binding, soap12Label);
    ResourceUtils.resButton(this.m_wsifBinding, wsifLabel);
  }
  
  public JCheckBox getSoap11CheckBox() {
    return this.m_soap11Binding;
  }
  
  public JCheckBox getSoap12CheckBox() {
    return this.m_soap12Binding;
  }
  
  public JCheckBox getWSIFCheckBox() {
    return this.m_wsifBinding;
  }
  
  /**
   * Clears all three boxes, then checks each box that has a matching binding in the model. A SOAP
   * binding whose version is neither "1.1" nor "1.2" checks nothing.
   */
  public void onEntry(WebService model, PlatformUtils.Platform platform) {
    // The WSIF label depends on the model type, so it is refreshed on every entry.
    setWsifCheckBoxLabel(model);
    
    List bindings = model.getBindings();
    
    this.m_soap11Binding.setSelected(false);
    this.m_soap12Binding.setSelected(false);
    this.m_wsifBinding.setSelected(false);
    
    for (int i = 0; i < bindings.size(); i++) {
      Object next = bindings.get(i);
      if ((next instanceof SOAPBinding)) {
        SOAPBinding binding = (SOAPBinding)next;
        
        if (binding.getVersion().equals("1.1")) {
          this.m_soap11Binding.setSelected(true);
        } else if (binding.getVersion().equals("1.2")) {
          this.m_soap12Binding.setSelected(true);
        }
      } else if ((next instanceof WSIFBinding)) {
        this.m_wsifBinding.setSelected(true);
      }
    }
    
    // On JAX-WS platforms the boxes join a ButtonGroup so that only one can be checked. Grouping
    // happens after selection, and ButtonGroup.add unchecks a selected button when the group
    // already has a selection: a model holding both 1.1 and 1.2 bindings ends with only the SOAP
    // 1.1 box checked.
    if (PlatformUtils.JAXWS_VALIDSET.contains(platform)) {
      ButtonGroup bg = new ButtonGroup();
      bg.add(this.m_soap11Binding);
      bg.add(this.m_soap12Binding);
      bg.add(this.m_wsifBinding);
    }
  }
  
  /**
   * Returns true when any binding was removed or added.
   */
  public boolean onExit(WebService model) throws TraversalException {
    boolean soap11Found = false;
    boolean soap12Found = false;
    boolean wsifFound = false;
    List bindings = model.getBindings();
    boolean changesMade = false;
    
    // Walks from the end so that, if getBindings returns the live list, removals during the loop
    // do not skip entries.
    for (int i = bindings.size() - 1; i >= 0; i--) {
      Object next = bindings.get(i);
      if ((next instanceof SOAPBinding)) {
        SOAPBinding binding = (SOAPBinding)next;
        String version = binding.getVersion();
        if (version.equals("1.1")) {
          soap11Found = true;
        } else if (version.equals("1.2")) {
          soap12Found = true;
        }
        
        // A SOAP binding is removed when the box for its version is unchecked.
        if (((version.equals("1.1")) && (!this.m_soap11Binding.isSelected())) || ((version.equals("1.2")) && (!this.m_soap12Binding.isSelected())))
        {
          changesMade = true;
          model.removeBinding(binding);
        }
      } else if ((next instanceof WSIFBinding)) {
        wsifFound = true;
        if (!this.m_wsifBinding.isSelected()) {
          changesMade = true;
          model.removeBinding((WSIFBinding)next);
        }
      }
    }
    

    // Adds bindings only when the model had no 1.1 binding. One SOAPBinding plus a SOAPPort is
    // created per port type, so two port types yield two bindings and two ports.
    if ((!soap11Found) && (this.m_soap11Binding.isSelected())) {
      List portTypes = model.getPortTypes();
      for (int i = 0; i < portTypes.size(); i++) {
        PortType next = (PortType)portTypes.get(i);
        SOAPBinding newBinding = new SOAPBinding(next);
        newBinding.setVersion("1.1");
        try {
          // Set before addBinding, so it is true even if the add throws; that failure blocks
          // traversal.
          changesMade = true;
          model.addBinding(newBinding);
          SOAPPort newPort = new SOAPPort();
          newPort.setBinding(newBinding);
          model.addPort(newPort);
        }
        catch (WebServiceException ex) {
          throw new TraversalException(ex.getMessage(), WebServicesArb.getString(511));
        }
      }
    }
    
    if ((!soap12Found) && (this.m_soap12Binding.isSelected())) {
      List portTypes = model.getPortTypes();
      for (int i = 0; i < portTypes.size(); i++) {
        PortType next = (PortType)portTypes.get(i);
        SOAPBinding newBinding = new SOAPBinding(next);
        newBinding.setVersion("1.2");
        try {
          changesMade = true;
          model.addBinding(newBinding);
          SOAPPort newPort = new SOAPPort();
          newPort.setBinding(newBinding);
          model.addPort(newPort);
        }
        catch (WebServiceException ex) {
          throw new TraversalException(ex.getMessage(), WebServicesArb.getString(511));
        }
      }
    }
    
    // WSIF bindings are added only when WSIF is available, in addition to the box being checked.
    if ((!wsifFound) && (this.m_wsifBinding.isSelected()) && (this.m_wsifAvailable)) {
      List portTypes = model.getPortTypes();
      for (int i = 0; i < portTypes.size(); i++) {
        PortType next = (PortType)portTypes.get(i);
        WSIFBinding newBinding = new WSIFBinding(next);
        try {
          changesMade = true;
          model.addBinding(newBinding);
          // The port class follows the model type. Models of any other type get the WSIF binding
          // but no port.
          Port newPort = null;
          if ((model instanceof EJBWebService)) {
            newPort = new WSIFEJBPort();
          } else if ((model instanceof JavaWebService)) {
            newPort = new WSIFJavaPort();
          } else if ((model instanceof PLSQLWebService)) {
            newPort = new WSIFPLSQLPort();
          }
          if (newPort != null) {
            newPort.setBinding(newBinding);
            model.addPort(newPort);
          }
        }
        catch (WebServiceException ex) {
          throw new TraversalException(ex.getMessage(), WebServicesArb.getString(511));
        }
      }
    }
    


    boolean haveBinding;
    


    // The WSIF box counts toward having a binding only when WSIF is available.
    if (this.m_wsifAvailable) {
      haveBinding = (this.m_soap11Binding.isSelected()) || (this.m_soap12Binding.isSelected()) || (this.m_wsifBinding.isSelected());
    } else {
      haveBinding = (this.m_soap11Binding.isSelected()) || (this.m_soap12Binding.isSelected());
    }
    
    // Removals and additions above have already been applied to the model, so this exception does
    // not undo them.
    if (!haveBinding) {
      throw new TraversalException(WebServicesArb.getString(632), WebServicesArb.getString(511));
    }
    
    return changesMade;
  }
  
  /**
   * Each box takes two columns on its own row.
   */
  public void layout(LayoutBuilder lb) {
    lb.add(this.m_soap11Binding, LayoutBuilder.CONTROL_INSETS, 2, false, true);
    lb.nl();
    lb.add(this.m_soap12Binding, LayoutBuilder.CONTROL_INSETS, 2, false, true);
    lb.nl();
    if (this.m_wsifAvailable) {
      lb.add(this.m_wsifBinding, LayoutBuilder.CONTROL_INSETS, 2, false, true);
      lb.nl();
    }
  }
  
  /**
   * EJB 2.1 and EJB 3.0 models get one WSIF label, JMS models another, and every other model a
   * default. A null model keeps the label set at construction.
   */
  private void setWsifCheckBoxLabel(WebService model)
  {
    if (model != null) {
      if (((model instanceof EJB21WebService)) || ((model instanceof EJB30WebService)))
      {
        ResourceUtils.resButton(this.m_wsifBinding, WebServicesArb.getString(630));
      }
      else if ((model instanceof JMSWebService)) {
        ResourceUtils.resButton(this.m_wsifBinding, WebServicesArb.getString(631));
      }
      else
        ResourceUtils.resButton(this.m_wsifBinding, WebServicesArb.getString(629));
    }
  }
}

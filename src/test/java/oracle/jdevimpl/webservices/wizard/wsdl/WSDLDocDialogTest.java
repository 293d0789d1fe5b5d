/*
 * Drives the new-WSDL dialog without a user. Dialogs.setDriver installs a callback that receives
 * the dialog once WSDLDocDialog.showDialog opens it. The callback fills the dialog's private Swing
 * controls by reflection and calls pressOK, returning its boolean result. The first test reads the
 * written file back with wsdl4j and checks the target namespace, the port type and the port type's
 * single operation. The second test gives a namespace with a space and expects pressOK to return
 * false and no file to be written.
 */
package oracle.jdevimpl.webservices.wizard.wsdl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;

import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.wsdl.Definition;
import javax.wsdl.Operation;
import javax.wsdl.PortType;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

import host.Dialogs;
import host.ExtensionHost;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The new-WSDL dialog, answered through its OK button, writes a WSDL that wsdl4j reads back. */
class WSDLDocDialogTest
{
  @TempDir
  File dir;

  @AfterEach
  void noDriver()
  {
    // The driver is set through a static call, so a lambda left in place could answer a dialog
    // that a later test opens; null removes it.
    Dialogs.setDriver(null);
  }

  private static Object field(Object o, String name) throws Exception
  {
    // getDeclaredField searches WSDLDocDialog itself, so only fields declared in that class are
    // found, not inherited ones. setAccessible lets the test write the private controls.
    Field f = WSDLDocDialog.class.getDeclaredField(name);
    f.setAccessible(true);
    return f.get(o);
  }

  @Test
  void writesWsdlWithPortTypeAndOperation() throws Exception
  {
    ExtensionHost.context(dir, Collections.<File>emptyList());
    final File out = new File(dir, "wsdl");
    Dialogs.setDriver(d -> {
      WSDLDocDialog dlg = (WSDLDocDialog) d;
      ((JTextField) field(dlg, "m_serviceNameField")).setText("Orders");
      ((JTextField) field(dlg, "m_directoryField")).setText(out.getPath());
      ((JTextField) field(dlg, "m_tnsField")).setText("http://example.com/orders");
      ((JCheckBox) field(dlg, "m_defaultPortTypeCheckBox")).setSelected(true);
      ((JTextField) field(dlg, "m_portTypeField")).setText("OrdersPortType");
      return dlg.pressOK();
    });

    // The assertions below rely on the driver having run and pressed OK during this call.
    WSDLDocDialog.showDialog();

    File wsdl = new File(out, "Orders.wsdl");
    assertTrue(wsdl.isFile(), "no " + wsdl);
    WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
    // Turns off wsdl4j's progress output while the file is read.
    reader.setFeature("javax.wsdl.verbose", false);
    Definition def = reader.readWSDL(wsdl.toURI().toString());
    assertEquals("http://example.com/orders", def.getTargetNamespace());
    assertEquals(1, def.getPortTypes().size());
    PortType pt = (PortType) def.getPortTypes().values().iterator().next();
    assertEquals("OrdersPortType", pt.getQName().getLocalPart());
    assertEquals(1, pt.getOperations().size());
    // getOperations is a List, so get(0) is the one operation counted above; the input and output
    // messages must each carry at least one part.
    Operation op = (Operation) pt.getOperations().get(0);
    assertFalse(op.getInput().getMessage().getParts().isEmpty());
    assertFalse(op.getOutput().getMessage().getParts().isEmpty());
  }

  @Test
  void okIsRefusedForANamespaceThatIsNoUri() throws Exception
  {
    ExtensionHost.context(dir, Collections.<File>emptyList());
    final File out = new File(dir, "wsdl");
    // Starts true so the assertion below fails if the driver never runs. The lambda stores
    // pressOK's result in the array because a captured local must be effectively final.
    final boolean[] closed = { true };
    Dialogs.setDriver(d -> {
      WSDLDocDialog dlg = (WSDLDocDialog) d;
      ((JTextField) field(dlg, "m_serviceNameField")).setText("Orders");
      ((JTextField) field(dlg, "m_directoryField")).setText(out.getPath());
      ((JTextField) field(dlg, "m_tnsField")).setText("http://example.com/has space");
      // The namespace set above contains a space, so it is no valid URI, and pressOK is expected
      // to refuse it.
      closed[0] = dlg.pressOK();
      return closed[0];
    });

    WSDLDocDialog.showDialog();

    assertFalse(closed[0]);
    assertFalse(new File(out, "Orders.wsdl").exists());
  }
}

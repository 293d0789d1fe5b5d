/*
 * Drives the new-mapping-file dialog without a user: a dialog driver fills two private text fields
 * by reflection and presses OK, and the test then parses the written file and checks its root
 * element.
 */
package oracle.jdevimpl.webservices.mapping;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;

import javax.swing.JTextField;
import javax.xml.parsers.DocumentBuilderFactory;

import host.Dialogs;
import host.ExtensionHost;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

/** The new-mapping-file dialog, answered through its OK button, writes an empty JAX-RPC mapping. */
class MappingDocDialogTest
{
  @TempDir
  File dir;

  /**
   * The driver is static state in Dialogs, so it is cleared after each test to keep it from
   * answering another test's dialogs.
   */
  @AfterEach
  void noDriver()
  {
    Dialogs.setDriver(null);
  }

  /**
   * Reads a private field by name, so renaming the field in the dialog makes getDeclaredField
   * throw NoSuchFieldException.
   */
  private static JTextField field(Object o, String name) throws Exception
  {
    Field f = MappingDocDialog.class.getDeclaredField(name);
    f.setAccessible(true);
    return (JTextField) f.get(o);
  }

  @Test
  void writesAMappingDocument() throws Exception
  {
    // The context has dir as its project and no selected files.
    ExtensionHost.context(dir, Collections.<File>emptyList());
    final File out = new File(dir, "mapping");
    Dialogs.setDriver(d -> {
      MappingDocDialog dlg = (MappingDocDialog) d;
      field(dlg, "m_fileNameField").setText("Orders");
      field(dlg, "m_directoryField").setText(out.getPath());
      // The driver returns whatever pressOK returns.
      return dlg.pressOK();
    });

    MappingDocDialog.showDialog();
    // Posting an empty task and waiting for it makes sure that work queued on the event thread
    // before it has finished before the file is checked.
    EventQueue.invokeAndWait(() -> { });

    // The name is the file-name field plus "-java-wsdl-mapping.xml": "Orders" becomes
    // "Orders-java-wsdl-mapping.xml".
    File mapping = new File(out, "Orders-java-wsdl-mapping.xml");
    assertTrue(mapping.isFile(), "no " + mapping);
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    // Without namespace awareness the DOM getLocalName call returns null, so the assertion on the
    // root name would fail.
    f.setNamespaceAware(true);
    Element root = f.newDocumentBuilder().parse(mapping).getDocumentElement();
    assertEquals("java-wsdl-mapping", root.getLocalName());
    assertEquals("1.1", root.getAttribute("version"));
  }
}

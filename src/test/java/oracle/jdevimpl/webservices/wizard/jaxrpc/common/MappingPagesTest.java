/*
 * Tests two mapping pages of the JAX-RPC service wizards directly, without a dialog, in a J2EE 1.4
 * project built by the project helper. The first test fills the mapping file combo while no
 * mapping file exists, writes one, fills it again, and expects exactly that file listed with
 * nothing selected. The second adds one custom type mapping to a default service, loads the custom
 * mappings page from it, saves twice, and expects a single stored entry.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.JComboBox;
import javax.xml.namespace.QName;

import host.ExtensionHost;

import oracle.ide.Ide;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.CustomTypeMapping;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdevimpl.webservices.wizard.WizardDriver;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mapping pages of the JAX-RPC service wizards, in a J2EE 1.4 project. */
class MappingPagesTest
{
  @TempDir
  File dir;

  /** The project's WEB-INF, with a 2.4 web.xml; the project opened with the given files selected. */
  private File project(File... selected) throws Exception
  {
    // The helper returns this WEB-INF folder so that tests can place mapping files beside web.xml.
    File webInf = new File(dir, "public_html/WEB-INF");
    webInf.mkdirs();
    Files.write(new File(webInf, "web.xml").toPath(),
      "<web-app xmlns='http://java.sun.com/xml/ns/j2ee' version='2.4'/>".getBytes("UTF-8"));
    // With no arguments the varargs list is empty, so nothing is selected in the opened project.
    ExtensionHost.context(dir, Arrays.asList(selected));
    return webInf;
  }

  /** The mapping file list, filled from the project's mapping files. */
  @Test
  void mappingFileMadeAfterAnEmptyFillIsListedAndNotSelected() throws Exception
  {
    File webInf = project();
    SpecifyMappingFilePanel panel = new SpecifyMappingFilePanel();
    // This first fill runs while the project has no mapping file, the empty case the later fill
    // must recover from.
    panel.populateCombo(Ide.getActiveProject());

    File mapping = new File(webInf, "HelloService-java-wsdl-mapping.xml");
    Files.write(mapping.toPath(),
      "<java-wsdl-mapping xmlns='http://java.sun.com/xml/ns/j2ee' version='1.1'/>".getBytes("UTF-8"));
    // The second fill must both drop any leftovers from the first fill and pick up the new file;
    // the count of 1 checks both.
    panel.populateCombo(Ide.getActiveProject());

    JComboBox combo = (JComboBox) WizardDriver.field(panel, "m_mappingFileURL");
    assertEquals(1, combo.getItemCount());
    // The item is the file's external URL string, for example
    // file:/…/public_html/WEB-INF/HelloService-java-wsdl-mapping.xml.
    assertEquals(mapping.toURI().toURL().toExternalForm(), combo.getItemAt(0));
    // Listing a file must not select it, so the selected URL stays the empty string.
    assertEquals("", panel.getMappingFileURL());
  }

  /** The custom type mappings page writes its table back into the service. */
  @Test
  void leavingThePageTwiceStoresEachMappingOnce() throws Exception
  {
    File hello = new File(dir, "src/p/Hello.java");
    hello.getParentFile().mkdirs();
    Files.write(hello.toPath(), "package p;\npublic class Hello {\n  public String hi(String n) { return n; }\n}\n".getBytes("UTF-8"));
    project(hello);
    URI uri = URI.create(WebServiceManager.getDefaultServiceName(Ide.getActiveProject(), "p.Hello"));
    JavaWebService ws = JavaWebService.configureDefaultService(uri, "p.Hello", new HashMap());
    CustomTypeMapping mapping = new CustomTypeMapping();
    mapping.setJavaClass("p.Order");
    mapping.setQName(new QName("urn:orders", "Order"));
    ws.addCustomTypeMapping(mapping);

    SpecifyCustomMappings page = new SpecifyCustomMappings(Boolean.FALSE);
    // The page is used outside a wizard, so its model field is set directly.
    page.m_model = ws;
    page.populatePanel(ws.getCustomTypeMappingsList());
    // saveMappings is called twice, as when the page is left twice; a count of 1 below means the
    // second save replaces the entry instead of appending a copy.
    page.saveMappings();
    page.saveMappings();

    // The service as it is saved and read back.
    assertEquals(1, ws.getHashStructure().getListStructure("custom_type_mappings").size());
  }
}

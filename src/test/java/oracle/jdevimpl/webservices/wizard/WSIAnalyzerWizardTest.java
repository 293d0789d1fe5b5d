/*
 * Checks that the WS-I analyzer wizard will not finish once the XML report field on its report
 * page is emptied. The test copies Orders.wsdl from the test classpath, makes an empty WS-I home
 * folder and opens the temp folder as a Java EE 5 project. It then installs a driver that presses
 * Next twice, clears the field, tries Finish and records both the result and the page left
 * showing. The assertions run after runAnalyzer returns and read those records.
 */
package oracle.jdevimpl.webservices.wizard;

import static oracle.jdevimpl.webservices.wizard.WizardDriver.field;
import static oracle.jdevimpl.webservices.wizard.WizardDriver.javaEE5Project;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;

import javax.swing.JTextField;

import host.Dialogs;

import oracle.bali.ewt.wizard.BaseWizard;
import oracle.bali.ewt.wizard.WizardDialog;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;
import oracle.jdevimpl.webservices.analyzer.preferences.AnalyzerOptions;
import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;
import oracle.jdevimpl.webservices.wizard.analyzer.WSIAnalyzerReportPanel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The WS-I analyzer wizard's pages; its report page refuses to finish without a report file. */
class WSIAnalyzerWizardTest
{
  @TempDir
  File dir;

  @AfterEach
  void noDriver()
  {
    // The driver is held statically, so it is cleared after each test to keep it out of later
    // ones.
    Dialogs.setDriver(null);
  }

  @Test
  void reportPageRefusesAnEmptyReportLocation() throws Exception
  {
    File wsdl = new File(dir, "Orders.wsdl");
    try (InputStream in = getClass().getResourceAsStream("/wizard/Orders.wsdl"))
    {
      // Files.copy without options fails if the target exists; the per-test temp folder starts
      // empty.
      Files.copy(in, wsdl.toPath());
    }
    // Only an existing, empty folder is needed as the WS-I home here; it is registered in the
    // shared options below.
    File wsiHome = new File(dir, "wsi-test-tools/java");
    wsiHome.mkdirs();
    javaEE5Project(dir, Collections.singletonList(wsdl));
    AnalyzerOptions.getInstance().setWSIHome(wsiHome.getPath());
    // One-element arrays let the lambda, which may capture only effectively final locals, pass
    // results out. finished starts true, so the assertFalse fails if the driver never reaches
    // finish.
    final boolean[] finished = { true };
    final Object[] page = { null };
    Dialogs.setDriver(d -> {
      BaseWizard w = ((WizardDialog) d).getWizard();
      // Two Next presses from the first page reach the report page; the instanceof check at the
      // end confirms it.
      assertTrue(w.next());
      assertTrue(w.next());
      ((JTextField) field(w.getCurrentContent(), "m_xmlReportField")).setText("");
      finished[0] = w.finish();
      page[0] = w.getCurrentContent();
      return false;
    });

    WSDLArtifactNode node = (WSDLArtifactNode) NodeFactory.findOrCreate(WSDLArtifactNode.class,
                                                                         URLFactory.newFileURL(wsdl.getPath()));
    new WSIAnalyzerWizard(node, System.getProperty("java.home")).runAnalyzer();

    // Both checks read what the driver recorded while the dialog was open.
    assertFalse(finished[0], "finished with no XML report location");
    assertTrue(page[0] instanceof WSIAnalyzerReportPanel);
  }
}

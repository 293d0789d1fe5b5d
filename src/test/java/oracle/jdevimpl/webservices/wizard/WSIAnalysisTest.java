/*
 * Checks that the WS-I analyzer, run on a WSDL whose binding says use="encoded", writes an HTML
 * report that marks the literal-use check failed and the SOAP HTTP transport check passed. The
 * test copies the sample Greeter WSDL into a temp folder and changes its binding, points the
 * shared analyzer options at stubs/wsi-home with version 1.1, runs the wizard's analyzer, then
 * polls for the report file next to the WSDL.
 */
package oracle.jdevimpl.webservices.wizard;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import host.Dialogs;
import host.ExtensionHost;

import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;
import oracle.jdevimpl.webservices.analyzer.preferences.AnalyzerOptions;
import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** WS-I analysis of a WSDL with the WS-I home stand-in (stubs/wsi-home): the report shown names each check. */
class WSIAnalysisTest
{
  @AfterEach
  void noDriver()
  {
    // The driver is set through a static call, so clearing it keeps this test's driver from
    // answering dialogs in later tests.
    Dialogs.setDriver(null);
  }

  @Test
  void encodedBindingIsReportedAsFailure(@TempDir File dir) throws Exception
  {
    String greeter = new String(Files.readAllBytes(Paths.get("sample/wsdl/Greeter.wsdl")), StandardCharsets.UTF_8);
    File wsdl = new File(dir, "Encoded.wsdl");
    // replaceFirst changes only the first use="literal" in the file; any later occurrences stay
    // literal.
    Files.write(wsdl.toPath(), greeter.replaceFirst("use=\"literal\"", "use=\"encoded\"").getBytes(StandardCharsets.UTF_8));
    // AnalyzerOptions is reached through getInstance, so these settings go to the one shared
    // options object.
    AnalyzerOptions.getInstance().setWSIHome(new File("stubs/wsi-home").getAbsolutePath());
    AnalyzerOptions.getInstance().setVersion("1.1");
    Dialogs.setDriver(ExtensionHost::accept);
    WSDLArtifactNode node = (WSDLArtifactNode) NodeFactory.findOrCreate(WSDLArtifactNode.class,
                                                                         URLFactory.newFileURL(wsdl.getPath()));
    new WSIAnalyzerWizard(node, System.getProperty("java.home") + "/bin").runAnalyzer();

    // The report is expected beside the WSDL under its base name, so Encoded.wsdl gives
    // Encoded-wsi-report.html.
    File html = new File(dir, "Encoded-wsi-report.html");
    String report = "";
    // Polls up to 300 times at 200 ms, about 60 seconds, and stops only once "</html>" is present,
    // so a half-written file is read again; on timeout the assertions fail showing whatever was
    // last read.
    for (int i = 0; i < 300 && !report.contains("</html>"); i++)
    {
      Thread.sleep(200);
      if (html.exists())
        report = new String(Files.readAllBytes(html.toPath()), StandardCharsets.UTF_8);
    }
    assertTrue(report.contains("failed: literal-use"), report);
    assertTrue(report.contains("passed: soap-http-transport"), report);
  }
}

/*
 * Checks that deleting a service by its endpoint address removes it from both webservices.xml and
 * oracle-webservices.xml. Both descriptors describe services A and B, which are linked across the
 * two files by their port names APort and BPort and have the endpoint addresses /a and /b.
 */
package oracle.jdeveloper.webservices.tools;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The tools jobs as the generators call them: WebServiceTools hands each call through WsaAdaptor
 * to the Assembler.
 */
public class WebServiceToolsTest {

  @TempDir
  Path tmp;

  @Test
  public void deleteServiceRemovesItFromWebservicesXml() throws Exception {
    File dd = tmp.toFile();
    Files.write(tmp.resolve("webservices.xml"), ("<webservices xmlns=\"http://java.sun.com/xml/ns/j2ee\">"
        + "<webservice-description><webservice-description-name>A</webservice-description-name>"
        + "<port-component><port-component-name>APort</port-component-name></port-component></webservice-description>"
        + "<webservice-description><webservice-description-name>B</webservice-description-name>"
        + "<port-component><port-component-name>BPort</port-component-name></port-component></webservice-description>"
        + "</webservices>").getBytes(StandardCharsets.UTF_8));
    Files.write(tmp.resolve("oracle-webservices.xml"), ("<oracle-webservices>"
        + "<webservice-description name=\"A\"><port-component name=\"APort\"><endpoint-address-uri>/a</endpoint-address-uri></port-component></webservice-description>"
        + "<webservice-description name=\"B\"><port-component name=\"BPort\"><endpoint-address-uri>/b</endpoint-address-uri></port-component></webservice-description>"
        + "</oracle-webservices>").getBytes(StandardCharsets.UTF_8));

    // Both descriptor folders are the same temporary directory; the address /a picks out service A
    // through its APort port component.
    new WebServiceTools().deleteServiceFromDeploymentDescriptors("/a", dd, dd, null);

    String ws = read(new File(dd, "webservices.xml"));
    assertTrue(!ws.contains("APort") && ws.contains("BPort"), ws);
    String ows = read(new File(dd, "oracle-webservices.xml"));
    // The trailing < ties each match to the end of the endpoint address text, so /a and /b are
    // checked as whole values.
    assertTrue(!ows.contains("/a<") && ows.contains("/b<"), ows);
  }

  private static String read(File f) throws Exception {
    return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
  }
}

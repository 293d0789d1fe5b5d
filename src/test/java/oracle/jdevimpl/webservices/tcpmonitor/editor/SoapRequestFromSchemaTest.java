/*
 * Tests the SOAP editor's model code against calc.wsdl, a test resource loaded through
 * MddsLocator. One test builds an editor for the first operation's input message prototype,
 * serializes the editor's value into a SAAJ envelope, and checks the rpc body that results. The
 * other writes two altered copies of the WSDL and expects ModelComparator to report them as
 * different.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import oracle.j2ee.ws.mdds.SAAJEnvelopeBuilder;
import oracle.j2ee.ws.mdds.adt.ADTEnvelopeSerializer;
import oracle.jdevimpl.webservices.tcpmonitor.editor.soap.EditorFactory;
import oracle.jdevimpl.webservices.tcpmonitor.editor.soap.ValueEditor;
import oracle.jdevimpl.webservices.tcpmonitor.editor.soap.mdds.ModelComparator;
import oracle.webservices.mdds.MessagePrototype;
import oracle.webservices.mdds.Prototype;
import oracle.webservices.model.Model;
import oracle.webservices.model.Operation;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The SOAP message editor's request, as the editor builds it from the operation's schema. */
class SoapRequestFromSchemaTest {
  @Test
  void rpcRequestIsBuiltFromTheOperationsSchema() throws Exception {
    Model model = MddsLocator.getModel(getClass().getResource("calc.wsdl"));
    // First service, its first port and that port's first operation, so the order of declarations
    // in calc.wsdl decides which operation is used.
    Operation op = model.getServices().iterator().next().getPorts()[0].getOperations()[0];
    MessagePrototype proto = (MessagePrototype) op.getInputMessage().getExtension(MessagePrototype.EXTENSION_TYPE);
    ValueEditor editor = EditorFactory.createEditorFor(proto, "Request", "", true, false, new Prototype[0], null);
    editor.setRootEditor(true);
    // Components are requested before the value is read from the editor.
    editor.getComponents();
    SAAJEnvelopeBuilder envelope = new SAAJEnvelopeBuilder();
    new ADTEnvelopeSerializer().serialize(proto, editor.getValue(), envelope);
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    // The whole SAAJ message is written as bytes and then searched as UTF-8 text.
    envelope.getMessage().writeTo(body);
    // the rpc wrapper in the soap:body namespace, its parts unqualified, the type's attribute and elements
    assertTrue(body.toString("UTF-8").contains("<add xmlns=\"urn:calc\"><pair code=\"\" xmlns=\"\"><a/><b/></pair><scale xmlns=\"\"/></add>"),
               body.toString("UTF-8"));
  }

  @Test
  void modelsThatDifferOnlyInsideANestedTypeCompareUnequal(@TempDir File dir) throws Exception {
    // Pair holds an optional Pair of its own first; the second copy's b is a string, not an int
    String wsdl = new String(Files.readAllBytes(Paths.get(getClass().getResource("calc.wsdl").toURI())), StandardCharsets.UTF_8)
        .replace("<xsd:element name=\"a\"", "<xsd:element name=\"next\" type=\"tns:Pair\" minOccurs=\"0\"/><xsd:element name=\"a\"");
    // Both files carry the added next element. two.wsdl also changes each b declared as xsd:int to
    // xsd:string, so compare must not return 0.
    File one = new File(dir, "one.wsdl");
    File two = new File(dir, "two.wsdl");
    Files.write(one.toPath(), wsdl.getBytes(StandardCharsets.UTF_8));
    Files.write(two.toPath(), wsdl.replace("name=\"b\" type=\"xsd:int\"", "name=\"b\" type=\"xsd:string\"").getBytes(StandardCharsets.UTF_8));
    assertNotEquals(0, new ModelComparator().compare(MddsLocator.getModel(one.toURI().toURL()),
                                                     MddsLocator.getModel(two.toURI().toURL())));
  }
}

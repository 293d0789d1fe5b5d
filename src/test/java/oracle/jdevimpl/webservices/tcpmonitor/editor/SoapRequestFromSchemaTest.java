package oracle.jdevimpl.webservices.tcpmonitor.editor;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;

import oracle.j2ee.ws.mdds.SAAJEnvelopeBuilder;
import oracle.j2ee.ws.mdds.adt.ADTEnvelopeSerializer;
import oracle.jdevimpl.webservices.tcpmonitor.editor.soap.EditorFactory;
import oracle.jdevimpl.webservices.tcpmonitor.editor.soap.ValueEditor;
import oracle.webservices.mdds.MessagePrototype;
import oracle.webservices.mdds.Prototype;
import oracle.webservices.model.Model;
import oracle.webservices.model.Operation;

import org.junit.jupiter.api.Test;

/** The SOAP message editor's request, as the editor builds it from the operation's schema. */
class SoapRequestFromSchemaTest {
  @Test
  void rpcRequestIsBuiltFromTheOperationsSchema() throws Exception {
    Model model = MddsLocator.getModel(getClass().getResource("calc.wsdl"));
    Operation op = model.getServices().iterator().next().getPorts()[0].getOperations()[0];
    MessagePrototype proto = (MessagePrototype) op.getInputMessage().getExtension(MessagePrototype.EXTENSION_TYPE);
    ValueEditor editor = EditorFactory.createEditorFor(proto, "Request", "", true, false, new Prototype[0], null);
    editor.setRootEditor(true);
    editor.getComponents();
    SAAJEnvelopeBuilder envelope = new SAAJEnvelopeBuilder();
    new ADTEnvelopeSerializer().serialize(proto, editor.getValue(), envelope);
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    envelope.getMessage().writeTo(body);
    // the rpc wrapper in the soap:body namespace, its parts unqualified, the type's attribute and elements
    assertTrue(body.toString("UTF-8").contains("<add xmlns=\"urn:calc\"><pair code=\"\" xmlns=\"\"><a/><b/></pair><scale xmlns=\"\"/></add>"),
               body.toString("UTF-8"));
  }
}

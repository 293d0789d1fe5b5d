package oracle.jdevimpl.webservices.wizard.jaxrpc.handlers;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import javax.xml.namespace.QName;

import oracle.jdeveloper.webservices.model.Handler;

import org.junit.jupiter.api.Test;

/** The handler page's SOAP header list, loaded from a handler and saved back to it. */
class SOAPHeaderPanelTest
{
  @Test
  void headersOfOneNamespaceAreAllKept() throws Exception
  {
    QName[] headers = { new QName("urn:orders", "Auth"), new QName("urn:orders", "Trace") };
    Handler handler = new Handler();
    handler.setHeaders(headers);

    SOAPHeaderPanel panel = new SOAPHeaderPanel(false);
    panel.populateDetails(handler);
    panel.saveDetails(handler);

    assertArrayEquals(headers, handler.getHeaders());
  }
}

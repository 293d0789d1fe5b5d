// Stand-in for the WS-I test tools' analyzer (org.wsi.test.analyzer.BasicProfileAnalyzer): a few Basic Profile checks.
package org.wsi.test.analyzer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Run as "BasicProfileAnalyzer -config FILE": reads the analyzer configuration the plug-in writes
 * (wsdlURI, logFile, reportFile/@location), checks the WSDL's SOAP bindings (literal use, SOAP over
 * HTTP transport, one style per binding) and the log's messages (HTTP POST, SOAP envelope), and
 * writes the results as a report document. Exit code 0 when the report is written, 1 otherwise.
 */
public class BasicProfileAnalyzer {
  static final String CONFIG = "http://www.ws-i.org/testing/2003/03/analyzerConfig/";
  static final String WSDL = "http://schemas.xmlsoap.org/wsdl/";
  static final String SOAP = "http://schemas.xmlsoap.org/wsdl/soap/";
  static final String LOG = "http://www.ws-i.org/testing/2003/03/log/";
  static final String HTTP = "http://schemas.xmlsoap.org/soap/http";

  private final Document report;
  private int passed, failed;

  BasicProfileAnalyzer() throws Exception {
    // The report root is created with no namespace, unlike the WS-I tools' report document, which
    // is namespaced.
    report = builder().newDocument();
    report.appendChild(report.createElement("report"));
  }

  public static void main(String[] args) {
    String config = null;
    for (int i = 0; i + 1 < args.length; i++)
      if ("-config".equals(args[i])) config = args[i + 1].replace("\"", "");
    if (config == null) {
      System.err.println("usage: BasicProfileAnalyzer -config FILE");
      System.exit(1);
    }
    try {
      Element c = builder().parse(new File(config)).getDocumentElement();
      BasicProfileAnalyzer a = new BasicProfileAnalyzer();
      // Only wsdlURI and logFile are read here, each taken from the first element of that local
      // name anywhere in the configuration. The WS-I tools' wsdlElement, which names the one WSDL
      // element to check, is ignored, so every binding in the document gets checked.
      String wsdl = text(c, "wsdlURI"), log = text(c, "logFile");
      if (!wsdl.isEmpty()) a.description(wsdl);
      if (!log.isEmpty()) a.log(log);
      // Only the location of reportFile is used. Its replace attribute and addStyleSheet child,
      // which the WS-I tools read, are ignored.
      String location = ((Element) c.getElementsByTagNameNS(CONFIG, "reportFile").item(0)).getAttribute("location");
      a.write(new File(location));
      System.out.println("WS-I report " + location + ": " + a.passed + " passed, " + a.failed + " failed");
    } catch (Exception e) {
      System.err.println("WS-I analyzer: " + e);
      System.exit(1);
    }
  }

  /** Checks each binding of the WSDL document. */
  void description(String location) throws Exception {
    Element defs = builder().parse(new File(location).exists() ? new File(location).toURI().toString() : location).getDocumentElement();
    Element artifact = add(report.getDocumentElement(), "artifact", "type", "description", "location", location);
    NodeList bindings = defs.getElementsByTagNameNS(WSDL, "binding");
    for (int i = 0; i < bindings.getLength(); i++) {
      Element b = (Element) bindings.item(i);
      Element entry = add(artifact, "entry", "type", "binding", "name", b.getAttribute("name"));
      Element soap = child(b, SOAP, "binding");
      String transport = soap == null ? "no soap:binding" : soap.getAttribute("transport");
      assertion(entry, "soap-http-transport", "The binding's transport is SOAP over HTTP",
                HTTP.equals(transport) ? null : "transport " + transport);
      StringBuilder encoded = new StringBuilder();
      NodeList uses = b.getElementsByTagNameNS(SOAP, "*");
      for (int k = 0; k < uses.getLength(); k++) {
        Element u = (Element) uses.item(k);
        if ("encoded".equals(u.getAttribute("use")))
          encoded.append(encoded.length() > 0 ? ", " : "").append(operation(u)).append(' ')
                 .append(u.getParentNode().getLocalName()).append(" soap:").append(u.getLocalName()).append(" use=\"encoded\"");
      }
      assertion(entry, "literal-use", "The binding's messages use literal, not encoded",
                encoded.length() == 0 ? null : encoded.toString());
      String style = soap == null || soap.getAttribute("style").isEmpty() ? "document" : soap.getAttribute("style");
      StringBuilder other = new StringBuilder();
      NodeList ops = b.getElementsByTagNameNS(SOAP, "operation");
      for (int k = 0; k < ops.getLength(); k++) {
        String s = ((Element) ops.item(k)).getAttribute("style");
        if (!s.isEmpty() && !s.equals(style))
          other.append(other.length() > 0 ? ", " : "").append(operation((Element) ops.item(k))).append(" style=\"").append(s).append('"');
      }
      assertion(entry, "one-style", "All operations of the binding have the style " + style,
                other.length() == 0 ? null : other.toString());
    }
  }

  /** Checks each message entry of a WS-I log. */
  void log(String location) throws Exception {
    Element log = builder().parse(location).getDocumentElement();
    Element artifact = add(report.getDocumentElement(), "artifact", "type", "message", "location", location);
    NodeList entries = log.getElementsByTagNameNS(LOG, "messageEntry");
    for (int i = 0; i < entries.getLength(); i++) {
      Element m = (Element) entries.item(i);
      Element entry = add(artifact, "entry", "type", m.getAttribute("type"), "name", m.getAttribute("conversationID"));
      if ("request".equals(m.getAttribute("type"))) {
        String line = text(m, "httpHeaders").split("\n", 2)[0].trim();
        assertion(entry, "http-post", "The request is sent with HTTP POST", line.startsWith("POST ") ? null : line);
      }
      String root;
      try {
        Element e = builder().parse(new ByteArrayInputStream(text(m, "messageContent").getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        root = "{" + e.getNamespaceURI() + "}" + e.getLocalName();
      } catch (Exception notXml) {
        root = "not XML";
      }
      assertion(entry, "soap-envelope", "The message is a SOAP 1.1 envelope",
                root.equals("{http://schemas.xmlsoap.org/soap/envelope/}Envelope") ? null : root);
    }
  }

  void write(File file) throws Exception {
    Element root = report.getDocumentElement();
    root.setAttribute("result", failed == 0 ? "passed" : "failed");
    root.setAttribute("passed", String.valueOf(passed));
    root.setAttribute("failed", String.valueOf(failed));
    javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.INDENT, "yes");
    t.transform(new DOMSource(report), new StreamResult(file));
  }

  private void assertion(Element entry, String id, String text, String failure) {
    // Each assertion is only ever passed or failed, while the WS-I tools also report results such
    // as warning and notApplicable. Its id is a plain name rather than one of the numbered BP ids
    // of their test assertions.
    Element a = add(entry, "assertion", "id", id, "result", failure == null ? "passed" : "failed", "description", text);
    if (failure != null) add(a, "failure").appendChild(report.createTextNode(failure));
    if (failure == null) passed++; else failed++;
  }

  private Element add(Element parent, String name, String... attrs) {
    Element e = report.createElement(name);
    for (int i = 0; i + 1 < attrs.length; i += 2) e.setAttribute(attrs[i], attrs[i + 1]);
    parent.appendChild(e);
    return e;
  }

  /** The name of the binding operation an element of a binding lies in. */
  private static String operation(Element e) {
    for (org.w3c.dom.Node n = e; n instanceof Element; n = n.getParentNode())
      if (WSDL.equals(n.getNamespaceURI()) && "operation".equals(n.getLocalName()))
        return "operation " + ((Element) n).getAttribute("name");
    return "binding";
  }

  private static Element child(Element parent, String ns, String name) {
    NodeList l = parent.getElementsByTagNameNS(ns, name);
    return l.getLength() > 0 && l.item(0).getParentNode() == parent ? (Element) l.item(0) : null;
  }

  private static String text(Element parent, String name) {
    NodeList l = parent.getElementsByTagNameNS("*", name);
    return l.getLength() > 0 ? l.item(0).getTextContent().trim() : "";
  }

  private static javax.xml.parsers.DocumentBuilder builder() throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newDefaultInstance();
    f.setNamespaceAware(true);
    javax.xml.parsers.DocumentBuilder b = f.newDocumentBuilder();
    b.setErrorHandler(new org.xml.sax.helpers.DefaultHandler()); // a parse error is thrown, not printed
    return b;
  }
}

/*
 * Checks the XML descriptor support the addins register once the extension host has started. The
 * first test writes a minimal file for each entry of a table and checks that it opens as the
 * expected node class and that the node's grammar knows the expected namespace. The second test
 * has the fast-create action write the descriptors of a JAX-RPC service with a handler, through
 * scripted dialogs. It then checks that each written file, and a binding file, passes the XML
 * editor, and that a copy with one mistake fails at the line of that mistake.
 */
package oracle.jdevimpl.webservices.ide;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import host.Dialogs;
import host.Editors;
import host.ExtensionHost;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DescriptorNodesTest {
  /** file name, root element, namespace, node class, namespace the node's grammar must know (null: none) */
  private static final Object[][] DESCRIPTORS = {
    { "webservices.xml", "webservices", "http://java.sun.com/xml/ns/j2ee", WebServicesXmlNode.class, "http://java.sun.com/xml/ns/j2ee" },
    { "handlers.xml", "handler-chains", "http://java.sun.com/xml/ns/javaee", HandlerChainFileNode.class, "http://java.sun.com/xml/ns/javaee" },
    { "handler-config.xml", "handler-config", "http://java.sun.com/xml/ns/j2ee", HandlerChainFileNode.class, "http://java.sun.com/xml/ns/j2ee" },
    { "sun-jaxws.xml", "endpoints", "http://java.sun.com/xml/ns/jax-ws/ri/runtime", SunJaxWsXmlNode.class, "http://java.sun.com/xml/ns/jax-ws/ri/runtime" },
    { "jax-ws-catalog.xml", "catalog", "urn:oasis:names:tc:entity:xmlns:xml:catalog", SunJaxWsCatalogNode.class, "urn:oasis:names:tc:entity:xmlns:xml:catalog" },
    { "binding.jaxws", "bindings", "http://java.sun.com/xml/ns/jaxws", JaxWSBindingFileNode.class, "http://java.sun.com/xml/ns/jaxws" },
    { "wsi-report.log", "log", "http://www.ws-i.org/testing/2003/03/log/", WSILogFileNode.class, null },
  };

  /** After the host starts the addins, each descriptor file opens as its node, whose grammar loads its shipped schema. */
  @Test
  void descriptorsOpenAsTheirNodesWithTheirSchemas(@TempDir Path dir) throws Exception {
    new ExtensionHost(ExtensionHost.defaultManifest(), new PrintStream(new ByteArrayOutputStream(), true)).start();
    Context ctx = ExtensionHost.context(dir.toFile(), Collections.<File>emptyList());
    for (Object[] d : DESCRIPTORS) {
      Path file = dir.resolve((String) d[0]);
      // Each file is only an empty root element in its namespace, so the node class is chosen from
      // the file name and root alone.
      Files.write(file, ("<?xml version=\"1.0\"?><" + d[1] + " xmlns=\"" + d[2] + "\"/>").getBytes(StandardCharsets.UTF_8));
      Node node = NodeFactory.findOrCreate(URLFactory.newFileURL(file.toString()));
      assertEquals(d[3], node.getClass(), (String) d[0]);
      GrammarProvider grammar = ((XMLSourceNode) node).createGrammarProvider(new JDevXmlContext(ctx));
      // A null namespace, as for the WS-I log, skips the grammar check for that row.
      if (d[4] != null) assertTrue(grammar.getNamespaces().contains(d[4]), d[0] + ": " + grammar.getNamespaces());
    }
  }

  /**
   * The descriptors of a JAX-RPC service with a handler, as the plug-in writes them, and a binding file as the tools
   * write it for wsimport, pass their nodes' grammars in the XML editor; each with what its grammar requires taken out
   * (or a value of the wrong type) is reported at that line.
   */
  @Test
  void writtenDescriptorsPassTheirGrammarsAndMistakesAreReportedAtTheirLines(@TempDir Path dir) throws Exception {
    ExtensionHost host = new ExtensionHost(ExtensionHost.defaultManifest(), new PrintStream(new ByteArrayOutputStream(), true));
    host.start();
    Files.createDirectories(dir.resolve("public_html/WEB-INF"));
    Files.createDirectories(dir.resolve("src/p"));
    Files.write(dir.resolve("public_html/WEB-INF/web.xml"), "<web-app xmlns='http://java.sun.com/xml/ns/j2ee' version='2.4'/>".getBytes(StandardCharsets.UTF_8));
    File cls = Files.write(dir.resolve("src/p/Hello.java"),
        "package p;\npublic class Hello {\n  public String hi(String n) { return n; }\n}\n".getBytes(StandardCharsets.UTF_8)).toFile();
    // enableWrapperStyle takes a boolean value, which the last mistake replaces with a
    // non-boolean.
    Files.write(dir.resolve("bindings.xml"), ("<jaxws:bindings xmlns:jaxws=\"http://java.sun.com/xml/ns/jaxws\" wsdlLocation=\"Hello.wsdl\">\n"
        + "<jaxws:enableWrapperStyle>false</jaxws:enableWrapperStyle>\n</jaxws:bindings>").getBytes(StandardCharsets.UTF_8));
    // The script answers the dialogs in order: the service name, pressing add handler, then the
    // handler's name and class.
    Dialogs.type(Arrays.asList(new String[] { "set", "m_name", "HelloService" }, new String[] { "press", "m_addHandler" },
        new String[] { "set", "m_name", "Logger" }, new String[] { "set", "m_class", "p.LogHandler" }), new ArrayList<String>());
    // The driver answers every dialog it is given with true.
    Dialogs.setDriver(d -> Dialogs.answer(d, true));
    try {
      // The action runs with Hello.java as the selected file and must report success, and its
      // background work gets up to 60 seconds.
      assertTrue(host.runAction("WS_FAST_CREATE", ExtensionHost.context(dir.toFile(), Collections.singletonList(cls))));
      ExtensionHost.awaitBackgroundWork(60000);
    } finally {
      // Both the driver and the script are cleared in finally, so later tests do not see leftover
      // answers.
      Dialogs.setDriver(null);
      Dialogs.type(new ArrayList<String[]>(), new ArrayList<String>());
    }
    // file, the text taken out (a required element with its line end, so its parent ends on that line) or replaced, its replacement
    String[][] mistakes = {
      { "public_html/WEB-INF/webservices.xml", "<servlet-link>HelloPort</servlet-link>\n", "" },
      { "public_html/WEB-INF/HelloService-java-wsdl-mapping.xml", "<namespaceURI>http://p/</namespaceURI>\n", "" },
      { "src/p/HelloService-HandlerChain.xml", "<handler-class>p.LogHandler</handler-class>\n", "" },
      { "bindings.xml", ">false<", ">sometimes<" },
    };
    Context ctx = ExtensionHost.context(dir.toFile(), Collections.<File>emptyList());
    for (String[] m : mistakes) {
      Path file = dir.resolve(m[0]);
      String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
      // The text to remove must be present, or the mistake would not be made.
      assertTrue(text.contains(m[1]), text);
      // The broken copy sits next to the original, so relative references resolve the same way.
      Path broken = file.resolveSibling("broken-" + file.getFileName());
      Files.write(broken, text.replace(m[1], m[2]).getBytes(StandardCharsets.UTF_8));
      int line = text.substring(0, text.indexOf(m[1])).split("\n", -1).length;
      PrintStream stdout = System.out;
      ByteArrayOutputStream shown = new ByteArrayOutputStream();
      // The XML editor's messages go to System.out, so it is redirected into a buffer, while the
      // saved stream is passed on to the editor for its own output.
      System.setOut(new PrintStream(shown, true));
      try {
        // The written file must pass and its broken copy must fail.
        assertTrue(Editors.edit(host, ctx, Collections.singletonList(file.toFile()), stdout), m[0] + ": " + shown);
        assertFalse(Editors.edit(host, ctx, Collections.singletonList(broken.toFile()), stdout), m[0]);
      } finally {
        System.setOut(stdout);
      }
      // The error must name the broken file and the computed line, in the form "[xml editor]
      // name:line:".
      assertTrue(shown.toString().contains("[xml editor] " + broken.getFileName() + ":" + line + ":"), shown.toString());
    }
  }
}

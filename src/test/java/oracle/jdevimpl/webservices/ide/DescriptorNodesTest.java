package oracle.jdevimpl.webservices.ide;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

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
      Files.write(file, ("<?xml version=\"1.0\"?><" + d[1] + " xmlns=\"" + d[2] + "\"/>").getBytes(StandardCharsets.UTF_8));
      Node node = NodeFactory.findOrCreate(URLFactory.newFileURL(file.toString()));
      assertEquals(d[3], node.getClass(), (String) d[0]);
      GrammarProvider grammar = ((XMLSourceNode) node).createGrammarProvider(new JDevXmlContext(ctx));
      if (d[4] != null) assertTrue(grammar.getNamespaces().contains(d[4]), d[0] + ": " + grammar.getNamespaces());
    }
  }
}

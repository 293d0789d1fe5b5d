// Stand-in for OpenSAML's SAMLServicesHelper (not in the served opensaml 1.1): keeps the XML factories it is given.
package org.opensaml;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;

public class SAMLServicesHelper {
  private static DocumentBuilderFactory documentBuilderFactory;
  private static TransformerFactory transformerFactory;

  public static void setDocumentBuilderFactory(DocumentBuilderFactory factory) { documentBuilderFactory = factory; }
  public static void setTransformerFactory(TransformerFactory factory) { transformerFactory = factory; }
}

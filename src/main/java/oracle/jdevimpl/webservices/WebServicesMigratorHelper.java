package oracle.jdevimpl.webservices;

import java.io.OutputStream;
import java.util.Iterator;

import oracle.ide.migration.MigrationInfo;
import oracle.ide.migration.NodeMigratorHelper;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.TraversableContext;
import oracle.jdeveloper.library.JLibrary;
import oracle.jdeveloper.model.JProjectLibraries;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdevimpl.webservices.ide.WebServicesContainer;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class WebServicesMigratorHelper extends NodeMigratorHelper {
  /**
   * Each project is migrated by the version it was saved with. "905" gets the container rewrite,
   * "10.1.2" and "10.1.3" get the library cleanup, and other versions are left unchanged.
   */
  public void migrate(MigrationInfo[] infos, TraversableContext context) {
    for (int i =0; i < infos.length; i++) {
      if (infos[i].getVersion().equals("905")) {
        migratePreview((Project)infos[i].getNode());
      }
      if (infos[i].getVersion().equals("10.1.3") || infos[i].getVersion().equals("10.1.2")) {
        migrateLibsCorrectly((Project)infos[i].getNode());
      }
    }
  }

  /**
   * Migrates the web service container files of the project: every
   * methodsPublished element below a JAXRPCModel element is replaced by an
   * untaggedMethodsPublished element of class java.util.ArrayList that
   * holds the same children.
   */
  private void migratePreview(Project project) {
    for (Iterator it =  WebServiceManager.getWebServiceContainers(project); it.hasNext();) {
      WebServicesContainer cont  =  (WebServicesContainer)it.next();
      //for every webservice container
      try {
        //load the XML - and transform it in memory
        oracle.xml.parser.v2.DOMParser parser = new DOMParser();
        parser.parse(cont.getURL());

        oracle.xml.parser.v2.XMLDocument doc = parser.getDocument();
        oracle.xml.parser.v2.XMLElement el = (XMLElement)doc.getDocumentElement();
        NodeList firstLevel = el.getChildrenByTagName("JAXRPCModel");
        for (int i = 0; i < firstLevel.getLength(); i++) {
          XMLElement model = (XMLElement)firstLevel.item(i);
          NodeList secondLevel = model.getChildrenByTagName("methodsPublished");
          for (int j = 0; j < secondLevel.getLength(); j++) {
            Element oldEl = (Element)secondLevel.item(j);
            Element newEl = doc.createElementNS(el.getNamespaceURI(),
                                                "untaggedMethodsPublished");
            newEl.setAttribute("class", "java.util.ArrayList");
            // appendChild moves each child out of oldEl, so taking the first child until none is
            // left keeps the children in their order.
            for (Node child = oldEl.getFirstChild(); child != null; child = oldEl.getFirstChild())
              newEl.appendChild(child);
            // Inserting before removing keeps the new element at the old one's place among its
            // siblings.
            model.insertBefore(newEl, oldEl);
            model.removeChild(oldEl);
          }
          // The file is rewritten only when this model had methodsPublished elements. With several
          // changed JAXRPCModel elements the whole document is written once per model.
          if (secondLevel.getLength() > 0) {
            //save changes to disk
            OutputStream out = oracle.ide.net.URLFileSystem.openOutputStream(cont.getURL());
            try {
              doc.print(out);
            } finally {
              out.close();
            }
          }
        }
      } catch (Exception ex) {
        //failure should not mean that you fail to upgrade.
      }
    }
  }


  /**
   * Removes the J2EE, Java EE 1.5 and Java EE 1.5 API libraries from the
   * project when it also uses the JAX-RPC Client library.
   */
  private void migrateLibsCorrectly(Project project) {
    JProjectLibraries jpl = JProjectLibraries.getInstance(project);
    JLibrary j2eeLib = null;
    JLibrary j2ee15Lib = null;
    JLibrary j2ee15ApiLib = null;
    JLibrary jaxrpcClientLib = null;
    // Names are matched exactly. If two libraries share a name, only the last one found is kept
    // and removed.
    for (JLibrary lib : jpl.getLibraries()) {
      String libName = lib.getName();
      if ("JAX-RPC Client".equals(libName)) {
        jaxrpcClientLib = lib;
      } else if ("J2EE".equals(libName)) {
        j2eeLib = lib;
      } else if ("Java EE 1.5".equals(libName)) {
        j2ee15Lib = lib;
      } else if ("Java EE 1.5 API".equals(libName)) {
        j2ee15ApiLib = lib;
      }
    }
    // Returns unless the JAX-RPC Client library is present and at least one of the other three is;
    // && binds tighter than ||.
    if (jaxrpcClientLib == null ||
        j2eeLib == null && j2ee15Lib == null && j2ee15ApiLib == null) {
      return;
    }
    //only remove the j2ee libs if the JAX-RPC Client lib exists too
    if (j2eeLib != null) {
      jpl.removeLibrary(j2eeLib);
    }
    if (j2ee15Lib != null) {
      jpl.removeLibrary(j2ee15Lib);
    }
    if (j2ee15ApiLib != null) {
      jpl.removeLibrary(j2ee15ApiLib);
    }
  }
}

package oracle.jdeveloper.webservices.model.java;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.namespace.QName;

import oracle.bali.xml.share.TransactionToken;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.webservices.model.Handler;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.jaxb.hc.FullyQualifiedClassType;
import oracle.jdeveloper.webservices.model.jaxb.hc.HandlerChainType;
import oracle.jdeveloper.webservices.model.jaxb.hc.HandlerChainsType;
import oracle.jdeveloper.webservices.model.jaxb.hc.HandlerType;
import oracle.jdeveloper.webservices.model.jaxb.hc.NonEmptyString;
import oracle.jdeveloper.webservices.model.jaxb.hc.ObjectFactory;
import oracle.jdeveloper.webservices.model.jaxb.hc.ParamValueType;
import oracle.jdeveloper.webservices.model.jaxb.hc.XsdStringType;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdevimpl.webservices.util.XMLEFAwareDocumentAccessor;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

// MR2HandlerChainIO - reads and writes handler chain files through the
// JAXB handler-chain binding.
class MR2HandlerChainIO extends HandlerChainIO {
  private static final String JAXB_HANDLERS_CONTEXT_PACKAGE =
  "oracle.jdeveloper.webservices.model.jaxb.hc";

  MR2HandlerChainIO(TransactionToken transactionToken) {
    super(transactionToken);
  }

  /**
    * Creates then stores a handlerChainGroup in the xml.
   *
   * @param hcg The handler chain group to store.
   * @param model The model that the handler chain group belongs to.
   */
  @Override
  protected void createHandlerChain(HandlerChainGroup hcg, Model model) {
    // Build the handler chains as a JAXB object tree, then marshal it to the DOM.
    ObjectFactory fac = new ObjectFactory();
    HandlerChainsType chains = fac.createHandlerChainsType();

    // Walk the handlers in our model and group those sharing the same
    // service, port or protocol pattern (or having none) into one chain.
    List<Handler> alreadyAdded = new ArrayList<Handler>();
    for (Handler h : hcg.getHandlers()) {
      if (alreadyAdded.contains(h)) {
        continue;
      }
      // new chain.
      List<Handler> thisChain = new ArrayList<Handler>();
      thisChain.add(h);
      // A chain is keyed on the first ungrouped handler's first non-null pattern, checked in the
      // order service, port, protocol. Other handlers join only on that one pattern, so their port
      // or protocol patterns are ignored here and not written.
      if (h.getServicePattern() != null) {
        String pattern = h.getServicePattern();
        for (Handler other : hcg.getHandlers()) {
          if (!alreadyAdded.contains(other) && !thisChain.contains(other)) {
            if (pattern.equals(other.getServicePattern())) {
              thisChain.add(other);
            }
          }
        }
      } else if (h.getPortPattern() != null) {
        String pattern = h.getPortPattern();
          for (Handler other : hcg.getHandlers()) {
            if (!alreadyAdded.contains(other) && !thisChain.contains(other)) {
              if (pattern.equals(other.getPortPattern())) {
                thisChain.add(other);
              }
            }
          }
      } else if (h.getProtocolPattern() != null) {
        String pattern = h.getProtocolPattern();
          for (Handler other : hcg.getHandlers()) {
            if (!alreadyAdded.contains(other) && !thisChain.contains(other)) {
              if (pattern.equals(other.getProtocolPattern())) {
                thisChain.add(other);
              }
            }
          }
      } else {
          for (Handler other : hcg.getHandlers()) {
            if (!alreadyAdded.contains(other) && !thisChain.contains(other)) {
              if (other.hasNoPatterns()) {
                thisChain.add(other);
              }
            }
          }
      }
      // Marking the whole chain as added keeps each handler in exactly one chain, even when it
      // matches the patterns of a later handler.
      alreadyAdded.addAll(thisChain);
      // Now we have all the handlers in this chain, we need to store it.
      HandlerChainType hct = fac.createHandlerChainType();
      chains.getHandlerChain().add(hct);
      // first set the patterns if any.
      if (h.getServicePattern() != null) {
        hct.setServiceNamePattern(h.getServicePattern());
      } else if (h.getPortPattern() != null) {
        hct.setPortNamePattern(h.getPortPattern());
      } else if (h.getProtocolPattern() != null) {
        // e.g. "##SOAP12_HTTP  ##SOAP12_HTTP_MTOM  ##SOAP12_HTTP_BINDING "
        String[] protocols = h.getProtocolPattern().split(" +");
        hct.getProtocolBindings().addAll(Arrays.asList(protocols));
      }
      // next, create handlers as required.
      for (Handler inChain : thisChain) {
          HandlerType ht = fac.createHandlerType();
          FullyQualifiedClassType ct = fac.createFullyQualifiedClassType();
          ct.setValue(inChain.getClassName());
          NonEmptyString nes = fac.createNonEmptyString();
          nes.setValue(inChain.getName());
          ht.setHandlerName(nes);
          ht.setHandlerClass(ct);
          // add any initialisation parameters that are required.
          Properties ips = inChain.getInitParams();
          // propertyNames also lists keys that come only from the Properties defaults, so those
          // are written too.
          Enumeration e = ips.propertyNames();
          while (e.hasMoreElements()) {
            String paramName = (String)e.nextElement();
            ParamValueType pvt = fac.createParamValueType();
            NonEmptyString name = fac.createNonEmptyString();
            name.setValue(paramName);
            XsdStringType value = fac.createXsdStringType();
            value.setValue(ips.getProperty(paramName));
            pvt.setParamName(name);
            pvt.setParamValue(value);
            ht.getInitParam().add(pvt);
          }
          // add any roles that are required.
          String[] roles = inChain.getRoles();
          for (String role : roles) {
            NonEmptyString roleS = fac.createNonEmptyString();
            roleS.setValue(role);
            ht.getSoapRole().add(roleS);
          }
          hct.getHandler().add(ht);
      }
    }
    // Now we have the full object tree, now we bind and write it.
    XMLEFAwareDocumentAccessor acc =
    new XMLEFAwareDocumentAccessor(hcg.getChainFileURL());
    try {
      Document doc = acc.getDocument(false, getTransactionToken());
      // clear any elements from the document.
      if (doc.getDocumentElement() != null) {
        doc.removeChild(doc.getDocumentElement());
      }
      JAXBContext context =
      JAXBContext.newInstance(JAXB_HANDLERS_CONTEXT_PACKAGE);
      JAXBElement<HandlerChainsType> jaxbElement =
      new JAXBElement<HandlerChainsType>(new QName("http://java.sun.com/xml/ns/javaee", "handler-chains"),
                                         HandlerChainsType.class, chains);
      Marshaller marshaller = context.createMarshaller();
      marshaller.marshal(jaxbElement, doc);

      // Qualify the name patterns with the service's target namespace.
      String svcURI = null;
      if (model instanceof WebService) {
        svcURI = ((WebService)model).getTargetNamespace().toString();
      } else if (model instanceof WebServiceProxy) {
        svcURI = ((WebServiceProxy)model).getWebServiceModel().getTargetNamespace().toString();
      }

      // Done on the marshalled DOM, because the pattern text needs xmlns declarations on the
      // element, and the JAXB tree carries only the string.
      NodeList svcNodeList = doc.getElementsByTagName("service-name-pattern");
      NodeList portNodeList = doc.getElementsByTagName("port-name-pattern");
      checkAndResolvePatternNS(svcNodeList, svcURI);
      checkAndResolvePatternNS(portNodeList, svcURI);
      postProcessDomTree(model, hcg, doc);
      acc.commitChanges();
    } catch (Exception ex) {
      acc.abortChanges();
      throw new IllegalStateException("Unable to write handler chain file " +
                                      hcg.getChainFileURL(), ex);
    }
  }

  /**
    * Allows sub-classes the ability to perform additional work on the DOM
    * document before its serialised to disk.
    *
    * @param model The model that the handler chain group belongs to.
    * @param group The handler chain group being stored.
    * @param doc The document to post-process.
    */
  protected void postProcessDomTree(Model model, HandlerChainGroup group,
                                    Document doc) {

  }


  /**
    * Reads the handler chain files of the model's handler chain groups and
    * sets the handlers found on each group.
    *
    * @param model The model being deserialised.
    */
  @Override
  public void readChainFile(Model model) {
    List<HandlerChainGroup> hcgs = new ArrayList<HandlerChainGroup>();
    if (model instanceof JavaWebService) {
      JavaPortType jpt = ((JavaWebService) model).getDefaultPortType();
      HandlerChainGroup hcgSvc =
      (HandlerChainGroup) jpt.getPropertyGroup("HANDLER_CHAIN_GROUP");
      if (hcgSvc != null) {
        hcgs.add(hcgSvc);
      }
      if (model.isServiceAsync()) {
        HandlerChainGroup hcgSvcCBk =
        (HandlerChainGroup) jpt.getPropertyGroup("CALLBACK_HANDLER_CHAIN_GROUP");
	if (hcgSvcCBk != null) {
	  hcgs.add(hcgSvcCBk);
        }
      }
    } else if (model instanceof WebServiceProxy) {
      HandlerChainGroup hcgPxy =
      (HandlerChainGroup) ((WebServiceProxy)model).getPropertyGroup("HANDLER_CHAIN_GROUP");
      if (hcgPxy != null) {
        hcgs.add(hcgPxy);
      }
      if (model.isServiceAsync()) {
        HandlerChainGroup hcgPxyCBk =
        (HandlerChainGroup) ((WebServiceProxy)model).getPropertyGroup("CALLBACK_HANDLER_CHAIN_GROUP");
	if (hcgPxyCBk != null) {
	  hcgs.add(hcgPxyCBk);
        }
      }
    }
    for (HandlerChainGroup hcg : hcgs) {
      if (hcg != null && URLFileSystem.exists(hcg.getChainFileURL())) {
        List<Handler> handlers = new ArrayList<Handler>();
          XMLEFAwareDocumentAccessor acc =
          new XMLEFAwareDocumentAccessor(hcg.getChainFileURL());
          try {
            // Unmarshal the document element into the JAXB object tree.
            JAXBContext context =
            JAXBContext.newInstance(JAXB_HANDLERS_CONTEXT_PACKAGE);
            Unmarshaller u = context.createUnmarshaller();

            // The DOM goes through preProcessDomTree before unmarshalling, so subclasses can
            // adjust it first.
            Document originalDoc = acc.getDocument(true, getTransactionToken());
            Document doc = preProcessDomTree(model, originalDoc);
            JAXBElement<HandlerChainsType> jaxb =
              (JAXBElement<HandlerChainsType>)u.unmarshal(doc.getDocumentElement());
            HandlerChainsType chains = jaxb.getValue();
            for (HandlerChainType hct : chains.getHandlerChain()) {
              for (HandlerType ht : hct.getHandler()) {
                Handler h = new Handler();
                handlers.add(h);
                if (ht.getHandlerClass() != null) {
                  h.setClassName(ht.getHandlerClass().getValue());
                }
                if (ht.getHandlerName() != null) {
                  h.setName(ht.getHandlerName().getValue());
                }
                if (hct.getServiceNamePattern() != null) {
                  h.setServicePattern(doc, hct.getServiceNamePattern());
                }
                if (hct.getPortNamePattern() != null) {
                  h.setPortPattern(doc, hct.getPortNamePattern());
                }
                if (hct.getProtocolBindings() != null &&
                    !hct.getProtocolBindings().isEmpty()) {
                  StringBuffer sb = new StringBuffer();
                  for (String prot : hct.getProtocolBindings()) {
                    if (sb.length() > 0) {
                      sb.append(' ');
                    }
                    sb.append(prot);
                  }
                  h.setProtocolPattern(sb.toString());
                }
                Properties ips = new Properties();
                for (ParamValueType pvt : ht.getInitParam()) {
                  ips.setProperty(pvt.getParamName().getValue(),
                                  pvt.getParamValue().getValue());
                }
                h.setInitParams(ips);
                List<String> roles = new ArrayList<String>();
                for (NonEmptyString s : ht.getSoapRole()) {
                  roles.add(s.getValue());
                }
                h.setRoles(roles.toArray(new String[roles.size()]));
              }
            }
            hcg.setHandlers(handlers);
          } catch (Exception ex) {
            throw new IllegalStateException("Unable to read handler chain file " +
                                            hcg.getChainFileURL(), ex);
          } finally {
            acc.releaseDocument();
          }
      }
    }
  }


  /**
    * Called immediately after the document is loaded and before it is
    * transformed to a JAXB object tree. Allows the sub-class to make
    * additional changes to the DOM prior to JAXB deserialisation.
    *
    * @param model The model whose handler chains are being read.
    * @param doc The document to pre-process.
    */
  protected Document preProcessDomTree(Model model, Document doc) {
    return doc;
  }


 /**
  * For serialisation to disk, we must make sure we understand the proper
  * mapping between a prefix and the namespace URI it represents.
  *
  * @param nodeList The pattern elements to check.
  * @param svcURI The namespace URI the patterns should be qualified with.
  */
 private void checkAndResolvePatternNS(NodeList nodeList, String svcURI) {
   for (int i = 0; i < nodeList.getLength(); i++) {
     Element elem = (Element) nodeList.item(i);
     String elemName = elem.getTextContent();
     int start = elemName.indexOf('{');
     int end = elemName.indexOf('}');
     // The braces are stripped only when both are present.
     if ((start >= 0 && end > 0)) {
       elemName = elemName.substring(end + 1);
   }
   int colon = elemName != null ? elemName.indexOf(':') : 0;
   String prefix = colon > 0 ? elemName.substring(0, colon) : "";
   String elemURI = (String)((XMLElement)elem).getAllNamespaceAttrs().get(prefix);
   // if the prefix is unbound or bound to another namespace than svcURI,
   // bind a new prefix to svcURI and replace the prefix of the element content.
   if (elemURI == null || !elemURI.equalsIgnoreCase(svcURI)) {
     String basePrefix = "ns";
     String newPrefix = basePrefix;
     for (int prefixCount = 1; prefixCount < Integer.MAX_VALUE; prefixCount++) {
       newPrefix = basePrefix + prefixCount;
       if (elem.lookupNamespaceURI(newPrefix) == null) {
         elem.setAttributeNS("http://www.w3.org/2000/xmlns/",
                             "xmlns:" + newPrefix, svcURI);
         break;
       }
     }
     // now for the local name that we should consider.
     elemName = colon > 0 ? elemName.substring(colon + 1) : elemName;
     elem.setTextContent(newPrefix + ":" + elemName);
   }
 }
}
}

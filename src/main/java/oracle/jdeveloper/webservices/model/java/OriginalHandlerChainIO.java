package oracle.jdeveloper.webservices.model.java;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.namespace.QName;

import oracle.bali.xml.share.TransactionToken;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.webservices.model.Handler;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.jaxb.oldhc.FullyQualifiedClassType;
import oracle.jdeveloper.webservices.model.jaxb.oldhc.HandlerConfig;
import oracle.jdeveloper.webservices.model.jaxb.oldhc.HandlerType;
import oracle.jdeveloper.webservices.model.jaxb.oldhc.J2EeString;
import oracle.jdeveloper.webservices.model.jaxb.oldhc.ObjectFactory;
import oracle.jdeveloper.webservices.model.jaxb.oldhc.ParamValueType;
import oracle.jdeveloper.webservices.model.jaxb.oldhc.XsdQNameType;
import oracle.jdeveloper.webservices.model.jaxb.oldhc.XsdStringType;
import oracle.jdeveloper.webservices.model.plsql.PLSQLPortType;
import oracle.jdeveloper.webservices.model.plsql.PLSQLWebService;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdevimpl.webservices.util.XMLEFAwareDocumentAccessor;

import org.w3c.dom.Document;

/**
 * A HandlerChainIO implementation that reads and writes handlers
 * in the original (old) handler chain file format.
 */
class OriginalHandlerChainIO extends HandlerChainIO {

    /**
     * JAXB context package used for marshalling and un-marshalling handler 
     * configurations.
     */
    private final static String JAXB_HANDLERS_CONTEXT_PACKAGE =
        "oracle.jdeveloper.webservices.model.jaxb.oldhc";

    /**
     * Creates a new HandlerChainIO implementation which uses the specified
     * transaction token.
     * 
     * @param token the transaction token to use
     */
    OriginalHandlerChainIO(TransactionToken token) {
        // All file access runs under this transaction token, which both reading and writing pass
        // to the document accessor.
        super(token);
    }

    /**
     * Reads an old style handler chain file and parses the contents into Handler models.
     */
    @Override
    public void readChainFile(Model model) {

        // get the handler chain group that holds the file location and chain name
        HandlerChainGroup hcg = null;
        // Only Java, PL/SQL and proxy models are handled; any other model leaves the group null
        // and the method returns early.
        String serviceURI = null;

        if (model instanceof JavaWebService) {
          JavaPortType jpt = ((JavaWebService) model).getDefaultPortType();
          hcg = (HandlerChainGroup) jpt.getPropertyGroup("HANDLER_CHAIN_GROUP");
          // The service URI is taken up front so that every handler read from the file can be
          // bound to this one service.
          serviceURI = (((JavaWebService) model).getURI()).toString();
        }
        if (model instanceof PLSQLWebService) {
          PLSQLPortType pt = ((PLSQLWebService) model).getDefaultPortType();
          hcg = (HandlerChainGroup) pt.getPropertyGroup("HANDLER_CHAIN_GROUP");
          serviceURI = (((PLSQLWebService) model).getURI()).toString();
        } else {
          if (model instanceof WebServiceProxy) {
              hcg = (HandlerChainGroup)
                    ((WebServiceProxy) model).getPropertyGroup("HANDLER_CHAIN_GROUP");
              serviceURI =
                  (((WebServiceProxy) model).getWebServiceModel().getURI()).toString();
          }
        }

        // if there is no location set or the location does not exist
        // then this method cannot do anything useful.
        if ((hcg == null) || !URLFileSystem.exists(hcg.getChainFileURL())) {
            // Returning here leaves the group's current handlers untouched, unlike a failed parse,
            // which still replaces them in the finally block.
            return;
        }

        // Use the EF aware document accessor to read the latest
        // handler information for this model.
        XMLEFAwareDocumentAccessor acc =
            new XMLEFAwareDocumentAccessor(hcg.getChainFileURL());
        // Created before the try so the finally block can always hand a list to the group, even an
        // empty one.
        List<Handler> handlers = new ArrayList<Handler>();

        try {
            // read the existing handler chain file
            JAXBContext context =
                JAXBContext.newInstance(JAXB_HANDLERS_CONTEXT_PACKAGE);
            Unmarshaller u = context.createUnmarshaller();
            HandlerConfig hct =
                (HandlerConfig) u.unmarshal(acc.getDocument(true,
                                                            getTransactionToken()).getDocumentElement());
            // get the correct handler chain to read (if requested)
            HandlerConfig.HandlerChain toRead = null;
            // A named request matches the first chain with exactly that name. An unnamed request
            // matches the first chain whose name is missing or empty. Either way the first match
            // wins.
            String chainName = hcg.getChainName();
            for (Iterator handlerChainIterator =
                     hct.getHandlerChain().iterator();
                 handlerChainIterator.hasNext(); ) {
                HandlerConfig.HandlerChain chain =
                    (HandlerConfig.HandlerChain) handlerChainIterator.next();
                if (ModelUtil.hasLength(chainName)) {
                    if ((chain.getHandlerChainName() != null) &&
                        (chainName.equals(chain.getHandlerChainName().getValue()))) {
                        toRead = chain;
                        break;
                    }
                } else {
                    if (chain.getHandlerChainName() == null ||
                        !ModelUtil.hasLength(chain.getHandlerChainName().getValue())) {
                        toRead = chain;
                        break;
                    }
                }
            }
            
            // Read the handler chain entries
            if (toRead != null) {
                // If no chain matched, the loop is skipped and the group ends up with an empty
                // handler list.
                for (HandlerType ht : toRead.getHandler()) {

                    Handler h = new Handler();
                    if (ht.getHandlerName() != null) {
                        h.setName(ht.getHandlerName().getValue());
                    }
                    if (ht.getHandlerClass() != null) {
                        h.setClassName(ht.getHandlerClass().getValue());
                    }

                    Properties ips = new Properties();
                    for (ParamValueType ip : ht.getInitParam()) {
                        // A parameter with a null name or value throws here, since Properties
                        // rejects nulls. Reading stops, and only the handlers already added are
                        // kept.
                        ips.setProperty(ip.getParamName().getValue(),
                                        ip.getParamValue().getValue());
                    }
                    h.setInitParams(ips);

                    // Roles and headers keep the order they have in the file.
                    String[] roles = new String[ht.getSoapRole().size()];
                    for (int i = 0; i < ht.getSoapRole().size(); i++) {
                        roles[i] = ht.getSoapRole().get(i).getValue();
                    }
                    h.setRoles(roles);

                    QName[] headers = new QName[ht.getSoapHeader().size()];
                    for (int i = 0; i < ht.getSoapHeader().size(); i++) {
                        headers[i] =
                                ht.getSoapHeader().get(i).getValue();
                    }
                    h.setHeaders(headers);

                    // the old style handler chain only ever applies to this service
                    h.setServicePattern(null,serviceURI);

                    // add this handler to the handler list
                    handlers.add(h);
                }
            }
        } catch (Exception ex) {
            // a malformed handler chain file is ignored; the handlers
            // read so far are still applied
        } finally {
            // This runs on success, on a parse failure and when no chain matched, so the group
            // always reflects the last read attempt.
            hcg.setHandlers(handlers);
            acc.releaseDocument();
        }

    }


    /**
     * Writes an old style handler chain file from the list of handlers in the
     * handler chain group. Any existing handler chain of the same name is
     * replaced by this method.
     */
    @Override
    protected void createHandlerChain(HandlerChainGroup hcg, Model model) {

        // If there is already a handler chain file available we read it
        // in, however, if the file is not available we don't fail,
        // and simply create a new in memory model.
        HandlerConfig hct = null;
        if (URLFileSystem.exists(hcg.getChainFileURL())) {
            XMLEFAwareDocumentAccessor acc =
                new XMLEFAwareDocumentAccessor(hcg.getChainFileURL());
            try {
                JAXBContext context =
                    JAXBContext.newInstance(JAXB_HANDLERS_CONTEXT_PACKAGE);
                Unmarshaller u = context.createUnmarshaller();
                hct =
(HandlerConfig)u.unmarshal(acc.getDocument(true, getTransactionToken()).getDocumentElement());
            } catch (Exception ex) {
                // If the existing file cannot be parsed, nothing is written and the unreadable
                // file is left as it is. The finally block still releases the document.
                return;
            } finally {
                acc.releaseDocument();
            }
        }
        ObjectFactory fac = new ObjectFactory();
        if (hct == null) {
            // No file on disk, so the chain is built into a fresh, empty configuration.
            hct = fac.createHandlerConfig();
        }
        HandlerConfig.HandlerChain chain =
            fac.createHandlerConfigHandlerChain();
        // set the handler chain name if one is given
        if (ModelUtil.hasLength(hcg.getChainName())) {
                // With no name given, the element is left out, so the chain reads back as the
                // unnamed chain.
                chain.setHandlerChainName(createJaxbString(fac, hcg.getChainName()));
        }

        // add the handlers to the chain
        List<Handler> handlers = hcg.getHandlers();
        for (Handler h : handlers) {

            HandlerType ht = fac.createHandlerType();
            // Only a non-empty handler name is written. The class name is always written, even
            // when empty.
            if (ModelUtil.hasLength(h.getName())) {
                ht.setHandlerName(createJaxbString(fac, h.getName()));
            }

            FullyQualifiedClassType ct =
                fac.createFullyQualifiedClassType();
            ct.setValue(h.getClassName());
            ht.setHandlerClass(ct);

            Properties ips = h.getInitParams();

            // propertyNames also returns keys that come from the Properties defaults, so inherited
            // values are written as well.
            for (Enumeration e = ips.propertyNames(); e.hasMoreElements(); ) {
                String paramName = (String) e.nextElement();
                ParamValueType pvt = fac.createParamValueType();
                pvt.setParamName(createJaxbString(fac, paramName));
                XsdStringType val = fac.createXsdStringType();
                val.setValue(ips.getProperty(paramName));
                pvt.setParamValue(val);
                ht.getInitParam().add(pvt);
            }

            // Headers and roles must be non-null arrays. This loop is outside any try, so a null
            // array ends the method before anything is saved.
            QName[] headers = h.getHeaders();
            for (QName header : headers) {
                XsdQNameType qn = fac.createXsdQNameType();
                qn.setValue(header);
                ht.getSoapHeader().add(qn);
            }

            String[] roles = h.getRoles();
            for (String role : roles) {
                ht.getSoapRole().add(createJaxbString(fac, role));
            }

            chain.getHandler().add(ht);
        } // done adding handlers

        // add the chain to the file (remove any old chains of the same
        // name as this chain first).
        HandlerConfig.HandlerChain replace = null;
        String chainName = hcg.getChainName();
        // A null name is treated as "", matching how chains with a missing or null name are
        // compared below.
        if (chainName == null) {
            chainName = "";
        }
        for (HandlerConfig.HandlerChain existing : hct.getHandlerChain()) {
            String existingName;
            if (existing.getHandlerChainName() == null ||
                existing.getHandlerChainName().getValue() == null) {
                existingName = "";
            } else {
                existingName = existing.getHandlerChainName().getValue();
            }
            if (ModelUtil.areEqual(chainName, existingName)) {
                replace = existing;
                break;
            }
        }

        // remove any existing chain of the same name and add the new chain
        if (replace != null) {
            // Only the first chain with the same name is removed.
            hct.getHandlerChain().remove(replace);
        }
        // The new chain is inserted at index 0 so that readChainFile, which takes the first match,
        // finds it even if an older duplicate remains.
        hct.getHandlerChain().add(0, chain);

        // save handler chain to disk
        XMLEFAwareDocumentAccessor acc =
            new XMLEFAwareDocumentAccessor(hcg.getChainFileURL());
        boolean aborted = false;
        try {
            Document doc = acc.getDocument(false, getTransactionToken());
            // remove existing handler chain
            if (doc.getDocumentElement() != null) {
                // A document can have only one root element, so the old root must go before the
                // marshaller adds the new one.
                doc.removeChild(doc.getDocumentElement());
            }
            // save handler chain configuration
            JAXBContext context =
                JAXBContext.newInstance(JAXB_HANDLERS_CONTEXT_PACKAGE);
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(hct, doc);
        } catch (Exception ex) {
            acc.abortChanges();
            aborted = true;
            return;
        } finally {
            if (!aborted) {
                acc.commitChanges();
            }
        }
    }



    /**
     * Wraps a plain string in the element type used for names and roles.
     */
    private J2EeString createJaxbString(ObjectFactory fac,
                                        String string) {
        J2EeString jaxbString = fac.createJ2EeString();
        jaxbString.setValue(string);
        return jaxbString;
    }
}

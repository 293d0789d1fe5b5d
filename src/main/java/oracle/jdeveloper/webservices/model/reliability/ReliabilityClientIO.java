/*
 * Reads and writes a web service proxy's reliability settings in its Oracle web services client
 * XML file, for two kinds of property group: one with port-level reliability data and one with
 * per-operation data. load unmarshals the file through JAXB under a read lock and copies the
 * matching reliability elements into the groups, putting any group it cannot fill into deadGroups.
 * save creates the file if needed and unmarshals it inside a model transaction. updateJAXB then
 * writes every group's data into the JAXB tree, which save marshals back in place of the old root
 * before it commits, reformats and saves the node.
 */
package oracle.jdeveloper.webservices.model.reliability;

import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.share.TransactionToken;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.webservices.model.OracleWebServicesPropertyGroupIO;
import oracle.jdeveloper.webservices.model.OracleWebServicesUtils;
import oracle.jdeveloper.webservices.model.PropertyGroup;
import oracle.jdeveloper.webservices.model.jaxb.ow.ClientOperationRuntimeType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ClientOperationType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ClientPortRuntimeType;
import oracle.jdeveloper.webservices.model.jaxb.ow.FullyQualifiedNameType;
import oracle.jdeveloper.webservices.model.jaxb.ow.OracleWebserviceClients;
import oracle.jdeveloper.webservices.model.jaxb.ow.PortInfoType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ReliabilityClientOperationType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ReliabilityClientType;
import oracle.jdeveloper.webservices.model.jaxb.ow.WebserviceClient;
import oracle.jdeveloper.webservices.model.proxy.ProxyOperation;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;
import oracle.jdevimpl.webservices.util.XmlModelUtil;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Document;

public class ReliabilityClientIO extends OracleWebServicesPropertyGroupIO {

    @Override
    public Class[] getSupportedGroups() {
        // load and updateJAXB cast every group that is not a ReliabilityClientModel to
        // ReliableClientOperation, so a group of any other class would fail with a
        // ClassCastException.
        return new Class[] { ReliabilityClientModel.class, ReliableClientOperation.class };
    }

    @Override
    public void load(List groups, List deadGroups) {
        // groups must be non-empty; the proxy and its first port come from the first group only,
        // so every group is matched against that one proxy and port.
        PropertyGroup firstGroup = (PropertyGroup) groups.get(0);
        WebServiceProxy proxy = (WebServiceProxy) firstGroup.getOwningModel();
        ProxyPort owner = proxy.getPorts().get(0);
        // Without an IDE node for the XML file nothing can be read, so every group is reported
        // dead.
        XMLSourceNode xsn = (XMLSourceNode) NodeFactory.find(proxy.getOracleWebServicesXML());
        if (xsn == null) {
            deadGroups.addAll(groups);
            return;
        }
        XmlModel model = XmlModelUtil.getModel(proxy.getTargetProject(), xsn);
        // The read lock covers only the DOM access and the unmarshal; the finally block releases
        // it on every path, including the early return after a JAXBException.
        model.acquireReadLock();
        OracleWebserviceClients jaxb = null;
        try {
            Document doc = model.getDocument();
            // The context is built from the JAXB package name on every call, and the unmarshalled
            // root is cast to a JAXBElement wrapping OracleWebserviceClients.
            JAXBContext context = JAXBContext.newInstance("oracle.jdeveloper.webservices.model.jaxb.ow");
            Unmarshaller unmarshaller = context.createUnmarshaller();
            JAXBElement<OracleWebserviceClients> jaxbElement =
                    (JAXBElement<OracleWebserviceClients>) unmarshaller.unmarshal(doc.getDocumentElement());
            if (jaxbElement != null) {
                jaxb = jaxbElement.getValue();
            }
        } catch (JAXBException ex) {
            deadGroups.addAll(groups);
            return;
        } finally {
            model.releaseReadLock();
        }
        // An unmarshal that yields no element leaves jaxb null, which is handled like a parse
        // failure.
        if (jaxb == null) {
            deadGroups.addAll(groups);
            return;
        }
        for (int i = 0; i < groups.size(); i++) {
            PropertyGroup pg = (PropertyGroup) groups.get(i);
            if (pg instanceof ReliabilityClientModel) {
                ReliabilityClientModel rm = (ReliabilityClientModel) pg;
                List clientWebServices = jaxb.getWebserviceClient();
                // Every port-info of every client is scanned, and each one whose WSDL port local
                // part equals the first proxy port's name is used. Example: if two clients both
                // list that port with reliability data, setReliabilityData runs twice and the
                // second client's data is kept; if no port-info matches, the group is neither
                // filled nor marked dead.
                for (int j = 0; j < clientWebServices.size(); j++) {
                    WebserviceClient cws = (WebserviceClient) clientWebServices.get(j);
                    List portInfoList = cws.getPortInfo();
                    for (int k = 0; k < portInfoList.size(); k++) {
                        Object portInfo = portInfoList.get(k);
                        FullyQualifiedNameType wsdlPortName = ((PortInfoType) portInfo).getWsdlPort();
                        String localpart = wsdlPortName.getLocalpart();
                        String proxyPortName = owner.getName();
                        if (proxyPortName.equals(localpart)) {
                            if (portInfo == null) {
                                return;
                            }
                            ClientPortRuntimeType runtime = ((PortInfoType) portInfo).getRuntime();
                            // This continue moves on to the next port-info, so a model group may
                            // be added to deadGroups once for each matching port that has no
                            // runtime.
                            if (runtime == null) {
                                deadGroups.add(pg);
                                continue;
                            }
                            ReliabilityClientType reliability = runtime.getReliability();
                            if (reliability != null) {
                                rm.setReliabilityData(reliability);
                            } else {
                                deadGroups.add(pg);
                            }
                        }
                    }
                }
            } else {
                ReliableClientOperation ro = (ReliableClientOperation) pg;
                // Operation groups applied to a whole port are skipped here without being marked
                // dead.
                if (!(ro.getAppliedTo() instanceof ProxyPort)) {
                    String opName = ((ProxyOperation) ro.getAppliedTo()).getName();
                    ProxyOperation proxyOperation = (ProxyOperation) ro.getAppliedTo();
                    String portName = proxyOperation.getPort().getName();
                    // The lookup needs both the operation name and its port's name, so operations
                    // with the same name on different ports stay separate.
                    ClientOperationType opMatch = getClientOperationTypeForPort(jaxb, opName, portName);
                    if (opMatch == null) {
                        deadGroups.add(pg);
                        continue;
                    }
                    ClientOperationRuntimeType runtime = opMatch.getRuntime();
                    if (runtime == null) {
                        deadGroups.add(pg);
                        continue;
                    }
                    ReliabilityClientOperationType reliability = runtime.getReliability();
                    if (reliability != null) {
                        ro.setReliabilityData(reliability);
                    } else {
                        deadGroups.add(pg);
                    }
                }
            }
        }

    }

    @Override
    public void save(List groups, TransactionToken txnToken) {
        PropertyGroup firstGroup = (PropertyGroup) groups.get(0);
        WebServiceProxy proxy = (WebServiceProxy) firstGroup.getOwningModel();
        XMLSourceNode xsn = (XMLSourceNode) NodeFactory.find(proxy.getOracleWebServicesXML());
        Document doc = null;
        XmlModel model = null;

        OracleWebserviceClients jaxb = null;
        try {
            // When the file does not exist yet and the first group is a disabled port model, there
            // is nothing to write and no file is created; otherwise an initial client document is
            // generated and written to disk before it is opened as a model.
            if (!URLFileSystem.exists(proxy.getOracleWebServicesXML())) {
                if (firstGroup instanceof ReliabilityClientModel) {
                    ReliabilityClientModel rcm = (ReliabilityClientModel) firstGroup;
                    if (!rcm.isEnabled()) {
                        return;
                    }
                }
                doc = OracleWebServicesUtils.createInitialClientOracleWebservices(proxy);
                OracleWebServicesUtils.writeXMLToFile(proxy.getOracleWebServicesXML(), (XMLDocument) doc);
            }
            JAXBContext context = JAXBContext.newInstance("oracle.jdeveloper.webservices.model.jaxb.ow");
            // The node is looked up again because the file may have just been created, and it is
            // created if the IDE does not know it yet.
            xsn = (XMLSourceNode) NodeFactory.find(proxy.getOracleWebServicesXML());
            if (xsn == null) {
                xsn = (XMLSourceNode) NodeFactory.findOrCreate(proxy.getOracleWebServicesXML());
            }
            model = XmlModelUtil.getModel(proxy.getTargetProject(), xsn);
            // All edits below happen inside one model transaction; a token from the caller, when
            // given, is attached to it.
            model.startTransaction(GeneratorArb.getString(50));
            if (txnToken != null) {
                model.getContext().setTransactionToken(txnToken);
            }
            doc = model.getDocument();
            Unmarshaller unmarshaller = context.createUnmarshaller();
            JAXBElement<OracleWebserviceClients> jaxbElement =
                    (JAXBElement<OracleWebserviceClients>) unmarshaller.unmarshal(doc.getDocumentElement());
            if (jaxbElement != null) {
                jaxb = jaxbElement.getValue();
            }

            // updateJAXB edits the unmarshalled tree in place, and jaxbElement still wraps that
            // same object, so marshalling it below writes the changes.
            updateJAXB(groups, jaxb);

            // A DOM document may hold only one root element, so the old root is removed before the
            // marshaller appends the updated one to doc.
            doc.removeChild(doc.getDocumentElement());
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(jaxbElement, doc);
            // A commit failure is passed on to the rollback below, so xsn.save() does not run; a
            // reformat failure is ignored.
            model.commitTransaction();
            try {
                DomModel domModel = model.getDomModel();
                domModel.reformatSubtree("Reformat", null);
            } catch (Exception iex) {
            }

            // The node is saved only after a successful commit, writing the reformatted document
            // to the file.
            xsn.save();

        } catch (Exception ex) {
            // Any earlier failure, including a failed unmarshal or update, rolls back the open
            // transaction, and the file is not saved; the failure is passed on to the caller.
            if (model != null) {
                model.rollbackTransaction();
            }
            // The caller gets an IllegalStateException naming the XML file, with the original
            // failure as its cause.
            throw new IllegalStateException("Unable to save the reliability settings to " +
                                            proxy.getOracleWebServicesXML(), ex);
        }

    }

    /**
     * Writes each group's reliability data into jaxb; jaxb is dereferenced directly for a
     * ReliabilityClientModel group, so it must be non-null whenever such a group is present.
     */
    public void updateJAXB(List groups, OracleWebserviceClients jaxb) {
        PortInfoType portInfoType;
        WebserviceClient cws;
        ClientOperationRuntimeType opRuntime;
        ClientPortRuntimeType runtime;

        for (int i = 0; i < groups.size(); i++) {
            Object next = groups.get(i);
            if (next instanceof ReliabilityClientModel) {
                // update port config
                List clientWebServices = jaxb.getWebserviceClient();
                for (int j = 0; j < clientWebServices.size(); j++) {
                    cws = (WebserviceClient) clientWebServices.get(j);
                    List portInfoList = cws.getPortInfo();
                    // Unlike load, no port name is matched here: every port-info of every client
                    // gets the model's enabled flag and reliability data.
                    for (int k = 0; k < portInfoList.size(); k++) {
                        portInfoType = (PortInfoType) portInfoList.get(k);
                        runtime = portInfoType.getRuntime();
                        // A missing runtime element is created so the enabled string and the
                        // reliability data have a place to go.
                        if (runtime == null) {
                            runtime = s_facOWC.createClientPortRuntimeType();
                            portInfoType.setRuntime(runtime);
                        }
                        // updateEnabledFeatures gets the current enabled string, the feature name
                        // and the model's flag, and its result replaces the runtime's enabled
                        // string.
                        String enabled =
                                updateEnabledFeatures(runtime.getEnabled(), "reliability",
                                                      ((ReliabilityClientModel) next).isEnabled());
                        runtime.setEnabled(enabled);

                        // A fresh model is filled from the group for each port, and each port's
                        // data is taken from its own copy rather than from the group itself.
                        ReliabilityClientModel rcm = new ReliabilityClientModel();
                        ((ReliabilityClientModel) next).copyTo(rcm);

                        ReliabilityClientType data = rcm.getReliabilityData();
                        changeElementName(data);

                        runtime.setReliability(data);
                    }
                }
            } else {
                ReliableClientOperation rop = (ReliableClientOperation) next;
                if (!(rop.getAppliedTo() instanceof ProxyPort)) {
                    String opName = ((ProxyOperation) rop.getAppliedTo()).getName();
                    ProxyOperation proxyOperation = (ProxyOperation) rop.getAppliedTo();
                    String portName = proxyOperation.getPort().getName();

                    ClientOperationType opMatch = null;
                    opMatch = getClientOperationTypeForPort(jaxb, opName, portName);
                    // An operation with no matching client operation in the file is skipped
                    // without notice, whereas load marks such a group dead.
                    if (opMatch == null) {
                        continue;
                    }
                    opRuntime = opMatch.getRuntime();
                    // As for ports, a missing operation runtime is created so the reliability data
                    // can be attached.
                    if (opRuntime == null) {
                        opRuntime = s_facOWC.createClientOperationRuntimeType();
                        opMatch.setRuntime(opRuntime);
                    }
                    // Here the group's own data object is renamed and attached without a copy,
                    // unlike in the port branch.
                    ReliabilityClientOperationType data = rop.getReliabilityData();
                    changeElementName(data);
                    opRuntime.setReliability(data);
                }
            }
        }
    }
}

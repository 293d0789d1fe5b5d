/*
 * Prepares proxy generation by carrying property groups over from a proxy node already in the
 * project and by building the tools port array. When that older model is a different object from
 * the one being generated, groups the new model lacks are moved across at proxy, port and
 * operation level, matching ports and operations by name. Then one SoapPort per current port is
 * built and handed to the generator through setProxyToolsPorts.
 */
package oracle.jdeveloper.webservices.model.proxy.generator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import oracle.jdeveloper.webservices.model.BinaryEncoding;
import oracle.jdeveloper.webservices.model.PropertyGroup;
import oracle.jdeveloper.webservices.model.PropertyGroupOwner;
import oracle.jdeveloper.webservices.model.WebServiceProxyNode;
import oracle.jdeveloper.webservices.model.generator.ConfigureGenerator;
import oracle.jdeveloper.webservices.model.proxy.ProxyOperation;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;
import oracle.jdeveloper.webservices.tools.types.SoapPort;

/**
 * Carries property groups over from a proxy already in the project and
 * sets up the tools ports for proxy generation.
 */
public class ConfigureProxyGenerator extends ConfigureGenerator {

    public ConfigureProxyGenerator() {
        super(false);
    }

    @Override
    protected String getProgressMessage() {
        return GeneratorArb.getString(43);
    }

    @Override
    protected void action() {
        m_generator.getLogWriter().println(GeneratorArb.getString(44));

        WebServiceProxy proxy = (WebServiceProxy)m_generator.getModel();
        WebServiceProxyNode oldNode = proxy.getProxyAlreadyInProject();

        if (oldNode != null) {
            WebServiceProxy oldModel = oldNode.getWebServiceProxy();

            // When the existing node holds this same model there is nothing to carry over, so
            // copying is skipped.
            if (oldModel != proxy) {
                copyUniqueGroups(oldModel, proxy);

                List ports = oldModel.getPorts();

                for (int i = 0; i < ports.size(); i++) {
                    ProxyPort oldPort = (ProxyPort)ports.get(i);
                    // Ports are matched by name; an old port with no namesake in the new model is
                    // ignored, along with its operations.
                    ProxyPort newPort =
                        proxy.getPort(oldPort.getName());

                    if (newPort != null) {
                        copyUniqueGroups(oldPort, newPort);

                        List oldOps = oldPort.getOperations();

                        for (int j = 0; j < oldOps.size(); j++) {
                            ProxyOperation oldOp =
                                (ProxyOperation)oldOps.get(j);
                            // Operations are matched by name within the matched port only.
                            ProxyOperation newOp =
                                newPort.getOperation(oldOp.getName());

                            if (newOp != null)
                                copyUniqueGroups(oldOp, newOp);
                        }
                    }
                }
            } else {
                oldNode = null;
            }
        }

        List jdevPorts = proxy.getPorts();
        int numPorts = jdevPorts.size();

        SoapPort[] wsaPorts = new SoapPort[numPorts];

        for (int i = 0; i < numPorts; i++) {
            ProxyPort jdevPort = (ProxyPort)jdevPorts.get(i);
            // The port QName uses an empty namespace and the port name; MTOM is enabled only when
            // the proxy's binary encoding is MTOM, and handlers come from getToolsHandlerArray for
            // this proxy and port.
            wsaPorts[i] =
                    new SoapPort(new QName("", jdevPort.getName()), null, jdevPort.getEndpoint(),
                                 getToolsHandlerArray(proxy, jdevPort), null, null,
                                 false, false, proxy.getBinaryEncoding() ==  BinaryEncoding.MTOM);
        }

        m_generator.setProxyToolsPorts(wsaPorts);
    }

    /**
     * Moves each property group present on oldPgo but absent on newPgo: the new owner gets the
     * original group object and the old owner keeps a makeCopy of it under the same name. Groups
     * the new owner already has are left unchanged on both sides.
     */
    private void copyUniqueGroups(PropertyGroupOwner oldPgo,
                                  PropertyGroupOwner newPgo) {
        Iterator groupNames = oldPgo.getAllPropertyGroupNames();
        List toMove = new ArrayList();

        // Names are collected first and the owners changed afterwards, so no group is removed or
        // re-added while the name iterator is in use.
        while (groupNames.hasNext()) {
            String name = (String)groupNames.next();

            if (newPgo.getPropertyGroup(name) == null) {
                PropertyGroup pg =
                    oldPgo.getPropertyGroup(name);
                toMove.add(new Object[] { name, pg });
            }
        }

        for (int i = 0; i < toMove.size(); i++) {
            Object[] next = (Object[])toMove.get(i);
            String name = (String)next[0];
            PropertyGroup pg = (PropertyGroup)next[1];
            PropertyGroup copyPg = pg.makeCopy();
            oldPgo.removePropertyGroup(name);
            oldPgo.setPropertyGroup(name, copyPg);
            newPgo.setPropertyGroup(name, pg);
        }
    }
}

/*
 * Marks a UDDI v2 tModel instance that can also return the full registry TModel, throwing a model
 * exception on failure.
 */
package oracle.jdevimpl.webservices.uddi.model.v2;

import oracle.jdevimpl.webservices.uddi.model.ITModelInstance;
import oracle.jdevimpl.webservices.uddi.model.UDDIModelException;

import org.systinet.uddi.client.v2.struct.TModel;

/**
 * An UDDI V2.0+ UDDI TModel Instance.
 */
public interface UDDIV2TModelInstance extends ITModelInstance
{
    public TModel getTModel() throws UDDIModelException;
}

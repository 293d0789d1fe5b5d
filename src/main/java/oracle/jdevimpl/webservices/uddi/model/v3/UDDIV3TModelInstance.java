/*
 * Adds access to the full UDDI v3 tModel record to the tModel instance view, failing with
 * UDDIModelException.
 */
package oracle.jdevimpl.webservices.uddi.model.v3;

import oracle.jdevimpl.webservices.uddi.model.ITModelInstance;
import oracle.jdevimpl.webservices.uddi.model.UDDIModelException;

import org.systinet.uddi.client.v3.struct.TModel;

public interface UDDIV3TModelInstance extends ITModelInstance
{
    TModel getTModel() throws UDDIModelException;
}

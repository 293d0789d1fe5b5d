/*
 * Connects HandlerChainGroup property groups to the PropertyGroupIO load and save calls, creating
 * a HandlerChainIO for each group's owning model through newInstance; load reads that model's
 * chain file, and save writes the group through createHandlerChain.
 */
package oracle.jdeveloper.webservices.model.java;

import java.util.List;

import oracle.bali.xml.share.TransactionToken;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.PropertyGroupIO;

public class HandlerChainWrapperIO implements PropertyGroupIO {

    public HandlerChainWrapperIO() {
    }

    @Override
    public Class[] getSupportedGroups() {
        return new Class[] { HandlerChainGroup.class };
    }

    @Override
    public void load(List groups, List deadGroups) {
        for (Object group : groups) {
            HandlerChainGroup hcg = (HandlerChainGroup) group;
            Model owner = hcg.getOwningModel();

            // Reading runs without a transaction, so the instance is created with a null token.
            HandlerChainIO io = HandlerChainIO.newInstance(owner, null);
            io.readChainFile(owner);
        }
    }

    @Override
    public void save(List groups, TransactionToken txnToken) {

        for (Object group : groups) {
            HandlerChainGroup hcg = (HandlerChainGroup) group;
            Model owner = hcg.getOwningModel();
            HandlerChainIO io = HandlerChainIO.newInstance(owner, txnToken);
            // Calls createHandlerChain directly instead of writeChainFile, so each group is
            // written as it stands, without gathering handlers from the model or deleting chain
            // files of empty groups.
            io.createHandlerChain(hcg, owner);
        }
    }
}

package oracle.jdeveloper.webservices.model.reliability;

import java.util.List;

import oracle.jdeveloper.webservices.model.OracleWebServicesPropertyGroupIO;
import oracle.jdeveloper.webservices.model.Port;
import oracle.jdeveloper.webservices.model.PortOperation;
import oracle.jdeveloper.webservices.model.PropertyGroup;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.jaxb.ow.PortComponent;
import oracle.jdeveloper.webservices.model.jaxb.ow.ReliabilityServerOperationType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ReliabilityServerType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ServerOperationRuntimeType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ServerOperationType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ServerPortRuntimeType;

/**
 * Persists the server side reliability property groups in the
 * Oracle WebServices deployment descriptor. The following are
 * the methods we fill in:</br></br>
 * getSupportedGroups()</br>
 * loadForPort(List groups, List deadGroups, PortComponent port)</br>
 * saveForPort(WebService ctxWebservice, List groups, PortComponent port)
 */
public class ReliabilityIO extends OracleWebServicesPropertyGroupIO {

    /**
     * Get the list of property group classes that we persist
     * in the oracle-webservices.xml file. Right now that 
     * includes ReliabilityModel and ReliableOperation
     */
   public Class[] getSupportedGroups() {
       // loadForPort and saveForPort treat every group that is not a ReliabilityModel as a
       // ReliableOperation. The groups passed in must therefore be of these two classes.
       return(new Class[]{ReliabilityModel.class, ReliableOperation.class});
   }

   /**
    * Develop a list of dead groups for the supplied port component
    * as well as those for its operations, and link the component
    * RuntimeType property group objects to the baseline model objects
    * for the associated ports and operations.
    * @param groups Property groups we are interested in.
    * @param deadGroups Receives the groups that have no data in the file.
    * @param port Web service port component in the file for this port.
    */
   protected void loadForPort(List groups, List deadGroups, PortComponent port) {
       for (int i = 0; i < groups.size(); ++i) {
           PropertyGroup pg = (PropertyGroup) groups.get(i);
           if (pg instanceof ReliabilityModel) {
               ReliabilityModel rm = (ReliabilityModel) pg;
               ServerPortRuntimeType runtime = port.getRuntime();
               // Without a runtime element the port group is marked dead, and its enabled flag is
               // left unchanged.
               if (runtime == null) {
                   deadGroups.add(pg);
               }
               else {
                   String enabledStr = runtime.getEnabled();
                   // This is a substring match. An enabled value such as "security reliability"
                   // turns reliability on, while a null or unrelated value turns it off.
                   rm.setEnabled((enabledStr != null && enabledStr.indexOf("reliability") >= 0));
                   // If the supplied port contains a reliability definition, then
                   // link it to the corresponding Java object in the model.
                   ReliabilityServerType reliability = runtime.getReliability();
                   // A runtime element without reliability data does not make the group dead. The
                   // group keeps the data it already had.
                   if (reliability != null) {
                       rm.setReliabilityData(reliability);
                   }
               }
           }
           else {
               ReliableOperation ro = (ReliableOperation) pg;
               // Groups applied to a whole port are skipped.
               if (!(ro.getAppliedTo() instanceof Port)) {
                   // Any group not applied to a Port must be applied to a PortOperation. The match
                   // uses the operation name from its binding. Port level groups are also left out
                   // of deadGroups.
                   ServerOperationType opMatch = getServerOperationType(port, ((PortOperation)ro.getAppliedTo()).getOperationBinding().getOperation().getName());
                   // The group is dead when there is no matching operation, no runtime element, or
                   // no reliability element under it.
                   if (opMatch == null) {
                       deadGroups.add(pg);
                   }
                   else {
                       ServerOperationRuntimeType runtime = opMatch.getRuntime();
                       if (runtime == null) {
                           deadGroups.add(pg);
                       }
                       else {
                           ReliabilityServerOperationType reliability = runtime.getReliability();
                           if (reliability != null) {
                               ro.setReliabilityData(reliability);
                           }
                           else {
                               deadGroups.add(pg);
                           }
                       }
                   }
               }
           }
       }
   }

   /**
    * Set the reliability data of the supplied groups on the runtime
    * element of the port component, creating the runtime element
    * if needed. </br></br>
    * 
    * Reliable operations are set on the runtime element of the
    * matching operation; operations without a match in the port
    * component are skipped.
    * @param ctxWebservice Web service context to save properties to.
    * @param groups Property groups we are interested in.
    * @param port PortComponent in the Oracle WebServices DD to save to.
    */
   protected void saveForPort(WebService ctxWebservice, List groups, PortComponent port) {
       for (int i = 0; i < groups.size(); ++i) {
           Object next = groups.get(i);
           if (next instanceof ReliabilityModel) {
               ServerPortRuntimeType runtime = port.getRuntime();
               // The runtime element is created on demand, so the reliability data always has a
               // place to go.
               if (runtime == null) {
                   runtime = s_facOW.createServerPortRuntimeType();
                   port.setRuntime(runtime);
               }
               // We save the obtained reliability data under the "runtime" tag for reliability.
               ReliabilityModel rm = (ReliabilityModel) next;
               // The new enabled value is computed from the current one and the model's flag, then
               // written back.
               String enabled = updateEnabledFeatures(runtime.getEnabled(), "reliability", rm.isEnabled());
               runtime.setEnabled(enabled);
               ReliabilityServerType data = rm.getReliabilityData();
               changeElementName(data);
               // The object set here is the model's own data object.
               runtime.setReliability(data);
           }
           else {
               ReliableOperation rop = (ReliableOperation) next;
               if (!(rop.getAppliedTo() instanceof Port)) {
                   ServerOperationType opMatch = getServerOperationType(port, ((PortOperation)rop.getAppliedTo()).getOperationBinding().getOperation().getName());
                   // An operation with no match in the port component is skipped silently. Unlike
                   // the port runtime element, no operation entry is created for it.
                   if (opMatch != null) {
                       ServerOperationRuntimeType runtime = opMatch.getRuntime();
                       if (runtime == null) {
                           runtime = s_facOW.createServerOperationRuntimeType();
                           opMatch.setRuntime(runtime);
                       }
                       ReliabilityServerOperationType data = rop.getReliabilityData();
                       changeElementName(data);
                       runtime.setReliability(data);
                   }
               }
           }
       }
   }

}

// Stand-in for Oracle's web-services metadata library (oracle.webservices.model.Service): only the members the plug-in calls.
package oracle.webservices.model;

public interface Service extends Component {
  Model getModel();
  Port[] getPorts();
  Port getPort(String name);
}

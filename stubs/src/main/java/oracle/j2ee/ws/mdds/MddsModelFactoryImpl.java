// Stand-in for Oracle's web-services metadata library (oracle.j2ee.ws.mdds.MddsModelFactoryImpl): only the members the plug-in calls.
// The message prototypes come from the WSDL's schema (SchemaPrototypes, over XSOM).
package oracle.j2ee.ws.mdds;

import javax.xml.namespace.QName;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.wsdl.extensions.soap12.SOAP12Binding;
import javax.wsdl.extensions.soap12.SOAP12Body;
import javax.wsdl.extensions.soap.SOAPOperation;
import javax.wsdl.extensions.soap12.SOAP12Address;
import javax.wsdl.extensions.soap12.SOAP12Operation;
import oracle.j2ee.ws.mdds.adt.ADTEnvelopeDeserializer;
import oracle.webservices.mdds.FaultMessagePrototype;
import oracle.webservices.mdds.MddsException;
import oracle.webservices.mdds.MessagePrototype;
import oracle.webservices.mdds.MddsModelFactory;
import oracle.webservices.mdds.MddsSchemaBuilder;
import oracle.webservices.mdds.Prototype;
import oracle.webservices.model.Component;
import oracle.webservices.model.Message;
import oracle.webservices.model.Model;
import oracle.webservices.model.Operation;
import oracle.webservices.model.Port;
import oracle.webservices.model.Service;
import oracle.webservices.model.soap.SoapOperation;
import oracle.webservices.model.soap.SoapPort;

public class MddsModelFactoryImpl extends MddsModelFactory {
  /**
   * A model of the services, ports and operations the WSDL defines, with the soap:address and
   * soapAction of each, and the prototypes of the operations' request, response and fault messages
   * built from the WSDL's schema (document or rpc style, SOAP 1.1 or 1.2 as the binding says).
   */
  public Model createModelFromWSDL(Definition definition) throws MddsException {
    SchemaPrototypes schema = new SchemaPrototypes(definition);
    ModelImpl model = new ModelImpl(definition.getQName());
    for (Object s : definition.getAllServices().values()) {
      javax.wsdl.Service ws = (javax.wsdl.Service) s;
      ServiceImpl service = new ServiceImpl(model, ws.getQName());
      model.services.add(service);
      for (Object p : ws.getPorts().values()) {
        javax.wsdl.Port wp = (javax.wsdl.Port) p;
        javax.wsdl.Binding binding = wp.getBinding();
        PortImpl port = new PortImpl(service, new QName(ws.getQName().getNamespaceURI(), wp.getName()),
                                     binding != null ? binding.getQName() : null,
                                     binding != null && binding.getPortType() != null ? binding.getPortType().getQName() : null);
        for (Object e : wp.getExtensibilityElements()) {
          if (e instanceof SOAPAddress) port.address = ((SOAPAddress) e).getLocationURI();
          else if (e instanceof SOAP12Address) port.address = ((SOAP12Address) e).getLocationURI();
        }
        service.ports.add(port);
        if (binding == null) continue;
        int soapVersion = 1;
        String bindingStyle = "document";
        for (Object e : binding.getExtensibilityElements()) {
          if (e instanceof SOAPBinding && ((SOAPBinding) e).getStyle() != null) bindingStyle = ((SOAPBinding) e).getStyle();
          if (e instanceof SOAP12Binding) {
            soapVersion = 2;
            if (((SOAP12Binding) e).getStyle() != null) bindingStyle = ((SOAP12Binding) e).getStyle();
          }
        }
        for (Object o : binding.getBindingOperations()) {
          BindingOperation bop = (BindingOperation) o;
          OperationImpl op = new OperationImpl(port, new QName(ws.getQName().getNamespaceURI(), bop.getName()));
          String style = bindingStyle;
          for (Object e : bop.getExtensibilityElements()) {
            if (e instanceof SOAPOperation) {
              op.soapAction = ((SOAPOperation) e).getSoapActionURI();
              if (((SOAPOperation) e).getStyle() != null) style = ((SOAPOperation) e).getStyle();
            } else if (e instanceof SOAP12Operation) {
              op.soapAction = ((SOAP12Operation) e).getSoapActionURI();
              if (((SOAP12Operation) e).getStyle() != null) style = ((SOAP12Operation) e).getStyle();
            }
          }
          boolean rpc = "rpc".equals(style);
          javax.wsdl.Operation wop = bop.getOperation();
          if (wop != null) {
            if (wop.getInput() != null && wop.getInput().getMessage() != null) {
              javax.wsdl.Message m = wop.getInput().getMessage();
              MessageImpl input = new MessageImpl(m.getQName());
              String ns = rpc && bop.getBindingInput() != null ? bodyNamespace(bop.getBindingInput().getExtensibilityElements()) : null;
              input.addExtension(MessagePrototype.EXTENSION_TYPE, message(schema, m, ns, bop.getName(), new MessagePrototypeImpl(soapVersion)));
              op.input = input;
            }
            if (wop.getOutput() != null && wop.getOutput().getMessage() != null) {
              javax.wsdl.Message m = wop.getOutput().getMessage();
              MessageImpl output = new MessageImpl(m.getQName());
              String ns = rpc && bop.getBindingOutput() != null ? bodyNamespace(bop.getBindingOutput().getExtensibilityElements()) : null;
              output.addExtension(MessagePrototype.EXTENSION_TYPE, message(schema, m, ns, bop.getName() + "Response", new MessagePrototypeImpl(soapVersion)));
              op.output = output;
            }
            for (Object f : wop.getFaults().values()) {
              javax.wsdl.Fault fault = (javax.wsdl.Fault) f;
              if (fault.getMessage() == null) continue;
              MessageImpl faultMessage = new MessageImpl(fault.getMessage().getQName());
              // faultcode and faultstring, then the detail holding the fault message's elements
              FaultMessagePrototypeImpl proto = (FaultMessagePrototypeImpl) ADTEnvelopeDeserializer.getDefaultFaultMessagePrototype(soapVersion);
              proto.setName(fault.getMessage().getQName());
              ComplexPrototypeImpl detail = new ComplexPrototypeImpl();
              addParts(schema, fault.getMessage(), detail);
              proto.addPart(new ComplexPrototypeImpl.Part("detail", detail, false, false));
              faultMessage.addExtension(FaultMessagePrototype.EXTENSION_TYPE, proto);
              op.faults.add(faultMessage);
            }
          }
          port.operations.add(op);
        }
      }
    }
    return model;
  }

  /** A builder of the prototypes of the global elements of the WSDL's schema. */
  public MddsSchemaBuilder getMddsSchemaBuilder(final Definition definition) {
    return new MddsSchemaBuilder() {
      public Map<QName, Prototype> buildElementPrototypes() throws MddsException {
        return new SchemaPrototypes(definition).elements();
      }
    };
  }

  /**
   * The prototype of a message as the SOAP body carries it: document style, one part per message
   * part; rpc style, the wrapper element named after the operation, in the soap:body namespace,
   * holding the parts.
   */
  private static MessagePrototypeImpl message(SchemaPrototypes schema, javax.wsdl.Message m, String rpcNamespace,
                                              String wrapper, MessagePrototypeImpl proto) {
    proto.setName(m.getQName());
    if (rpcNamespace == null) {
      addParts(schema, m, proto);
    } else {
      ComplexPrototypeImpl body = new ComplexPrototypeImpl();
      body.setName(new QName(rpcNamespace, wrapper));
      addParts(schema, m, body);
      proto.addPart(new ComplexPrototypeImpl.Part(rpcNamespace, wrapper, body, false, true));
    }
    return proto;
  }

  /** A part naming an element becomes that element; a part naming a type, an unqualified element of the part's name. */
  private static void addParts(SchemaPrototypes schema, javax.wsdl.Message m, ComplexPrototypeImpl holder) {
    for (Object o : m.getOrderedParts(null)) {
      javax.wsdl.Part part = (javax.wsdl.Part) o;
      QName element = part.getElementName();
      if (element != null)
        holder.addPart(new ComplexPrototypeImpl.Part(element.getNamespaceURI(), element.getLocalPart(), schema.element(element), false, true));
      else if (part.getTypeName() != null)
        holder.addPart(new ComplexPrototypeImpl.Part(null, part.getName(), schema.type(part.getTypeName()), false, true));
    }
  }

  private static String bodyNamespace(List extensibilityElements) {
    for (Object e : extensibilityElements) {
      if (e instanceof SOAPBody) return ((SOAPBody) e).getNamespaceURI();
      if (e instanceof SOAP12Body) return ((SOAP12Body) e).getNamespaceURI();
    }
    return "";
  }

  private static class ComponentImpl implements Component {
    private final QName name;
    private final Map<QName, Object> extensions = new HashMap<QName, Object>();

    ComponentImpl(QName name) { this.name = name; }

    public QName getName() { return name; }
    public String getType() { return getClass().getSimpleName(); }
    public Collection<Component> getComponents() { return new ArrayList<Component>(); }
    public Object getExtension(QName type) { return extensions.get(type); }
    public void addExtension(QName type, Object extension) { extensions.put(type, extension); }
  }

  private static class ModelImpl extends ComponentImpl implements Model {
    private final List<Service> services = new ArrayList<Service>();

    ModelImpl(QName name) { super(name); }

    public Collection<Service> getServices() { return services; }
    public Service getService(QName name) {
      for (Service s : services) if (s.getName().equals(name)) return s;
      return null;
    }
  }

  private static class ServiceImpl extends ComponentImpl implements Service {
    private final Model model;
    private final List<Port> ports = new ArrayList<Port>();

    ServiceImpl(Model model, QName name) { super(name); this.model = model; }

    public Model getModel() { return model; }
    public Port[] getPorts() { return ports.toArray(new Port[ports.size()]); }
    public Port getPort(String name) {
      for (Port p : ports) if (p.getName().getLocalPart().equals(name)) return p;
      return null;
    }
  }

  private static class PortImpl extends ComponentImpl implements SoapPort {
    private final Service service;
    private final QName bindingName;
    private final QName portTypeName;
    private final List<Operation> operations = new ArrayList<Operation>();
    private String address;

    PortImpl(Service service, QName name, QName bindingName, QName portTypeName) {
      super(name);
      this.service = service;
      this.bindingName = bindingName;
      this.portTypeName = portTypeName;
    }

    public Service getService() { return service; }
    public QName getBindingName() { return bindingName; }
    public QName getPortTypeName() { return portTypeName; }
    public Operation[] getOperations() { return operations.toArray(new Operation[operations.size()]); }
    public String getAddressUrl() { return address; }
    public Object getExtension(QName type) {
      if (SoapPort.EXTENSION_TYPE.equals(type)) return address != null ? this : null;
      return super.getExtension(type);
    }
  }

  private static class OperationImpl extends ComponentImpl implements Operation, SoapOperation {
    private final Port port;
    private Message input;
    private Message output;
    private final List<Message> faults = new ArrayList<Message>();
    private String soapAction;

    OperationImpl(Port port, QName name) { super(name); this.port = port; }

    public Model getModel() { return port.getService().getModel(); }
    public Port getPort() { return port; }
    public String getOperationName() { return getName().getLocalPart(); }
    public Message getInputMessage() { return input; }
    public Message getOutputMessage() { return output; }
    public Collection<Message> getFaultMessages() { return faults; }
    public String getSoapAction() { return soapAction; }
    public Object getExtension(QName type) {
      if (SoapOperation.EXTENSION_TYPE.equals(type)) return soapAction != null ? this : null;
      return super.getExtension(type);
    }
  }

  private static class MessageImpl extends ComponentImpl implements Message {
    MessageImpl(QName name) { super(name); }

    public Object getExtensionAttribute(QName name) { return null; }
  }
}

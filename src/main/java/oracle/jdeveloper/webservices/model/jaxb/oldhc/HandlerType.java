/*
 * Binds a handler entry in the older handler-config format: lists for descriptions, display names,
 * icons, init parameters, SOAP headers and roles, a required name and class, and an id attribute.
 * It mirrors the hc handler binding without port names, and uses J2EeString where that binding
 * uses NonEmptyString. List getters create their list on first call and return the live field;
 * scalar fields have get/set pairs.
 */
package oracle.jdeveloper.webservices.model.jaxb.oldhc;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "handlerType", propOrder = {
    "description",
    "displayName",
    "icon",
    "handlerName",
    "handlerClass",
    "initParam",
    "soapHeader",
    "soapRole"
})
public class HandlerType {

    protected List<DescriptionType> description;
    @XmlElement(name = "display-name")
    protected List<DisplayNameType> displayName;
    protected List<IconType> icon;
    // J2EeString collapses its text on unmarshal, so '  MyHandler ' is stored as 'MyHandler'; the
    // required flag affects only generated schemas and validation.
    @XmlElement(name = "handler-name", required = true)
    protected J2EeString handlerName;
    @XmlElement(name = "handler-class", required = true)
    protected FullyQualifiedClassType handlerClass;
    @XmlElement(name = "init-param")
    protected List<ParamValueType> initParam;
    @XmlElement(name = "soap-header")
    protected List<XsdQNameType> soapHeader;
    // Each soap-role element becomes one J2EeString entry, in document order.
    @XmlElement(name = "soap-role")
    protected List<J2EeString> soapRole;
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;

    public List<DescriptionType> getDescription() {
        if (description == null) {
            description = new ArrayList<DescriptionType>();
        }
        return this.description;
    }

    public List<DisplayNameType> getDisplayName() {
        if (displayName == null) {
            displayName = new ArrayList<DisplayNameType>();
        }
        return this.displayName;
    }

    public List<IconType> getIcon() {
        if (icon == null) {
            icon = new ArrayList<IconType>();
        }
        return this.icon;
    }

    public J2EeString getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(J2EeString value) {
        this.handlerName = value;
    }

    public FullyQualifiedClassType getHandlerClass() {
        return handlerClass;
    }

    public void setHandlerClass(FullyQualifiedClassType value) {
        this.handlerClass = value;
    }

    public List<ParamValueType> getInitParam() {
        if (initParam == null) {
            initParam = new ArrayList<ParamValueType>();
        }
        return this.initParam;
    }

    public List<XsdQNameType> getSoapHeader() {
        if (soapHeader == null) {
            soapHeader = new ArrayList<XsdQNameType>();
        }
        return this.soapHeader;
    }

    // Callers add roles through the returned list, since no setter exists; the list is created
    // empty when first requested.
    public List<J2EeString> getSoapRole() {
        if (soapRole == null) {
            soapRole = new ArrayList<J2EeString>();
        }
        return this.soapRole;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

}

package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Child elements follow propOrder, and the four attribute fields are not listed there. Absent
 * element flags and absent attribute flags behave differently here: the element getters return
 * null, while the attribute getters fall back to true.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "webservice-description", propOrder = {
    "exposeWsdl",
    "exposeTestpage",
    "resolveRelativeImports",
    "downloadExternalImports",
    "wsdlPublishLocation",
    "wsdlFileFinalInclude",
    "typeMappings",
    "portComponent",
    "enableMex"
})
public class WebserviceDescription {

    // defaultValue applies only when the element is present but empty. If expose-wsdl is missing,
    // the field stays null.
    @XmlElement(name = "expose-wsdl", defaultValue = "true")
    protected Boolean exposeWsdl;
    @XmlElement(name = "expose-testpage", defaultValue = "true")
    protected Boolean exposeTestpage;
    @XmlElement(name = "resolve-relative-imports", defaultValue = "false")
    protected Boolean resolveRelativeImports;
    @XmlElement(name = "download-external-imports", defaultValue = "false")
    protected Boolean downloadExternalImports;
    // Held as a plain string. The anyURI schema type is not checked in this class.
    @XmlElement(name = "wsdl-publish-location")
    @XmlSchemaType(name = "anyURI")
    protected String wsdlPublishLocation;
    @XmlElement(name = "wsdl-file-final-include")
    protected WsdlFileFinalInclude wsdlFileFinalInclude;
    @XmlElement(name = "type-mappings")
    protected TypeMappingsType typeMappings;
    @XmlElement(name = "port-component")
    protected List<PortComponent> portComponent;
    // Like the other element flags, this stays null when enable-mex is missing, despite
    // defaultValue.
    @XmlElement(name = "enable-mex", defaultValue = "true")
    protected Boolean enableMex;
    // Required by the schema only. A null name is not rejected here.
    @XmlAttribute(required = true)
    protected String name;
    // With no name given, the XML attribute is named strictJaxrpcValidation in camel case, unlike
    // the hyphenated databinding-mode. Renaming this field changes the attribute name.
    @XmlAttribute
    protected Boolean strictJaxrpcValidation;
    @XmlAttribute
    protected Boolean searchSchema;
    // Free-form string. No set of allowed values is checked here.
    @XmlAttribute(name = "databinding-mode")
    protected String databindingMode;

    /**
     * Gets the value of the exposeWsdl property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isExposeWsdl() {
        // Returns the boxed field, which is null when the element is absent. Unboxing it directly,
        // as in an if test, throws NullPointerException. The schema default for this flag is true.
        return exposeWsdl;
    }

    /**
     * Sets the value of the exposeWsdl property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setExposeWsdl(Boolean value) {
        this.exposeWsdl = value;
    }

    /**
     * Gets the value of the exposeTestpage property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isExposeTestpage() {
        // Null when the element is absent. The schema default is true.
        return exposeTestpage;
    }

    /**
     * Sets the value of the exposeTestpage property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setExposeTestpage(Boolean value) {
        this.exposeTestpage = value;
    }

    /**
     * Gets the value of the resolveRelativeImports property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isResolveRelativeImports() {
        // Null when the element is absent. The schema default for this one is false.
        return resolveRelativeImports;
    }

    /**
     * Sets the value of the resolveRelativeImports property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setResolveRelativeImports(Boolean value) {
        this.resolveRelativeImports = value;
    }

    /**
     * Gets the value of the downloadExternalImports property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isDownloadExternalImports() {
        // Null when the element is absent. The schema default is false.
        return downloadExternalImports;
    }

    /**
     * Sets the value of the downloadExternalImports property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDownloadExternalImports(Boolean value) {
        this.downloadExternalImports = value;
    }

    /**
     * Gets the value of the wsdlPublishLocation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWsdlPublishLocation() {
        return wsdlPublishLocation;
    }

    /**
     * Sets the value of the wsdlPublishLocation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWsdlPublishLocation(String value) {
        this.wsdlPublishLocation = value;
    }

    /**
     * Gets the value of the wsdlFileFinalInclude property.
     * 
     * @return
     *     possible object is
     *     {@link WsdlFileFinalInclude }
     *     
     */
    public WsdlFileFinalInclude getWsdlFileFinalInclude() {
        return wsdlFileFinalInclude;
    }

    /**
     * Sets the value of the wsdlFileFinalInclude property.
     * 
     * @param value
     *     allowed object is
     *     {@link WsdlFileFinalInclude }
     *     
     */
    public void setWsdlFileFinalInclude(WsdlFileFinalInclude value) {
        this.wsdlFileFinalInclude = value;
    }

    /**
     * Gets the value of the typeMappings property.
     * 
     * @return
     *     possible object is
     *     {@link TypeMappingsType }
     *     
     */
    public TypeMappingsType getTypeMappings() {
        return typeMappings;
    }

    /**
     * Sets the value of the typeMappings property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeMappingsType }
     *     
     */
    public void setTypeMappings(TypeMappingsType value) {
        this.typeMappings = value;
    }

    /**
     * Gets the value of the portComponent property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the portComponent property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPortComponent().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PortComponent }
     * 
     * 
     */
    public List<PortComponent> getPortComponent() {
        // Created on first call, so the getter never returns null.
        if (portComponent == null) {
            portComponent = new ArrayList<PortComponent>();
        }
        return this.portComponent;
    }

    /**
     * Gets the value of the enableMex property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableMex() {
        // Null when the element is absent. The schema default is true, as for expose-wsdl.
        return enableMex;
    }

    /**
     * Sets the value of the enableMex property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableMex(Boolean value) {
        this.enableMex = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the strictJaxrpcValidation property.
     * 
     */
    public boolean isStrictJaxrpcValidation() {
        // Unlike the element flags, an absent attribute reads as true here. The field stays null,
        // so the attribute is still left out when marshalling.
        if (strictJaxrpcValidation == null) {
            return true;
        } else {
            return strictJaxrpcValidation;
        }
    }

    /**
     * Sets the value of the strictJaxrpcValidation property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setStrictJaxrpcValidation(Boolean value) {
        this.strictJaxrpcValidation = value;
    }

    /**
     * Gets the value of the searchSchema property.
     * 
     */
    public boolean isSearchSchema() {
        // An absent searchSchema attribute also reads as true, and the field stays null.
        if (searchSchema == null) {
            return true;
        } else {
            return searchSchema;
        }
    }

    /**
     * Sets the value of the searchSchema property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSearchSchema(Boolean value) {
        this.searchSchema = value;
    }

    /**
     * Gets the value of the databindingMode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDatabindingMode() {
        return databindingMode;
    }

    /**
     * Sets the value of the databindingMode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDatabindingMode(String value) {
        this.databindingMode = value;
    }

}

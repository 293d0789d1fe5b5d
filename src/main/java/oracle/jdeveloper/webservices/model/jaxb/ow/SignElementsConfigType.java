/*
 * Binds the tbs-element entries of a signing configuration, each naming an XML element by
 * namespace URI plus local part. The outer type holds a list created on first access and edited in
 * place. The nested static class maps one entry, and both of its attributes are marked required.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="sign-elements-config-type", propOrder={"tbsElement"})
public class SignElementsConfigType
{
    // Marked required, so the schema expects at least one entry. The list still starts empty, and
    // nothing here checks it.
    @XmlElement(name="tbs-element", required=true)
    protected List<TbsElement> tbsElement;

    public List<TbsElement> getTbsElement()
    {
        if (tbsElement == null)
        {
            tbsElement = new ArrayList();
        }
        return tbsElement;
    }

    // The empty type name makes the schema declare this type inline inside tbs-element rather than
    // as a named global type.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name="")
    public static class TbsElement
    {
        /**
         * Together with localPart it forms a qualified name: nameSpace "urn:x" with localPart
         * "Body" denotes {urn:x}Body.
         */
        @XmlAttribute(name="name-space", required=true)
        @XmlSchemaType(name="anyURI")
        protected String nameSpace;
        @XmlAttribute(name="local-part", required=true)
        protected String localPart;

        public String getNameSpace()
        {
            return nameSpace;
        }

        public void setNameSpace(String value)
        {
            nameSpace = value;
        }

        public String getLocalPart()
        {
            return localPart;
        }

        public void setLocalPart(String value)
        {
            localPart = value;
        }

    }

}

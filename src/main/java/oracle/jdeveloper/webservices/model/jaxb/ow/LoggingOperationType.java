package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Elements: request, response, fault
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "loggingOperationType", propOrder =
    {
        "request",
        "response",
        "fault"
    })
public class LoggingOperationType
{
    // JAXB binds these fields directly, and propOrder fixes the element order as request,
    // response, fault. Renaming a field means updating propOrder to match. Each field stays null
    // when its element is absent.
    protected LoggingMessageType   request;
    protected LoggingMessageType   response;
    protected LoggingMessageType   fault;

    /**
     * Gets the value of the request property.
     * 
     * @return
     */
    public LoggingMessageType getRequest()
    {
        return request;
    }

    /**
     * Sets the value of the request property.
     * 
     * @param value
     */
    public void setRequest(LoggingMessageType value)
    {
        this.request = value;
    }

    /**
     * Gets the value of the response property.
     * 
     * @return
     */
    public LoggingMessageType getResponse()
    {
        return response;
    }

    /**
     * Sets the value of the response property.
     * 
     * @param value
     */
    public void setResponse(LoggingMessageType value)
    {
        this.response = value;
    }

    /**
     * Gets the value of the fault property.
     * 
     * @return
     */
    public LoggingMessageType getFault()
    {
        return fault;
    }

    /**
     * Sets the value of the fault property.
     * 
     * @param value
     */
    public void setFault(LoggingMessageType value)
    {
        this.fault = value;
    }
}

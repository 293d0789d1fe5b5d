package oracle.jdevimpl.webservices.uddi.model;

import java.net.URL;

import oracle.adf.rc.resource.ResourceType;
import oracle.ide.model.Element;

/**
 * A technical model instance, the use of a technical model within a service
 * description document.
 */
public interface ITModelInstance extends ResourceType, Element
{
    String getDescription();

    /**
     * Describes the instance details, separately from the instance's own description.
     */
    String getInstanceDetailDescription();

    String getOverviewDescription();

    /**
     * The overview URL as a string. getURL returns the URL object for the default action instead.
     */
    String getOverviewURL();

    /**
     * Retrives the UUID key of the tModel whose instance is represented in
     * this object.
     *
     * @return a string representation of this object's tModel uuid key.
     */
    String getTModelKey();

    String getInstanceParams();

    /**
     * Retrives the URL object associated with this object.
     *
     * @return a URL object represent this indicating the field that this object
     * should open up if and when the user indicates that this field should be
     * opened (i.e., "default action" style).
     */
    URL getURL();

    /**
     * Sets the URL object associated with this object.
     */
    void setURL(URL url);

    /**
     * Attempts to handle the "default action of the active object".  In this
     * context, the default action is to attempt to open up a web page
     * associated with this object (via the URL).
     *
     * @return true if the the default action has been handled, or false if the
     * default action has been left unhandled (perhaps an exception has been
     * generated, or the action was un-necessary).
     */
    boolean handleDefaultAction();
}

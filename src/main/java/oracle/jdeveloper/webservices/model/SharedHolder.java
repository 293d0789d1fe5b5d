package oracle.jdeveloper.webservices.model;

import org.w3c.dom.Element;

/**
 * SharedHolder is a simple holder for a shared array of Elements.
 */
class SharedHolder {
    
    /**
     * The shared Elements returned by getValue()
     */
    Element[] value = null;

    /**
     * Set the shared value
     */
    public void setValue(Element[] newValue) {
        // Stores the reference, so every user of the holder sees and can modify the same array.
        value = newValue;
    }

    /**
     * Retrieve the shared value
     */
    public Element[] getValue() {
        return value;
    }
}

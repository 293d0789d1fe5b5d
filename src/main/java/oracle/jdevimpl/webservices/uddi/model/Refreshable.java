package oracle.jdevimpl.webservices.uddi.model;

/**
 * Implemented by registry nodes whose content is read from the registry and can be read again.
 */
public interface Refreshable
{
    /**
     * Drops what was read so the next access reads it from the registry again.
     */
    void refresh();
}

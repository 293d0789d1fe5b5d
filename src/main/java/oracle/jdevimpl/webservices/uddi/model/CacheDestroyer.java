package oracle.jdevimpl.webservices.uddi.model;

/**
 * An interface that allows the destruction of a node's cache..
 */
public interface CacheDestroyer
{
    /**
     * Destroys this node's cache and the cache of all of its descendants.
     */
    void destroyCache();
}

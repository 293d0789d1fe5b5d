// Stand-in for the IDE host API (oracle.bali.xml.metadata.MetadataProvider): only the members the plug-in calls.
package oracle.bali.xml.metadata;

/** Editor metadata (labels, icons) for the elements of a document type. */
public class MetadataProvider {
}

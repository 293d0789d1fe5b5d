// Stand-in for the IDE host API (oracle.bali.xml.metadata.MetadataRegistry): only the members the plug-in calls.
package oracle.bali.xml.metadata;

import java.util.HashMap;
import java.util.Map;

/** Metadata providers registered under names. */
public class MetadataRegistry {
    private static final MetadataRegistry INSTANCE = new MetadataRegistry();
    private final Map<String, MetadataProvider> _providers = new HashMap<String, MetadataProvider>();

    public static MetadataRegistry getInstance() {
        return INSTANCE;
    }

    public void registerMetadataProvider(String name, MetadataProvider provider) {
        _providers.put(name, provider);
    }

    public MetadataProvider getMetadataProvider(String name) {
        return _providers.get(name);
    }
}

// Stand-in for the IDE host API (oracle.ide.keyboard.KeyStrokeContextRegistry): only the members the plug-in calls.
package oracle.ide.keyboard;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** Keeps the key stroke contexts and the accelerator files the plug-ins register; binds no keys. */
public class KeyStrokeContextRegistry {
  private final List<XMLKeyStrokeContext> contexts = new ArrayList<XMLKeyStrokeContext>();
  private final List<String> acceleratorFiles = new ArrayList<String>();

  public void addContext(XMLKeyStrokeContext context) { contexts.add(context); }

  /** Records the file when the loader finds it; a missing file is an error of the plug-in. */
  public void addAcceleratorDefinitionFile(ClassLoader loader, String path) {
    InputStream in = loader.getResourceAsStream(path);
    if (in == null) throw new IllegalArgumentException("Accelerator file not found: " + path);
    try { in.close(); } catch (java.io.IOException e) { }
    acceleratorFiles.add(path);
  }
}

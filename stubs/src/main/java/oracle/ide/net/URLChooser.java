// Stand-in for the IDE host API (oracle.ide.net.URLChooser): plain Swing (JFileChooser), only the members the plug-in calls.
package oracle.ide.net;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JFileChooser;

/** Lets the user pick files or folders as URLs. showOpenDialog returns 0 when a choice was made. */
public class URLChooser
{
  public static final int APPROVE_OPTION = 0;
  public static final int CANCEL_OPTION = 1;
  public static final int SINGLE_SELECTION = 0;
  public static final int MULTI_SELECTION = 2;
  public static final int FILES_ONLY = 0;
  public static final int DIRECTORIES_ONLY = 1;
  public static final URLFilter ALL_FILES_FILTER = new URLFilter()
  {
    public boolean accept(URL url) { return true; }
    public String toString() { return "All Files"; }
  };

  private int selectionMode;
  private int selectionScope;
  private URLFilter filter;
  private final List<URLFilter> filters = new ArrayList<URLFilter>();
  private URL selected;
  private URL[] selectedURLs = new URL[0];
  private URL[] roots;

  public void setSelectionMode(int mode) { selectionMode = mode; }
  public void setSelectionScope(int scope) { selectionScope = scope; }
  public void setURLFilter(URLFilter f) { filter = f; }
  public void addChooseableURLFilter(URLFilter f) { filters.add(f); }
  public void setShowJarsAsDirs(boolean b) {}
  public void removeShortcutButtons() {}
  public void setRoots(URL[] roots) { this.roots = roots; }
  public void setSelectedURL(URL url) { selected = url; }
  public URL getSelectedURL() { return selected; }
  public URL[] getSelectedURLs() { return selectedURLs; }

  public int showOpenDialog(Component parent) { return show(parent, null, false); }
  public int showOpenDialog(Component parent, String title) { return show(parent, title, false); }
  public int showSaveDialog(Component parent, String title) { return show(parent, title, true); }

  private int show(Component parent, String title, boolean save)
  {
    // Unlike the IDE's chooser, which always shows its dialog, this stub shows none when headless:
    // the first pending "set" entry for "File Name" is removed and its path approved as the only
    // choice, and without one host.Dialogs.runHeadless decides between approve and cancel.
    if (host.Dialogs.isHeadless())
    {
      // the file the user types into the chooser's field (the start's --set "File Name=PATH")
      for (String[] in : host.Dialogs.unused())
        if (in[0].equals("set") && in[1].equalsIgnoreCase("File Name"))
        {
          host.Dialogs.unused().remove(in);
          try { selected = new File(in[2]).getAbsoluteFile().toURI().toURL(); }
          catch (java.net.MalformedURLException e) { return CANCEL_OPTION; }
          selectedURLs = new URL[] { selected };
          System.out.println("[host] chooser '" + title + "': " + selected);
          return APPROVE_OPTION;
        }
      return host.Dialogs.runHeadless(this, title) ? APPROVE_OPTION : CANCEL_OPTION;
    }
    JFileChooser fc = new JFileChooser();
    fc.setDialogTitle(title);
    fc.setFileSelectionMode(selectionScope == DIRECTORIES_ONLY ? JFileChooser.DIRECTORIES_ONLY : JFileChooser.FILES_ONLY);
    fc.setMultiSelectionEnabled(selectionMode == MULTI_SELECTION);
    final URLFilter f = filter != null ? filter : (filters.isEmpty() ? null : filters.get(0));
    if (f != null && selectionScope != DIRECTORIES_ONLY)
      fc.setFileFilter(new javax.swing.filechooser.FileFilter()
      {
        public boolean accept(File file)
        {
          try { return file.isDirectory() || f.accept(file.toURI().toURL()); }
          catch (java.net.MalformedURLException e) { return false; }
        }
        public String getDescription() { return String.valueOf(f); }
      });
    if (selected != null && "file".equals(selected.getProtocol()))
      fc.setSelectedFile(new File(selected.getPath()));
    int r = save ? fc.showSaveDialog(parent) : fc.showOpenDialog(parent);
    if (r != JFileChooser.APPROVE_OPTION)
      return CANCEL_OPTION;
    try
    {
      File[] files = fc.isMultiSelectionEnabled() ? fc.getSelectedFiles() : new File[] { fc.getSelectedFile() };
      selectedURLs = new URL[files.length];
      for (int i = 0; i < files.length; i++)
        selectedURLs[i] = files[i].isDirectory() ? new URL(files[i].toURI().toURL().toExternalForm()) : files[i].toURI().toURL();
      selected = selectedURLs.length > 0 ? selectedURLs[0] : null;
    }
    catch (java.net.MalformedURLException e)
    {
      return CANCEL_OPTION;
    }
    return APPROVE_OPTION;
  }
}

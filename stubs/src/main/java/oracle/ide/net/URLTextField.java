// Stand-in for the IDE host API (oracle.ide.net.URLTextField): only the members the plug-in calls.
package oracle.ide.net;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;

/** A text field holding a file path or URL, with the settings of the chooser that fills it. */
public class URLTextField extends JTextField implements java.awt.event.ActionListener {
  private boolean validateExistingFile;
  private boolean directoryOnly;
  private String dialogTitle;
  private URLFilter filter;
  private final List<URLFilter> chooseableFilters = new ArrayList<URLFilter>();

  public URLTextField() { }

  public URLTextField(URL url, boolean directoryOnly) {
    this.directoryOnly = directoryOnly;
    setURL(url);
  }

  public void setValidateExistingFile(boolean validate) { validateExistingFile = validate; }
  public void setDirectoryOnly(boolean directoryOnly) { this.directoryOnly = directoryOnly; }
  public void setDialogTitle(String title) { dialogTitle = title; }
  public void setFilter(URLFilter filter) { this.filter = filter; }
  public void addChooseableURLFilter(URLFilter filter) { chooseableFilters.add(filter); }
  public void clearChooseableURLFilters() { chooseableFilters.clear(); }

  /** The text as a URL: a path is taken as a file; null when the text is empty. */
  public URL getURL() {
    String text = getText().trim();
    if (text.isEmpty()) return null;
    URL url = text.matches("[a-zA-Z][a-zA-Z0-9+.-]+:.*") && !text.matches("[a-zA-Z]:[\\\\/].*")
              ? URLFactory.newURL(text) : null;
    if (url == null) {
      try {
        url = new File(text).getAbsoluteFile().toURI().toURL();
      } catch (java.net.MalformedURLException e) {
        return null;
      }
    }
    return url;
  }

  /** Shows a file URL as its path, any other URL as it is. */
  public void setURL(URL url) {
    if (url == null) setText("");
    else if ("file".equals(url.getProtocol())) setText(URLFileSystem.getPlatformPathName(url));
    else setText(url.toExternalForm());
  }

  /** With existing files required, the text must name one (a folder when directoryOnly). */
  protected boolean isTextValid() {
    if (!validateExistingFile) return true;
    URL url = getURL();
    if (url == null || !"file".equals(url.getProtocol())) return url != null;
    File f = new File(URLFileSystem.getPlatformPathName(url));
    return directoryOnly ? f.isDirectory() : f.exists();
  }

  /** A browse button pressed: a file chooser picks the URL (nothing happens without a display). */
  public void actionPerformed(java.awt.event.ActionEvent e) {
    if (java.awt.GraphicsEnvironment.isHeadless()) return;
    javax.swing.JFileChooser chooser = new javax.swing.JFileChooser();
    if (directoryOnly) chooser.setFileSelectionMode(javax.swing.JFileChooser.DIRECTORIES_ONLY);
    if (dialogTitle != null) chooser.setDialogTitle(dialogTitle);
    if (chooser.showOpenDialog(this) == javax.swing.JFileChooser.APPROVE_OPTION) {
      try {
        setURL(chooser.getSelectedFile().toURI().toURL());
      } catch (java.net.MalformedURLException ex) {
        // a chosen file always has a file URL
      }
    }
  }
}

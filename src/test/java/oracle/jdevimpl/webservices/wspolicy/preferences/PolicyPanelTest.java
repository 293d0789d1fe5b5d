/*
 * Tests the IDE policy preferences page through ExtensionHost's settings calls. openSettings
 * builds the page in a TraversableContext, the test types a folder into the page's URLTextField,
 * and closeSettings returns whether the page accepted the value. Accepted values land in the
 * IdePolicyOptions singleton, which lasts for the whole run, so AfterEach resets the location to
 * "" and clears the dialog driver. There are three cases. A store folder is kept as a file-store
 * location and shown again when the page reopens. A policies folder inside a repository is stored
 * as the repository's root. A folder with no repository is refused, and the stored setting stays
 * unchanged.
 */
package oracle.jdevimpl.webservices.wspolicy.preferences;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Path;

import host.Dialogs;
import host.ExtensionHost;

import oracle.ide.net.URLTextField;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.jdeveloper.webservices.policy.config.IdePolicyOptions;
import oracle.jdeveloper.webservices.policy.config.PolicyOptions;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PolicyPanelTest {
  /**
   * The page's class name is the key that settingsContext and openSettings both take.
   */
  private static final String IDE_PAGE = "oracle.jdevimpl.webservices.wspolicy.preferences.IdePolicyPanel";

  /** The preferences are the host's for the whole run: the default store is put back for other tests. */
  @AfterEach
  void defaultStore() {
    IdePolicyOptions.getInstance().setLocation("");
    Dialogs.setDriver(null);
  }

  /**
   * Depth-first search of the component tree for the first URLTextField. It returns null when
   * there is none, and callers would then fail with a NullPointerException.
   */
  private static URLTextField locationField(Container c) {
    for (Component child : c.getComponents()) {
      if (child instanceof URLTextField) return (URLTextField) child;
      if (child instanceof Container) {
        URLTextField f = locationField((Container) child);
        if (f != null) return f;
      }
    }
    return null;
  }

  /** The IDE page keeps a file store folder in the host's preferences and shows it again when reopened. */
  @Test
  void fileStoreIsKeptInPreferencesAndReadBack(@TempDir Path dir) throws Exception {
    File store = dir.resolve("gmds").toFile();
    // A folder that holds owsm/policies is what the page treats as a file store. mkdirs returning
    // true confirms the folders were newly created.
    assertTrue(new File(store, "owsm/policies").mkdirs());
    ExtensionHost host = new ExtensionHost(ExtensionHost.defaultManifest(), new PrintStream(new ByteArrayOutputStream(), true));

    TraversableContext tc = host.settingsContext(IDE_PAGE);
    Traversable page = host.openSettings(IDE_PAGE, tc);
    URLTextField location = locationField((Container) page.getComponent());
    location.setText(store.getPath());
    // true means the page accepted the folder; the checks below then read what it stored.
    assertTrue(host.closeSettings(page, tc));

    IdePolicyOptions options = IdePolicyOptions.getInstance();
    assertEquals(store.getPath(), options.getLocation());
    assertEquals(PolicyOptions.LocationType.FILE_STORE.getLocationType(), options.getLocationType());
    // The field is cleared so that the check below passes only if reopening the page writes the
    // stored location back into this same field object.
    location.setText("");
    host.openSettings(IDE_PAGE, host.settingsContext(IDE_PAGE));
    assertEquals(store.getPath(), location.getText());
  }

  /** A folder inside a repository is stored as the repository's gmds root, also below a folder named owsm. */
  @Test
  void folderInsideARepositoryIsStoredAsItsRoot(@TempDir Path dir) throws Exception {
    // The root is dir/owsm/gmds, and the typed folder is dir/owsm/gmds/owsm/policies. The stored
    // value must be the gmds folder, not the outer dir/owsm, even though both paths contain a
    // folder named owsm.
    File root = dir.resolve("owsm/gmds").toFile();
    File policies = new File(root, "owsm/policies");
    assertTrue(policies.mkdirs());
    ExtensionHost host = new ExtensionHost(ExtensionHost.defaultManifest(), new PrintStream(new ByteArrayOutputStream(), true));
    // Any dialog the page raises while closing is answered with true.
    Dialogs.setDriver(d -> Dialogs.answer(d, true));

    TraversableContext tc = host.settingsContext(IDE_PAGE);
    Traversable page = host.openSettings(IDE_PAGE, tc);
    locationField((Container) page.getComponent()).setText(policies.getPath());
    assertTrue(host.closeSettings(page, tc));
    assertEquals(root.getPath(), IdePolicyOptions.getInstance().getLocation());
  }

  /** A folder that is no policy repository is refused, and the stored setting stays as it was. */
  @Test
  void folderOutsideARepositoryIsRefused(@TempDir Path dir) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ExtensionHost host = new ExtensionHost(ExtensionHost.defaultManifest(), new PrintStream(out, true));
    // The value is read before the page opens, so it is compared with whatever the default or an
    // earlier reset left.
    String before = IdePolicyOptions.getInstance().getLocation();

    TraversableContext tc = host.settingsContext(IDE_PAGE);
    Traversable page = host.openSettings(IDE_PAGE, tc);
    locationField((Container) page.getComponent()).setText(dir.toString());

    // The temporary folder is empty, so it holds no owsm/policies. The host's output becomes the
    // failure message if the page accepts the folder anyway.
    assertFalse(host.closeSettings(page, tc), out.toString());
    assertEquals(before, IdePolicyOptions.getInstance().getLocation());
  }
}

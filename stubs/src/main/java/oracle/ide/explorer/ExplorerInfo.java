// Stand-in for the IDE host API (oracle.ide.explorer.ExplorerInfo): only the members the plug-in calls.
package oracle.ide.explorer;

import javax.swing.Icon;

import oracle.ide.model.Element;

/** Offers an explorer page for elements, weighted; Float.NaN means not for this element. */
public interface ExplorerInfo {
    Class getExplorerType();

    String getExplorerCaption();

    Icon getExplorerIcon();

    float getExplorerWeight(Element element);
}

package oracle.jdevimpl.webservices.wizard.util;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.border.EmptyBorder;

import oracle.ide.controls.JTabbedPane2;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;

/**
 * A tabbed pane which organizes multiple traversables together into tabs.
 */
public class TabbedTraversable extends JTabbedPane2 implements Traversable {
  /**
   * A Traversable tabbed pane which is enabled/disabled based on whether the
   * current web service is asynchronous.
   */
  public static class AsyncService extends TabbedTraversable {
    private Model _model;
    
    public AsyncService(Class<Traversable>[] traversables, String[] titles) {
      super(traversables, titles);
    }
  
    public void onEntry(TraversableContext dataContext) {
      // The web service model takes precedence. The proxy model is used only when no web service
      // is in the context.
      _model = (Model) dataContext.get(WebService.class);
      // fall back to a proxy model if there is no web service
      if (_model == null) {
        _model = (Model) dataContext.get(WebServiceProxy.class);
      }
      // The model must be set before this call, because the base onEntry asks
      // isOnlyShowingFirstPage, which reads it.
      super.onEntry(dataContext);
    }
    
    protected boolean isOnlyShowingFirstPage() {
      // if it is NOT an async service, show ONLY the first page
      return !_model.isServiceAsync();
    }
  }
  /**
   * Array of Traversables that this tabbed pane comprises
   */
  private Traversable[] _traversables;

  public TabbedTraversable(Class<Traversable>[] traversables, String[] titles) {
    // These checks run only when assertions are enabled.
    assert (traversables.length == titles.length) : "Must have a title for each traversable";
    assert (traversables.length > 0) : "Must have at least one tab";
    
    final int count = traversables.length;
    
    _traversables = new Traversable[traversables.length];
    
    for (int j = 0; j < count; j++) {
      try {
        // Each class needs a public no-argument constructor. Failures report the zero-based tab
        // index.
        _traversables[j] = traversables[j].newInstance();
      } catch (Exception e) {
        throw new RuntimeException("Problem instantiating " + j + "th traversable", e);
      }
    }
    
    for (int i = 0; i < count; i++) {
      // Every traversable's component must be a JComponent, or this cast throws.
      final JComponent insetComponent = (JComponent) _traversables[i].getComponent();
      // pad each tab's content
      insetComponent.setBorder(new EmptyBorder(5, 5, 5, 5));
      addTab(titles[i], insetComponent);
    }
    
    setSelectedIndex(0);
  }

  /**
   * @return true if JTabbedPane2 is supposed to display only the first page for the moment
   */
  protected boolean isOnlyShowingFirstPage() {
    // The base class always shows only the first tab. Subclasses override this to show all tabs.
    return true;
  }
  
  /*
   * (non-Javadoc)
   *
   * @see oracle.ide.panels.Traversable#getComponent()
   */
  public Component getComponent() {
    return this;
  }

  /*
   * (non-Javadoc)
   *
   * @see oracle.ide.panels.Traversable#onEntry(oracle.ide.panels.TraversableContext)
   */
  public void onEntry(TraversableContext dataContext) {
    
    // In first-page mode only the first traversable is entered, and tabs 1 onward are disabled.
    // Tab 0 stays enabled in both modes.
    if (isOnlyShowingFirstPage()) {
      // only traverse the first page 
      _traversables[0].onEntry(dataContext);
      int tabCount = getTabCount();
      for (int i=1; i < tabCount; i++) {
        setEnabledAt(i, false);
      }
    } else {
      // traverse through all the tabs
      for (Traversable t : _traversables) {
        t.onEntry(dataContext);
      }
      int tabCount = getTabCount();
      for (int i=1; i < tabCount; i++) {
        setEnabledAt(i, true);
      }
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see oracle.ide.panels.Traversable#onExit(oracle.ide.panels.TraversableContext)
   */
  public void onExit(TraversableContext dataContext) throws TraversalException {
    // The mode is checked again here, so the traversables that are exited follow the current
    // answer, not the one from entry.
    if (isOnlyShowingFirstPage()) {
      // only traverse on the first page if 
      // we only want to show it
      _traversables[0].onExit(dataContext);
    } else {
      // If any traversable throws, the ones after it are not exited.
      for (Traversable t : _traversables) {
        t.onExit(dataContext);
      }
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see oracle.ide.panels.Traversable#getExitTransition()
   */
  public Object getExitTransition() {
    return null;
  }

  /*
   * (non-Javadoc)
   *
   * @see oracle.ide.panels.Traversable#getHelpID()
   */
  public String getHelpID() {
    // Help follows whichever tab is currently selected.
    return _traversables[getSelectedIndex()].getHelpID();
  }
}

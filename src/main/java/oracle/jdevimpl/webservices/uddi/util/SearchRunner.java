package oracle.jdevimpl.webservices.uddi.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.SwingUtilities;

import oracle.ide.Ide;
import oracle.javatools.dialogs.ExceptionDialog;

/**
 * An abstract class that encapsulates running a search in another thread
 */
public abstract class SearchRunner {
  /**
   * The object to notify of the search results (or faults)
   */
  private final SearchResultTarget m_resultPanel;

  /**
   * The search thread
   */
  private Thread m_thread = null;

  /**
   * Action listener for the stop button
   */
  private final StopActionListener m_listener = new StopActionListener();

  /**
   * Constructor, ready to notify the supplied object about the search
   * results (or faults)
   *
   * @param resultPanel the object to which to notify search results
   */
  protected SearchRunner(SearchResultTarget resultPanel) {
    m_resultPanel = resultPanel;
  }

  /**
   * Starts the search runner in its own thread
   */
  public final void startSearch() {
    // The listener is registered before the thread starts, so stop can be clicked at any point.
    // Every ending path removes it again.
    m_resultPanel.addStopListener(m_listener);

    m_thread = new Thread(new SearchRunnable());
    m_thread.start();
  }

  /**
   * Runs the search and returns its results
   *
   * @return list of search results
   */
  protected abstract List runSearch()
    throws Exception;

  /**
   * Called when stop is clicked; stops all search activity
   */
  private void stopClicked() {
    m_resultPanel.removeStopListener(m_listener);
    m_resultPanel.searchInterrupted();
    // The thread is null only if stop fires before the search started. A finished thread needs no
    // interrupt.
    if (m_thread != null && m_thread.isAlive()) {
      m_thread.setPriority(Thread.MIN_PRIORITY);
      // Interrupting only sets the flag. A search that ignores it keeps running at the lowest
      // priority, and run() discards its outcome.
      m_thread.interrupt();
    }
  }

  /**
   * Encapsulates running the search
   */
  private class SearchRunnable
    implements Runnable {
    /**
     * Sets the search results on the result target on the swing event
     * notification thread
     *
     * @param results
     */
    private void searchCompleted(final List results) {
      // The target is updated on the Swing event thread, not on the search thread.
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          m_resultPanel.removeStopListener(m_listener);
          m_resultPanel.searchCompleted(results);
        }
      });
    }

    /**
     * Sets a search fault on the result target on the swing event
     * notification thread
     *
     * @param fault
     */
    private void searchFault(final Throwable fault) {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          m_resultPanel.removeStopListener(m_listener);
          m_resultPanel.searchFault(fault);
        }
      });
    }

    /**
     * {@inheritDoc}
     */
    public void run() {
      try {
        // Thread.interrupted() clears the flag as it reads it. Each check returns without
        // notifying the target, because stopClicked already called searchInterrupted.
        if (Thread.interrupted()) {
          return;
        }
        List results = runSearch();
        if (Thread.interrupted()) {
          return;
        }
        searchCompleted(results);
      } catch (Throwable t) {
        // A fault seen after stop is dropped as well, so the target gets no searchFault after
        // searchInterrupted.
        if (t instanceof InterruptedException || Thread.interrupted()) {
          return;
        }
        searchFault(t);
      }
    }
  }

  /**
   * Action listener for the stop button
   */
  private class StopActionListener
    implements ActionListener {
    /**
     * {@inheritDoc}
     */
    public void actionPerformed(ActionEvent ae) {
      try {
        stopClicked();
      } catch (RuntimeException rune) {
        // A runtime error while stopping is shown in a dialog instead of leaving the event
        // handler.
        ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), rune);
      }
    }
  }
}

/*
 * Runs a task that may throw checked exceptions on the Swing event dispatch thread, waits for it
 * to finish, and rethrows in the calling thread any exception the task raised.
 */
package oracle.jdevimpl.webservices.util;

import javax.swing.SwingUtilities;

public class ThreadUtil {
    public static interface ThrowingRunnable {
        public void run() throws Exception;
    }

    /**
     * Adapts a ThrowingRunnable to Runnable for invokeAndWait. It keeps any caught exception in a
     * field that the caller reads once invokeAndWait has returned.
     */
    private static class NonThrowingRunnable implements Runnable {
        private ThrowingRunnable m_tr;
        private Exception m_ex;

        public NonThrowingRunnable(ThrowingRunnable tr) {
            m_tr = tr;
        }
        
        public void run() {
            try {
                m_tr.run();
            }
            catch (Exception ex) {
                m_ex = ex;
            }
        }
        
        public Exception getException() {
            return m_ex;
        }
    }
    
    public static void runOnEventThread(ThrowingRunnable r) throws Exception {
        // On the event thread the task runs inline, because calling invokeAndWait from that thread
        // throws an Error; its exceptions then propagate directly.
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
        }
        else {
            NonThrowingRunnable nr = new NonThrowingRunnable(r);
            
            SwingUtilities.invokeAndWait(nr);
            if (nr.getException() != null) {
                throw nr.getException();
            }
        }
    }
}

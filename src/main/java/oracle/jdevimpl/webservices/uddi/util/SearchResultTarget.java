package oracle.jdevimpl.webservices.uddi.util;

import java.awt.event.ActionListener;

import java.util.List;

/**
 * The panel a SearchRunner reports to. It offers the stop control and shows the outcome of the
 * search; the outcome calls arrive on the Swing event thread.
 */
public interface SearchResultTarget
{
    void addStopListener(ActionListener l);

    void removeStopListener(ActionListener l);

    void searchInterrupted();

    void searchCompleted(List results);

    void searchFault(Throwable t);
}

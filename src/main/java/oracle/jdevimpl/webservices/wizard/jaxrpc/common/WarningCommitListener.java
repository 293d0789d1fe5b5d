/*
 * Commit listener that blocks committing while the warning checker reports any warning not yet
 * approved.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.common;

import java.util.List;

import oracle.ide.panels.ApplyEvent;
import oracle.ide.panels.CommitListener;
import oracle.ide.panels.TraversalException;
import oracle.jdeveloper.webservices.model.Warning;
import oracle.jdeveloper.webservices.model.WarningChecker;

public class WarningCommitListener implements CommitListener {

  private WarningChecker m_checker;
  
  public WarningCommitListener(WarningChecker checker) {
    m_checker = checker;
  }
  
  /**
   * Walks the warnings in order and throws a TraversalException with no message at the first
   * unapproved one; an empty list lets the commit proceed.
   */
  public void checkCommit(ApplyEvent event) throws TraversalException {
    List warnings = m_checker.getWarnings();
    for (int i = 0; i < warnings.size(); i++) {
      Warning next = (Warning)warnings.get(i);
      if (!next.isApproved()) {
        throw new TraversalException(null);
      }
    }       
  }

  /**
   * commit, rollback and cancel do nothing here.
   */
  public void commit(ApplyEvent event) throws TraversalException {
  }

  public void rollback(ApplyEvent event) {    
  }

  public void cancel(ApplyEvent event) {
  }
}

/*
 * Adapts WebLogic tool logging to write each message to the IDE web services log page. If creating
 * that page throws NullPointerException, it writes to System.out with autoflush instead.
 */
package oracle.jdevimpl.webservices.tools.weblogic;

import java.io.PrintWriter;

import oracle.ide.log.LogPrintWriter;
import oracle.jdevimpl.webservices.ide.WebServicesLogPage;

import weblogic.wsee.tools.logging.EventLevel;
import weblogic.wsee.tools.logging.LogEvent;

public class Logger implements weblogic.wsee.tools.logging.Logger {
    
    private PrintWriter printWriter;
    
    public Logger() {
        try {
            printWriter = new LogPrintWriter(WebServicesLogPage.createOrAccessLogPage());
        } catch ( NullPointerException ex){
            printWriter = new PrintWriter(System.out, true);
        }
    }

    @Override
    public void log(EventLevel lvl, LogEvent e) {
        log(lvl, e.toString());
    }

    @Override
    public void log(EventLevel lvl, String message) { 
        printWriter.println(message);
    }
    
}

/*
 * Base for one step in a chain of generation steps that share a Generator, which holds the model,
 * a key/value map, the callbacks and the failure handling. start() picks the thread: the event
 * thread when the step asks for it, otherwise a new thread. run() shows progress, calls the
 * subclass's action(), and then starts the next step or finishes the generator. A cancel or an
 * exception stops the chain and finishes the generator with false. setGenerator must be called
 * before start, because run reads the generator first.
 */
package oracle.jdeveloper.webservices.model.generator;

import java.awt.EventQueue;
import java.io.File;
import java.net.URL;

import oracle.ide.Ide;
import oracle.ide.dialogs.ProgressBar;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.dialogs.progress.IndeterminateProgressMonitor;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.webservices.model.Generator;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.java.EJB21PortType;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;
import oracle.jdevimpl.webservices.util.PathUtils;

public abstract class GeneratorAction implements Runnable 
{
    /**
     * Key in the generator's map under which a caller may supply a ProgressBar; without one,
     * background steps show their own indeterminate monitor.
     */
    public static final String PROGRESS_BAR = "PROGRESS_BAR";
    
    /**
     * Fixed at construction; it decides both how start() launches this step and how the previous
     * step hands control to it.
     */
    private boolean m_needsEventThread;
    /**
     * Null marks the last step, whose success calls finish(true) on the generator.
     */
    private GeneratorAction m_nextAction;
    protected Generator m_generator;
    
    protected GeneratorAction(boolean needsEventThread) 
    {
        m_needsEventThread = needsEventThread;
    }
    
    public void setGenerator(Generator g) 
    {
        m_generator = g;
    }
    
    public void setNextAction(GeneratorAction action) 
    {
        m_nextAction = action;
    }
    
    public final void start() 
    {
        if (m_needsEventThread) 
        {
            // When already on the dispatch thread, the step runs inline instead of being queued.
            if (EventQueue.isDispatchThread()) 
            {
                run();
            }
            else 
            {
                EventQueue.invokeLater(this);
            }
        }
        else 
        {
            Thread actionThread = new Thread(this);
            actionThread.start();
        }
    }

    public final void run() 
    {
        IndeterminateProgressMonitor ipm = null;
        ProgressBar pd = (ProgressBar)m_generator.get(PROGRESS_BAR);
        try 
        {
            if (pd != null) 
            {
                pd.updateProgress(GeneratorArb.getString(0), getProgressMessage());
            }
            if (!EventQueue.isDispatchThread()) 
            {
                // If we're running in the background and no ProgressBar is specified, display an indeterminate
                // progress bar.
                if (pd == null) 
                {
                    // Only a background step with no supplied ProgressBar gets this monitor,
                    // because a modal-style monitor shown from the event thread would block the
                    // action it tracks.
                    ipm = new IndeterminateProgressMonitor(Ide.getMainWindow(), 
                            GeneratorArb.getString(0), 
                            getProgressMessage(), "");
                    // The popup delay of 2000 is set before start(), as the monitor reads it when
                    // it starts.
                    ipm.setMillisToPopup(2000);
                    ipm.start();
                }
            }
            action();
            if (ipm != null) 
            {
                ipm.finish();
                // Cancellation is checked only after action() returns, so a cancelled step still
                // completes its own work; any open model edit is then undone and the chain stops
                // here.
                if (ipm.isCanceled()) 
                {
                    if (m_generator.getModel().isBeingEdited()) 
                    {
                        m_generator.getModel().undoEdit();
                    }
                    m_generator.finish(false);
                    return;
                }
            }
            if (m_nextAction != null) 
            {
                // From the event thread, an event-thread successor is queued instead of started,
                // because start() would call its run() inline and nest it inside this one.
                if (EventQueue.isDispatchThread() && m_nextAction.m_needsEventThread) 
                {
                    EventQueue.invokeLater(m_nextAction);
                }
                else
                {
                    m_nextAction.start();
                }
            }
            else 
            {
                m_generator.finish(true);
            }
        }
        catch (Exception ex) 
        {
            // The monitor is closed first so that no progress dialog outlives the failure; later
            // steps are never started.
            if (ipm != null) 
            {
                ipm.finish();
            }
            // Finish the generator, and handle the exception.
            m_generator.finish(false);
            handleException(ex);
        }
    }

    protected abstract void action() throws Exception;

    /**
     * The generator is finished before this is called, then the failure callback receives the
     * throwable and the generator is flagged as failed.
     */
    private void handleException(Throwable throwable) 
    {
        m_generator.getFailureCallback().handleThrowable(throwable);
        m_generator.setFailed(true);
    }
    
    /**
     * Chooses the deployment-descriptor folder: META-INF from PathUtils when the first port type
     * is EJB21, otherwise WEB-INF under the project's HTML root. The service must have at least
     * one port type.
     */
    protected File getDDFileRoot(WebService service)
    {
        URL ddRootURL;
        if( service.getPortTypes().get(0) instanceof EJB21PortType )
            ddRootURL = PathUtils.getMetaInf(service.getTargetProject());
        else
            ddRootURL = URLFactory.newURL( 
                J2eeSettings.getInstance(service.getTargetProject()).getHtmlRootDirectory(), "WEB-INF");
          
        return new File(URLFileSystem.getPlatformPathName(ddRootURL));
    }
  
    protected File getWSDLFileRoot()
    {
        // The WSDL folder is the "wsdl" subfolder of the descriptor root, for example WEB-INF/wsdl
        // for a non-EJB service.
        return new File(getDDFileRoot((WebService)m_generator.getModel()), "wsdl");
    }

    /**
     * Subclasses override this to give the text shown in the progress bar or monitor; the default
     * is empty.
     */
    protected String getProgressMessage() 
    {
        return "";
    }
}

/*
 * Runs index queries for one project or for every project of a workspace, optionally filtering the
 * hit URLs, and also turns hits into qualified class names and builds common query criteria.
 * runIndexingAction is the core: for each project it locks the index, builds it, runs the caller's
 * IndexAction, appends the returned array to one list, then unlocks and releases the index. On the
 * Swing event thread the work is handed to a ProgressBar whose label changes between steps;
 * elsewhere, or when the per-thread flag disables the dialog, it runs in the calling thread.
 */
package oracle.jdevimpl.webservices.index;

import java.awt.Component;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import oracle.ide.Ide;
import oracle.ide.dialogs.ProgressBar;
import oracle.ide.index.Index;
import oracle.ide.index.IndexManager;
import oracle.ide.index.QueryCriteria;
import oracle.ide.index.QueryFailedException;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFilter;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.util.Holder;
import oracle.jdeveloper.java.JavaManager;

public class IndexFacade {
	private IndexFacade(){}

	/**
	 * Unset counts as enabled; only an explicit true forces synchronous runs, and only for the
	 * thread that set it.
	 */
	private static final ThreadLocal<Boolean> progressDisabled = new ThreadLocal<Boolean>();

	public static void disableProgressDialog() {
		progressDisabled.set(true);
	}

	public static void enableProgressDialog() {
		progressDisabled.set(false);
	}

	/**
	 * Run a query in the context of a single project.
	 */
	public static URL[] runQuery(Project project, Component parent, final QueryCriteria qa, final URLFilter filter) {
		// A null workspace keeps the exactly-one-context assertion satisfied.
		return runQuery(null, project, parent, qa, filter);
	}

	/**
	 * Run a query in the context of the whole workspace.
	 */
	public static URL[] runQuery(Workspace workspace, Component parent, final QueryCriteria qa, final URLFilter filter) {
		return runQuery(workspace, null, parent, qa, filter);
	}

	private static URL[] runQuery(Workspace workspace, Project project, Component parent, 
								  final QueryCriteria qa, final URLFilter filter)
	{
		// Arrays from several projects are appended in visit order, and duplicates are not
		// removed.
		final List<URL> list = runIndexingAction(workspace, project, parent, false, new IndexAction<URL[]>(){
			@Override
			public URL[] performIndexAction(Index index, ProgressBar bar) throws InterruptedException, QueryFailedException{
				final URL[] result = index.blockingQuery(qa);
				final List<URL> list = new ArrayList<URL>();
				// Without a filter, every hit is kept.
				if (filter != null) {
					if (bar != null) {
						bar.updateProgress(IndexArb.getString(IndexArb.INDEX_FACADE_TITLE), IndexArb.getString(IndexArb.INDEX_FACADE_FILTERING_RESULTS));
					}
					for (URL next : result){
						if (filter.accept(next)){
							list.add(next);
						}
					}
				} else {
					for (URL next : result){
						list.add(next);
					}
				}
				return list.toArray(new URL[list.size()]);
			}
		});
		return list.toArray(new URL[list.size()]);
	}
	
	public static<T> List<T> runIndexingAction(final Workspace workspace, final Project project, Component parent, 
								boolean forceSynchronous, final IndexAction<T[]> ia) {
		// Exactly one of workspace and project must be non-null; this is checked only when
		// assertions are enabled.
		assert workspace != null ^ project != null : "Either workspace or project";
		assert !contextMenuShowing() : "Can't be used when popuplates jpopup";
		final String title = IndexArb.getString(IndexArb.INDEX_FACADE_TITLE);
		// The Holder lets the task, created before the bar, reach the bar later; it stays empty on
		// the synchronous path, so the progress updates are skipped.
		final Holder<ProgressBar> progress = new Holder<ProgressBar>();
		// Shared with the task; the caller receives this same list, holding whatever the task has
		// added.
		final List<T> result = new ArrayList<T>();
		Runnable task = new Runnable(){
			public void run() {
				try{
					if (workspace != null){
						// The active project is searched first, then skipped in the loop so it is
						// not searched twice; it is searched only if it is a child of the
						// workspace.
						Project active = Ide.getActiveProject();
						boolean activeInWorkspace = false;
						for (Iterator it = workspace.getChildren(); it.hasNext();) {
							if (it.next() == active){
								activeInWorkspace = true;
							}
						}
						if (!activeInWorkspace){
							active = null;
						}
						if (active != null){
							run(active);
						}
						for (Iterator it = workspace.getChildren(); it.hasNext();) {
							Project next = (Project) it.next();
							if (next == active){
								continue;
							}
							run(next);
						}
					} else {
						run(project);
					}
				} finally {
					// Runs even if a project throws, so the dialog is always marked done.
					if (progress.value != null){
						progress.value.setDoneStatus();
					}
				}
			}
			
			private void run(Project project){
				// Each project has its own index. The lock covers both build and action. unlock
				// runs in the inner finally and release in the outer one, so release happens even
				// if lock or build fails.
				final Index index = IndexManager.getIndexManager().getIndex(project);
				String projectLabel = project.getShortLabel();
				try{
					index.lock();
					try{
						if (progress.value != null) {
							progress.value.updateProgress(title, IndexArb.format(IndexArb.INDEX_FACADE_BUILD_INDEX, projectLabel));
						}
						index.blockingBuild();
						if (progress.value != null) {
							progress.value.updateProgress(title, IndexArb.format(IndexArb.INDEX_FACADE_SEARCH_INDEX, projectLabel));
						}
						// The action gets the same bar, or null when running synchronously.
						T[] resultArray = ia.performIndexAction(index, progress.value);
						for (T next : resultArray){
							result.add(next);
						}
					}finally{
						index.unlock();
					}
				} catch (InterruptedException e) {
					// Restores the interrupt flag; this project's results are dropped, and the
					// workspace loop still moves on to the next project.
					Thread.currentThread().interrupt();
				} catch (Exception e) {
					// Other failures are only logged, so one broken project does not stop the
					// rest.
					Logger.getLogger(IndexFacade.class.getName()).log(Level.WARNING, e.getMessage(), e);
				}finally {
					index.release();
				}
			}
		};
		if (Boolean.TRUE.equals(progressDisabled.get())){
			forceSynchronous = true;
		}
		if (SwingUtilities.isEventDispatchThread() && !forceSynchronous) {
			// The dialog is parented to the caller's component only when that component sits in a
			// window; otherwise the IDE main window is used.
			progress.value = new ProgressBar(
					parent != null && SwingUtilities.getWindowAncestor(parent) != null
							? parent : Ide.getMainWindow(), title,
							task,  true );
			progress.value.start( title, "", 2000 ); //$NON-NLS-1$
		}else{
			task.run();
		}
		return result;
	}
	
	/**
	 * Inspects the current call stack: returns true if any frame's method name contains
	 * menuWillShow, or is update in a class whose name contains WebServicesAddin.
	 */
	private static boolean contextMenuShowing(){
		Throwable t = new Throwable();
		for (StackTraceElement st : t.getStackTrace()){
			String methodName = st.getMethodName();
			if (methodName.contains("menuWillShow") //$NON-NLS-1$
				|| (methodName.equals("update") && st.getClassName().contains("WebServicesAddin")) //$NON-NLS-1$ //$NON-NLS-2$
			){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * In runIndexingAction, T is an array type whose elements are merged into the result list.
	 */
	public static interface IndexAction<T>{
		T performIndexAction(Index index, ProgressBar progress) throws InterruptedException, QueryFailedException;
	}

	/**
	 * Keeps input order but skips URLs without a source file or primary class, so the result can
	 * be shorter than list.
	 */
	public static String[] covertToQualifiedNames(Project proj, URL[] list) {
		final JavaManager jm = JavaManager.getInstance(proj);
		List<String> qNames = new ArrayList<String>();
		for (URL url : list) {
			SourceFile sf = jm.getSourceFile(url);
			if (sf != null) {
				SourceClass sc = sf.getSourcePrimaryClass();
				if (sc != null) {
					qNames.add(sc.getQualifiedName());
				}
			}
		}
		return qNames.toArray(new String[qNames.size()]);
	}

	public static QueryCriteria getSourceFileClassCriteria() {
		QueryCriteria criteria = new QueryCriteria();
		// Each Java-class criterion below starts from this .java extension match.
		criteria.put("file.extension", ".java"); //$NON-NLS-1$ //$NON-NLS-2$
		return criteria;
	}

	public static QueryCriteria getAnnotatedClassCriteria(String shortName) {
		QueryCriteria criteria = getSourceFileClassCriteria();
		// Matches on the short name given, not on a resolved type.
		criteria.put("java.annotation", shortName); //$NON-NLS-1$
		return criteria;
	}

	public static QueryCriteria getExtendOrImplementsClassCriteria(String shortName) {
		QueryCriteria criteria = getSourceFileClassCriteria();
		criteria.put("java.extends.or.implements", shortName); //$NON-NLS-1$
		return criteria;
	}
	
    /**
     * Returns a {@link QueryCriteria} matching XML documents
     * by root element name and namespace.
     * 
     * @return query criteria
     */
    public static QueryCriteria getXmlSchemaRootElement(String namespace, String element)
    {
        QueryCriteria criteria = new QueryCriteria();
        criteria.put("xml.root.element",    element);
        criteria.put("xml.root.namespace",  namespace);
        return criteria;
    }
}

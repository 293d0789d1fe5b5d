/*
 * A Swing form takes a handler's name and class name, either as a dialog page that adds a new
 * handler or as a detail editor through populateDetails and saveDetails. onEntry takes the model
 * from the traversal context, and the Browse button later reads the target project from it. onExit
 * validates the class, builds a Handler and appends it to the owning HandlerPanel's list, so the
 * panel needs a non-null HandlerPanel to finish. invokeAsDialog wraps a new instance in a
 * TDialogLauncher in dialog mode.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.handlers;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Modifier;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.ide.controls.NullableJTextField;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Namespace;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.jdeveloper.dialogs.ClassPackageBrowserFilterV2;
import oracle.jdeveloper.dialogs.ClassPackageBrowserV2;
import oracle.jdeveloper.webservices.model.Handler;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * The Handler Details wizard panel
 */
public class HandlerDetailsPanel extends JPanel implements Traversable {

	private JLabel m_nameLabel;

	private JLabel m_classLabel;

	private NullableJTextField m_name;

	private NullableJTextField m_class;

	private JButton m_browseButton;

	// Used to add a new handler directly to the list Model
	private HandlerPanel m_handlerPanel = null;
	
	/**
	 * Set by setModel or onEntry; the Browse listener calls getTargetProject on it, so it must be
	 * set before Browse is pressed.
	 */
	private Model m_model;
	
	private boolean m_dialogInvocation = false;

	public HandlerDetailsPanel(HandlerPanel handlerPanel, boolean dialogInvocation) {
		
		m_nameLabel = new JLabel();
		m_classLabel = new JLabel();
		m_name = new NullableJTextField();
		m_class = new NullableJTextField();
		m_browseButton = new JButton();
		m_handlerPanel = handlerPanel;
		m_dialogInvocation = dialogInvocation;		
		initUI();
	}

	public void setModel(Model model){
		m_model = model;
	}	
	
	public void onEntry(TraversableContext ctx) {
		// Lookups are keyed by class name, and a WebService wins over a WebServiceProxy; if the
		// context holds neither, m_model ends up null.
		WebService ws = (WebService) ctx.get(WebService.class.getName());
		if (ws == null) {
			WebServiceProxy pws = (WebServiceProxy) ctx.get(WebServiceProxy.class.getName());	
			m_model = pws;
		} else {
			m_model = ws;
		}
	}

	public Component getComponent() {
		return this;
	}

	public void onExit(TraversableContext ctx) throws TraversalException {
		// Validation comes before the Handler is built, so a rejected class leaves the parent list
		// untouched.
		validateValues(m_class.getText());
		
		Handler handler = new Handler();
		handler.setName(m_name.getText());
		handler.setClassName(m_class.getText());
		
		// Appending and then selecting index size - 1 highlights the new entry: a list of 2
		// becomes 3 and index 2 is selected and scrolled into view.
		m_handlerPanel.m_listModel.addElement(handler);
		int size = m_handlerPanel.m_listModel.getSize();
		m_handlerPanel.m_handlers.setSelectedIndex(size - 1);
		m_handlerPanel.m_handlers.ensureIndexIsVisible(size - 1);
	}

    /**
     * Only the class is required; an empty name passes.
     */
    public void validateValues(String clazz) 
      throws TraversalException {
      validateClass(clazz);
    }

	private void validateClass(String clazz) throws TraversalException {
		// Null and "" are rejected, but a whitespace-only class passes because nothing is trimmed.
		if (clazz == null || clazz.equals("")) {
			throw new TraversalException(WebServicesArb
					.getString(1411));
		}
	}

	public Object getExitTransition() {
		return null;
	}

	public String getHelpID() {
		return "f1_newHandler_html";
	}

	/**
	 * Initializes the user interface.
	 */
	private void initUI() {
		doResources();
		buildLayout();
		addActionListeners();		
	}

	/**
	 * Disabling also blanks both fields, while enabling leaves their text as it was.
	 */
	public void setUIState(boolean state) {
		m_nameLabel.setEnabled(state);
		m_classLabel.setEnabled(state);
		m_name.setEnabled(state);
		m_class.setEnabled(state);
		m_browseButton.setEnabled(state);
		if (!state) {
			m_name.setText("");
			m_class.setText("");
		}
	}

	/**
	 * Assigns resources to the UI elements.
	 */
	private void doResources() {
		ResourceUtils
				.resButton(m_browseButton, WebServicesArb.getString(821));
		ResourceUtils
				.resLabel(m_nameLabel, m_name, WebServicesArb.getString(1383));
		ResourceUtils
				.resLabel(m_classLabel, m_class, WebServicesArb.getString(1384));
	}

	private void addActionListeners() {
		if (!m_dialogInvocation) {
		}
		m_browseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The browser opens in the model's target project and accepts every package but
				// only public classes; only the first returned name is used.
				String[] className = ClassPackageBrowserV2.browseClassOrPackage(m_browseButton, m_model.getTargetProject(), 2, false, new ClassPackageBrowserFilterV2() {
				    public boolean acceptPackage(String pkg) { return true; }
				      	public boolean acceptClass(JavaClass cls) { return Modifier.isPublic(cls.getModifiers()); }
				});
				// A null or empty result leaves both fields unchanged.
				if (className != null && className.length > 0) {
					m_class.setText(className[0]);
					setHandlerNameFromClassName(className[0]);
				}
			}
		});		
	}

	/**
	 * Only fills a blank name, so a name the user typed is kept; "a.b.LogHandler" gives
	 * "LogHandler", and a class with no dot gives the whole string because lastIndexOf returns -1
	 * and the substring starts at 0.
	 */
	private void setHandlerNameFromClassName(String className) {
        String name = m_name.getText();
	    if (className != null) {
	        if (name == null || name.trim().length() <= 0) {
	            m_name.setText(className.substring(className.lastIndexOf(".") + 1));
	        }
	    }
	}
	
	/**
	 * Two rows, name and then class with Browse, with a vertical filler below that takes the spare
	 * height.
	 */
	private void buildLayout() {
		m_name.setColumns(30);
		m_class.setColumns(30);
		
		LayoutBuilder lb = new LayoutBuilder();

		lb.addVGap(5);				
		lb.nl();
		lb.addHGap(5);		
		lb.add(m_nameLabel, LayoutBuilder.CONTROL_INSETS, 1, false, false);
		lb.addHGap(5);		
		lb.add(m_name, LayoutBuilder.CONTROL_INSETS, 1, false, true);

		lb.nl();		
		lb.addHGap(5);		
		lb.add(m_classLabel, LayoutBuilder.CONTROL_INSETS, 1, false, false);
		lb.addHGap(5);		
		lb.add(m_class, LayoutBuilder.CONTROL_INSETS, 1, false, true);
		lb.addHGap(5);
		lb.add(m_browseButton, LayoutBuilder.CONTROL_INSETS, 1, false, false);
		
		lb.nl();
		lb.addVFiller();
		lb.addToPanel(this);
	}

	/**
	 * Validation runs before h is touched, so a failure leaves h unchanged.
	 */
	public void saveDetails(Handler h) throws TraversalException {
		validateValues(m_class.getText());
				
		h.setName(m_name.getText());
		h.setClassName(m_class.getText());
	}	

	public void populateDetails(Handler h) {
		m_name.setText(h.getName());
		m_class.setText(h.getClassName());
	}

	/**
	 * The new instance is in dialog mode and its onExit appends to handlerPanel; the dialog opens
	 * at 350x180.
	 */
	public static void invokeAsDialog(HandlerPanel handlerPanel, Component parent, Namespace data) {
		HandlerDetailsPanel handlerDetails = new HandlerDetailsPanel(handlerPanel, true);
		TDialogLauncher launcher = new TDialogLauncher(parent, WebServicesArb
				.getString(1398), handlerDetails,
				data);
		launcher.setInitialSize(350, 180);
		launcher.showDialog();
	}

}

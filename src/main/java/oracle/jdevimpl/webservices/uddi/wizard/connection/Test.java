/*
 * Supplies the wizard page that tests a UDDI registry connection: a hint, a test button, and a
 * labelled read-only text area inside a scroll pane. The wizard hands the page a registry through
 * populate and clears it through save. Pressing the button runs the registry's connection test on
 * a new thread, and an inner Writer appends everything the test writes to the area's document.
 * While the test runs, the button is disabled and a wait cursor shows; both are restored on the
 * event thread when the thread ends.
 */
package oracle.jdevimpl.webservices.uddi.wizard.connection;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.PrintWriter;
import java.io.Writer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentListener;

import oracle.ide.controls.JWrappedLabel;
import oracle.ide.controls.WaitCursor;
import oracle.ide.dialogs.DialogUtil;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistry;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

class Test extends JPanel implements UDDIConnectionPanel {
    private GridBagLayout m_layout = new GridBagLayout();
    private JWrappedLabel m_hint = new JWrappedLabel();
    private JButton m_testButton = new JButton();
    private JLabel m_statusLabel = new JLabel();
    private JScrollPane m_testAreaScroller = new JScrollPane();
    /**
     * The focus listener of this subclass selects all output whenever the area gains focus, so the
     * whole test log can be copied at once.
     */
    private JTextArea m_testPane = new extTextArea();
    /**
     * Set by populate and cleared by save; while it is null the test button still clears the area
     * but runs no test.
     */
    private UDDIRegistry m_registry;

    private class extTextArea extends JTextArea {
        private extTextArea() {
            super();
            this.addFocusListener(new FocusListener() {
                public void focusGained(FocusEvent e) {
                    selectAll();
                }
    
                public void focusLost(FocusEvent e) {
                    // no op
                }
            });
        }
    }

    Test() {
        this.m_registry = null;

        try {
            jbInit();
        } catch (Exception e) {
        }

        m_testButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                try {
                    // Focus is taken off the area for the run, so the select-all listener cannot
                    // fire while text streams in; the finally block gives focus back.
                    m_testPane.setFocusable(false);
                    final WaitCursor wc = new WaitCursor(m_testButton);
    
                    // Each press empties the area first, so it shows only the output of the latest
                    // test.
                    m_testPane.setText("");
    
                    Thread t = new Thread(new Runnable() {
                        public void run() {
                            try {
                                if (m_registry != null) {
                                    // The same writer is passed as both outputs of testConnection,
                                    // so both streams land interleaved in one area in the order
                                    // they are written.
                                    PrintWriter pw =
                                            new PrintWriter(new AreaAppenderWriter(m_testPane));
                                    m_registry.testConnection(pw, pw);
                                }
                            } catch (Throwable re) {
                                ExceptionDialog.showExceptionDialog(Test.this, re);
                            } finally {
                                m_testPane.setFocusable(true);
                                // The cursor and the button are Swing state, so they are restored
                                // through invokeLater on the event thread rather than from this
                                // worker thread.
                                SwingUtilities.invokeLater(new Runnable() {
                                    public void run() {
                                        wc.hide();
                                        m_testButton.setEnabled(true);
                                        m_testButton.requestFocus();
                                    }
                                });
                            }
                        }
                    });
    
                    // The button is disabled before the thread starts, so a second press cannot
                    // launch a parallel test; the worker re-enables it when it finishes.
                    m_testButton.setEnabled(false);
                    wc.show();
                    t.start();
                } catch (RuntimeException re) {
                    ExceptionDialog.showExceptionDialog(DialogUtil.getAncestorFrame(Test.this), re);
                }
            }
        });
    }

    private void jbInit() throws Exception {
        this.setLayout(m_layout);

        m_hint.setText(UDDIArb.getString(138));
        m_testButton.setText(UDDIArb.getString(139));
        m_testButton.setMnemonic(UDDIArb.getMnemonic(140));
        m_statusLabel.setText(UDDIArb.getString(142));
        m_statusLabel.setDisplayedMnemonic(UDDIArb.getMnemonic(143));
        m_statusLabel.setLabelFor(m_testPane);
        m_testPane.setEditable(false);

        this.add(m_hint,
                 new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.HORIZONTAL, new Insets(2, 2, 20, 2), 0,
                                        0));
        this.add(m_testButton,
                 new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.NONE, new Insets(2, 2, 12, 2), 0, 0));
        this.add(m_statusLabel,
                 new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                                        GridBagConstraints.NONE, new Insets(2, 2, 0, 2), 0, 0));
        // The text area is the scroller's viewport view, so long test output scrolls inside the
        // panel instead of enlarging it.
        m_testAreaScroller.getViewport().add(m_testPane, null);
        this.add(m_testAreaScroller,
                 new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                                        GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));
        // A zero preferred size keeps the area's content from growing the panel's preferred size;
        // the scroller still fills the leftover space through its 1.0 weights and BOTH fill.
        m_testAreaScroller.setPreferredSize(new Dimension(0, 0));
    }

    private class AreaAppenderWriter extends Writer {
        private JTextArea m_tp;

        AreaAppenderWriter(JTextArea tp) {
            this.m_tp = tp;
        }

        /**
         * Each chunk is inserted at the document's current length, which appends it so successive
         * writes keep their order; for example, off 2 and len 3 over "abcdef" appends "cde".
         */
        public void write(char[] cbuff, int off, int len) {
            try {
                m_tp.getDocument().insertString(m_tp.getDocument().getLength(),
                                                new String(cbuff, off, len), null);
            } catch (Exception e) {
            }
        }

        public void close() {
            // no op
        }

        public void flush() {
            // no op
        }
    }

    public void addDocumentListener(DocumentListener dl) {
        // no op
    }

    public void removeDocumentListener(DocumentListener dl) {
        // no op
    }

    /**
     * Only the registry is kept; the reentrant flag makes no difference to this page.
     */
    public void populate(UDDIRegistry reg, boolean reentrant) {
        m_registry = reg;
    }

    public boolean doValidation(boolean quick) {
        // Validation always succeeds
        return true;
    }

    /**
     * Drops the registry reference instead of writing into reg, because this page edits no
     * settings.
     */
    public void save(UDDIRegistry reg) {
        m_registry = null;
    }

    public Component getInitialFocus() {
        return m_testButton;
    }

    public String getHelpTopic() {
        return "f1_wscreateuddiconnwizard3_html";
    }
}

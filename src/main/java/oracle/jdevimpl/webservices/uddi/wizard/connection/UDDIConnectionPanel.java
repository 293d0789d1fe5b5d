/*
 * Declares what each UDDI connection wizard page provides: loading from and saving to a registry,
 * quick or full validation, change listeners, initial focus and a help topic.
 */
package oracle.jdevimpl.webservices.uddi.wizard.connection;

import java.awt.Component;

import javax.swing.event.DocumentListener;

import oracle.jdevimpl.webservices.uddi.model.UDDIRegistry;

interface UDDIConnectionPanel {
    void addDocumentListener(DocumentListener dl);
    void removeDocumentListener(DocumentListener dl);
    void populate(UDDIRegistry reg, boolean reentrant);
    boolean doValidation(boolean quick);
    void save(UDDIRegistry reg);
    Component getInitialFocus();
    String getHelpTopic();
}

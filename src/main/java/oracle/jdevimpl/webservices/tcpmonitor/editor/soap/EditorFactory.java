/*
 * Maps a schema prototype, or an XSD structure inside a complex type, onto the ValueEditor
 * subclass that edits it. createEditorFor tests null first. It then tests atomic types by name
 * (uuid, URI, date or time, else string), and then array, message, any, complex and enumeration
 * prototypes, in that order. createEditorForXSDStructure builds a choice editor from a choice's
 * part names. Any kind not matched yields null, which callers must handle.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor.soap;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import oracle.j2ee.ws.mdds.AnyPrototype;
import oracle.j2ee.ws.mdds.XSDPartImpl;
import oracle.jdevimpl.webservices.tcpmonitor.editor.AbstractHTTPEditor;
import oracle.webservices.mdds.ArrayPrototype;
import oracle.webservices.mdds.AtomicPrototype;
import oracle.webservices.mdds.ComplexPrototype;
import oracle.webservices.mdds.EnumerationPrototype;
import oracle.webservices.mdds.MessagePrototype;
import oracle.webservices.mdds.Prototype;
import oracle.webservices.mdds.XSDAll;
import oracle.webservices.mdds.XSDChoice;
import oracle.webservices.mdds.XSDPart;
import oracle.webservices.mdds.XSDSequence;
import oracle.webservices.mdds.XSDStructure;

public class EditorFactory {
  
  /**
   * Private constructor; the class is used only through its static methods.
   */
  private
  EditorFactory() {
    super();
  }

  public static ValueEditor createEditorFor(Prototype prototype, String parentPathKey,
                                            String displayName, 
                                            boolean mandatory, boolean displayOnly,
                                            Prototype[] prototypePath,
                                            AbstractHTTPEditor.ExtensibilityElementsInfo extensInfo) {

    // Appends this prototype to the path, e.g. [A, B] plus C gives [A, B, C]. The path is built
    // before the null check and passed on only to array and complex editors.
    Prototype[] extPath = new Prototype[prototypePath.length + 1];
    System.arraycopy(prototypePath, 0, extPath, 0, prototypePath.length);
    extPath[prototypePath.length] = prototype;
    if (prototype == null) {
      return new NullPrototypeValueEditor(parentPathKey, displayName, extensInfo);
    } else if (prototype instanceof AtomicPrototype) {
      AtomicPrototype atomicPrototype = (AtomicPrototype) prototype;
      String type = atomicPrototype.getType();
      QName qName = atomicPrototype.getQName();
      String customTypeName = qName != null ? qName.getLocalPart() : null;
      // Case-insensitive "uuid" test: the QName local part decides when present, and the type name
      // is consulted only when there is no QName, e.g. local part "MyUuidType" matches.
      if ((customTypeName != null && customTypeName.toLowerCase().contains("uuid")) ||
          (customTypeName == null && type.toLowerCase().contains("uuid"))) {
        return new UUIDSimpleTypeValueEditor(atomicPrototype, parentPathKey, displayName, mandatory, displayOnly, extensInfo);
      } else if (type.contains("URI")) {
        return new URISimpleTypeValueEditor(atomicPrototype, parentPathKey, displayName, mandatory, displayOnly, extensInfo);
      } else if ("date".equals(type) || "dateTime".equals(type) || "time".equals(type)) {
        return new DateTimeValueEditor(atomicPrototype, parentPathKey, displayName, mandatory, displayOnly, extensInfo);
      } else { // string, int etc.
        // Only a field whose display name is exactly "Password" is flagged as a password.
        boolean isPassword = "Password".equals(displayName);
        return new StringSimpleTypeValueEditor(atomicPrototype, parentPathKey, displayName, isPassword, mandatory, displayOnly, extensInfo);
      }
    } else if (prototype instanceof ArrayPrototype) {
      return new ArrayValueEditor(extPath, parentPathKey, displayName, mandatory, displayOnly, extensInfo);
    } else if (prototype instanceof MessagePrototype) {
      return new MessageValueEditor((MessagePrototype) prototype, parentPathKey, displayName, displayOnly, extensInfo);
    } else if (prototype instanceof AnyPrototype) {
      return new AnyPrototypeValueEditor(parentPathKey, displayName, extensInfo);
    } else if (prototype instanceof ComplexPrototype) {
      return new ComplexValueEditor(extPath, parentPathKey, displayName, 
                                    mandatory, displayOnly, extensInfo);
    } else if (prototype instanceof EnumerationPrototype) {
      return new EnumerationValueEditor((EnumerationPrototype) prototype, parentPathKey, displayName, displayOnly, extensInfo); 
    } else {
      return null;
    }
  }

  /**
   * Create editor for XSDStructure element
   * (XSDStructure describes element or attribute inside the structure)
   */
  public static ValueEditor createEditorForXSDStructure(XSDStructure xsdStruct, ComplexPrototype cp, 
                                                        String parentPathKey, String displayName,
                                                        boolean displayOnly, AbstractHTTPEditor.ExtensibilityElementsInfo extensInfo) {
    
    if (xsdStruct == null) {
      return new NullPrototypeValueEditor(parentPathKey, displayName, extensInfo);
    } else if (xsdStruct instanceof XSDPart) {
      return null;
    } else if (xsdStruct instanceof XSDChoice) {
      List<String> choiceNames = new ArrayList<String>();
      // Collects, in child order, the names of parts flagged as inside the choice, looked up in cp
      // by part index; each part is cast to XSDPartImpl.
      for (int i=0; i<xsdStruct.getNumChildren(); i++){
        XSDStructure choicePartStruct = xsdStruct.getChild(i);
        if (choicePartStruct instanceof XSDPart) {
          XSDPartImpl choicePart = (XSDPartImpl) choicePartStruct;
          if (choicePart.isInChoice()) {
            String partName = cp.getPartName( choicePart.getPartIndex());
            choiceNames.add(partName);
          }
        }
      }
      // The name list may be empty, leaving a combo box with no entries.
      return new ChoiceValueEditor(parentPathKey, choiceNames, displayName, displayOnly, extensInfo);
    } else if (xsdStruct instanceof XSDSequence) {
      return null;
    } else if (xsdStruct instanceof XSDAll) {
      return null;
    } else {
      return null;
    }
  }
}

package oracle.jdeveloper.webservices.model;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.wsdl.extensions.soap.SOAPOperation;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;
import oracle.jdeveloper.webservices.model.res.ModelArb;

/**
 * SOAP implementation of OperationBinding.<p>
 */
public class SOAPOperationBinding extends OperationBinding {
    //
    // keys
    //

    public static final String BD_SOAP_STYLE = "BD_SOAP_STYLE";
    public static final String BD_SOAP_INPUT_USE = "BD_SOAP_INPUT_USE";
    public static final String BD_SOAP_OUTPUT_USE = "BD_SOAP_OUTPUT_USE";
    public static final String BD_DOCUMENT_WRAPPED = "BD_DOCUMENT_WRAPPED";
    public static final String BD_SOAP_ACTION = "BD_SOAP_ACTION";
    public static final String BD_RESPONSE_PART = "BD_RESPONSE_PART";
    public static final String BD_HEADERS = "BD_HEADERS";
    public static final String BD_WSDL_RETURN_NAME = "BD_WSDL_RETURN_NAME";
    public static final String BD_WSDL_RETURN_TNS = "BD_WSDL_RETURN_TNS";

    //
    // MEMBERS
    //
    private List m_headers;

    /**
     * Constructor.
     *
     * @param binding the owning binding
     * @param operation the operation from the PortType
     */
    protected SOAPOperationBinding(SOAPBinding binding, Operation operation) {
        super(binding, operation);
    }

    /**
     * Constructor used by model.
     *
     * @param storage the HashStructure for this model object
     */
    public SOAPOperationBinding(HashStructure storage) {
        super(storage);
    }

    /**
     * Set style of operation binding (RPC or Document)
     *
     * @param style the style
     * @see #getStyle()
     */
    public void setStyle(int style) {
        // Stores an explicit style, so getStyle() stops following the owning binding's default
        // until removeStyle() is called. The change is notified even when the value is the same.
        m_storage.putInt(BD_SOAP_STYLE, style);
        objectChanged(WebService.CHG_PROP_CHANGE);
    }

    /**
     * Returns style of operation binding (RPC or Document)
     *
     * @return style, one of SOAPBinding.STYLE... constants
     * @see #setStyle(int)
     */
    public int getStyle() {
        // key status 1: the key has an explicit value
        if (m_storage.keyStatus(BD_SOAP_STYLE) == 1) {
            return m_storage.getInt(BD_SOAP_STYLE);
        }
        else if (getBinding() != null) {
            // Falls back to the owning binding's default. The owning binding is cast to
            // SOAPBinding, so it must be one.
            return ((SOAPBinding) getBinding()).getDefaultStyle();
        }
        // With no owning binding the default is 1, which updateFromWSDL treats as document style.
        return SOAPBinding.STYLE_DOCUMENT;
    }

    /**
     * Removes explicit setting for this binding's style
     * so that the default for the owning binding is used.
     */
    public void removeStyle() {
        // Only an explicit value is removed and notified, so calling this when the default already
        // applies fires no change event.
        if (m_storage.keyStatus(BD_SOAP_STYLE) == 1) {
            m_storage.remove(BD_SOAP_STYLE);
            objectChanged(WebService.CHG_PROP_CHANGE);
        }
        
    }

    /**
     * Set use of input params (LITERAL or ENCODED)
     *
     * @param inputUse the use
     * @see #getInputUse()
     */
    public void setInputUse(int inputUse) {
        m_storage.putInt(BD_SOAP_INPUT_USE, inputUse);
        objectChanged(WebService.CHG_PROP_CHANGE);
    }

    /**
     * Returns use of input params (LITERAL or ENCODED)
     *
     * @return use, one of SOAPBinding.USE... constants
     * @see #setInputUse(int)
     */
    public int getInputUse() {
        if (m_storage.keyStatus(BD_SOAP_INPUT_USE) == 1) {
            return m_storage.getInt(BD_SOAP_INPUT_USE);
        }
        else if (getBinding() != null) {
            // Same precedence as getStyle(): the explicit value, then the binding default, then 1
            // (literal).
            return ((SOAPBinding) getBinding()).getDefaultInputUse();
        }
        return SOAPBinding.USE_LITERAL;
    }

    /**
     * Removes explicit setting for this binding's input use
     * so that the default for the owning binding is used.
     */
    public void removeInputUse() {
        if (m_storage.keyStatus(BD_SOAP_INPUT_USE) == 1) {
            m_storage.remove(BD_SOAP_INPUT_USE);
            objectChanged(WebService.CHG_PROP_CHANGE);
        }
        
    }

    /**
     * Set use of output params (LITERAL or ENCODED)
     *
     * @param outputUse the use
     * @see #getOutputUse()
     */
    public void setOutputUse(int outputUse) {
        m_storage.putInt(BD_SOAP_OUTPUT_USE, outputUse);
        objectChanged(WebService.CHG_PROP_CHANGE);
    }

    /**
     * Returns use of output params (LITERAL or ENCODED)
     *
     * @return use, one of SOAPBinding.USE... constants
     * @see #setOutputUse(int)
     */
    public int getOutputUse() {
        if (m_storage.keyStatus(BD_SOAP_OUTPUT_USE) == 1) {
            return m_storage.getInt(BD_SOAP_OUTPUT_USE);
        }
        else if (getBinding() != null) {
            return ((SOAPBinding) getBinding()).getDefaultOutputUse();
        }
        return SOAPBinding.USE_LITERAL;
    }

    /**
     * Removes explicit setting for this binding's output use
     * so that the default for the owning binding is used.
     */
    public void removeOutputUse() {
        if (m_storage.keyStatus(BD_SOAP_OUTPUT_USE) == 1) {
            m_storage.remove(BD_SOAP_OUTPUT_USE);
            objectChanged(WebService.CHG_PROP_CHANGE);
        }
        
    }

    /**
     * Set use of document wrapped (true if use style is document-literal
     * and the first child of the Body element is the Element named
     * after the operation and contains the operation's input parameters
     * passed as child elements.)
     *
     * @param documentWrapped the document wrapped property
     * @see #isDocumentWrapped()
     */
    public void setDocumentWrapped(boolean documentWrapped) {
        m_storage.putBoolean(BD_DOCUMENT_WRAPPED, documentWrapped);
        objectChanged(WebService.CHG_PROP_CHANGE);
    }

    /**
     * Returns document wrapped. See <code>setDocumentWrapped()</code>
     * for calculation
     *
     * @return document wrapped
     * @see #setDocumentWrapped(boolean)
     */
    public boolean isDocumentWrapped() {
        if (m_storage.keyStatus(BD_DOCUMENT_WRAPPED) == 1) {
            return m_storage.getBoolean(BD_DOCUMENT_WRAPPED);
        }
        else if (getBinding() != null) {
            return ((SOAPBinding) getBinding()).isDefaultDocumentWrapped();
        }
        // Without an owning binding the wrapped case is assumed.
        return true;
    }

    /**
     * Removes explicit setting for this binding's document wrapped value
     * so that the default for the owning binding is used.
     */
    public void removeDocumentWrapped() {
        if (m_storage.keyStatus(BD_DOCUMENT_WRAPPED) == 1) {
            m_storage.remove(BD_DOCUMENT_WRAPPED);
            objectChanged(WebService.CHG_PROP_CHANGE);
        }
        
    }

    /**
     * Sets the SOAP action.
     *
     * @param soapAction the action
     * @see #getSOAPAction()
     */
    public void setSOAPAction(String soapAction) {
        m_storage.putString(BD_SOAP_ACTION, soapAction);
        objectChanged(WebService.CHG_PROP_CHANGE);
    }

    /**
     * Returns SOAP action
     *
     * @return SOAP action
     * @see #setSOAPAction(String)
     */
    public String getSOAPAction() {
        // An unset action reads as an empty string.
        return m_storage.getString(BD_SOAP_ACTION, "");
    }

    /**
     * Sets the response part of this operation.
     *
     * @param responsePart Set to null to use default
     * @see #isDocumentWrapped()
     * @see #getResponsePart()
     */
    public void setResponsePart(String responsePart) {
        m_storage.putString(BD_RESPONSE_PART, responsePart, true);
        objectChanged(WebService.CHG_PROP_CHANGE);
    }

    /**
     * Returns response part of this operation.
     *
     * @return response part
     * @see #isDocumentWrapped()
     * @see #setResponsePart(String) 
     */
    public String getResponsePart() {
        // return null if we're doc-lit wrapped
        if (isDocumentLiteralWrapped()) {
            // The response part does not apply in the doc-lit wrapped case, so any stored value is
            // ignored.
            return null;
        }
        // see if user specified it
        String responsePart = m_storage.getString(BD_RESPONSE_PART);
        // otherwise return the default response name
        return (responsePart != null) ? responsePart : getDefaultReturnName();
    }

    /**
     * Returns headers of operation
     *
     * @return a list of SOAPHeader objects
     * @see #addHeader(SOAPHeader)
     */
    public List getHeaders() {
        // Headers are wrapped once and cached. BD_HEADERS entries put into storage by other means
        // after this are not seen.
        if (m_headers == null) {
            // we load and wrap

            m_headers = new ArrayList();
            // load headers
            ListStructure headerList = m_storage.getListStructure(BD_HEADERS);
            // wrap headers
            if (headerList != null) {
                for (int i = 0; i < headerList.size(); i++) {
                    // Each list entry must be a HashStructure whose model type is SOAPHeader, or
                    // the casts fail.
                    HashStructure headerHash = (HashStructure) headerList.get(i);
                    SOAPHeader header =
                        (SOAPHeader) CoreHashStructureModel.newModel(headerHash);
                    // The owner is set so each wrapped header is tied to this operation binding.
                    header.setOwner(this);
                    m_headers.add(header);
                }
            }
        }

        // return copy
        return new ArrayList(m_headers);
    }

    /**
     * Sets name of return element in operation's WSDL representation.
     * Does not mean anything in doc-lit wrapped case.
     *
     * @param wsdlReturnName the return name
     * @see #getWSDLReturnName()
     */
    public void setWSDLReturnName(String wsdlReturnName) {
        m_storage.putString(BD_WSDL_RETURN_NAME, wsdlReturnName);
    }

    /**
     * Returns the name of returned element in
     * operation's WSDL representation.
     * Does not mean anything in doc-lit wrapped case.
     *
     * @return the return name
     * @see #setWSDLReturnName(String)
     */
    public String getWSDLReturnName() {
        // The default is computed on each read, so while the name is unset it follows the current
        // style and operation name.
        return m_storage.getString(BD_WSDL_RETURN_NAME, getDefaultReturnName());
    }

    /**
     * Sets the target namespace of return element in operation's WSDL representation.
     * Does not mean anything in doc-lit wrapped case.
     * Any reference to the owning service's TNS
     * is resolved to the owning service's actual TNS, allowing both to be changed
     * together if needed.
     *
     * @param wsdlReturnTargetNamespace the return target namespace
     * @see #getWSDLReturnTargetNamespace()
     */
    public void setWSDLReturnTargetNamespace(URI wsdlReturnTargetNamespace) {
        // The argument must not be null, since both branches dereference it.
        if ((getOwningService() != null) &&
            wsdlReturnTargetNamespace.equals(getOwningService().getTargetNamespace())) {
            // Storing the marker instead of the URI makes the return namespace follow the
            // service's namespace if that changes later.
            m_storage.putString(BD_WSDL_RETURN_TNS, "USE_OWNER_TNS");
        }
        else {
            m_storage.putString(BD_WSDL_RETURN_TNS, wsdlReturnTargetNamespace.toString());
        }
    }

    /**
     * Returns the target namespace of returned element in
     * operation's WSDL representation.
     * Does not mean anything in doc-lit wrapped case.
     *
     * @return the return target namespace
     * @see #setWSDLReturnTargetNamespace(URI)
     */
    public URI getWSDLReturnTargetNamespace() {
        String tns = m_storage.getString(BD_WSDL_RETURN_TNS);
        // Both unset and the marker mean the owning service's namespace. With no owning service
        // the result is null.
        if ((tns == null) || tns.equals("USE_OWNER_TNS")) {
            return (getOwningService() != null) ?
                   getOwningService().getTargetNamespace() :
                   null;
        }
        else {
            // URI.create throws IllegalArgumentException if the stored string is not a valid URI.
            return URI.create(tns);
        }
    }

    /**
     * Overrides super to compare SOAP-specific data.
     *
     * @param object The other object to compare to
     * @return true if this object is "identical" to the specified object
     */
    public boolean compareModelElement(OperationBinding object) {
        if (!super.compareModelElement(object)) {
            return false;
        }

        // The cast requires object to be a SOAPOperationBinding.
        SOAPOperationBinding soapObject = (SOAPOperationBinding) object;

        // Effective values are compared, so an explicit value equal to the binding default
        // compares equal to an unset one.
        if (soapObject.getStyle() != this.getStyle()) {
            return false;
        }
        if (soapObject.getInputUse() != this.getInputUse()) {
            return false;
        }
        if (soapObject.getOutputUse() != this.getOutputUse()) {
            return false;
        }
        // The SOAP action, document-wrapped flag, response part and headers take no part in this
        // comparison.
        return true;
    }

    /**
     * Adds a header to the operation's list of headers.
     *
     * @param header The SOAPHeader to add.
     * @throws IllegalStateException if header already present.
     * @see #removeHeader(SOAPHeader)
     */
    public void addHeader(SOAPHeader header) {

        // Called for its side effect of loading m_headers, which may still be null here.
        getHeaders();
        if (m_headers.contains(header)) {
            throw new IllegalStateException(ModelArb.format(153,
                                                            header.getElementType().toString()));
        }

        // Both the wrapper cache and the stored list are updated, so the header survives a reload
        // from storage.
        m_headers.add(header);
        // also store the header's storage in the model
        ListStructure headerList = m_storage.getListStructure(BD_HEADERS);
        if (headerList == null) {
            // The first header added creates the list in storage.
            headerList = ListStructure.newInstance();
            m_storage.putListStructure(BD_HEADERS, headerList);
        }
        headerList.add(header.m_storage);
    }

    /**
     * Removes a header from the operation's list of headers.
     *
     * @param header the SOAPHeader to remove
     * @see #addHeader(SOAPHeader)
     */
    public void removeHeader(SOAPHeader header) {
        // Ensures m_headers is loaded before removing from it.
        getHeaders();
        if (m_headers.remove(header)) {
            ListStructure headerList = m_storage.getListStructure(BD_HEADERS);
            // Storage is changed only when the header was in the cached list.
            headerList.remove(header.m_storage);
        }

    }

    /**
     * See comments in parent override.
     *
     * @param bdOpInWSDL the corresponding BindingOperation in the WSDL
     * @see OperationBinding#updateFromWSDL(BindingOperation)
     */
    void updateFromWSDL(BindingOperation bdOpInWSDL) {
        ///////////////////////////////////////////////////////////////////////
        // SOAP OPERATION
        ///////////////////////////////////////////////////////////////////////

        List extEls = bdOpInWSDL.getExtensibilityElements();
        // Only the first soap:operation element is read; the loop breaks after it.
        for (int i = 0; i < extEls.size(); i++) {
            Object extEl = extEls.get(i);
            if (extEl instanceof SOAPOperation) {
                SOAPOperation soapOp = (SOAPOperation) extEl;

                // SOAPAction
                String action = soapOp.getSoapActionURI();
                // A missing soapAction attribute leaves the current action unchanged.
                if (action != null) {
                    setSOAPAction(action);
                }

                // style: 0 = RPC, 1 = document
                String style = soapOp.getStyle();
                // A missing style copies the binding's default in as an explicit value, so the
                // style no longer tracks later changes to that default. Any style other than
                // "rpc", or a missing style with no binding, becomes document (1).
                if ((style == null) && (getBinding() != null)) {
                    setStyle(((SOAPBinding) getBinding()).getDefaultStyle());
                }
                else if ((style != null) && (style.equals("rpc"))) {
                    setStyle(SOAPBinding.STYLE_RPC);
                }
                else {
                    setStyle(SOAPBinding.STYLE_DOCUMENT);
                }
                break;
            }
        }

        ///////////////////////////////////////////////////////////////////////
        // SOAP INPUT
        ///////////////////////////////////////////////////////////////////////

        BindingInput bdIn = bdOpInWSDL.getBindingInput();
        // With no input element the input use is left as it was.
        if (bdIn != null) {
            extEls = bdIn.getExtensibilityElements();
            for (int i = 0; i < extEls.size(); i++) {
                Object extEl = extEls.get(i);
                if (extEl instanceof SOAPBody) {
                    SOAPBody body = (SOAPBody) extEl;

                    // input use: 0 = encoded, 1 = literal
                    String use = body.getUse();
                    // A missing use copies the binding default in as an explicit value. Anything
                    // other than "encoded" becomes literal (1).
                    if ((use == null) && (getBinding() != null)) {
                        setInputUse(((SOAPBinding) getBinding()).getDefaultInputUse());
                    }
                    else if ((use != null) && (use.equals("encoded"))) {
                        setInputUse(SOAPBinding.USE_ENCODED);
                    }
                    else {
                        setInputUse(SOAPBinding.USE_LITERAL);
                    }
                    break;
                }
            }
        }

        ///////////////////////////////////////////////////////////////////////
        // SOAP OUTPUT
        ///////////////////////////////////////////////////////////////////////

        BindingOutput bdOut = bdOpInWSDL.getBindingOutput();
        if (bdOut != null) {
            extEls = bdOut.getExtensibilityElements();
            for (int i = 0; i < extEls.size(); i++) {
                Object extEl = extEls.get(i);
                if (extEl instanceof SOAPBody) {
                    SOAPBody body = (SOAPBody) extEl;

                    // output use: 0 = encoded, 1 = literal
                    String use = body.getUse();
                    // Mirrors the input case for the output soap:body.
                    if ((use == null) && (getBinding() != null)) {
                        setOutputUse(((SOAPBinding) getBinding()).getDefaultOutputUse());
                    }
                    else if ((use != null) && (use.equals("encoded"))) {
                        setOutputUse(SOAPBinding.USE_ENCODED);
                    }
                    else {
                        setOutputUse(SOAPBinding.USE_LITERAL);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Used to determine whether or not the return element name
     * applies.<br>
     * <br>
     * In short, the document-literal wrapped case requires
     * the return element to be named based on the operation name.
     * Parameter element types are attached as children of this element in the SOAP
     * message.  We don't get to speficy the name of the return element or the
     * parameter elements in this case, so a setting or method for them would be
     * misleading.
     *
     * @return true if it is the wrapped case
     */
    private boolean isDocumentLiteralWrapped() {
        // All four must hold: document style (1), literal input and output use (1), and the
        // wrapped flag.
        return (getStyle() == SOAPBinding.STYLE_DOCUMENT) &&
               (getInputUse() == SOAPBinding.USE_LITERAL) &&
               (getOutputUse() == SOAPBinding.USE_LITERAL) &&
               isDocumentWrapped();
    }

    /**
     * Returns the default return name, either "return" if RPC style
     * or the operation name plus "Response" if Doc-style.  The style
     * of the operation is retrieved from the OperationBinding.
     *
     * @return the default return
     */
    public String getDefaultReturnName() {
        // For an operation named "getQuote", RPC style gives "return" and document style gives
        // "getQuoteResponse". getOperation() must not be null in document style.
        if (getStyle() == SOAPBinding.STYLE_RPC) {
            return "return";
        }
        else {
            return getOperation().getName() + "Response";
        }
    }


}

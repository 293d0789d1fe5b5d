/*
 * Builds an in-memory outbound and inbound security configuration through the JAXB ObjectFactory,
 * printing progress to standard output. main creates one instance, builds the model, then calls
 * the output step on the same instance. A JAXBException raised while creating the context is
 * printed rather than rethrown. The configuration objects are local to createObjectModel, so
 * nothing built there reaches outputXMLFromObjectModel.
 */
package oracle.jdeveloper.webservices.model.security;

import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import oracle.jdeveloper.webservices.model.jaxb.ow.InboundConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ObjectFactory;
import oracle.jdeveloper.webservices.model.jaxb.ow.OutboundConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.PasswordTypeEnum;
import oracle.jdeveloper.webservices.model.jaxb.ow.SignatureMethodEnum;
import oracle.jdeveloper.webservices.model.jaxb.ow.SignatureMethodsConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.TimestampConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.UsernameTokenConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.VerifySignatureConfigType;

/**
 * Test class for TestCreateMarshall.
 * This class tests the creation of the object model
 */
public class TestCreateMarshall
{
    
    public TestCreateMarshall()
    {          
    }  
    public void createObjectModel()
    {
        try {
            // Creating a context for the package is the only step here that throws the checked
            // JAXBException handled below; the returned context is not kept.
            JAXBContext.newInstance("oracle.jdeveloper.webservices.model.security");
            ObjectFactory objFactory = new ObjectFactory();
            OutboundConfigType outbound = objFactory.createOutboundConfigType();
            InboundConfigType inbound = objFactory.createInboundConfigType();
          
            // set some username
            UsernameTokenConfigType usernameToken =  objFactory.createUsernameTokenConfigType();
            usernameToken.setName("sampleuser");
            usernameToken.setPassword("test");
            usernameToken.setPasswordType(PasswordTypeEnum.DIGEST);
            outbound.setUsernameToken(usernameToken);
            System.out.println("1");
            System.out.println("output");
          
            // set some verify signature
            SignatureMethodsConfigType sigMeth = objFactory.createSignatureMethodsConfigType();
            
            // The method is added to the list returned by the getter rather than through a setter,
            // so the config object records it only through that returned list.
            List<String> sig = sigMeth.getSignatureMethod();
            sig.add(SignatureMethodEnum.DSA_SHA_1.value());
            
            TimestampConfigType ts = objFactory.createTimestampConfigType();
            ts.setCreated(false);
            // Prints the created flag set just above, which is false.
            System.out.println(ts.isCreated());
            ts.setExpiry(4000L);
            VerifySignatureConfigType vsig = objFactory.createVerifySignatureConfigType();
            vsig.setSignatureMethods(sigMeth);
            vsig.setVerifyTimestamp(ts);
            // The verify-signature config carries both the method list and the timestamp check;
            // the inbound and outbound objects are attached to nothing further and go out of scope
            // when this method returns.
            inbound.setVerifySignature(vsig);
        } catch ( JAXBException je ) {
            System.out.println(je.toString());
        }

    }
    
    public void outputXMLFromObjectModel()
    {
    }
    /**
     * @param args Arguments
     */
    public static void main(String[] args)
    {
        // Build and output run in this order on one instance.
        TestCreateMarshall testCreateMarshall = new TestCreateMarshall();
        testCreateMarshall.createObjectModel();
        testCreateMarshall.outputXMLFromObjectModel();
        
    }
      

}

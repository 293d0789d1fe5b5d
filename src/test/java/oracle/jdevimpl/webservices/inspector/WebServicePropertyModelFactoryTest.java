/*
 * Checks that the property model built for a class marked @WebService reads the serviceName
 * argument's default value and writes edits back into the class's source file. The test writes a
 * one-class source file and parses it through the project's Java manager. It collects the class's
 * annotations by qualified type name, asks the factory for a model and binds the model to the
 * class. It then finds rows by their argument names and sets values on them. Each check rereads
 * the file from disk, so it sees only what was actually written.
 */
package oracle.jdevimpl.webservices.inspector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.jdeveloper.annotation.inspector.AnnotationPropertyDefinition;
import oracle.jdeveloper.annotation.inspector.AnnotationPropertyModel;
import oracle.jdeveloper.annotation.inspector.ArgumentPropertyDefinition;
import oracle.jdeveloper.java.JavaManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WebServicePropertyModelFactoryTest {
    @Test
    void serviceNameIsReadFromItsDefaultAndWrittenIntoTheSource(@TempDir Path dir) throws Exception {
        // The file sits under src/p so that its location matches its package p.
        Path src = dir.resolve("src/p/Hello.java");
        Files.createDirectories(src.getParent());
        Files.write(src, ("package p;\nimport javax.jws.WebService;\n@WebService\npublic class Hello {\n" +
                          "    public String hi(String s) { return s; }\n}\n").getBytes(StandardCharsets.UTF_8));
        Project project = Project.forDirectory(dir.toFile());
        SourceClass hello = JavaManager.getInstance(project).getSourceFile(src.toUri().toURL()).getSourcePrimaryClass();
        // Keys are qualified annotation type names such as "javax.jws.WebService"; a second
        // annotation of the same type would replace the first.
        Map<String, SourceAnnotation> anns = new HashMap<String, SourceAnnotation>();
        for (SourceAnnotation a : hello.getSourceAnnotations())
            anns.put(a.getAnnotationType().getQualifiedName(), a);

        // The same map is passed for both annotation arguments, and the Context carries only the
        // project, with no view.
        AnnotationPropertyModel model = (AnnotationPropertyModel)new WebServicePropertyModelFactory()
            .getPropertyModel(new Context(null, project), hello, anns, anns);
        // The model is bound to the class before any of its rows are read or set.
        model.bind(hello);
        // This stays null if no row is named serviceName, and the next assertion then fails with a
        // NullPointerException rather than an assertion message.
        ArgumentPropertyDefinition serviceName = null;
        for (AnnotationPropertyDefinition d : model.getDefinitions())
            if (d instanceof ArgumentPropertyDefinition && "serviceName".equals(((ArgumentPropertyDefinition)d).getArgumentName()))
                serviceName = (ArgumentPropertyDefinition)d;
        // The source gives no serviceName argument, so the expected value is the default: the
        // class name Hello followed by "Service".
        assertEquals("HelloService", serviceName.getEditorValue());

        serviceName.setValue("GreeterService");
        // The file is reread from disk, so the check covers the written source and not an editor
        // buffer.
        String text = new String(Files.readAllBytes(src), StandardCharsets.UTF_8);
        // The whole file text is the failure message, so a failed match shows what was actually
        // written.
        assertTrue(text.contains("@WebService(serviceName = \"GreeterService\")"), text);
        assertEquals("GreeterService", serviceName.getEditorValue());

        // a new argument goes through the row's adapter too: the MTOM threshold takes positive numbers only
        for (AnnotationPropertyDefinition d : model.getDefinitions())
            if (d instanceof ArgumentPropertyDefinition && "threshold".equals(((ArgumentPropertyDefinition)d).getArgumentName()))
                d.setValue("many");
        // The class had no @MTOM annotation before, and "many" is not a number, so the expected
        // result is a new annotation with threshold 0.
        text = new String(Files.readAllBytes(src), StandardCharsets.UTF_8);
        assertTrue(text.contains("@MTOM(threshold = 0)"), text);
    }
}

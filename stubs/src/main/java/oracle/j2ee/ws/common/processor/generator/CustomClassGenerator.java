// Stand-in for the JAX-RPC tools (oracle.j2ee.ws.common.processor.generator.CustomClassGenerator): only the members the plug-in calls.
// Hands on to Axis' WSDL2Java emitter.
package oracle.j2ee.ws.common.processor.generator;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import oracle.j2ee.ws.common.processor.config.Configuration;
import oracle.j2ee.ws.common.processor.config.WSDLModelInfo;
import oracle.j2ee.ws.common.processor.model.Model;
import oracle.j2ee.ws.common.processor.util.GeneratedFileInfo;

/**
 * Writes the value type classes of the model's WSDL (the serializable classes Axis makes for its
 * schema types) under the "sourceDirectory" option and records them in the environment.
 */
public class CustomClassGenerator {
  public void perform(Model model, Configuration config, Properties options) throws Exception {
    WSDLModelInfo info = model.getModelInfo();
    File out = new File(options.getProperty("sourceDirectory"));
    Path work = Files.createTempDirectory("ccg");
    try {
      org.apache.axis.wsdl.toJava.Emitter emitter = new org.apache.axis.wsdl.toJava.Emitter();
      emitter.setOutputDir(work.toString());
      if (info.getJavaPackageName() != null) {
        emitter.setPackageName(info.getJavaPackageName());
      }
      emitter.run(info.getLocation().toExternalForm());
      List<Path> sources;
      try (Stream<Path> s = Files.walk(work)) {
        sources = s.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList());
      }
      for (Path p : sources) {
        String text = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
        if (!text.contains("implements  java.io.Serializable") && !text.contains("implements java.io.Serializable")) {
          continue;
        }
        File target = new File(out, work.relativize(p).toString());
        target.getParentFile().mkdirs();
        Files.write(target.toPath(), text.getBytes(StandardCharsets.UTF_8));
        GeneratedFileInfo gfi = new GeneratedFileInfo();
        gfi.setFile(target);
        gfi.setType("JavaType");
        config.getEnvironment().addGeneratedFile(gfi);
      }
    } finally {
      try (Stream<Path> s = Files.walk(work)) {
        List<Path> all = s.sorted((a, b) -> b.compareTo(a)).collect(Collectors.toList());
        for (Path p : all) {
          Files.deleteIfExists(p);
        }
      }
    }
  }
}

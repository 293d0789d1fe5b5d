# Stand-in for the WS-I test tools' environment script: WSI_CP, the analyzer's class path.
# The stand-in analyzer (org.wsi.test.analyzer.BasicProfileAnalyzer) is built with the plug-in into
# target/classes; a WSI_CP already set (another build folder) is kept.
WSI_CP="${WSI_CP:-${WSI_HOME%/}/../../target/classes}"
export WSI_CP

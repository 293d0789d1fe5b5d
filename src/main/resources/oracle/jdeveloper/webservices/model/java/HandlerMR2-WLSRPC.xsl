<?xml version="1.0" encoding="UTF-8"?>
<!-- Converts a JAX-WS handler chain file (javaee handler-chains) to the WebLogic JAX-RPC
     handler-config format: one jwshc:handler-chain per handler-chain, the handlers' name, class,
     init-params, SOAP headers and roles kept. Chain names are numbered in document order. -->
<xsl:stylesheet version="1.0"
    xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:jee="http://java.sun.com/xml/ns/javaee"
    xmlns:jwshc="http://www.bea.com/xml/ns/jws"
    xmlns:j2ee="http://java.sun.com/xml/ns/j2ee"
    exclude-result-prefixes="jee">

  <xsl:output method="xml" indent="yes"/>

  <xsl:template match="/jee:handler-chains">
    <jwshc:handler-config>
      <xsl:for-each select="jee:handler-chain">
        <jwshc:handler-chain>
          <jwshc:handler-chain-name>
            <xsl:value-of select="concat('HandlerChain', position())"/>
          </jwshc:handler-chain-name>
          <xsl:for-each select="jee:handler">
            <jwshc:handler>
              <j2ee:handler-name><xsl:value-of select="normalize-space(jee:handler-name)"/></j2ee:handler-name>
              <j2ee:handler-class><xsl:value-of select="normalize-space(jee:handler-class)"/></j2ee:handler-class>
              <xsl:for-each select="jee:init-param">
                <j2ee:init-param>
                  <j2ee:param-name><xsl:value-of select="normalize-space(jee:param-name)"/></j2ee:param-name>
                  <j2ee:param-value><xsl:value-of select="jee:param-value"/></j2ee:param-value>
                </j2ee:init-param>
              </xsl:for-each>
              <xsl:for-each select="jee:soap-header">
                <j2ee:soap-header><xsl:copy-of select="namespace::*"/><xsl:value-of select="normalize-space(.)"/></j2ee:soap-header>
              </xsl:for-each>
              <xsl:for-each select="jee:soap-role">
                <j2ee:soap-role><xsl:value-of select="normalize-space(.)"/></j2ee:soap-role>
              </xsl:for-each>
            </jwshc:handler>
          </xsl:for-each>
        </jwshc:handler-chain>
      </xsl:for-each>
    </jwshc:handler-config>
  </xsl:template>

</xsl:stylesheet>

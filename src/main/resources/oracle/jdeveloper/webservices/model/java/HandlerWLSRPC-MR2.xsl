<?xml version="1.0" encoding="UTF-8"?>
<!-- Converts a WebLogic JAX-RPC handler-config file to a JAX-WS handler chain file (javaee
     handler-chains). Each jwshc:handler-chain becomes a handler-chain that applies to the service
     named by the service_qname parameter ({namespace}local); handler elements may be in the j2ee,
     javaee or no namespace. -->
<xsl:stylesheet version="1.0"
    xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:jwshc="http://www.bea.com/xml/ns/jws"
    xmlns="http://java.sun.com/xml/ns/javaee"
    exclude-result-prefixes="jwshc">

  <xsl:output method="xml" indent="yes"/>

  <xsl:param name="service_qname" select="''"/>

  <xsl:template match="/jwshc:handler-config">
    <handler-chains>
      <xsl:for-each select="jwshc:handler-chain">
        <handler-chain>
          <xsl:if test="string-length($service_qname) &gt; 0">
            <service-name-pattern><xsl:value-of select="$service_qname"/></service-name-pattern>
          </xsl:if>
          <xsl:for-each select="jwshc:handler">
            <handler>
              <handler-name><xsl:value-of select="normalize-space(*[local-name()='handler-name'])"/></handler-name>
              <handler-class><xsl:value-of select="normalize-space(*[local-name()='handler-class'])"/></handler-class>
              <xsl:for-each select="*[local-name()='init-param']">
                <init-param>
                  <param-name><xsl:value-of select="normalize-space(*[local-name()='param-name'])"/></param-name>
                  <param-value><xsl:value-of select="*[local-name()='param-value']"/></param-value>
                </init-param>
              </xsl:for-each>
              <xsl:for-each select="*[local-name()='soap-header']">
                <soap-header><xsl:copy-of select="namespace::*"/><xsl:value-of select="normalize-space(.)"/></soap-header>
              </xsl:for-each>
              <xsl:for-each select="*[local-name()='soap-role']">
                <soap-role><xsl:value-of select="normalize-space(.)"/></soap-role>
              </xsl:for-each>
            </handler>
          </xsl:for-each>
        </handler-chain>
      </xsl:for-each>
    </handler-chains>
  </xsl:template>

</xsl:stylesheet>

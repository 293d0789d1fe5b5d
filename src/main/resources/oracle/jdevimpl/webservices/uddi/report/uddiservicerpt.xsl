<?xml version="1.0" encoding="UTF-8"?>
<!-- Renders the UDDI service report (ServiceReport's uddiservice document) as HTML. -->
<xsl:stylesheet version="1.0"
                xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:r="http://xmlns.oracle.com/jdeveloper/903/uddi/report/service"
                exclude-result-prefixes="r">
  <xsl:output method="html" encoding="UTF-8" indent="yes"/>

  <xsl:variable name="nls" select="/r:uddiservice/r:nls"/>

  <xsl:template match="/r:uddiservice">
    <html>
      <head><title><xsl:value-of select="$nls/r:WebService"/>: <xsl:value-of select="r:name"/></title></head>
      <body>
        <h1><xsl:value-of select="$nls/r:WebService"/>: <xsl:value-of select="r:name"/></h1>
        <h2><xsl:value-of select="$nls/r:ServiceDetails"/></h2>
        <table border="1">
          <tr><th><xsl:value-of select="$nls/r:ServiceName"/></th><td><xsl:value-of select="r:name"/></td></tr>
          <tr><th><xsl:value-of select="$nls/r:DescriptionColon"/></th><td><xsl:apply-templates select="r:description"/></td></tr>
          <tr><th><xsl:value-of select="$nls/r:ServiceKey"/></th><td><xsl:value-of select="r:serviceKey"/></td></tr>
          <tr><th><xsl:value-of select="$nls/r:UDDIRegistry"/></th><td><xsl:value-of select="@inquiryEndpoint"/></td></tr>
        </table>
        <h2><xsl:value-of select="$nls/r:ServiceProvider"/></h2>
        <table border="1">
          <tr><th><xsl:value-of select="$nls/r:BusinessName"/></th><td><xsl:value-of select="r:provider/r:name"/></td></tr>
          <tr><th><xsl:value-of select="$nls/r:BusinessKey"/></th><td><xsl:value-of select="r:provider/r:businessKey"/></td></tr>
        </table>
        <h2><xsl:value-of select="$nls/r:ServiceBindings"/></h2>
        <xsl:apply-templates select="r:bindings/r:binding"/>
      </body>
    </html>
  </xsl:template>

  <xsl:template match="r:binding">
    <h3><xsl:value-of select="$nls/r:Binding"/>&#160;<xsl:value-of select="position()"/></h3>
    <table border="1">
      <tr><th><xsl:value-of select="$nls/r:AccessPoint"/></th><td><xsl:value-of select="r:accessPoint"/></td></tr>
      <tr><th><xsl:value-of select="$nls/r:AccessPointType"/></th><td><xsl:value-of select="r:accessPointType"/></td></tr>
      <tr><th><xsl:value-of select="$nls/r:BindingKey"/></th><td><xsl:value-of select="r:bindingKey"/></td></tr>
      <tr><th><xsl:value-of select="$nls/r:DescriptionColon"/></th><td><xsl:apply-templates select="r:description"/></td></tr>
    </table>
    <h4><xsl:value-of select="$nls/r:TModelInstances"/></h4>
    <xsl:for-each select="r:tmodelInstances/r:tmodelInstance">
      <table border="1">
        <tr><th><xsl:value-of select="$nls/r:TModelKey"/></th><td><xsl:value-of select="r:tmodel/r:tmodelKey"/></td></tr>
        <tr><th><xsl:value-of select="$nls/r:ServiceName"/></th><td><xsl:value-of select="r:tmodel/r:name"/></td></tr>
        <tr><th><xsl:value-of select="$nls/r:DescriptionColon"/></th><td><xsl:apply-templates select="r:tmodel/r:description"/></td></tr>
        <tr><th><xsl:value-of select="$nls/r:OverviewDoc"/></th><td><xsl:value-of select="r:tmodel/r:overviewDoc"/></td></tr>
        <tr><th><xsl:value-of select="$nls/r:OverviewDescription"/></th><td><xsl:apply-templates select="r:tmodel/r:overviewDescription"/></td></tr>
        <tr><th><xsl:value-of select="$nls/r:InstanceOverviewDoc"/></th><td><xsl:value-of select="r:overviewDoc"/></td></tr>
        <tr><th><xsl:value-of select="$nls/r:InstanceParameters"/></th><td><xsl:value-of select="r:instanceParams"/></td></tr>
      </table>
    </xsl:for-each>
  </xsl:template>

  <!-- The model writes "null" where it has no value. -->
  <xsl:template match="r:description|r:overviewDescription">
    <xsl:choose>
      <xsl:when test=". = 'null' or . = ''"><xsl:value-of select="$nls/r:NoDescription"/></xsl:when>
      <xsl:otherwise><xsl:value-of select="."/></xsl:otherwise>
    </xsl:choose>
  </xsl:template>
</xsl:stylesheet>

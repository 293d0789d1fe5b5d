<?xml version="1.0" encoding="UTF-8"?>
<!-- Stand-in for the WS-I test tools' report stylesheet: the analyzer's report as an HTML page. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/report">
    <html><body>
      <h1>WS-I Basic Profile report: <xsl:value-of select="@result"/></h1>
      <p><xsl:value-of select="@passed"/> passed, <xsl:value-of select="@failed"/> failed</p>
      <xsl:for-each select="artifact/entry">
        <h2><xsl:value-of select="concat(../@type, ' ', @type, ' ', @name)"/></h2>
        <ul>
          <xsl:for-each select="assertion">
            <li><xsl:value-of select="concat(@result, ': ', @id, ' - ', @description)"/>
              <xsl:if test="failure"> (<xsl:value-of select="failure"/>)</xsl:if></li>
          </xsl:for-each>
        </ul>
      </xsl:for-each>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

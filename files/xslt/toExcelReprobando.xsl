<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
		xmlns="urn:schemas-microsoft-com:office:spreadsheet"
		xmlns:ss="urn:schemas-microsoft-com:office:spreadsheet">
	<xsl:output method="xml" encoding="UTF-8" indent="yes"/>

	<xsl:template match="/">
		<xsl:processing-instruction name="mso-application">progid="Excel.Sheet"</xsl:processing-instruction>
		<Workbook>
			<Worksheet ss:Name="Reprobando">
				<Table>
					<Row><Cell><Data ss:Type="String">Estudiantes reprobando</Data></Cell></Row>
					<Row>
						<Cell><Data ss:Type="String">Estudiante</Data></Cell>
						<Cell><Data ss:Type="String">RUT</Data></Cell>
						<Cell><Data ss:Type="String">Curso</Data></Cell>
						<Cell><Data ss:Type="String">Apoderado</Data></Cell>
						<Cell><Data ss:Type="String">RUT apoderado</Data></Cell>
						<Cell><Data ss:Type="String">Promedio</Data></Cell>
					</Row>
					<xsl:for-each select="/*/estudiantesRepobando/entry">
						<Row>
							<Cell><Data ss:Type="String"><xsl:value-of select="Estudiante/nombre"/></Data></Cell>
							<Cell><Data ss:Type="String"><xsl:value-of select="Estudiante/rut"/></Data></Cell>
							<Cell><Data ss:Type="String"><xsl:value-of select="concat(Estudiante/curso__id__fk/nivel, ' ', Estudiante/curso__id__fk/letra)"/></Data></Cell>
							<Cell><Data ss:Type="String"><xsl:value-of select="Estudiante/apoderado__id__fk/nombre"/></Data></Cell>
							<Cell><Data ss:Type="String"><xsl:value-of select="Estudiante/apoderado__id__fk/rut"/></Data></Cell>
							<xsl:call-template name="numero"><xsl:with-param name="valor" select="float"/></xsl:call-template>
						</Row>
					</xsl:for-each>
				</Table>
			</Worksheet>
		</Workbook>
	</xsl:template>

	<xsl:template name="numero">
		<xsl:param name="valor"/>
		<Cell>
			<xsl:choose>
				<xsl:when test="string(number($valor)) != 'NaN'"><Data ss:Type="Number"><xsl:value-of select="$valor"/></Data></xsl:when>
				<xsl:otherwise><Data ss:Type="String"><xsl:value-of select="$valor"/></Data></xsl:otherwise>
			</xsl:choose>
		</Cell>
	</xsl:template>
</xsl:stylesheet>

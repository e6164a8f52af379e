<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
		xmlns="urn:schemas-microsoft-com:office:spreadsheet"
		xmlns:ss="urn:schemas-microsoft-com:office:spreadsheet">
	<xsl:output method="xml" encoding="UTF-8" indent="yes"/>

	<xsl:template match="/">
		<xsl:processing-instruction name="mso-application">progid="Excel.Sheet"</xsl:processing-instruction>
		<Workbook>
			<Worksheet ss:Name="ReporteGeneral">
				<Table>
					<Row><Cell><Data ss:Type="String">Reporte general de apoderados</Data></Cell></Row>
					<Row><Cell><Data ss:Type="String">Notas</Data></Cell></Row>
					<Row>
						<Cell><Data ss:Type="String">Apoderado</Data></Cell>
						<Cell><Data ss:Type="String">RUT apoderado</Data></Cell>
						<Cell><Data ss:Type="String">Estudiante</Data></Cell>
						<Cell><Data ss:Type="String">RUT</Data></Cell>
						<Cell><Data ss:Type="String">Curso</Data></Cell>
						<Cell><Data ss:Type="String">Asignatura</Data></Cell>
						<Cell><Data ss:Type="String">Nota</Data></Cell>
					</Row>
					<xsl:for-each select="/map/entry/logica.reportes.ReporteApoderado/notas/entry/Nota-array/Nota">
						<Row>
							<Cell><Data ss:Type="String"><xsl:value-of select="estudiante__id__fk/apoderado__id__fk/nombre"/></Data></Cell>
							<Cell><Data ss:Type="String"><xsl:value-of select="estudiante__id__fk/apoderado__id__fk/rut"/></Data></Cell>
							<Cell><Data ss:Type="String"><xsl:value-of select="estudiante__id__fk/nombre"/></Data></Cell>
							<Cell><Data ss:Type="String"><xsl:value-of select="estudiante__id__fk/rut"/></Data></Cell>
							<Cell><Data ss:Type="String"><xsl:value-of select="concat(estudiante__id__fk/curso__id__fk/nivel, ' ', estudiante__id__fk/curso__id__fk/letra)"/></Data></Cell>
							<Cell><Data ss:Type="String"><xsl:value-of select="asignatura__id__fk/nombre"/></Data></Cell>
							<xsl:call-template name="numero"><xsl:with-param name="valor" select="valor"/></xsl:call-template>
						</Row>
					</xsl:for-each>
					<Row><Cell><Data ss:Type="String">Anotaciones</Data></Cell></Row>
					<Row>
						<Cell><Data ss:Type="String">Apoderado</Data></Cell>
						<Cell><Data ss:Type="String">RUT apoderado</Data></Cell>
						<Cell><Data ss:Type="String">Estudiante</Data></Cell>
						<Cell><Data ss:Type="String">RUT</Data></Cell>
						<Cell><Data ss:Type="String">Curso</Data></Cell>
						<Cell><Data ss:Type="String">Profesor</Data></Cell>
						<Cell><Data ss:Type="String">Positiva</Data></Cell>
						<Cell><Data ss:Type="String">Descripción</Data></Cell>
					</Row>
					<xsl:for-each select="/map/entry/logica.reportes.ReporteApoderado/anotaciones/entry/Anotacion-array/Anotacion">
						<Row>
							<Cell><Data ss:Type="String"><xsl:value-of select="estudiante__id__fk/apoderado__id__fk/nombre"/></Data></Cell>
							<Cell><Data ss:Type="String"><xsl:value-of select="estudiante__id__fk/apoderado__id__fk/rut"/></Data></Cell>
							<Cell><Data ss:Type="String"><xsl:value-of select="estudiante__id__fk/nombre"/></Data></Cell>
							<Cell><Data ss:Type="String"><xsl:value-of select="estudiante__id__fk/rut"/></Data></Cell>
							<Cell><Data ss:Type="String"><xsl:value-of select="concat(estudiante__id__fk/curso__id__fk/nivel, ' ', estudiante__id__fk/curso__id__fk/letra)"/></Data></Cell>
							<Cell><Data ss:Type="String"><xsl:value-of select="profesor__id__fk/nombre"/></Data></Cell>
							<Cell><Data ss:Type="String"><xsl:value-of select="positiva"/></Data></Cell>
							<Cell><Data ss:Type="String"><xsl:value-of select="descripcion"/></Data></Cell>
						</Row>
					</xsl:for-each>
					<Row><Cell><Data ss:Type="String">Planificaciones</Data></Cell></Row>
					<Row>
						<Cell><Data ss:Type="String">Apoderado</Data></Cell>
						<Cell><Data ss:Type="String">RUT apoderado</Data></Cell>
						<Cell><Data ss:Type="String">Estudiante</Data></Cell>
						<Cell><Data ss:Type="String">RUT</Data></Cell>
						<Cell><Data ss:Type="String">Curso</Data></Cell>
						<Cell><Data ss:Type="String">Asignatura</Data></Cell>
						<Cell><Data ss:Type="String">Fecha</Data></Cell>
						<Cell><Data ss:Type="String">Tipo</Data></Cell>
					</Row>
					<xsl:for-each select="/map/entry/logica.reportes.ReporteApoderado/planificaciones/entry/map/entry/Actividad-array/Actividad">
						<Row>
							<Cell><Data ss:Type="String"><xsl:value-of select="../../../../Estudiante/apoderado__id__fk/nombre"/></Data></Cell>
							<Cell><Data ss:Type="String"><xsl:value-of select="../../../../Estudiante/apoderado__id__fk/rut"/></Data></Cell>
							<Cell><Data ss:Type="String"><xsl:value-of select="../../../../Estudiante/nombre"/></Data></Cell>
							<Cell><Data ss:Type="String"><xsl:value-of select="../../../../Estudiante/rut"/></Data></Cell>
							<Cell><Data ss:Type="String"><xsl:value-of select="concat(../../../../Estudiante/curso__id__fk/nivel, ' ', ../../../../Estudiante/curso__id__fk/letra)"/></Data></Cell>
							<Cell><Data ss:Type="String"><xsl:value-of select="asignatura__id__fk/nombre"/></Data></Cell>
							<Cell><Data ss:Type="String"><xsl:value-of select="substring(fecha, 1, 10)"/></Data></Cell>
							<Cell><Data ss:Type="String"><xsl:value-of select="tipo"/></Data></Cell>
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

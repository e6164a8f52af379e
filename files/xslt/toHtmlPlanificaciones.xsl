<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html" encoding="UTF-8" indent="yes"/>

	<xsl:template match="/">
		<html>
			<head>
				<title>Planificaciones</title>
			</head>
			<body>
				<h1>Planificaciones</h1>
				<h2>Planificaciones</h2>
				<table border="1">
					<tr>
						<th>Apoderado</th>
						<th>RUT apoderado</th>
						<th>Estudiante</th>
						<th>RUT</th>
						<th>Curso</th>
						<th>Asignatura</th>
						<th>Fecha</th>
						<th>Tipo</th>
					</tr>
					<xsl:for-each select="/*/planificaciones/entry/map/entry/Actividad-array/Actividad">
						<tr>
							<td><xsl:value-of select="../../../../Estudiante/apoderado__id__fk/nombre"/></td>
							<td><xsl:value-of select="../../../../Estudiante/apoderado__id__fk/rut"/></td>
							<td><xsl:value-of select="../../../../Estudiante/nombre"/></td>
							<td><xsl:value-of select="../../../../Estudiante/rut"/></td>
							<td><xsl:value-of select="concat(../../../../Estudiante/curso__id__fk/nivel, ' ', ../../../../Estudiante/curso__id__fk/letra)"/></td>
							<td><xsl:value-of select="asignatura__id__fk/nombre"/></td>
							<td><xsl:value-of select="substring(fecha, 1, 10)"/></td>
							<td><xsl:value-of select="tipo"/></td>
						</tr>
					</xsl:for-each>
				</table>
			</body>
		</html>
	</xsl:template>
</xsl:stylesheet>

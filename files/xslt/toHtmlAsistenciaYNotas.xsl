<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html" encoding="UTF-8" indent="yes"/>

	<xsl:template match="/">
		<html>
			<head>
				<title>Asistencia y notas del estudiante</title>
			</head>
			<body>
				<h1>Asistencia y notas del estudiante</h1>
				<h2>Estudiante</h2>
				<table border="1">
					<tr>
						<th>Estudiante</th>
						<th>RUT</th>
						<th>Curso</th>
						<th>Apoderado</th>
						<th>RUT apoderado</th>
						<th>Asistencia (%)</th>
					</tr>
					<xsl:for-each select="/*/estudiante">
						<tr>
							<td><xsl:value-of select="nombre"/></td>
							<td><xsl:value-of select="rut"/></td>
							<td><xsl:value-of select="concat(curso__id__fk/nivel, ' ', curso__id__fk/letra)"/></td>
							<td><xsl:value-of select="apoderado__id__fk/nombre"/></td>
							<td><xsl:value-of select="apoderado__id__fk/rut"/></td>
							<td><xsl:value-of select="../porcentajeAsistencia"/></td>
						</tr>
					</xsl:for-each>
				</table>
				<h2>Asistencia</h2>
				<table border="1">
					<tr>
						<th>Día</th>
						<th>Asistió</th>
					</tr>
					<xsl:for-each select="/*/asistencia/Asistencia">
						<tr>
							<td><xsl:value-of select="substring(dia, 1, 10)"/></td>
							<td><xsl:value-of select="asistio"/></td>
						</tr>
					</xsl:for-each>
				</table>
				<h2>Notas</h2>
				<table border="1">
					<tr>
						<th>Asignatura</th>
						<th>Profesor</th>
						<th>Nota</th>
					</tr>
					<xsl:for-each select="/*/notas/entry/list/Nota">
						<tr>
							<td><xsl:value-of select="asignatura__id__fk/nombre"/></td>
							<td><xsl:value-of select="asignatura__id__fk/profesor__id__fk/nombre"/></td>
							<td><xsl:value-of select="valor"/></td>
						</tr>
					</xsl:for-each>
				</table>
			</body>
		</html>
	</xsl:template>
</xsl:stylesheet>

<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html" encoding="UTF-8" indent="yes"/>

	<xsl:template match="/">
		<html>
			<head>
				<title>Notas del profesor</title>
			</head>
			<body>
				<h1>Notas del profesor</h1>
				<h2>Notas</h2>
				<table border="1">
					<tr>
						<th>Profesor</th>
						<th>RUT profesor</th>
						<th>Asignatura</th>
						<th>Estudiante</th>
						<th>RUT</th>
						<th>Curso</th>
						<th>Nota</th>
					</tr>
					<xsl:for-each select="/*/lista/entry/list/Nota">
						<tr>
							<td><xsl:value-of select="asignatura__id__fk/profesor__id__fk/nombre"/></td>
							<td><xsl:value-of select="asignatura__id__fk/profesor__id__fk/rut"/></td>
							<td><xsl:value-of select="asignatura__id__fk/nombre"/></td>
							<td><xsl:value-of select="estudiante__id__fk/nombre"/></td>
							<td><xsl:value-of select="estudiante__id__fk/rut"/></td>
							<td><xsl:value-of select="concat(estudiante__id__fk/curso__id__fk/nivel, ' ', estudiante__id__fk/curso__id__fk/letra)"/></td>
							<td><xsl:value-of select="valor"/></td>
						</tr>
					</xsl:for-each>
				</table>
			</body>
		</html>
	</xsl:template>
</xsl:stylesheet>

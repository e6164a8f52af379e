<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html" encoding="UTF-8" indent="yes"/>

	<xsl:template match="/">
		<html>
			<head>
				<title>Apoderados con más de un estudiante</title>
			</head>
			<body>
				<h1>Apoderados con más de un estudiante</h1>
				<h2>Apoderados</h2>
				<table border="1">
					<tr>
						<th>Apoderado</th>
						<th>RUT apoderado</th>
						<th>Estudiantes</th>
						<th>Estudiante</th>
						<th>RUT</th>
						<th>Curso</th>
					</tr>
					<xsl:for-each select="/*/apoderadosDuplicados/entry/list/Estudiante">
						<tr>
							<td><xsl:value-of select="../../Apoderado/nombre"/></td>
							<td><xsl:value-of select="../../Apoderado/rut"/></td>
							<td><xsl:value-of select="count(../Estudiante)"/></td>
							<td><xsl:value-of select="nombre"/></td>
							<td><xsl:value-of select="rut"/></td>
							<td><xsl:value-of select="concat(curso__id__fk/nivel, ' ', curso__id__fk/letra)"/></td>
						</tr>
					</xsl:for-each>
				</table>
			</body>
		</html>
	</xsl:template>
</xsl:stylesheet>

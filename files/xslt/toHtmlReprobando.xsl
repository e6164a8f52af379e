<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html" encoding="UTF-8" indent="yes"/>

	<xsl:template match="/">
		<html>
			<head>
				<title>Estudiantes reprobando</title>
			</head>
			<body>
				<h1>Estudiantes reprobando</h1>
				<h2>Reprobando</h2>
				<table border="1">
					<tr>
						<th>Estudiante</th>
						<th>RUT</th>
						<th>Curso</th>
						<th>Apoderado</th>
						<th>RUT apoderado</th>
						<th>Promedio</th>
					</tr>
					<xsl:for-each select="/*/estudiantesRepobando/entry">
						<tr>
							<td><xsl:value-of select="Estudiante/nombre"/></td>
							<td><xsl:value-of select="Estudiante/rut"/></td>
							<td><xsl:value-of select="concat(Estudiante/curso__id__fk/nivel, ' ', Estudiante/curso__id__fk/letra)"/></td>
							<td><xsl:value-of select="Estudiante/apoderado__id__fk/nombre"/></td>
							<td><xsl:value-of select="Estudiante/apoderado__id__fk/rut"/></td>
							<td><xsl:value-of select="float"/></td>
						</tr>
					</xsl:for-each>
				</table>
			</body>
		</html>
	</xsl:template>
</xsl:stylesheet>

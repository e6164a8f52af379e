<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
		xmlns:w="http://schemas.microsoft.com/office/word/2003/wordml">
	<xsl:output method="xml" encoding="UTF-8" indent="yes"/>

	<xsl:template match="/">
		<xsl:processing-instruction name="mso-application">progid="Word.Document"</xsl:processing-instruction>
		<w:wordDocument>
			<w:body>
				<w:p><w:r><w:rPr><w:b/></w:rPr><w:t>Estudiantes con asistencia baja</w:t></w:r></w:p>
				<w:p><w:r><w:rPr><w:b/></w:rPr><w:t>Asistencia baja</w:t></w:r></w:p>
				<w:tbl>
					<w:tblPr>
						<w:tblW w:w="0" w:type="auto"/>
						<w:tblBorders>
							<w:top w:val="single" w:sz="4" w:space="0" w:color="auto"/>
							<w:left w:val="single" w:sz="4" w:space="0" w:color="auto"/>
							<w:bottom w:val="single" w:sz="4" w:space="0" w:color="auto"/>
							<w:right w:val="single" w:sz="4" w:space="0" w:color="auto"/>
							<w:insideH w:val="single" w:sz="4" w:space="0" w:color="auto"/>
							<w:insideV w:val="single" w:sz="4" w:space="0" w:color="auto"/>
						</w:tblBorders>
					</w:tblPr>
					<w:tr>
						<w:tc><w:p><w:r><w:rPr><w:b/></w:rPr><w:t>Estudiante</w:t></w:r></w:p></w:tc>
						<w:tc><w:p><w:r><w:rPr><w:b/></w:rPr><w:t>RUT</w:t></w:r></w:p></w:tc>
						<w:tc><w:p><w:r><w:rPr><w:b/></w:rPr><w:t>Curso</w:t></w:r></w:p></w:tc>
						<w:tc><w:p><w:r><w:rPr><w:b/></w:rPr><w:t>Apoderado</w:t></w:r></w:p></w:tc>
						<w:tc><w:p><w:r><w:rPr><w:b/></w:rPr><w:t>RUT apoderado</w:t></w:r></w:p></w:tc>
						<w:tc><w:p><w:r><w:rPr><w:b/></w:rPr><w:t>Asistencia (%)</w:t></w:r></w:p></w:tc>
					</w:tr>
					<xsl:for-each select="/*/map/Atribute">
						<w:tr>
							<w:tc><w:p><w:r><w:t><xsl:value-of select="Estudiante/nombre"/></w:t></w:r></w:p></w:tc>
							<w:tc><w:p><w:r><w:t><xsl:value-of select="Estudiante/rut"/></w:t></w:r></w:p></w:tc>
							<w:tc><w:p><w:r><w:t><xsl:value-of select="concat(Estudiante/curso__id__fk/nivel, ' ', Estudiante/curso__id__fk/letra)"/></w:t></w:r></w:p></w:tc>
							<w:tc><w:p><w:r><w:t><xsl:value-of select="Estudiante/apoderado__id__fk/nombre"/></w:t></w:r></w:p></w:tc>
							<w:tc><w:p><w:r><w:t><xsl:value-of select="Estudiante/apoderado__id__fk/rut"/></w:t></w:r></w:p></w:tc>
							<w:tc><w:p><w:r><w:t><xsl:value-of select="PorcentajeAsistencia"/></w:t></w:r></w:p></w:tc>
						</w:tr>
					</xsl:for-each>
				</w:tbl>
				<w:p/>
			</w:body>
		</w:wordDocument>
	</xsl:template>
</xsl:stylesheet>

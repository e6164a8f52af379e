/*
 * Applies an XSL stylesheet to an XML source and writes the result to a file; stylesheet and
 * source are given as system ids.
 */
package logica.reportes;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public class XslTransformer {

	public static void transform(String xsl, String xml, String out) throws FileNotFoundException, TransformerException {
		// The output file is opened before the stylesheet is read, so it is created or emptied
		// even when the transformation then fails.
		try (FileOutputStream output = new FileOutputStream(out)) {
			TransformerFactory.newInstance().newTransformer(new StreamSource(xsl))
					.transform(new StreamSource(xml), new StreamResult(output));
		} catch (FileNotFoundException e) {
			// FileNotFoundException is a kind of IOException, so it is caught first to pass
			// through unchanged; other I/O errors, such as on closing the stream, become
			// TransformerException.
			throw e;
		} catch (IOException e) {
			throw new TransformerException(e);
		}
	}
}

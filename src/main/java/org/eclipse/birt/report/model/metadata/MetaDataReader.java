package org.eclipse.birt.report.model.metadata;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;

import org.eclipse.birt.report.model.util.AbstractParseState;
import org.eclipse.birt.report.model.util.ParserFactory;
import org.eclipse.birt.report.model.util.XMLParserException;
import org.xml.sax.Attributes;

/**
 * Reads BIRT's metadata definition file, then the project's own element
 * definition file, into the metadata dictionary, and builds the dictionary
 * once both are read.
 */

public final class MetaDataReader {

	/**
	 * The project's element definition file, in the format of BIRT's
	 * <code>rom.def</code>.
	 */

	static final String PROJECT_DEF = "/com/obvivio/birt/report/model/elements/rom.def"; //$NON-NLS-1$

	/**
	 * Reads BIRT's metadata definitions from the given stream, then the
	 * project's own element definitions, and builds the dictionary.
	 * 
	 * @param is
	 *            the stream of BIRT's metadata definitions
	 * @throws MetaDataParserException
	 *             if either file has errors or the dictionary does not build
	 */

	public static void read(InputStream is) throws MetaDataParserException {
		MetaDataHandler handler = new MetaDataHandler();
		// BIRT's file must be read first, because DeltaElement looks up the elements that file
		// defines.
		parse(is, handler);

		ProjectMetaDataHandler projectHandler = new ProjectMetaDataHandler();
		// Both handlers share one error handler, so errors from both files are collected together.
		projectHandler.setErrorHandler(handler.getErrorHandler());
		InputStream projectIs = MetaDataReader.class
				.getResourceAsStream(PROJECT_DEF);
		try {
			parse(projectIs, projectHandler);
		} finally {
			// Only the project stream is closed here; the caller's stream stays open.
			close(projectIs);
		}
		// The dictionary is built here, after the project file has been read.
		projectHandler.endDocumentInForce();
	}

	private static void parse(InputStream is, MetaDataHandler handler)
			throws MetaDataParserException {
		try {
			SAXParser parser = ParserFactory.getInstance().getParser(null);
			parser.parse(is, handler);
			ParserFactory.getInstance().releaseParser(parser, null);
		} catch (MetaDataParserException e) {
			throw e;
		} catch (Exception e) {
			MetaLogManager.log("Metadata parsing error", e); //$NON-NLS-1$
			throw new MetaDataParserException(e,
					MetaDataParserException.DESIGN_EXCEPTION_PARSER_ERROR);
		}
	}

	private static void close(InputStream is) {
		try {
			if (is != null)
				is.close();
		} catch (IOException e) {
			// nothing to do
		}
	}

	/**
	 * The handler of the project's element definition file: BIRT's handler
	 * that also takes <code>DeltaElement</code>, which adds properties to an
	 * element that BIRT defines.
	 */

	private static class ProjectMetaDataHandler extends MetaDataHandler {

		public AbstractParseState createStartState() {
			return new ProjectStartState();
		}

		private class ProjectStartState extends InnerParseState {
			public AbstractParseState startElement(String tagName) {
				// Tag names are compared ignoring case.
				if ("ReportMetaData".equalsIgnoreCase(tagName)) //$NON-NLS-1$
					return new ProjectRootState();
				return super.startElement(tagName);
			}
		}

		private class ProjectRootState extends RootState {
			public AbstractParseState startElement(String tagName) {
				if ("DeltaElement".equalsIgnoreCase(tagName)) //$NON-NLS-1$
					return new DeltaElementState();
				return super.startElement(tagName);
			}
		}

		/**
		 * Adds the nested properties to the existing element that the
		 * <code>name</code> attribute names; an unknown element is skipped.
		 */

		private class DeltaElementState extends InnerParseState {
			public void parseAttrs(Attributes attrs) throws XMLParserException {
				// Gives null when no element has that name, and the nested properties are then
				// left out.
				elementDefn = (ElementDefn) dictionary.getElement(getAttrib(
						attrs, "name")); //$NON-NLS-1$
			}

			public AbstractParseState startElement(String tagName) {
				if (elementDefn != null && "Property".equalsIgnoreCase(tagName)) //$NON-NLS-1$
					return new PropertyState();
				return super.startElement(tagName);
			}

			public void end() {
				// Cleared at the end so that a later Property cannot attach to this element.
				elementDefn = null;
			}
		}
	}
}

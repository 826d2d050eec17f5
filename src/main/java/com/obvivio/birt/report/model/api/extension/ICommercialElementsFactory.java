/*
 * Supplies an extension's messages, parser factory and element factory, and declares loadDeltaROM.
 * It also maps a version and an extension namespace ID to a namespace ID, or checks whether that
 * pair is valid.
 */
package com.obvivio.birt.report.model.api.extension;

import org.eclipse.birt.report.model.api.extension.IMessages;

public interface ICommercialElementsFactory
{

	IMessages getMessages( );

	IParserFactory getParserFactory( );

	IElementFactory getElementFactory( );

	void loadDeltaROM( );

	String getNameSpaceID( String version, String extensionNameSpaceId );

	boolean isValidNameSpace( String version, String extensionNameSpaceId );

}

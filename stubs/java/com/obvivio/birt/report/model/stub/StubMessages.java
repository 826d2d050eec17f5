/*
 * Stand-in (stubs/): messages of the stand-in for the plug-in that supplies the dashboard and
 * spreadsheet elements (that plug-in cannot be had). The stand-in has no translations, so a
 * message is its key.
 */

package com.obvivio.birt.report.model.stub;

import java.util.Locale;

import org.eclipse.birt.report.model.api.extension.IMessages;

import com.ibm.icu.util.ULocale;

/**
 * Messages that answer each key with the key itself.
 */

public class StubMessages implements IMessages
{

	public String getMessage( String key, Locale locale )
	{
		return key;
	}

	public String getMessage( String key, ULocale locale )
	{
		return key;
	}
}

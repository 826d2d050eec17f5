/*
 * Extends the abstract tab with an internal ID and with custom string properties looked up by key.
 */
package com.obvivio.birt.report.model.api.dashboard;

import org.eclipse.birt.report.model.api.activity.SemanticException;

public interface ISystemTabHandle extends IAbstractTabHandle
{

	String getInternalID(  );

	void setInternalID( String id ) throws SemanticException;

	String getCustomProperty( String key );

	void setCustomProperty( String key, String theValue )
			throws SemanticException;

}

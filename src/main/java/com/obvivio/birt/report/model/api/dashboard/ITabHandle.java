/*
 * Declares a dashboard tab with three kinds of content: sections, free-form gadgets held outside
 * any section, and flyout sections. It also keeps a reference to an external tab by path and by
 * name. Sections are appended, inserted at a position, or removed by handle or by position.
 * getSharedTabHandle returns another ITabHandle.
 */
package com.obvivio.birt.report.model.api.dashboard;

import java.util.List;

import org.eclipse.birt.report.model.api.activity.SemanticException;

public interface ITabHandle extends IAbstractTabHandle
{

	List<ISectionHandle> getSections(  );

	List<IGadgetItemHandle> getFreeFormGadgets(  );

	void addFreeFormGadget( IGadgetItemHandle theGadgetHandle )
			throws SemanticException;

	void addSection( ISectionHandle theSection ) throws SemanticException;

	void removeSection( ISectionHandle theSection ) throws SemanticException;

	void insertSection( ISectionHandle theSection, int thePosition )
			throws SemanticException;

	void removeSecion( int position ) throws SemanticException;

	void setExternalTabReference( String path ) throws SemanticException;

	String getExternalTabReference(  );

	void setExternalTabName( String theName ) throws SemanticException;

	String getExternalTabName(  );

	ITabHandle getSharedTabHandle(  );

	void addFlyoutSection( IFlyoutSectionHandle theFlyoutSection )
			throws SemanticException;

	void removeFlyoutSection( IFlyoutSectionHandle theFlyoutSection )
			throws SemanticException;


	List<IFlyoutSectionHandle> getFlyoutSections(  );

}

/*
 * Adds data mart and linked data model rules on top of the base context copy-paste check.
 * isValidCopy first lets the base policy decide. Only when that passes does it reject cubes pasted
 * into a data mart, and dimensions pasted into a data mart's dimension slot unless they were
 * copied from a data mart's shared dimensions. It also rejects data-mart linked data models pasted
 * into a data mart, and plain linked data models pasted anywhere other than a data mart. The
 * shared-dimension rule compares the copy's XPath against a prefix built once in the static block.
 */
package org.eclipse.birt.report.model.util.copy;

import com.obvivio.birt.report.model.elements.DataMart;
import com.obvivio.birt.report.model.elements.DataMartCube;
import com.obvivio.birt.report.model.elements.DataMartLinkedDataModel;
import com.obvivio.birt.report.model.elements.LinkedDataModel;
import com.obvivio.birt.report.model.elements.interfaces.IDataMartModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.command.ContentException;
import org.eclipse.birt.report.model.api.util.IElementCopy;
import org.eclipse.birt.report.model.api.util.IPasteStatus;
import org.eclipse.birt.report.model.core.ContainerContext;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.olap.Dimension;
import org.eclipse.birt.report.model.metadata.ElementDefn;
import org.eclipse.birt.report.model.metadata.MetaDataDictionary;
import org.eclipse.birt.report.model.util.ContentExceptionFactory;

/**
 * deal with context element copy
 */
public class ContextCopyPastePolicy extends ContextCopyPasteBasePolicy
{
    /**
     * Path prefix of shared dimensions: a slash, the DataMart element's XML name, a slash, the XML
     * name of its dimension slot, and a final slash.
     */
    private static final String SHARED_DIMENSION_PATH_PREFIX;

    static
    {
        StringBuffer prefix = new StringBuffer( "/" ); //$NON-NLS-1$
        // Read from the metadata dictionary when the class loads, so DataMart must already be
        // registered there, or getXmlName is called on null.
        ElementDefn dataMartDefn = (ElementDefn) MetaDataDictionary
                .getInstance( ).getElement( "DataMart" ); //$NON-NLS-1$
        prefix.append( dataMartDefn.getXmlName( ) );
        prefix.append( "/" ); //$NON-NLS-1$
        prefix.append( dataMartDefn.getSlot( IDataMartModel.DIMENSION_SLOT ).getXmlName( ) );
        prefix.append( "/" ); //$NON-NLS-1$
        SHARED_DIMENSION_PATH_PREFIX = prefix.toString( );
    }

    @Override
    public IPasteStatus isValidCopy(ContainerContext context,
            Module targetModule, IElementCopy copy)
    {
        // When the base check refuses, the status is returned as it is and none of the checks
        // below run.
        IPasteStatus status = super.isValidCopy( context, targetModule, copy );
        boolean isValid = status.canPaste( );
        if ( isValid )
        {
            boolean isToDataMart = targetModule instanceof DataMart;
            // Assumes the copy came from the context policy; any other IElementCopy throws
            // ClassCastException here.
            ContextCopiedElement copiedElement = (ContextCopiedElement) copy;
            DesignElement elementToCopy = copiedElement.getLocalizedCopy( );
            // cubes can not be pasted into a data mart
            if ( elementToCopy instanceof DataMartCube )
            {
                isValid = !isToDataMart;
            }
            // a dimension pasted into the data mart's slot 5 must come from
            // the shared dimensions of a data mart
            if ( elementToCopy instanceof Dimension && isToDataMart
                    && context.getSlotID( ) == IDataMartModel.DIMENSION_SLOT )
            {
                // For example, a dimension copied from a report's own cube has a path outside this
                // prefix, so it is refused for that slot.
                isValid = copiedElement.getXPath( )
                        .startsWith( SHARED_DIMENSION_PATH_PREFIX );
            }
            ( (PasteStatus) status ).setPaste( isValid );
            if ( isValid )
            {
                // Tested before the plain LinkedDataModel branch, so the else-if only sees linked
                // data models that are not data-mart ones.
                if ( elementToCopy instanceof DataMartLinkedDataModel )
                {
                    if ( isToDataMart )
                    {
                        isValid = false;
                    }
                }
                else if ( elementToCopy instanceof LinkedDataModel )
                {
                    if ( !isToDataMart )
                    {
                        isValid = false;
                    }
                }
                // Only these linked data model rejections attach a ContentException to the status;
                // the cube and dimension rejections above only clear the paste flag.
                if ( !isValid )
                {
                    ContentException e = ContentExceptionFactory
                            .createContentException( context,
                                    elementToCopy,
                                    "Error.ContentException.INVALID_CONTEXT_CONTAINMENT" ); //$NON-NLS-1$
                    List<SemanticException> errors = new ArrayList<SemanticException>( );
                    errors.add( e );
                    ( (PasteStatus) status ).setPaste( false );
                    ( (PasteStatus) status ).setErrors( errors );
                }
            }
        }
        return status;
    }
}

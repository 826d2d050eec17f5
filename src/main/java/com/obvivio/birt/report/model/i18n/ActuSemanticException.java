package com.obvivio.birt.report.model.i18n;

import com.ibm.icu.util.ULocale;

import java.util.ResourceBundle;

import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.core.DesignElement;

/**
 * Semantic exception whose messages come from this plugin's Messages bundle.
 */
public class ActuSemanticException extends SemanticException
{
	
	private static final long serialVersionUID = -5947401970525709666L;

	private static final String PLUGIN_ID = "com.obvivio.birt.report.model";// $NON-NLS-1$

	public ActuSemanticException(String errCode)
	{
		// No element, arguments or cause are recorded.
		this( null, errCode, null, null );
	}

	/**
	 * Constructs the exception.
	 * 
	 * @param element
	 *            the element which has semantic exception when setting a
	 *            property.
	 * @param errorCode
	 *            the error code to describe the semantic exception.
	 * @param args
	 *            string to describe the parameters of the message associated
	 *            with the error code.
	 * @param cause
	 *            the original exception
	 */
	public ActuSemanticException(DesignElement element, String errorCode, Object[] args,
			Throwable cause)
	{
		// The bundle is chosen for the default locale at construction time, not when the message
		// is read.
		super(PLUGIN_ID, errorCode, args, getResourceBundle(), cause );
		// Set here because none of the superclass constructors used take the element.
		this.element = element;
	}

	public ActuSemanticException(DesignElement element, String errCode)
	{
		super(PLUGIN_ID, errCode, null, getResourceBundle(), null);
		this.element = element;
	}

	public ActuSemanticException(DesignElement element, String errCode, Throwable cause)
	{
		super(PLUGIN_ID, errCode, null, getResourceBundle(), cause);
		this.element = element;
	}

	public ActuSemanticException(DesignElement element, String errCode, Object[] values)
	{
		super(PLUGIN_ID, errCode, values, getResourceBundle(),null);
		this.element = element;
	}

	@Override
	public String getLocalizedMessage() 
	{
		return getLocalizedMessage(sResourceKey);
	}
	
	private static ResourceBundle getResourceBundle()
	{
		return ResourceHandle.getResourceBundle( ULocale.getDefault() );
	}
}

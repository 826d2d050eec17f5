package org.eclipse.birt.report.model.core;

import com.obvivio.birt.report.model.elements.DataMart;
import com.obvivio.birt.report.model.elements.DataMartCube;
import com.obvivio.birt.report.model.elements.DataMartDataSource;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.command.ContentException;
import org.eclipse.birt.report.model.api.metadata.IElementDefn;
import org.eclipse.birt.report.model.util.ContentExceptionFactory;

class ContainerContextProvider extends ContainerContextProviderImpl {

	/**
	 * Constructs a container context provider with the given information about
	 * containment context.
	 * 
	 * @param containerInfo containment context
	 */

	public ContainerContextProvider(ContainerContext containerInfo) {
		super(containerInfo);
	}

	/**
	 * Checks whether the incoming element can be contained by the specified module
	 * with the context provided in this class.
	 * 
	 * @param module  the module where the given slot belongs to
	 * @param element incoming element
	 * 
	 * @return the list of errors found; empty if the incoming element can be
	 *         contained by the specified module.
	 */

	@Override
	public List<SemanticException> checkContainmentContext(Module module, DesignElement element) {
		List<SemanticException> errors = super.checkContainmentContext(module, element);

		// The DataMart rule applies when either the target module or the focus element is a
		// DataMart, so a cube is refused in both cases.
		if (module instanceof DataMart || focus.getElement() instanceof DataMart) {
			ContentException e = ContentExceptionFactory.createContentException(focus, element,
					"Error.ContentException.INVALID_CONTEXT_CONTAINMENT"); //$NON-NLS-1$

			if (element instanceof DataMartCube) {
				// The error is added to a new list, leaving the superclass result unmodified, with
				// inherited errors kept first.
				List<SemanticException> retValue = new ArrayList<SemanticException>();
				retValue.addAll(errors);

				retValue.add(e);

				return retValue;
			} else if (element instanceof DataMartDataSource) {

			}
		}

		return errors;
	}

	/**
	 * Checks whether an element definition can be contained by this slot.
	 * 
	 * @param module The module in context.
	 * @param defn   An element definition to verify.
	 * @return <code>true</code> if the element definition can be contained by this
	 *         slot; otherwise <code>false</code>.
	 */

	@Override
	public boolean canContain(Module module, IElementDefn defn) {
		boolean retValue = super.canContain(module, defn);

		// A refusal from the superclass always stands; this method can only narrow what it allows.
		if (!retValue)
			return false;

		if (module instanceof DataMart || focus.getElement() instanceof DataMart) {
			String name = defn.getName();

			// The definition is matched by name, so this check agrees with the DataMartCube check
			// in checkContainmentContext.
			if ("DataMartCube".equals(name)) {
				return false;
			}

		}

		return true;
	}
}

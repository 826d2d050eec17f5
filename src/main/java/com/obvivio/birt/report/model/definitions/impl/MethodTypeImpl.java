package com.obvivio.birt.report.model.definitions.impl;

import com.obvivio.birt.report.model.definitions.ArgumentType;
import com.obvivio.birt.report.model.definitions.DefinitionsPackage;
import com.obvivio.birt.report.model.definitions.ExprContextType;
import com.obvivio.birt.report.model.definitions.MethodType;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Method Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.obvivio.birt.report.model.definitions.impl.MethodTypeImpl#getGroup <em>Group</em>}</li>
 *   <li>{@link com.obvivio.birt.report.model.definitions.impl.MethodTypeImpl#getArgument <em>Argument</em>}</li>
 *   <li>{@link com.obvivio.birt.report.model.definitions.impl.MethodTypeImpl#getContext <em>Context</em>}</li>
 *   <li>{@link com.obvivio.birt.report.model.definitions.impl.MethodTypeImpl#getDisplayNameID <em>Display Name ID</em>}</li>
 *   <li>{@link com.obvivio.birt.report.model.definitions.impl.MethodTypeImpl#isIsStatic <em>Is Static</em>}</li>
 *   <li>{@link com.obvivio.birt.report.model.definitions.impl.MethodTypeImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.obvivio.birt.report.model.definitions.impl.MethodTypeImpl#getReturnType <em>Return Type</em>}</li>
 *   <li>{@link com.obvivio.birt.report.model.definitions.impl.MethodTypeImpl#getSince <em>Since</em>}</li>
 *   <li>{@link com.obvivio.birt.report.model.definitions.impl.MethodTypeImpl#getToolTipID <em>Tool Tip ID</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class MethodTypeImpl extends EObjectImpl implements MethodType {
	/**
	 * The cached value of the '{@link #getGroup() <em>Group</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getGroup()
	 * @generated
	 * @ordered
	 */
	protected FeatureMap group;

	/**
	 * The default value of the '{@link #getContext() <em>Context</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getContext()
	 * @generated
	 * @ordered
	 */
	protected static final ExprContextType CONTEXT_EDEFAULT = ExprContextType.FACTORY;

	/**
	 * The cached value of the '{@link #getContext() <em>Context</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getContext()
	 * @generated
	 * @ordered
	 */
	protected ExprContextType context = CONTEXT_EDEFAULT;

	/**
	 * This is true if the Context attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean contextESet;

	/**
	 * The default value of the '{@link #getDisplayNameID() <em>Display Name ID</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDisplayNameID()
	 * @generated
	 * @ordered
	 */
	protected static final String DISPLAY_NAME_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDisplayNameID() <em>Display Name ID</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDisplayNameID()
	 * @generated
	 * @ordered
	 */
	protected String displayNameID = DISPLAY_NAME_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsStatic() <em>Is Static</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsStatic()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IS_STATIC_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsStatic() <em>Is Static</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsStatic()
	 * @generated
	 * @ordered
	 */
	protected boolean isStatic = IS_STATIC_EDEFAULT;

	/**
	 * This is true if the Is Static attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean isStaticESet;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getReturnType() <em>Return Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReturnType()
	 * @generated
	 * @ordered
	 */
	protected static final String RETURN_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReturnType() <em>Return Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReturnType()
	 * @generated
	 * @ordered
	 */
	protected String returnType = RETURN_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSince() <em>Since</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSince()
	 * @generated
	 * @ordered
	 */
	protected static final String SINCE_EDEFAULT = "1.0";

	/**
	 * The cached value of the '{@link #getSince() <em>Since</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSince()
	 * @generated
	 * @ordered
	 */
	protected String since = SINCE_EDEFAULT;

	/**
	 * This is true if the Since attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean sinceESet;

	/**
	 * The default value of the '{@link #getToolTipID() <em>Tool Tip ID</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getToolTipID()
	 * @generated
	 * @ordered
	 */
	protected static final String TOOL_TIP_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getToolTipID() <em>Tool Tip ID</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getToolTipID()
	 * @generated
	 * @ordered
	 */
	protected String toolTipID = TOOL_TIP_ID_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected MethodTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DefinitionsPackage.Literals.METHOD_TYPE;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public FeatureMap getGroup() {
		if (group == null) {
			group = new BasicFeatureMap(this, DefinitionsPackage.METHOD_TYPE__GROUP);
		}
		return group;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<ArgumentType> getArgument() {
		return getGroup().list(DefinitionsPackage.Literals.METHOD_TYPE__ARGUMENT);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ExprContextType getContext() {
		return context;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setContext(ExprContextType newContext) {
		ExprContextType oldContext = context;
		context = newContext == null ? CONTEXT_EDEFAULT : newContext;
		boolean oldContextESet = contextESet;
		contextESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					DefinitionsPackage.METHOD_TYPE__CONTEXT, oldContext,
					context, !oldContextESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetContext() {
		ExprContextType oldContext = context;
		boolean oldContextESet = contextESet;
		context = CONTEXT_EDEFAULT;
		contextESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					DefinitionsPackage.METHOD_TYPE__CONTEXT, oldContext,
					CONTEXT_EDEFAULT, oldContextESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetContext() {
		return contextESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getDisplayNameID() {
		return displayNameID;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDisplayNameID(String newDisplayNameID) {
		String oldDisplayNameID = displayNameID;
		displayNameID = newDisplayNameID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					DefinitionsPackage.METHOD_TYPE__DISPLAY_NAME_ID,
					oldDisplayNameID, displayNameID));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isIsStatic() {
		return isStatic;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setIsStatic(boolean newIsStatic) {
		boolean oldIsStatic = isStatic;
		isStatic = newIsStatic;
		boolean oldIsStaticESet = isStaticESet;
		isStaticESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					DefinitionsPackage.METHOD_TYPE__IS_STATIC, oldIsStatic,
					isStatic, !oldIsStaticESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetIsStatic() {
		boolean oldIsStatic = isStatic;
		boolean oldIsStaticESet = isStaticESet;
		isStatic = IS_STATIC_EDEFAULT;
		isStaticESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					DefinitionsPackage.METHOD_TYPE__IS_STATIC, oldIsStatic,
					IS_STATIC_EDEFAULT, oldIsStaticESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetIsStatic() {
		return isStaticESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					DefinitionsPackage.METHOD_TYPE__NAME, oldName, name));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getReturnType() {
		return returnType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setReturnType(String newReturnType) {
		String oldReturnType = returnType;
		returnType = newReturnType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					DefinitionsPackage.METHOD_TYPE__RETURN_TYPE, oldReturnType,
					returnType));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getSince() {
		return since;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSince(String newSince) {
		String oldSince = since;
		since = newSince;
		boolean oldSinceESet = sinceESet;
		sinceESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					DefinitionsPackage.METHOD_TYPE__SINCE, oldSince, since,
					!oldSinceESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetSince() {
		String oldSince = since;
		boolean oldSinceESet = sinceESet;
		since = SINCE_EDEFAULT;
		sinceESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					DefinitionsPackage.METHOD_TYPE__SINCE, oldSince,
					SINCE_EDEFAULT, oldSinceESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetSince() {
		return sinceESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getToolTipID() {
		return toolTipID;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setToolTipID(String newToolTipID) {
		String oldToolTipID = toolTipID;
		toolTipID = newToolTipID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					DefinitionsPackage.METHOD_TYPE__TOOL_TIP_ID, oldToolTipID,
					toolTipID));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		case DefinitionsPackage.METHOD_TYPE__GROUP:
			return ((InternalEList<?>) getGroup()).basicRemove(otherEnd, msgs);
		case DefinitionsPackage.METHOD_TYPE__ARGUMENT:
			return ((InternalEList<?>) getArgument())
					.basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case DefinitionsPackage.METHOD_TYPE__GROUP:
			if (coreType)
				return getGroup();
			return ((FeatureMap.Internal) getGroup()).getWrapper();
		case DefinitionsPackage.METHOD_TYPE__ARGUMENT:
			return getArgument();
		case DefinitionsPackage.METHOD_TYPE__CONTEXT:
			return getContext();
		case DefinitionsPackage.METHOD_TYPE__DISPLAY_NAME_ID:
			return getDisplayNameID();
		case DefinitionsPackage.METHOD_TYPE__IS_STATIC:
			return isIsStatic() ? Boolean.TRUE : Boolean.FALSE;
		case DefinitionsPackage.METHOD_TYPE__NAME:
			return getName();
		case DefinitionsPackage.METHOD_TYPE__RETURN_TYPE:
			return getReturnType();
		case DefinitionsPackage.METHOD_TYPE__SINCE:
			return getSince();
		case DefinitionsPackage.METHOD_TYPE__TOOL_TIP_ID:
			return getToolTipID();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case DefinitionsPackage.METHOD_TYPE__GROUP:
			((FeatureMap.Internal) getGroup()).set(newValue);
			return;
		case DefinitionsPackage.METHOD_TYPE__ARGUMENT:
			getArgument().clear();
			getArgument().addAll((Collection<? extends ArgumentType>) newValue);
			return;
		case DefinitionsPackage.METHOD_TYPE__CONTEXT:
			setContext((ExprContextType) newValue);
			return;
		case DefinitionsPackage.METHOD_TYPE__DISPLAY_NAME_ID:
			setDisplayNameID((String) newValue);
			return;
		case DefinitionsPackage.METHOD_TYPE__IS_STATIC:
			setIsStatic((Boolean) newValue);
			return;
		case DefinitionsPackage.METHOD_TYPE__NAME:
			setName((String) newValue);
			return;
		case DefinitionsPackage.METHOD_TYPE__RETURN_TYPE:
			setReturnType((String) newValue);
			return;
		case DefinitionsPackage.METHOD_TYPE__SINCE:
			setSince((String) newValue);
			return;
		case DefinitionsPackage.METHOD_TYPE__TOOL_TIP_ID:
			setToolTipID((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case DefinitionsPackage.METHOD_TYPE__GROUP:
			getGroup().clear();
			return;
		case DefinitionsPackage.METHOD_TYPE__ARGUMENT:
			getArgument().clear();
			return;
		case DefinitionsPackage.METHOD_TYPE__CONTEXT:
			unsetContext();
			return;
		case DefinitionsPackage.METHOD_TYPE__DISPLAY_NAME_ID:
			setDisplayNameID(DISPLAY_NAME_ID_EDEFAULT);
			return;
		case DefinitionsPackage.METHOD_TYPE__IS_STATIC:
			unsetIsStatic();
			return;
		case DefinitionsPackage.METHOD_TYPE__NAME:
			setName(NAME_EDEFAULT);
			return;
		case DefinitionsPackage.METHOD_TYPE__RETURN_TYPE:
			setReturnType(RETURN_TYPE_EDEFAULT);
			return;
		case DefinitionsPackage.METHOD_TYPE__SINCE:
			unsetSince();
			return;
		case DefinitionsPackage.METHOD_TYPE__TOOL_TIP_ID:
			setToolTipID(TOOL_TIP_ID_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case DefinitionsPackage.METHOD_TYPE__GROUP:
			return group != null && !group.isEmpty();
		case DefinitionsPackage.METHOD_TYPE__ARGUMENT:
			return !getArgument().isEmpty();
		case DefinitionsPackage.METHOD_TYPE__CONTEXT:
			return isSetContext();
		case DefinitionsPackage.METHOD_TYPE__DISPLAY_NAME_ID:
			return DISPLAY_NAME_ID_EDEFAULT == null ? displayNameID != null
					: !DISPLAY_NAME_ID_EDEFAULT.equals(displayNameID);
		case DefinitionsPackage.METHOD_TYPE__IS_STATIC:
			return isSetIsStatic();
		case DefinitionsPackage.METHOD_TYPE__NAME:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT
					.equals(name);
		case DefinitionsPackage.METHOD_TYPE__RETURN_TYPE:
			return RETURN_TYPE_EDEFAULT == null ? returnType != null
					: !RETURN_TYPE_EDEFAULT.equals(returnType);
		case DefinitionsPackage.METHOD_TYPE__SINCE:
			return isSetSince();
		case DefinitionsPackage.METHOD_TYPE__TOOL_TIP_ID:
			return TOOL_TIP_ID_EDEFAULT == null ? toolTipID != null
					: !TOOL_TIP_ID_EDEFAULT.equals(toolTipID);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (group: ");
		result.append(group);
		result.append(", context: ");
		if (contextESet)
			result.append(context);
		else
			result.append("<unset>");
		result.append(", displayNameID: ");
		result.append(displayNameID);
		result.append(", isStatic: ");
		if (isStaticESet)
			result.append(isStatic);
		else
			result.append("<unset>");
		result.append(", name: ");
		result.append(name);
		result.append(", returnType: ");
		result.append(returnType);
		result.append(", since: ");
		if (sinceESet)
			result.append(since);
		else
			result.append("<unset>");
		result.append(", toolTipID: ");
		result.append(toolTipID);
		result.append(')');
		return result.toString();
	}

} //MethodTypeImpl

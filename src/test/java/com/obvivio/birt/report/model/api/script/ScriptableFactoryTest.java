package com.obvivio.birt.report.model.api.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obvivio.birt.report.model.definitions.ExprContextType;
import com.obvivio.birt.report.model.definitions.JavaScriptType;
import com.obvivio.birt.report.model.definitions.MethodType;
import com.obvivio.birt.report.model.definitions.impl.SerializerImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.birt.report.model.api.metadata.IArgumentInfo;
import org.eclipse.birt.report.model.api.metadata.IArgumentInfoList;
import org.eclipse.birt.report.model.api.metadata.IClassInfo;
import org.eclipse.birt.report.model.api.metadata.IMemberInfo;
import org.eclipse.birt.report.model.api.metadata.IMethodInfo;
import org.junit.Test;

/**
 * Script definitions read from web2_0.xml and commercial_classes.xml, and from
 * a definitions document through the EMF model.
 */
public class ScriptableFactoryTest {

	/** The job: both files are read, and types resolve through the factory. */
	@Test
	public void readsScriptClassesOfBothFiles() {
		ScriptableFactory factory = ScriptableFactory.getInstance();
		List<String> names = new ArrayList<String>();
		for (IClassInfo info : factory.getWeb20ScriptableClasses())
			names.add(info.getName());
		assertEquals(3, names.size());
		assertTrue(names.containsAll(List.of("Element", "Event", "Viewer")));

		IClassInfo formatter = factory.getScriptableClass("Formatter");
		assertTrue(formatter.getMethod("format").isStatic());
		assertNull(factory.getScriptableClass("NoSuchClass"));

		// Event.target is of type Element, which the factory resolves
		IMemberInfo target = member(factory.getScriptableClass("Event"), "target");
		assertSame(factory.getScriptableClass("Element"), target.getClassType());
	}

	/** A document read through SerializerImpl, as DefinitionClassInfo reports it. */
	@Test
	public void reportsClassReadThroughSerializer() throws Exception {
		JavaScriptType js = SerializerImpl.instance().read(
				"<javaScript><class name=\"Point\" native=\"true\">"
						+ "<constructor name=\"Point\" returnType=\"Point\"/>"
						+ "<member name=\"ORIGIN\" dataType=\"Point\" isStatic=\"true\"/>"
						+ "<method name=\"moveTo\" returnType=\"Point\" context=\"presentation\">"
						+ "<argument name=\"x\" type=\"number\"/><argument name=\"y\" type=\"number\"/>"
						+ "</method></class></javaScript>");
		MethodType moveTo = js.getClass_().get(0).getMethod().get(0);
		assertEquals(ExprContextType.PRESENTATION, moveTo.getContext());

		IClassInfo point = new DefinitionClassInfo(js.getClass_().get(0));
		assertEquals("Point", point.getName());
		assertTrue(point.isNative());
		assertTrue(point.getConstructor().isConstructor());
		assertEquals("[]", arguments(point.getConstructor()).toString());
		IMemberInfo origin = member(point, "ORIGIN");
		assertTrue(origin.isStatic());
		assertEquals("Point", origin.getDataType());

		IMethodInfo method = point.getMethod("moveTo");
		assertFalse(method.isConstructor());
		assertFalse(method.isStatic());
		assertEquals("Point", method.getReturnType());
		assertEquals("[x:number, y:number]", arguments(method).toString());
	}

	/** since, isStatic and context: unset reads as the default, set stays set. */
	@Test
	public void tellsUnsetFromDefaultValues() throws Exception {
		JavaScriptType js = SerializerImpl.instance().read(
				"<javaScript><class name=\"C\"><method name=\"plain\"/>"
						+ "<method name=\"explicit\" since=\"1.0\" isStatic=\"false\" context=\"factory\"/>"
						+ "</class></javaScript>");
		MethodType plain = js.getClass_().get(0).getMethod().get(0);
		MethodType explicit = js.getClass_().get(0).getMethod().get(1);
		for (MethodType m : List.of(plain, explicit)) {
			assertEquals("1.0", m.getSince());
			assertFalse(m.isIsStatic());
			assertEquals(ExprContextType.FACTORY, m.getContext());
		}
		assertFalse(plain.isSetSince() || plain.isSetIsStatic() || plain.isSetContext());
		assertTrue(explicit.isSetSince() && explicit.isSetIsStatic() && explicit.isSetContext());

		explicit.unsetSince();
		assertFalse(explicit.isSetSince());
		assertEquals("1.0", explicit.getSince());
		plain.setContext(null); // null sets the default, and counts as set
		assertEquals(ExprContextType.FACTORY, plain.getContext());
		assertTrue(plain.isSetContext());
	}

	/** A class name in both files resolves to the Web 2.0 class. */
	@Test
	public void web20ClassShadowsCommercialClass() {
		IClassInfo viewer = ScriptableFactory.getInstance().getScriptableClass("Viewer");
		assertNotNull(viewer.getMethod("submit"));
		assertNull(viewer.getMethod("print"));
	}

	/** Finds a member by name; BIRT's getMember(name) only takes its own member type. */
	private static IMemberInfo member(IClassInfo info, String name) {
		for (IMemberInfo member : info.getMembers())
			if (member.getName().equals(name))
				return member;
		return null;
	}

	/** The first argument list of a method as name:type entries. */
	private static List<String> arguments(IMethodInfo method) {
		List<String> result = new ArrayList<String>();
		IArgumentInfoList list = method.argumentListIterator().next();
		for (Iterator<IArgumentInfo> it = list.argumentsIterator(); it.hasNext();) {
			IArgumentInfo arg = it.next();
			result.add(arg.getName() + ":" + arg.getType());
		}
		return result;
	}
}

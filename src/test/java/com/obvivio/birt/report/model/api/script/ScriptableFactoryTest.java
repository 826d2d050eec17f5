package com.obvivio.birt.report.model.api.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.birt.report.model.api.metadata.IClassInfo;
import org.eclipse.birt.report.model.api.metadata.IMemberInfo;
import org.junit.Test;

/**
 * Script definitions read from web2_0.xml and commercial_classes.xml.
 */

public class ScriptableFactoryTest
{

	/**
	 * Both files are read, and types resolve through the factory.
	 */

	@Test
	public void readsScriptClassesOfBothFiles( )
	{
		// Both tests read the classes from the instance getInstance returns.
		ScriptableFactory factory = ScriptableFactory.getInstance( );
		List<String> names = new ArrayList<String>( );
		for ( IClassInfo info : factory.getWeb20ScriptableClasses( ) )
			names.add( info.getName( ) );
		// Exactly three Web 2.0 classes; containsAll does not check their order.
		assertEquals( 3, names.size( ) );
		assertTrue( names.containsAll( List.of( "Element", "Event", "Viewer" ) ) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		IClassInfo formatter = factory.getScriptableClass( "Formatter" ); //$NON-NLS-1$
		// "Formatter" is not among the Web 2.0 classes, so it comes from the commercial file.
		assertTrue( formatter.getMethod( "format" ).isStatic( ) ); //$NON-NLS-1$
		assertNull( factory.getScriptableClass( "NoSuchClass" ) ); //$NON-NLS-1$

		// Event.target is of type Element, which the factory resolves
		IMemberInfo target = member( factory.getScriptableClass( "Event" ), "target" ); //$NON-NLS-1$ //$NON-NLS-2$
		// assertSame: the member's type is the very class info the factory returns.
		assertSame( factory.getScriptableClass( "Element" ), target.getClassType( ) ); //$NON-NLS-1$
	}

	/**
	 * A class name in both files resolves to the Web 2.0 class.
	 */

	@Test
	public void web20ClassShadowsCommercialClass( )
	{
		IClassInfo viewer = ScriptableFactory.getInstance( ).getScriptableClass( "Viewer" ); //$NON-NLS-1$
		// "Viewer" has "submit" but not "print", so the commercial definition is not merged in.
		assertNotNull( viewer.getMethod( "submit" ) ); //$NON-NLS-1$
		assertNull( viewer.getMethod( "print" ) ); //$NON-NLS-1$
	}

	/**
	 * Finds a member by name; BIRT's getMember(name) only takes its own member
	 * type.
	 */

	private static IMemberInfo member( IClassInfo info, String name )
	{
		for ( IMemberInfo member : info.getMembers( ) )
			if ( member.getName( ).equals( name ) )
				return member;
		// Null when no member has the name.
		return null;
	}
}

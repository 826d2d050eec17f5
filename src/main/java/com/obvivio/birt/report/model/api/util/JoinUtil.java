/*
 * Builds an undirected map of which data sets are linked, from column links, and counts how many
 * joins connect a chosen group of data sets. Both constructors read the left and right alias data
 * set names of each link. calculateJoinLength grows a spanning tree by depth-first search from the
 * first data set, or re-roots the tree kept from an earlier call when that data set is already in
 * it. It then counts the distinct nodes on each member's path to the root.
 */
package com.obvivio.birt.report.model.api.util;

import com.obvivio.birt.report.model.api.ColumnLinkHandle;
import com.obvivio.birt.report.model.elements.ColumnLink;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.birt.report.model.core.Module;

public class JoinUtil
{

	/**
	 * Maps each data set name to the names it shares a link with, recorded in both directions.
	 */
	private Map<String, Set<String>> dataSetLinks;

	/**
	 * Nodes of the most recent spanning tree, keyed by data set name; they are kept between calls
	 * so a later call can re-root the tree instead of rebuilding it.
	 */
	private Map<String, TreeNode> treeMap = new HashMap<String, JoinUtil.TreeNode>( );

	public JoinUtil( Module module, Collection<ColumnLink> links )
	{
		dataSetLinks = new HashMap<String, Set<String>>( );
		// String arrays are compared by identity here, so a repeated link stays in the set; it
		// only adds names that are already present in the adjacency sets.
		Set<String[]> linkSet = new HashSet<String[]>( );
		if ( links == null )
		{
			return;
		}
		for ( ColumnLink link : links )
		{
			String[] linkString = new String[2];
			linkString[0] = ElementRefUtil.getName( module,
					link,
					"leftAliasDataSet" );
			linkString[1] = ElementRefUtil.getName( module,
					link,
					"rightAliasDataSet" );

			linkSet.add( linkString );
		}
		dataSetLinks = createDataSetLinks( linkSet );
	}

	public JoinUtil( Collection<ColumnLinkHandle> links )
	{

		dataSetLinks = new HashMap<String, Set<String>>( );
		Set<String[]> linkSet = new HashSet<String[]>( );
		if ( links == null )
		{
			return;
		}
		for ( ColumnLinkHandle link : links )
		{
			String[] linkString = new String[2];
			linkString[0] = link.getLeftAliasDataSet( ).getName( );
			linkString[1] = link.getRightAliasDataSet( ).getName( );

			linkSet.add( linkString );
		}
		dataSetLinks = createDataSetLinks( linkSet );
	}

	/**
	 * Each pair is added both ways; for example, links A-B and B-C give A→{B}, B→{A,C}, C→{B}.
	 */
	private Map<String, Set<String>> createDataSetLinks( Set<String[]> links )
	{

		Map<String, Set<String>> result = new HashMap<String, Set<String>>( );

		for ( String[] link : links )
		{
			String leftDataSet = link[0];
			String rightDataSet = link[1];

			Set<String> rightDataSets = result.get( leftDataSet );
			if ( rightDataSets == null )
			{
				rightDataSets = new HashSet<String>( );
				result.put( leftDataSet, rightDataSets );
			}
			rightDataSets.add( rightDataSet );

			Set<String> leftDataSets = result.get( rightDataSet );
			if ( leftDataSets == null )
			{
				leftDataSets = new HashSet<String>( );
				result.put( rightDataSet, leftDataSets );
			}
			leftDataSets.add( leftDataSet );
		}

		return result;
	}

	public int calculateJoinLength( Set<String> dataSets )
	{
		assert dataSets != null;

		if ( dataSets.size( ) == 0 )
			return 0;

		Iterator<String> iter = dataSets.iterator( );

		// The first name in the set's iteration order becomes the root.
		String rootName = iter.next( );

		// A root missing from the tree means the last tree did not contain it, so the tree is
		// rebuilt from this root.
		if ( !treeMap.containsKey( rootName ) )
		{
			treeMap.clear( );
			createTree( rootName, null );
		}
		else
		{
			adjustTree( treeMap.get( rootName ), null );
		}

		Set<String> joinSets = new HashSet<String>( );

		for ( String dataSet : dataSets )
		{
			TreeNode node = treeMap.get( dataSet );
			// A data set that cannot be reached from the root empties joinSets, so the method
			// returns -1.
			if ( node == null )
			{
				// means not able to join all dataSets
				joinSets.clear( );
				break;
			}

			while ( node != null )
			{
				joinSets.add( node.value );
				node = node.parent;
			}
		}

		// Nodes minus one gives the join count; with A-B-C and the set {A, C} rooted at A, C's
		// path C, B, A gives 3 nodes and 2 joins, and a single data set gives 0.
		return joinSets.size( ) - 1;
	}

	/**
	 * Reverses parent links from node up to the old root, making node the root; for the chain
	 * C→B→A, calling it on C gives C→null, B→C, A→B.
	 */
	private void adjustTree( TreeNode node, TreeNode newParent )
	{
		TreeNode oldParent = node.parent;
		node.parent = newParent;
		if ( oldParent != null )
		{
			adjustTree( oldParent, node );
		}
	}

	/**
	 * Depth-first search that only descends into names with no node yet, so each reachable data
	 * set gets exactly one node and cycles end; depths follow visit order, not shortest paths.
	 */
	private void createTree( String dataSet, TreeNode parent )
	{
		TreeNode newNode = new TreeNode( dataSet, parent );
		treeMap.put( dataSet, newNode );

		Set<String> linkedDataSets = dataSetLinks.get( dataSet );
		if ( linkedDataSets != null )
		{
			for ( String linkedDataSet : linkedDataSets )
			{
				if ( !treeMap.containsKey( linkedDataSet ) )
				{
					createTree( linkedDataSet, newNode );
				}
			}
		}
	}

	private static class TreeNode
	{

		TreeNode parent;
		String value;

		public TreeNode( String value, TreeNode parent )
		{
			this.value = value;
			this.parent = parent;
		}
	}
}

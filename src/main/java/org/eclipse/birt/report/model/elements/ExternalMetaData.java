package org.eclipse.birt.report.model.elements;

import com.obvivio.birt.report.model.elements.DataMart;
import com.obvivio.birt.report.model.elements.DataMartDataSource;
import com.obvivio.birt.report.model.parser.datamart.DataMartNode;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.birt.report.model.api.util.StringUtil;

/**
 * Holds per-design data mart nodes and the flattened library info; the node list stays null until
 * the first data source is added.
 */
public class ExternalMetaData
{

	// cache datamart nodes 
	private List<DataMartNode> datamartNodes = null;

	// flattened library info
	private FlattenLibraryInfo flattenLibraryInfo = new FlattenLibraryInfo();

	public void setDataMartNodes( List<DataMartNode> nodes )
	{
		this.datamartNodes = nodes;
	}

	public FlattenLibraryInfo getFlattenLibaryInfo( )
	{
		return flattenLibraryInfo;
	}
	

	public List<DataMartNode> getDataMartNodes( )
	{
		return datamartNodes;
	}

	/**
	 * Adds a data source to report design. It first tries to match an existing
	 * data mart node by the data mart. If the data mart does not exist yet then
	 * creates a matching data mart node.
	 * 
	 * @param source
	 *            the data source to add
	 * @param datamart
	 *            the data mart of the data source
	 * 
	 * @return the data mart node that matching the data source. If it's
	 *         matched, then returns the matched data mart node, otherwise
	 *         returns the newly created node.
	 */

	public DataMartNode addDataMartDataSource( DataMartDataSource source, DataMart datamart )
	{
		if( source == null || datamart == null )
			return null;
		
		if ( datamartNodes == null )
		{
			datamartNodes = new ArrayList<DataMartNode>( );
		}

		for ( DataMartNode node : datamartNodes )
		{
			// Nodes are matched to data marts by identity, not equality, so an equal but separate
			// data mart object creates a new node.
			if ( node.getDataMart( ) == datamart )
			{
				//DataSource can't have been existed
				assert !node.isMatch( source );

				// match existing data mart node. quit this method.

				node.addDataMartDataSource( source );
				return node;
			}
		}

		// create new node
		DataMartNode node = new DataMartNode( );
		node.setDataMart( datamart );

		List<DataMartDataSource> sources = new ArrayList<DataMartDataSource>( );
		sources.add( source );
		node.setDataMartDataSources( sources );

		// Each new node starts with exactly one data source, the one that caused it to be created.
		datamartNodes.add( node );

		return node;
	}

	/**
	 * Removes a data source from the element list. If the data mart node of
	 * the removed data source no longer has references, then removes the node.
	 * 
	 * @param source
	 *            the data source to remove
	 */

	public void removeDataMartDataSource( DataMartDataSource source )
	{
		if ( source == null || datamartNodes == null )
		{
			return;
		}
		
		for ( DataMartNode node : datamartNodes )
		{
			if( node.isMatch( source ) )
			{
				node.removeDataMartDataSource( source );

				if ( StringUtil.isBlank( node.getReferenceValues( )))
				{
					// Removing from the list while the for-each loop runs is allowed only because
					// the method returns right away. Keeping the loop going would throw
					// ConcurrentModificationException.
					datamartNodes.remove( node );
					return;
				}
			}
		}
	}
	
	public void updateDataMartDataSourceForDrop( DataMartDataSource source )
	{
		removeDataMartDataSource(source);
	}
	
	public void updateDataMartDataSourceForRename( DataMartDataSource source, String oldName, String newName )
	{
		if ( source == null || datamartNodes == null || oldName == null|| newName == null)
		{
			return;
		}
		
		for ( DataMartNode node : datamartNodes )
		{
			if( node.isMatch( oldName ) )
			{
				node.updateForRename( oldName, newName );
				if ( StringUtil.isBlank( node.getReferenceValues( )))
				{
					// Returns right after the removal for the same reason: the list is changed
					// during iteration.
					datamartNodes.remove( node );
					return;
				}
			}
		}
	}
	
	public static ExternalMetaData copy(ExternalMetaData source)
	{
		if( source == null)
			return null;

		ExternalMetaData copied = new ExternalMetaData( );
		
		if( source.datamartNodes != null )
		{
			// The copy gets a new list but shares the same node objects, and the flatten library
			// info is shared rather than copied.
			copied.datamartNodes = new ArrayList<DataMartNode>( );
			copied.datamartNodes.addAll( source.datamartNodes );
		}
		
		copied.flattenLibraryInfo = source.flattenLibraryInfo;
		return copied;
	}
	
}

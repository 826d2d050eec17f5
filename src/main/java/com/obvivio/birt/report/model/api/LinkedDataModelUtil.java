/*
 * Validates the security model of a linked data model, and offers static lookups for its
 * categories, category columns and data set column hints. The constructor builds two name indexes
 * once. One holds the category column names; the other maps each alias data set to the result set
 * column names of its origin data set. It also creates helpers for categories, security and joins.
 * The instance checks read those indexes, so they see the model only as it stood at construction.
 * Rule and assignment checks collect the column names they refer to and map them to data sets. The
 * join helper then measures the path between those data sets: a path that cannot be joined is an
 * error, and one longer than three joins is a warning. Problems are returned as lists of
 * exceptions.
 */
package com.obvivio.birt.report.model.api;

import com.obvivio.birt.report.model.api.util.CategoryColumnUtil;
import com.obvivio.birt.report.model.api.util.ElementRefUtil;
import com.obvivio.birt.report.model.api.util.JoinUtil;
import com.obvivio.birt.report.model.api.util.SecurityModelUtil;
import com.obvivio.birt.report.model.elements.Category;
import com.obvivio.birt.report.model.elements.CategoryColumn;
import com.obvivio.birt.report.model.elements.LinkedDataModel;
import com.obvivio.birt.report.model.elements.SecurityAssignment;
import com.obvivio.birt.report.model.elements.SecurityModel;
import com.obvivio.birt.report.model.elements.SecurityRule;
import com.obvivio.birt.report.model.i18n.ActuSemanticError;
import com.obvivio.birt.report.model.i18n.ActuSemanticException;
import com.obvivio.common.breparser.api.BirtExpressionParserFactory;
import com.obvivio.common.breparser.api.IBirtExpressionParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.birt.core.data.ExpressionUtil;
import org.eclipse.birt.core.data.IColumnBinding;
import org.eclipse.birt.report.model.api.ColumnHintHandle;
import org.eclipse.birt.report.model.api.DataSetHandle;
import org.eclipse.birt.report.model.api.Expression;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.elements.structures.CachedMetaData;
import org.eclipse.birt.report.model.api.elements.structures.ResultSetColumn;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.metadata.ElementRefValue;

/**
 * A util method collections help to search elements in LinkedDataModel Handel
 * @see LinkedDataModelHandle
 */
public class LinkedDataModelUtil
{
    /**
     * The model under validation; its properties are read with module as the context.
     */
    private LinkedDataModel ldm;
    private Module module;
    /**
     * Names of the columns of every category, flattened into one set. Two columns with the same
     * name in different categories become a single entry. Unqualified column references are
     * resolved against this set.
     */
    private Set<String> categoryColumns;
    /**
     * Maps an alias data set name to the result set column names of its origin data set. An alias
     * whose origin has no cached result set columns gets no entry, so references qualified by that
     * alias never resolve.
     */
    private Map<String, Set<String>> dataSetColumns;

    private CategoryColumnUtil categoryColumnUtil;
    private SecurityModelUtil securityModelUtil;
    /**
     * Built from the model's columnLinks property. This class treats a negative join length from
     * it as "cannot be joined".
     */
    private JoinUtil joinUtil;

    /**
     * Unwraps the handle into its module and element; the handle's element must be a
     * LinkedDataModel or the cast fails.
     */
    public LinkedDataModelUtil( LinkedDataModelHandle ldm )
    {
        this( ldm.getModule( ), (LinkedDataModel) ldm.getElement( ) );
    }

    public LinkedDataModelUtil( Module module, LinkedDataModel ldm )
    {
        this.ldm = ldm;
        this.module = module;
        // Each helper receives the matching sub-property as it is read from the model, and the
        // name indexes are built last. Later edits to the model do not reach the indexes until a
        // new instance is created.
        this.categoryColumnUtil = new CategoryColumnUtil( module, ldm );
        this.securityModelUtil = new SecurityModelUtil( module,
                (SecurityModel) ldm.getProperty( module, "security" ) );
        this.joinUtil = new JoinUtil( module,
                (Collection) ldm.getProperty( module, "columnLinks" ) );
        generateColumnMaps( module, ldm );
    }

    /**
     * Clears and refills both indexes. For example, an alias A whose origin data set caches the
     * result columns id and name produces the entry A -> {id, name}.
     */
    private void generateColumnMaps( Module module, LinkedDataModel ldm )
    {
        this.categoryColumns = new HashSet<String>( );
        this.dataSetColumns = new HashMap<String, Set<String>>( );
        List<DesignElement> categories =
                (List<DesignElement>) ldm.getProperty( module, "categories" );
        if ( categories != null )
        {
            for ( DesignElement category : categories )
            {
                List<DesignElement> columns =
                        (List<DesignElement>) category.getProperty( module, "categoryColumns" );
                if ( columns != null )
                {
                    for ( DesignElement column : columns )
                    {
                        this.categoryColumns.add( column.getName( ) );
                    }
                }
            }
        }

        List<DesignElement> aliasDataSets =
                (List<DesignElement>) ldm.getProperty( module, "aliasDataSets" );
        if ( aliasDataSets != null )
        {
            for ( DesignElement aliasDataSet : aliasDataSets )
            {
                ElementRefValue refValue =
                        (ElementRefValue) aliasDataSet.getProperty( module, "originDataSet" );
                // An alias with no origin reference, or with a reference that does not resolve to
                // an element, is skipped.
                DesignElement originalDataSet = refValue != null ? refValue.getElement( ) : null;
                if ( originalDataSet != null )
                {
                    CachedMetaData cachedMetaData =
                            (CachedMetaData) originalDataSet.getProperty( module, "cachedMetaData" );
                    if ( cachedMetaData != null )
                    {
                        java.util.List<ResultSetColumn> resultSetColumns =
                                (java.util.List) cachedMetaData.getProperty( module, "resultSet" );
                        // An empty or missing result set adds no map entry, so doesColumnExist
                        // returns false for every column qualified by this alias.
                        if ( resultSetColumns == null || resultSetColumns.size( ) == 0 )
                        {
                            continue;
                        }
                        Set<String> columns = new HashSet<String>( );
                        // The set is stored before it is filled; it is the same object, so the
                        // adds below are visible through the map.
                        this.dataSetColumns.put( aliasDataSet.getName( ), columns );
                        for ( ResultSetColumn resultSetColumn : resultSetColumns )
                        {
                            columns.add( resultSetColumn.getColumnName( ) );
                        }
                    }
                }
            }
        }
    }

    /**
     * search the category column in linked data model
     * 
     * @param linkedDataModel
     *            the ldm model
     * @param columnName
     *            the column name
     * @return a category column
     */
    public static CategoryColumnHandle findCategoryColumn( LinkedDataModelHandle linkedDataModel, String columnName )
    {
        // A null model skips the search, but the dotted-name retry below still runs and ends with
        // null.
        if ( linkedDataModel != null )
        {
            java.util.List<CategoryHandle> categories = linkedDataModel.getCategories( );
            if ( categories == null || categories.isEmpty( ) )
                return null;
            for ( CategoryHandle category : categories )
            {
                java.util.List<CategoryColumnHandle> categoryColumns = category.getCategoryColumns( );
                if ( categoryColumns != null && !categoryColumns.isEmpty( ) )
                {
                    for ( CategoryColumnHandle categoryColumn : categoryColumns )
                    {
                        // The first exact name match wins, in category order and then column
                        // order.
                        if ( categoryColumn.getName( ).equals( columnName ) )
                        {
                            return categoryColumn;
                        }
                    }
                }
            }
        }

        // When nothing matches exactly, a dotted name is retried with only its last segment. For
        // example, Sales.Region.city is retried as city. The recursion stops because that segment
        // contains no dot.
        String[] names = columnName.split( "\\." ); //$NON-NLS-1$
        if ( names.length > 1 )
            return findCategoryColumn( linkedDataModel, names[names.length - 1] );
        return null;
    }

    /**
     * search the column hint in a data set
     * 
     * @param dataSet
     *            the data set
     * @param columnName
     *            the column name
     * @return a column hint
     */
    public static ColumnHintHandle findColumnHint( DataSetHandle dataSet, String columnName )
    {
        Iterator hintIt = dataSet.columnHintsIterator( );
        while ( hintIt.hasNext( ) )
        {
            ColumnHintHandle columnHint = (ColumnHintHandle) hintIt.next( );
            // A hint matches on either its alias or its original column name; the first match in
            // iterator order is returned.
            if ( columnName.equals( columnHint.getAlias( ) ) || columnName.equals( columnHint.getColumnName( ) ) )
            {
                return columnHint;
            }
        }
        return null;
    }

    /**
     * search the category with the specified name
     * 
     * @param module
     *            the module
     * @param ldm
     *            the linked data model
     * @param categoryName
     *            the category name to be searched
     * @return a category with the specified name
     */
    public static Category findCategory( Module module, LinkedDataModel ldm, String categoryName )
    {
        // A null model or a null name returns null without reading any property.
        if ( ldm == null || categoryName == null )
            return null;
        Collection<Category> categories =
                (Collection<Category>) ldm.getProperty( module, "categories" );
        if ( categories == null || categories.isEmpty( ) )
            return null;
        for ( Category category : categories )
        {
            if ( categoryName.equals( category.getName( ) ) )
            {
                return category;
            }
        }
        return null;
    }

    /**
     * Returns the category columns that are neither computed nor bound to a
     * result set column.
     * 
     * @param ldmHandle
     *            the linked data model
     * @return the invalid category columns
     */
    public static List<CategoryColumnHandle> checkInvalidCategoryColumns( LinkedDataModelHandle ldmHandle )
    {
        // Unlike findCategoryColumn, this method requires the handle and its category and column
        // lists to be non-null. Columns are returned in category order.
        List<CategoryColumnHandle> retVal = new ArrayList<CategoryColumnHandle>( );
        for ( CategoryHandle category : (List<CategoryHandle>) ldmHandle.getCategories( ) )
        {
            for ( CategoryColumnHandle column : (List<CategoryColumnHandle>) category.getCategoryColumns( ) )
            {
                if ( !validateCategoryColumn( column ) )
                {
                    retVal.add( column );
                }
            }
        }
        return retVal;
    }

    /**
     * A computed column is always valid; any other column must refer to a result set column.
     */
    private static boolean validateCategoryColumn( CategoryColumnHandle ccHandle )
    {
        if ( ccHandle.isComputedColumn( ) )
        {
            return true;
        }
        return ccHandle.getResultSetColumn( ) != null;
    }

    /**
     * Validates each rule and then each assignment, concatenating their problems in that order.
     * With no security model the list is empty. The security property is read with the model's
     * root as context, while the rules and assignments are read with module.
     */
    public List<SemanticException> validateSecurityModel( )
    {
        List<SemanticException> retVal = new ArrayList<SemanticException>( );
        SecurityModel sm =
                (SecurityModel) this.ldm.getProperty( this.ldm.getRoot( ), "security" );
        if ( sm != null )
        {
            List<SecurityRule> rules = (List<SecurityRule>) sm.getProperty( module, "rules" );
            if ( rules != null )
            {
                for ( SecurityRule rule : rules )
                {
                    retVal.addAll( validateSecurityRule( rule ) );
                }
            }
            List<SecurityAssignment> assignments =
                    (List<SecurityAssignment>) sm.getProperty( module, "assignments" );
            if ( assignments != null )
            {
                for ( SecurityAssignment assignment : assignments )
                {
                    retVal.addAll( validateAssignment( assignment ) );
                }
            }
        }
        return retVal;
    }

    /**
     * Checks one rule's expression. Every column it references through dataSetRow must exist in
     * the construction-time indexes, and the data sets behind those columns must be joinable. A
     * rule without an expression yields no problems. An exception thrown during conversion,
     * parsing or lookup becomes one referred-column error; problems found before the exception
     * stay in the list.
     */
    public List<SemanticException> validateSecurityRule( SecurityRule sr )
    {
        List<SemanticException> retVal = new ArrayList<SemanticException>( );
        Expression expr = (Expression) sr.getProperty( module, "expression" );
        if ( expr == null )
        {
            return retVal;
        }

        Set<String> usedColumns = new HashSet<String>( );
        try
        {
            String exprType = expr.getType( );
            String exprStr = expr.getStringExpression( );

            // Expressions of type bre are first converted to JavaScript with table bindings, so
            // that the column extractor below can parse them.
            if ( "bre".equalsIgnoreCase( exprType ) )
            {
                IBirtExpressionParser parser =
                        BirtExpressionParserFactory.getFactoryInstance( ).getParserInstance( null );
                exprStr = parser.convertBrdToJS( exprStr, IBirtExpressionParser.BindingType.TABLE );
            }

            // The result set column name of each binding is the string that is checked against the
            // indexes; a qualified name such as Orders.amount is split at its first dot.
            java.util.List<IColumnBinding> columnList =
                    ExpressionUtil.extractColumnExpressions( exprStr, "dataSetRow" );

            for ( IColumnBinding column : columnList )
            {
                // Missing columns are still recorded, so the join check runs over every referenced
                // column.
                usedColumns.add( column.getResultSetColumnName( ) );
                if ( !doesColumnExist( column.getResultSetColumnName( ) ) )
                {
                    retVal.add( new ActuSemanticException( sr,
                            "Error.CommSemanticError.REFERRED_COLUMN_DOESNOT_EXISTS",
                            new Object[]{sr.getName( ), column.getResultSetColumnName( )} ) );
                }
            }
            // validate join path.
            Set<String> dataSets = findUsedDataSet( usedColumns );
            // A negative length adds an error, and a length above three adds a join-path-too-long
            // warning; a length of four, for example, adds only the warning.
            int joinLength = this.joinUtil.calculateJoinLength( dataSets );
            if ( joinLength < 0 )
            {
                retVal.add( new ActuSemanticException( sr, "Error.SemanticError.COLUMNS_CANT_BE_JOINTED" ) );
            }
            if ( joinLength > 3 )
            {
                retVal.add( new ActuSemanticException( sr, "Warning.SemanticWarning.JOIN_PATH_TOO_LONG" ) );
            }
        }
        catch ( Exception e )
        {
            retVal.add( new ActuSemanticException( sr,
                    "Error.CommSemanticError.REFERRED_COLUMN_DOESNOT_EXISTS" ) );
        }
        return retVal;
    }

    public List<SemanticException> validateSecurityRule( SecurityRuleHandle srHandle )
    {
        return validateSecurityRule( (SecurityRule) srHandle.getElement( ) );
    }

    /**
     * A name without a dot must be a category column. Otherwise the part before the first dot
     * names the alias data set and the rest is the column, so Sales.Region.Code looks up
     * Region.Code in alias Sales. An unknown alias gives false.
     */
    private boolean doesColumnExist( String column )
    {
        int dotIndex = column.indexOf( '.' );
        if ( dotIndex == -1 )
        {
            return this.categoryColumns.contains( column );
        }
        String aliasDataSetName = column.substring( 0, dotIndex );
        String columnName = column.substring( dotIndex + 1 );
        Set<String> columns = this.dataSetColumns.get( aliasDataSetName );
        if ( columns != null )
        {
            return columns.contains( columnName );
        }
        return false;
    }

    /**
     * Checks the assignment's references and then its join path. At least one of category and
     * column must be set. With only a category, that category must exist and hold columns. With a
     * column, the column must belong to some category and, if a category is also named, to that
     * same category. Each failed reference returns at once with a single error.
     */
    public List<SemanticException> validateAssignment( SecurityAssignment assignment )
    {
        List<SemanticException> errors = new ArrayList<SemanticException>( );
        String sourceCategory = ElementRefUtil.getName( module, assignment, "category" );
        String sourceColumn = ElementRefUtil.getName( module, assignment, "column" );
        if ( sourceCategory == null && sourceColumn == null )
        {
            errors.add( new ActuSemanticException( assignment,
                    "Error.SemanticError.SEMANTIC_ERROR_MISSING_CATEGORY_OR_COLUMN" ) );
            return errors;
        }
        if ( sourceColumn == null )
        {
            assert sourceCategory != null;
            Category category = findCategory( module, ldm, sourceCategory );
            if ( category == null )
            {
                errors.add( new ActuSemanticException( assignment,
                        "Error.SemanticError.ASSIGNED_CATEGORY_DOES_NOT_EXIST" ) );
                return errors;
            }
            Collection<CategoryColumn> columns =
                    (Collection<CategoryColumn>) category.getProperty( module, "categoryColumns" );
            if ( columns == null || columns.isEmpty( ) )
            {
                errors.add( new ActuSemanticException( assignment,
                        "Error.SemanticError.SEMANTIC_ERROR_CATEGORY_IS_EMPTY" ) );
                return errors;
            }
        }
        else
        {
            assert sourceColumn != null;
            String columnCategory = this.categoryColumnUtil.findCategory( sourceColumn );
            if ( columnCategory == null )
            {
                errors.add( new ActuSemanticException( assignment,
                        "Error.SemanticError.SEMANTIC_ERROR_ASSIGNED_COLUMN_DOES_NOT_EXIST" ) );
                return errors;
            }
            if ( sourceCategory != null && !sourceCategory.equals( columnCategory ) )
            {
                errors.add( new ActuSemanticException( assignment,
                        "Error.SemanticError.SEMANTIC_ERROR_ASSIGNED_COLUMN_DOES_NOT_EXIST_IN_THE_CATEGORY" ) );
                return errors;
            }
        }
        // Collects the columns reached transitively from this assignment. Only when that set is
        // non-empty are the assignment's own targets added: every column of the category, or the
        // single column. An assignment that uses no columns is therefore join-checked over an
        // empty set.
        Set<String> usedColumns = findSecuredColumnsFromAssignment( assignment );
        if ( !usedColumns.isEmpty( ) )
        {
            if ( sourceColumn == null )
            {
                // This lookup repeats one that already succeeded above, so the category is
                // non-null and its column collection is non-empty.
                Category category = findCategory( module, ldm, sourceCategory );
                Collection<CategoryColumn> columns =
                        (Collection<CategoryColumn>) category.getProperty( module, "categoryColumns" );
                for ( CategoryColumn column : columns )
                {
                    usedColumns.add( column.getName( ) );
                }
            }
            else
            {
                usedColumns.add( sourceColumn );
            }
        }

        Set<String> dataSets = findUsedDataSet( usedColumns );
        int joinLength = this.joinUtil.calculateJoinLength( dataSets );
        if ( joinLength < 0 )
        {
            errors.add( new ActuSemanticException( assignment,
                    "Error.SemanticError.COLUMNS_CANT_BE_JOINTED" ) );
        }

        if ( joinLength > 3 )
        {
            // Here the too-long case is added as a warning-level ActuSemanticError, while the
            // cannot-join case is an error.
            errors.add( new ActuSemanticError( assignment,
                    "Warning.SemanticWarning.JOIN_PATH_TOO_LONG", ActuSemanticError.WARNING ) );
        }

        return errors;
    }

    public List<SemanticException> validateAssignment( SecurityAssignmentHandle assignment )
    {
        return validateAssignment( (SecurityAssignment) assignment.getElement( ) );
    }

    /**
     * Walks assignments breadth-first from the given one, collecting the columns each one uses.
     * Each new column queues the assignment defined on that column and the assignments of the
     * categories that contain it. The walk continues until the queue is empty. Assignments,
     * columns and categories are each expanded once, so assignments that refer to each other in a
     * cycle still end. Returns every column visited.
     */
    private Set<String> findSecuredColumnsFromAssignment( SecurityAssignment baseAssignment )
    {

        Set<SecurityAssignment> processedAssignment = new HashSet<SecurityAssignment>( );
        LinkedList<SecurityAssignment> assignmentQueue =
                new LinkedList<SecurityAssignment>( processedAssignment );
        assignmentQueue.add( baseAssignment );
        Set<String> processedCategories = new HashSet<String>( );
        Set<String> processedColumns = new HashSet<String>( );
        // find all columns referenced by the assignment.
        // Search the columns and assignment by a recursive way.
        // 1. for each column in the current assignment, find the categories using the column;
        // 2. if the category has not been processed yet, get the assignment defined on the category
        // 3. then get all the columns used by the assignment.
        while ( !assignmentQueue.isEmpty( ) )
        {
            SecurityAssignment assignment = assignmentQueue.remove( );
            // The same assignment can be queued more than once; null entries and assignments
            // already expanded are skipped.
            if ( assignment == null || processedAssignment.contains( assignment ) )
            {
                continue;
            }
            processedAssignment.add( assignment );

            // find columns used by this assignment
            Set<String> columns = this.securityModelUtil.findUsedColumns( assignment );

            for ( String column : columns )
            {
                // skip the column which has be processed before.
                if ( processedColumns.contains( column ) )
                {
                    continue;
                }
                processedColumns.add( column );

                // find if there is assignment defined on the column.
                SecurityAssignment columnAssignment = this.securityModelUtil.findColumnAssignment( column );
                if ( columnAssignment != null )
                {
                    assignmentQueue.add( columnAssignment );
                }
                // find the categories contains the column
                Set<String> newCategories = this.categoryColumnUtil.findCategoriesFromExpr( column );
                for ( String newCategory : newCategories )
                {
                    // get assignment defined on the category;
                    if ( newCategory != null && !processedCategories.contains( newCategory ) )
                    {
                        processedCategories.add( newCategory );
                        Set<SecurityAssignment> categoryAssignments =
                                this.securityModelUtil.findCategoryAssignments( newCategories );
                        assignmentQueue.addAll( categoryAssignments );
                    }
                }
            }

        }
        return processedColumns;
    }

    /**
     * Expands one category that has not yet been processed. If it has an assignment, walks that
     * assignment's used columns and, through column assignments, their used columns in turn. Each
     * column is marked processed, and the categories containing it are appended to the caller's
     * queue. Returns the category assignment's directly used columns, or null when the category
     * was already processed or has no assignment.
     */
    private Set<String> findSecuredColumnsAndCategories( String category, List<String> queue,
            Set<String> processedCategories, Set<String> processedColumns )
    {
        if ( processedCategories.contains( category ) )
        {
            return null;
        }
        processedCategories.add( category );
        SecurityAssignment assignment = this.securityModelUtil.findCategoryAssignment( category );
        if ( assignment != null )
        {
            Set<String> columns = this.securityModelUtil.findUsedColumns( assignment );
            LinkedList<String> colQueue = new LinkedList<String>( columns );
            while ( !colQueue.isEmpty( ) )
            {
                String column = colQueue.remove( );
                if ( processedColumns.contains( column ) )
                {
                    continue;
                }
                processedColumns.add( column );
                SecurityAssignment columnAssignment = this.securityModelUtil.findColumnAssignment( column );
                if ( columnAssignment != null )
                {
                    Set<String> newColumns = this.securityModelUtil.findUsedColumns( columnAssignment );
                    colQueue.addAll( newColumns );
                }
                Set<String> newCategories = this.categoryColumnUtil.findCategoriesFromExpr( column );
                if ( newCategories != null )
                {
                    queue.addAll( newCategories );
                }
            }
            return columns;
        }
        return null;
    }

    private Set<String> findUsedColumns( Set<SecurityAssignment> assignments )
    {
        return this.securityModelUtil.findUsedColumns( assignments );
    }

    /**
     * Unions the data sets behind each column, keeping the order in which they are first seen; an
     * empty column set gives an empty result.
     */
    private Set<String> findUsedDataSet( Set<String> columns )
    {
        LinkedHashSet<String> datasets = new LinkedHashSet<String>( );
        for ( String column : columns )
        {
            Set<String> usedDatasets = this.categoryColumnUtil.findDataSets( column );
            datasets.addAll( usedDatasets );
        }
        return datasets;
    }
}

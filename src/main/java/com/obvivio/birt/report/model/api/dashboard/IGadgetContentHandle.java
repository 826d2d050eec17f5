/*
 * Declares the shared base of gadget content, which apply buttons, current selections, data views
 * and data selectors extend. A content can be bound to a cube, a data set, a linked data model or
 * a scalar parameter, each either by handle or by name, and it can hold an external content
 * reference and a gadget type string.
 */
package com.obvivio.birt.report.model.api.dashboard;

import com.obvivio.birt.report.model.api.IDesignElementHandle;
import com.obvivio.birt.report.model.api.LinkedDataModelHandle;

import org.eclipse.birt.report.model.api.AbstractScalarParameterHandle;
import org.eclipse.birt.report.model.api.DataSetHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.olap.CubeHandle;

public interface IGadgetContentHandle extends IDesignElementHandle
{

  public void setCube( CubeHandle cubeHandle ) throws SemanticException;

  public void setCube( String cubeName ) throws SemanticException;

  public CubeHandle getCube( );

  public IExternalElementRefHandle getExternalContentRef( );

  public void setExternalContentRef( IExternalElementRefHandle handle ) throws SemanticException;

  public String getGadgetType( );

  public void setGadgetType( String gadgetType ) throws SemanticException;

  public void setDataSet( DataSetHandle dataSetHandle ) throws SemanticException;

  public void setDataSet( String dataSetName ) throws SemanticException;

  public DataSetHandle getDataSet( );

  public void setLinkedDataModel( LinkedDataModelHandle linkedDataModelHandle ) throws SemanticException;

  /**
   * The by-name overload is spelled setlinkedDataModel with a lowercase l, unlike the handle
   * overload setLinkedDataModel.
   */
  public void setlinkedDataModel( String linkedDataModel ) throws SemanticException;

  public LinkedDataModelHandle getLinkedDataModel( );

  public void setParameterName( String paramName ) throws SemanticException;

  public void setParameter( AbstractScalarParameterHandle paramHandle ) throws SemanticException;

  /**
   * The parameter is set by name or by handle but read back only as a name.
   */
  public String getParameterName( );

  public void dropGadgetItem( ) throws SemanticException;

}

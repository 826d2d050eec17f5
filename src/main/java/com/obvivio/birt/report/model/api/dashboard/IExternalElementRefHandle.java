/*
 * Stores a source file string, a target bookmark string and a no-value-supported flag, each with a
 * getter and a setter; IGadgetContentHandle holds one of these as its external content reference.
 */
package com.obvivio.birt.report.model.api.dashboard;

import com.obvivio.birt.report.model.api.IDesignElementHandle;

import org.eclipse.birt.report.model.api.activity.SemanticException;

public interface IExternalElementRefHandle extends IDesignElementHandle
{
  void setSourceFile( String sourceFile ) throws SemanticException;

  String getSourceFile( );

  void setTargetBookmark( String targetBookmark ) throws SemanticException;

  String getTargetBookmark( );
  
  boolean isNoValueSupported( );

  void setNoValueSupported( boolean support ) throws SemanticException;
}

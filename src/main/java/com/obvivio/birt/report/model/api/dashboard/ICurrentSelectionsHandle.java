/*
 * Marks current-selections gadget content; it adds no members beyond IGadgetContentHandle.
 */
package com.obvivio.birt.report.model.api.dashboard;

public interface ICurrentSelectionsHandle extends IGadgetContentHandle
{


}

/*
 * Record subclass whose only addition is a public clone that hands the copy entirely to its
 * superclass.
 */
package au.com.obbetix.fap.datafactory.data.impl;

public class MFNoteHeaderDataRecord extends au.com.obbetix.helper.datafactory.data.impl.MFNoteHeaderDataRecord implements Cloneable{

	private static final long serialVersionUID = 1L;
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}

/*
 * Declares one accessor that returns a source location string.
 */
package au.com.obbetix.fap.datafactory.dataimport;

public interface IFordObjectFactory {
	
	public String getSourceLocation();
}

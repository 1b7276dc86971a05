/*
 * Presets the three location fields; init replaces sourceLocation when configuration gives a
 * directory.
 */
package au.com.obbetix.fap.datafactory.dataimport;

public class FapObjectFactory extends FordObjectFactory{

	public FapObjectFactory(){
		super.sourceLocation = "data.source.dir";
		super.storageEndUrl = "-FAP";
		super.dataSourceType = "FAP";
	}
}

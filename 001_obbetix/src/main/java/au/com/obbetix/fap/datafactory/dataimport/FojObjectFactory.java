/*
 * Presets the three location fields; init replaces sourceLocation when configuration supplies a
 * directory.
 */
package au.com.obbetix.fap.datafactory.dataimport;

public class FojObjectFactory extends FordObjectFactory{
	
	public FojObjectFactory(){
		super.sourceLocation = "data.source.foj.dir";
		super.storageEndUrl = "-FOJ";
		super.dataSourceType = "FOJ";
	}
}

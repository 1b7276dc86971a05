/*
 * Presets the three location fields; init replaces sourceLocation when configuration supplies a
 * directory.
 */
package au.com.obbetix.fap.datafactory.dataimport;

public class FoaObjectFactory extends FordObjectFactory{

	public FoaObjectFactory(){
		super.sourceLocation = "data.source.foa.dir";
		super.storageEndUrl = "-FOA";
		super.dataSourceType = "FOA";
	}
}

/*
 * Carries the builders factory plus two lookup maps for a status monitor. The factory is fixed at
 * construction, and both maps stay null until their setters run.
 */
package au.com.obbetix.fap.datafactory.dataimport;

import au.com.obbetix.datafactory.common.KeyBean2Strings;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.monitor.IDataExchanger;

import java.util.ArrayList;
import java.util.Map;

public class DataExchanger implements IDataExchanger{

	/**
	 * The maps are stored and returned as the given instances, so a change made through any holder
	 * is visible to all of them.
	 */
	private Map<String, String> vinPrefixCatTypeMap;
	
	private Map<KeyBean2Strings, ArrayList<String>> featureAVSMap;
	
	private IBuildersFactory factory;
	
	public DataExchanger(IBuildersFactory factory){
		this.factory = factory;
	}
	
	public Map<String, String> getVinPrefixCatTypeMap(){
		return vinPrefixCatTypeMap;
	}
	
	public void setVinPrefixCatTypeMap(Map<String, String> vinPrefixCatTypeMap){
		this.vinPrefixCatTypeMap = vinPrefixCatTypeMap;
	}
	
	public Map<KeyBean2Strings, ArrayList<String>> getFeatureAVSMap(){
		return featureAVSMap;
	}
	
	public void setFeatureAVSMap(Map<KeyBean2Strings, ArrayList<String>> featureAVSMap){
		this.featureAVSMap = featureAVSMap;
	}

	@Override
	public IBuildersFactory getBuildersFactory() {
		return factory;
	}
}

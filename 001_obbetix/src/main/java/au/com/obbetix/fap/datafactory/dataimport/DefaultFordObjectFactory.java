/*
 * Starts all three location fields as empty strings, then after the superclass init takes the
 * source location from configuration unconditionally.
 */
package au.com.obbetix.fap.datafactory.dataimport;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.RepositoryType;

import org.apache.commons.configuration.Configuration;

public class DefaultFordObjectFactory extends FordObjectFactory{

	public DefaultFordObjectFactory(){
		super.storageEndUrl = "";
		super.sourceLocation = "";
		super.dataSourceType = "";
	}
	
	@Override
	public void init(RepositoryType repositoryType, Configuration conf, boolean doDataMonitoring) throws Exception {
		super.init(repositoryType, conf, doDataMonitoring);
		// Unlike the superclass, this keeps no earlier value when the directory lookup returns
		// null.
		super.sourceLocation = DataSourcePropertiesReader.getSourceDirectory(conf);
		
	}
}

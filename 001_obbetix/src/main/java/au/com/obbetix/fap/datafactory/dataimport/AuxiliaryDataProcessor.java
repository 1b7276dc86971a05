/*
 * No-op auxiliary step: processAuxiliaryData returns at once, ignores the monitor and throws
 * nothing.
 */
package au.com.obbetix.fap.datafactory.dataimport;

import au.com.obbetix.datafactory.monitor.StatusMonitor;

public class AuxiliaryDataProcessor implements au.com.obbetix.datafactory.dataimport.AuxiliaryDataProcessor{

	@Override
	public void processAuxiliaryData(StatusMonitor monitor) throws Exception{
		//do nothing
	}

}

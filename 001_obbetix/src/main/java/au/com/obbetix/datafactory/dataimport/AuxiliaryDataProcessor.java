package au.com.obbetix.datafactory.dataimport;

import au.com.obbetix.datafactory.monitor.StatusMonitor;

/**
 * Processes auxiliary data after the sources of a run are posted.
 */
public interface AuxiliaryDataProcessor {

	void processAuxiliaryData(StatusMonitor monitor) throws Exception;
}

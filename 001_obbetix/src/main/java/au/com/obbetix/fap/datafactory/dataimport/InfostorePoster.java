/*
 * Command-line entry point that posts one configuration to the INFOSTORE repository. It uses a
 * single preset factory, a shared poster with posting turned on, and a status monitor wrapping a
 * data exchanger. Failures are logged, not rethrown.
 */
package au.com.obbetix.fap.datafactory.dataimport;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.common.TimeUtils;
import au.com.obbetix.datafactory.dataimport.DataPoster;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.monitor.StatusMonitor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

public class InfostorePoster {
	
	private static final Logger logger = Logger.getLogger(InfostorePoster.class);
	
	public static void main(String[] args){
		
		// Taken once before the loop, so each logged duration counts from program start, not from
		// that factory's start.
		long start = System.currentTimeMillis();
		DataPoster poster = new DataPoster();
		poster.doPost = true;
		
		List<IBuildersFactory> repositoryToProcess = new ArrayList<IBuildersFactory>();
		repositoryToProcess.add(new FoaObjectFactory());
		
		for (int i=0;i<repositoryToProcess.size();i++){
			IBuildersFactory factory = repositoryToProcess.get(i);
			StatusMonitor statusMonitor = new StatusMonitor(new DataExchanger(factory));
			String[] configs;
			// Only the first argument is used, trimmed; with none, the default configuration name
			// applies.
			if (args.length>0){
				configs = new String[]{args[0].trim()};
			} else{
				configs = new String[]{"vtt-config.xml"};	
			}	
			
			try {
				poster.post(configs,RepositoryType.INFOSTORE, factory, statusMonitor);
				// Skipped when post throws, since both share one try block; the timing below is
				// logged either way.
				poster.complete();
			} catch (Exception e) {
				logger.error("Infostore Posting failure",e);
			}
			
			long finish = System.currentTimeMillis();
			logger.info("Sources: " + Arrays.toString(configs));
			TimeUtils.printTime(start, finish, logger);
						
		}		
	}	
}

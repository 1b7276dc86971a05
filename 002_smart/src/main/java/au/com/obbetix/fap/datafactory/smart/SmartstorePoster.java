/*
 * Posts smartstore data through a DataPoster with posting switched on, for a single
 * DefaultFordObjectFactory. For each factory it makes a status monitor over a DataExchanger, posts
 * the chosen config as a SMARTSTORE repository, completes the poster, and then logs the sources
 * and the elapsed time.
 */
package au.com.obbetix.fap.datafactory.smart;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.common.TimeUtils;
import au.com.obbetix.datafactory.dataimport.DataPoster;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.fap.datafactory.dataimport.DataExchanger;
import au.com.obbetix.fap.datafactory.dataimport.DefaultFordObjectFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

public class SmartstorePoster  {
	
	private static final Logger logger = Logger.getLogger(SmartstorePoster.class);
	
	public static void main(String[] args ){
		
		long start = System.currentTimeMillis();
		
		DataPoster poster = new DataPoster();
		poster.doPost = true;
		List<IBuildersFactory> repositoryToProcess = new ArrayList<IBuildersFactory>();
		repositoryToProcess.add(new DefaultFordObjectFactory());
		for(int i = 0 ; i < repositoryToProcess.size(); i++){
			IBuildersFactory factory = repositoryToProcess.get(i);
			StatusMonitor statusMonitor = new StatusMonitor(new DataExchanger(factory));
			
			String[] configs;
			
			// Only the first argument is used, trimmed; with no arguments an empty config array is
			// passed to post.
			if(args.length > 0) {
				configs = new String[] { args[0].trim() };
			}
			else {
				configs = new String[0];
			}
			
			try {
				poster.post(configs, RepositoryType.SMARTSTORE, factory, statusMonitor);
				poster.complete();
			} catch (Exception e) {
				logger.error("Infostore Posting failure", e);
			}	
			
			long finish = System.currentTimeMillis();
			
			logger.info("Sources: " + Arrays.toString(configs));
			TimeUtils.printTime(start, finish, logger);
		}
	}
}

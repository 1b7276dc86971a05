/*
 * Drives smartstore document builds for a list of builder factories. For each factory, runBuild
 * creates a BuilderContext and a process monitor, maps every config file name to a concrete
 * builder via getBuilder, runs it, and records each source's outcome on its own source monitor.
 * Destination URLs of successful builds are gathered so that, when requested, one optimization
 * pass runs over them after all configs finish. runBuildDbProcess follows the same per-config loop
 * but retrieves and sends to the database instead of building. main wires a default factory and
 * status monitor, and finishes all senders afterwards when sending is enabled.
 */
package au.com.obbetix.fap.datafactory.smart;

import au.com.obbetix.datafactory.common.LogUtils;
import au.com.obbetix.datafactory.common.OptimizationCommand;
import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.common.TimeUtils;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.dataimport.Mode;
import au.com.obbetix.datafactory.dataimport.OptimizationCompleteListener;
import au.com.obbetix.datafactory.monitor.ProcessMonitor;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.datafactory.monitor.status.Status;
import au.com.obbetix.datafactory.sender.SenderFactory;
import au.com.obbetix.datafactory.smart.builder.SmartstoreBuilder;
import au.com.obbetix.fap.datafactory.dataimport.DataExchanger;
import au.com.obbetix.fap.datafactory.dataimport.FapObjectFactory;
import au.com.obbetix.fap.datafactory.smart.builder.impl.BuilderContext;
import au.com.obbetix.fap.datafactory.smart.builder.impl.CatalogListSmartstoreBuilder;
import au.com.obbetix.fap.datafactory.smart.builder.impl.LxSmartstoreBuilder;
import au.com.obbetix.fap.datafactory.smart.builder.impl.PriceSmartstoreBuilder;
import au.com.obbetix.fap.datafactory.smart.builder.impl.SectionHierarchySmartstoreBuilder;
import au.com.obbetix.fap.datafactory.smart.builder.impl.SectionPartsSmartstoreBuilderCatMan;
import au.com.obbetix.fap.datafactory.smart.builder.impl.SectionPartsSmartstoreBuilderGCat;
import au.com.obbetix.fap.datafactory.smart.builder.impl.SupersessionSmartstoreBuilder;
import au.com.obbetix.fap.datafactory.smart.builder.impl.VersionSummarySmartstoreBuilder;
import au.com.obbetix.fap.datafactory.smart.builder.impl.VfcSmartstoreBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.log4j.Logger;

public class BuildRunner extends au.com.obbetix.datafactory.smart.BuildRunner {

	private static final Logger logger = Logger.getLogger(BuildRunner.class);
	private static final Logger processingLog = LogUtils.getLoggerProc();
	/**
	 * Passed to every builder as its send flag by getBuilder; main also reads it to decide whether
	 * to finish all senders at exit.
	 */
	boolean doSend = true;

	/**
	 * Same as BuildRunner(false).
	 */
	public BuildRunner() {
		super(false);
	}
	
	public BuildRunner(boolean wait) {
		super (wait);
	}
	
	/**
	 * An empty region array; the builders here ignore regions anyway, since
	 * SmartstoreBuilder.buildDocuments(Region[]) drops its argument.
	 */
	@Override
	public Region[] getRegions() {
		return new Region[0];
	}

	/**
	 * Makes one pass per factory, each with a fresh BuilderContext bound to that factory and a new
	 * SMARTSTORE process monitor, so passes share only the status monitor.
	 */
	@Override
	public void runBuild(String[] configs, StatusMonitor statusMonitor,
			OptimizationCommand optimize, Mode mode,
			List<IBuildersFactory> repositoryToProcess) throws Exception {
		// start is taken once, outside the loop, so the time printed at the end of each factory
		// pass covers the whole call so far, not only that factory.
		long start = System.currentTimeMillis();
		for(int i = 0; i < repositoryToProcess.size(); i++){
			BuilderContext context = new BuilderContext( statusMonitor);
			context.setBuilderFactory(repositoryToProcess.get(i));
			ProcessMonitor processMonitor = statusMonitor.startNewProcessMonitor(RepositoryType.SMARTSTORE);
			
			// Called once per factory pass, before any config of that pass is built.
			resolveDependenceStatus();
			
			/*
			 * Hashset is used for optimization because the list contains duplicate elements
			 * We want it to only keep unique entries. 
			 */
			HashSet<String> urls = new HashSet<String>();
			
			for(int j = 0; j < configs.length; j++){
				long startTime = System.currentTimeMillis();
				// Each config gets its own source monitor, so a crash marks only that source and
				// not the whole process.
				SourceProcessMonitor sourceProcessMonitor = processMonitor.startNewSourceProcessMonitor(configs[j]);
				
				// Any failure, including an unknown config name thrown by getBuilder, is caught
				// here. The source is marked CRASHED with a message, and the loop goes on with the
				// next config.
				try {				
					SmartstoreBuilder builder = getBuilder(context, configs[j], doSend, processMonitor); 
					builder.setMode(mode);
					build(builder, sourceProcessMonitor);
					// Reached only when build returns normally, so failed configs add no URL to
					// the optimization set.
					urls.add(builder.getDestinationUrl());
				}catch(Exception e) {
					String message = "Failed to build smart documents for " + configs[j]; 
					logger.error(message, e);
					sourceProcessMonitor.setStatus(Status.CRASHED);
					sourceProcessMonitor.setMessage(message);
				}
				// Sits after the try/catch, so it runs on both the success and the failure path.
				sourceProcessMonitor.complete();
				processingLog.info(LogUtils.prepreMessage(startTime, System.currentTimeMillis(), configs[j], sourceProcessMonitor));
			}
			// Optimization runs only for OPTIMIZE_AFTER_JOB_COMPLETED; other commands, such as the
			// OPTIMIZE_SKIP that main uses, leave urls unused.
			if(OptimizationCommand.OPTIMIZE_AFTER_JOB_COMPLETED.equals(optimize)) {
				//listener deals with post optimization processing activities.
				OptimizationCompleteListener listener = new OptimizationCompleteListener(processMonitor, optimize, urls, this);
				SenderFactory.optimize(urls, listener);
			}
			
			// Completed right after the optimize request is handed to SenderFactory; the listener
			// holds this same monitor.
			processMonitor.complete();
			
			long finish = System.currentTimeMillis();
			TimeUtils.printTime(start, finish, logger);
		}
	}
	
	@Override
	public void runBuild( String[] configs, StatusMonitor statusMonitor,
			OptimizationCommand optimize, Mode mode ) throws Exception {
		// The variant without a factory list is not supported by this runner; callers must use the
		// overload that takes repositoryToProcess.
		throw new RuntimeException( "271 - Not implemented in FAP" );
	}
	
	/**
	 * Makes a single pass with one context and one SMARTSTORE process monitor. For each config,
	 * the builder retrieves the smartstore and sends it to the database rather than building
	 * documents. Failures are handled per source as in runBuild, no URLs are added to urls, and no
	 * optimization is requested.
	 */
	public void runBuildDbProcess(String[] configs, StatusMonitor statusMonitor
			, OptimizationCommand optimize, Mode mode, List<IBuildersFactory> repositoryToProcess) throws Exception {
		long start = System.currentTimeMillis();
		if(logger.isInfoEnabled()){
			logger.info("FapBuildRunner runBuildDatabase start ");
		}
		
			BuilderContext context = new BuilderContext( statusMonitor);
			ProcessMonitor processMonitor = statusMonitor.startNewProcessMonitor(RepositoryType.SMARTSTORE);
			
			resolveDependenceStatus();
			
			HashSet<String> urls = new HashSet<String>();
			
			for(int j = 0; j < configs.length; j++){
				long startTime = System.currentTimeMillis();
				SourceProcessMonitor sourceProcessMonitor = processMonitor.startNewSourceProcessMonitor(configs[j]);
				String message = null;
				try {				
					SmartstoreBuilder builder = getBuilder(context, configs[j], doSend, processMonitor) ; 
					builder.retrieveSmartstoreAndSendDb();
				}catch(Exception e) {
					message = "Failed to build smart documents for " + configs[j];
					logger.error(message, e);
					sourceProcessMonitor.setStatus(Status.CRASHED);
					sourceProcessMonitor.setMessage(message);
				}
				sourceProcessMonitor.complete();				
			}
			
			
			processMonitor.complete();
			
			long finish = System.currentTimeMillis();
			TimeUtils.printTime(start, finish, logger);
			if(logger.isInfoEnabled()){
				logger.info("FapBuildRunner runBuildDatabase finished ");
			}
		
	}
	
	/**
	 * Maps a config file name to its builder by exact, case-sensitive match against nine known
	 * names. Every builder receives the shared context and the send flag taken from doSend. Any
	 * other name is logged and thrown as an Exception, which both run methods turn into a CRASHED
	 * source.
	 */
	private SmartstoreBuilder getBuilder(BuilderContext context, String configName, boolean doPost, ProcessMonitor processMonitor ) throws Exception{
		
		SmartstoreBuilder builder = null;
		if(configName.equals("sectionhierarchy-config.xml")) {
			builder = new SectionHierarchySmartstoreBuilder(context,"sectionhierarchy-config.xml", doSend);
		}else if(configName.equals("pricesmart-config.xml")) {
			builder = new PriceSmartstoreBuilder(context, "pricesmart-config.xml", doSend);
		}else if(configName.equals("cataloglist-config.xml")) {
			builder = new CatalogListSmartstoreBuilder(context, "cataloglist-config.xml", doSend);
		}else if(configName.equals("supersession-config.xml")) {
			builder = new SupersessionSmartstoreBuilder(context, "supersession-config.xml", doSend) ;
		}else if(configName.equals("sectionparts-gcat-config.xml")) {
			builder = new SectionPartsSmartstoreBuilderGCat(context, "sectionparts-gcat-config.xml", doSend);
		}else if(configName.equals("sectionparts-catman-config.xml")) {
			builder = new SectionPartsSmartstoreBuilderCatMan(context, "sectionparts-catman-config.xml", doSend);
		}else if(configName.equals("lxsmart-config.xml")) {
			builder = new LxSmartstoreBuilder(context, "lxsmart-config.xml", doSend);
		}else if(configName.equals("versionsummary-config.xml")) {
			builder = new VersionSummarySmartstoreBuilder(context, "versionsummary-config.xml", doSend);
		}else if(configName.equals("vfcsmart-config.xml")) {
			builder = new VfcSmartstoreBuilder(context, "vfcsmart-config.xml", doSend);
		}
		else {
			String message = "Unknown Configuration name:" + configName;
			logger.error(message);			
			throw new Exception(message);
		}
		return builder;
	}


	
	/**
	 * Command-line entry that builds in UPDATE mode with optimization skipped, using a
	 * FapObjectFactory and a StatusMonitor over a DataExchanger created with null. With no
	 * arguments only lxsmart-config.xml is built; otherwise every argument is taken as a config
	 * file name.
	 */
	public static void main(String[] args) throws Exception {
		Mode mode = Mode.UPDATE;
		OptimizationCommand optimizationCommand = OptimizationCommand.OPTIMIZE_SKIP;
		BuildRunner buildRunner = new BuildRunner();
		
        List<IBuildersFactory> repositoryToProcess = new ArrayList<IBuildersFactory>();
        repositoryToProcess.add(new FapObjectFactory());
		StatusMonitor statusMonitor = new StatusMonitor(new DataExchanger(null));
		
		if(null == args || args.length <= 0){
			 String[] configs =new String[]{"lxsmart-config.xml"};
			buildRunner.runBuild(configs, statusMonitor, optimizationCommand,
					mode, repositoryToProcess);
		}
		else{
			buildRunner.runBuild(args, statusMonitor, optimizationCommand,
					mode, repositoryToProcess);
		}
		// Senders are finished only when sending was enabled, with false passed to finishAll.
		if(buildRunner.doSend) {
			SenderFactory.finishAll(false);
		}
	}
}

/*
 * Import factory that maps a configured source type to a record parser and a file-format type to a
 * data reader, and exposes three preset strings. init must run first. It calls the base init,
 * turns the configured source-type text into a SourceType constant, and replaces sourceLocation
 * with the configured directory when one exists. createRecordParser then switches on that constant
 * and gives each parser the same metadata, directory name and monitor. createDataReader switches
 * on the inherited format type and hands each reader this factory. Subclasses set the three public
 * strings in their constructors.
 */
package au.com.obbetix.fap.datafactory.dataimport;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.dataimport.AbstractBuildersFactory;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AbstractRecordParser;
import au.com.obbetix.datafactory.reader.IDataReader;
import au.com.obbetix.fap.datafactory.parser.impl.CatalogueTextFixedRecordParser;
import au.com.obbetix.fap.datafactory.parser.impl.FapCRawRecordParser;
import au.com.obbetix.fap.datafactory.parser.impl.LexiconTextFixedRecordParser;
import au.com.obbetix.fap.datafactory.parser.impl.LocalVinTextFixedRecordParser;
import au.com.obbetix.fap.datafactory.parser.impl.MFCTextFixedRecordParser;
import au.com.obbetix.fap.datafactory.parser.impl.MFNotesRawRecordParser;
import au.com.obbetix.fap.datafactory.parser.impl.MyPriceTextFixedRecordParser;
import au.com.obbetix.fap.datafactory.parser.impl.PCVCSVRecordParser;
import au.com.obbetix.fap.datafactory.parser.impl.PFCTextFixedRecordParser;
import au.com.obbetix.fap.datafactory.parser.impl.PriceDelimiteredRecordParser;
import au.com.obbetix.fap.datafactory.parser.impl.RectDelimiteredRecordParser;
import au.com.obbetix.fap.datafactory.parser.impl.SupersessionDelimiteredRecordParser;
import au.com.obbetix.fap.datafactory.parser.impl.SupersessionFojDelimiteredRecordParser;
import au.com.obbetix.fap.datafactory.parser.impl.SupersessionZaLocalTextFixedRecordParser;
import au.com.obbetix.fap.datafactory.parser.impl.VFCTextFixedRecordParser;
import au.com.obbetix.fap.datafactory.parser.impl.VinCatTextFixedRecordParser;
import au.com.obbetix.fap.datafactory.parser.impl.VinListTextFixedRecordParser;
import au.com.obbetix.fap.datafactory.parser.impl.VttDelimiteredRecordParser;
import au.com.obbetix.fap.datafactory.reader.impl.PfcTextFixedDataReader;
import au.com.obbetix.helper.datafactory.reader.impl.CatalogueTextFixedDataReader;
import au.com.obbetix.helper.datafactory.reader.impl.JapEncodedDelimiteredDataReader;
import au.com.obbetix.helper.datafactory.reader.impl.LexiconTextFixedDataReader;

import org.apache.commons.configuration.Configuration;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class FordObjectFactory extends AbstractBuildersFactory{

	/**
	 * Null until init runs; createRecordParser and getSourceType both dereference it, so calling
	 * either one first throws NullPointerException.
	 */
	private SourceType sourceType;
	
	/**
	 * Public and preset by subclass constructors; init may overwrite it, while storageEndUrl and
	 * dataSourceType are only read through getters here.
	 */
	public String sourceLocation;
	
	public String storageEndUrl;
	
	public String dataSourceType;
	
	@Override
	public void init(RepositoryType repositoryType, Configuration conf, boolean doDataMonitoring) throws Exception {
		super.init(repositoryType,conf, doDataMonitoring);
		String source = DataSourcePropertiesReader.getSourceType(conf);
		// valueOf needs an exact, case-sensitive constant name: "VTT" maps to VTT, "vtt" throws
		// IllegalArgumentException, and a null source throws NullPointerException.
		sourceType = SourceType.valueOf(source);
		String srcLoc = DataSourcePropertiesReader.getSourceDirectory(conf);
		// Keeps the constructor preset only when configuration gives no directory, so a subclass's
		// preset survives a null lookup.
		sourceLocation = srcLoc != null ? srcLoc : sourceLocation;
	}

	@Override
	protected AbstractRecordParser createRecordParser(MetaData metaData, String directoryName, SourceProcessMonitor monitor) throws Exception{
		AbstractRecordParser parser;
		// Twenty of the enum's constants get a parser; the rest, such as META_DATA, AUX or VIN,
		// reach default and throw.
		switch (sourceType) {
			case LX:
				parser = new LexiconTextFixedRecordParser(metaData, directoryName, monitor);
				break;
			case CATALOGUE:
				parser = new CatalogueTextFixedRecordParser(metaData, directoryName, monitor);
				break;
			case RCT:
				parser = new RectDelimiteredRecordParser(metaData, directoryName, monitor);
				break;
			// All three price constants build the same delimited parser class with identical
			// arguments.
			case PRICEFAP:
				parser = new PriceDelimiteredRecordParser(metaData, directoryName, monitor);
				break;
			case PRICEFOA:
				parser = new PriceDelimiteredRecordParser(metaData, directoryName, monitor);
				break;
			case PRICEFOJ:
				parser = new PriceDelimiteredRecordParser(metaData, directoryName, monitor);
				break;
			case MYPRICE:
				parser = new MyPriceTextFixedRecordParser(metaData, directoryName, monitor);
				break;
			case FAPC:
				parser = new FapCRawRecordParser(metaData, directoryName, monitor);
				break;
			case VFC:
				parser = new VFCTextFixedRecordParser(metaData, directoryName, monitor);
				break;
			// The three supersession constants each pick a different parser class.
			case SSFAPFOA:
				parser = new SupersessionDelimiteredRecordParser(metaData, directoryName, monitor);
				break;
			case SSFAP:
				parser = new SupersessionZaLocalTextFixedRecordParser(metaData, directoryName, monitor);
				break;
			case SSFOJ:
				parser = new SupersessionFojDelimiteredRecordParser(metaData, directoryName, monitor);
				break;
			case PFC:
				parser = new PFCTextFixedRecordParser(metaData, directoryName, monitor);
				break;
			case MFC:
				parser = new MFCTextFixedRecordParser(metaData, directoryName, monitor);
				break;
			case MFNOTES:
				parser = new MFNotesRawRecordParser(metaData, directoryName, monitor);
				break;
			case VINLIST:
				parser = new VinListTextFixedRecordParser(metaData, directoryName, monitor);
				break;
			case PCV:
				parser = new PCVCSVRecordParser(metaData, directoryName, monitor);		
				break;
			case VINCAT:
				parser = new VinCatTextFixedRecordParser(metaData, directoryName, monitor);				
				break;
			case LOCALVIN:
				parser = new LocalVinTextFixedRecordParser(metaData, directoryName, monitor);				
				break;
			case VTT:
				parser = new VttDelimiteredRecordParser(metaData, directoryName, monitor);				
				break;
			default:
				// The message names the constant, e.g. "Unsupported source type: VIN".
				throw new Exception("Unsupported source type: " + sourceType);
		}
		return parser;
	}
	
	public String getSourceType(){
		// Returns the constant's exact name, e.g. "PCV", matching the configured text that init
		// parsed.
		return sourceType.name();
	}
	
	/**
	 * Picks a reader for the source file format, falling back to the parent factory.
	 */
	@Override
	public IDataReader createDataReader(Configuration config, SourceProcessMonitor monitor, boolean doPost) throws Exception{
		IDataReader dataReader = null;
		// Switches on the format type inherited from the base factory, not on sourceType, so the
		// reader choice and the parser choice are made independently.
		switch (sourceFileFormatType) {
		case LX:
			dataReader = new LexiconTextFixedDataReader(config,this, monitor, doPost);
			break;
		case CATALOGUE:
			dataReader = new CatalogueTextFixedDataReader(config,this, monitor, doPost);
			break;
		case JAPENCODED:
			dataReader = new JapEncodedDelimiteredDataReader(config, this, monitor, doPost);
			break;
		case PFCVIN:
			dataReader = new PfcTextFixedDataReader(config,this, monitor, doPost);
			break;
		default:
			// The base factory resolves any format not handled here and receives the same config,
			// monitor and post flag.
			dataReader = super.createDataReader(config, monitor, doPost);
		}
		return dataReader;
	}

	@Override
	public BaseAbstractDataRecord getObjectType(String type) throws Exception{
		return null;
	}

	@Override
	public ClassPathXmlApplicationContext loadSpringContext() {
		return null;
	}	
	
	/**
	 * After init, holds the configured directory if one was found, otherwise the subclass preset.
	 */
	public String getSourceLocation(){
		return sourceLocation;
	}
	
	public String getStorageEndUrl(){
		return storageEndUrl;
	}
	
	/**
	 * Nothing in init changes this, so it returns whatever the subclass constructor set.
	 */
	@Override
	public String getDataSourceType() {
		return dataSourceType;
	}
	
}

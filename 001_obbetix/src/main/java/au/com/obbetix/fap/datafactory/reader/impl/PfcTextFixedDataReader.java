/*
 * Reads fixed-width text files line by line and passes each line to a shared text builder. Before
 * any file is read, it fills the shared PfcVinUtility instance with category lists from the FAP
 * and FOA object factories, a map built from those lists, and the contents read by readFile. After
 * every source is processed, it writes catCodeToAvsList back out through the same instance. close
 * hands completion to the builder, and getBuilder exposes that same builder.
 */
package au.com.obbetix.fap.datafactory.reader.impl;

import au.com.obbetix.datafactory.builder.IBuilder;
import au.com.obbetix.datafactory.builder.ITextFixedDataBuilder;
import au.com.obbetix.datafactory.builder.impl.TextFixedDataBuilder;
import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.RecordIdGenerator;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.data.SourceTypeMetaData;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.IRecordParser;
import au.com.obbetix.datafactory.reader.BadFileFormatException;
import au.com.obbetix.datafactory.reader.IDataReader;
import au.com.obbetix.datafactory.reader.TextFixedDataReader;
import au.com.obbetix.fap.datafactory.dataimport.FapObjectFactory;
import au.com.obbetix.fap.datafactory.dataimport.FoaObjectFactory;
import au.com.obbetix.helper.datafactory.smart.builder.impl.trx.BuilderRetrievalUtils;
import au.com.obbetix.helper.datafactory.util.PfcVinUtility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.util.List;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

public class PfcTextFixedDataReader implements IDataReader {
  /**
   * Messages are logged under the TextFixedDataReader category, not this class.
   */
  private static final Logger LOG = Logger.getLogger(TextFixedDataReader.class);
  private final IBuildersFactory factory;
  private final int recordLength;
  private final ITextFixedDataBuilder builder;
  protected SourceProcessMonitor sourceProcessMonitor;
  private boolean recordLengthStrict;

  public PfcTextFixedDataReader(final Configuration conf, final IBuildersFactory factory, final SourceProcessMonitor sourceProcessMonitor,
      boolean doPost) throws Exception {
    this.factory = factory;
    this.recordLength = DataSourcePropertiesReader.getRecordLength(conf);
    // When true, every line must match recordLength exactly or the file fails.
    this.recordLengthStrict = DataSourcePropertiesReader.isRecordLengthStrict(conf);
    this.builder = new TextFixedDataBuilder(conf, factory, sourceProcessMonitor, doPost);
    this.sourceProcessMonitor = sourceProcessMonitor;
  }

  @Override
  public void readData(List<File> sources, final SourceTypeMetaData sourceMetaData) throws BadFileFormatException, IOException, Exception {
	  
	PfcVinUtility vinUtility = PfcVinUtility.getInstance();
	
	FapObjectFactory fapFactory = new FapObjectFactory();
	vinUtility.catListFap = BuilderRetrievalUtils.retrieveCatList(fapFactory);
	
	FoaObjectFactory foaFactory = new FoaObjectFactory();
	vinUtility.catListFoa = BuilderRetrievalUtils.retrieveCatList(foaFactory);
	
	//create catMap
	vinUtility.catMap = PfcVinUtility.createVehicleLineToCatListMap(vinUtility.catListFap, vinUtility.catListFoa);
	
	vinUtility.readFile();
	
	for (File source : sources) {
      BufferedReader reader = null;
      try {
        // Each source gets its own MetaData copy with a fresh record id, so files do not share
        // ids.
        final MetaData metaData = new MetaData(sourceMetaData);
        metaData.setId(RecordIdGenerator.nextId());
        
        DataSourcePropertiesReader.validateMetaDataSourceName(metaData, source);
        
        IRecordParser parser = factory.createRecordParser(source, metaData, sourceProcessMonitor, builder);
        
        // The builder must be told about the new source and its parser before any record is added.
        builder.startNewSource(parser, metaData);
        
        String record;
        // FileReader decodes with the platform default charset.
        reader = new BufferedReader(new FileReader(source));
        while ((record = reader.readLine()) != null) {
          try {
            // readLine strips the line terminator, so this counts characters only. With strict
            // mode and recordLength 120, a 119-character line throws.
            int realRecordLength = record.length();// in case of UTF-8, bytes
            // read might differ from
            // chars read
            if (recordLengthStrict && realRecordLength != recordLength)
              throw new BadFileFormatException("File format is incorrect for record: " + record);
            
            builder.addRecord(record, realRecordLength);
          } catch (ParseException e) {
            // A ParseException from a single line only skips that line; reading continues.
            LOG.error("Error during record processing, Record is skipped, file:" + source.getName());
          }
        }
      } catch (ParseException e) {
        String errorMessage = "Failed to process file: " + source.getAbsolutePath() + ". File skipped";
        LOG.error(errorMessage, e);
      } catch (Exception e) {
        String errorMessage = "Failed to process file: " + source.getAbsolutePath();
        LOG.error(errorMessage, e);
        // Rethrowing stops the remaining sources, and the final writeToFile is not reached.
        throw e;
      } finally {
        // reader is still null if the failure came before the file was opened; closeQuietly
        // accepts null.
        IOUtils.closeQuietly(reader);
      }
    }
	
	vinUtility.writeToFile(vinUtility.catCodeToAvsList);
  }

  @Override
  public void close(final boolean completeSource) throws Exception {
    builder.complete(completeSource);
  }

  @Override
  public IBuilder getBuilder() {
    return builder;
  }

}

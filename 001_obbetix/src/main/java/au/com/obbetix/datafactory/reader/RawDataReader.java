package au.com.obbetix.datafactory.reader;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.SourceTypeMetaData;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.ICustomParser;
import au.com.obbetix.datafactory.parser.IRecordParser;
import au.com.obbetix.datafactory.parser.RawRecordParser;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.Arrays;

import org.apache.commons.configuration.Configuration;
import org.apache.log4j.Logger;

/**
 * Reads binary sources as blocks of bytes. An ICustomParser sets the size of each block itself and
 * hands its records over when it has them; any other raw parser gets blocks of the configured record
 * length. A last block shorter than the record length is handed over as it is, or aborts the file
 * under a strict record length. A block whose record fails to parse is skipped.
 */
public class RawDataReader extends TextFixedDataReader {

	private static final Logger logger = Logger.getLogger(RawDataReader.class);

	public RawDataReader(Configuration conf, IBuildersFactory factory, SourceProcessMonitor sourceProcessMonitor, boolean doPost) throws Exception {
		super(conf, factory, sourceProcessMonitor, doPost);
	}

	@Override
	protected void readSource(File source, SourceTypeMetaData sourceMetaData) throws Exception {
		try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(source)))) {
			RawRecordParser parser = (RawRecordParser) startSource(source, sourceMetaData);
			if (parser instanceof ICustomParser) {
				readCustomBlocks(in, parser, source);
			} else {
				readFixedBlocks(in, parser, source);
			}
		} catch (Exception e) {
			logger.error("Failed to process file: " + source.getAbsolutePath(), e);
			throw e;
		}
	}

	@Override
	protected void checkParser(IRecordParser parser) throws Exception {
		if (!(parser instanceof RawRecordParser)) {
			throw new Exception(parser.getClass().getName() + " does not parse binary records");
		}
	}

	/**
	 * Reads exactly the size the parser asks for until it asks for -1.
	 */
	private void readCustomBlocks(DataInputStream in, RawRecordParser parser, File source) throws Exception {
		ICustomParser customParser = (ICustomParser) parser;
		int size;
		while ((size = customParser.getNextByteArraySizeForReading()) != -1) {
			byte[] block = new byte[size];
			try {
				in.readFully(block);
			} catch (EOFException e) {
				throw new BadFileFormatException("File ends within a block of " + size + " bytes: " + source.getName());
			}
			parse(parser, block, source);
			if (customParser.haveRecords()) {
				for (IDataRecord record : customParser.getRecords()) {
					builder.storeRecord(record);
				}
			}
		}
	}

	private void readFixedBlocks(InputStream in, RawRecordParser parser, File source) throws Exception {
		if (recordLength <= 0) {
			throw new Exception("No record-length configured for the binary source " + source.getName());
		}
		byte[] block = new byte[recordLength];
		int read;
		while ((read = readBlock(in, block)) > 0) {
			if (read < recordLength && recordLengthStrict) {
				throw new BadFileFormatException("Last record has " + read + " bytes instead of " + recordLength + ": " + source.getName());
			}
			parse(parser, read < recordLength ? Arrays.copyOf(block, read) : block, source);
			block = new byte[recordLength];
		}
	}

	private void parse(RawRecordParser parser, byte[] block, File source) throws Exception {
		try {
			IDataRecord record = parser.parse(block, block.length);
			if (record != null) {
				builder.storeRecord(record);
			}
		} catch (ParseException e) {
			logger.error("Record is skipped, file " + source.getName() + ": " + e.getMessage());
		}
	}

	/**
	 * Fills the block as far as the input goes; the number of bytes read, 0 at the end.
	 */
	private static int readBlock(InputStream in, byte[] block) throws IOException {
		int total = 0;
		int n;
		while (total < block.length && (n = in.read(block, total, block.length - total)) != -1) {
			total += n;
		}
		return total;
	}
}

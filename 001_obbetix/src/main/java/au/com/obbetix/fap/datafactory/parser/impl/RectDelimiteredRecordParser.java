/*
 * Turns one comma-separated callout rectangle line into a RectDataRecord, which is returned even
 * for skipped lines. A line starting with "//", or one with fewer than eight fields, yields an
 * empty record with no id. The franchise comes from the lowercased source name. When none of fap,
 * feu or foj appears, the record is treated as FOA and gets a section code from a map that is
 * loaded once per parser.
 */
package au.com.obbetix.fap.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;
import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.DelimiteredRecordParser;
import au.com.obbetix.fap.datafactory.data.helper.MapperDataRepository;
import au.com.obbetix.fap.datafactory.data.impl.RectDataRecord;
import au.com.obbetix.fap.datafactory.dataimport.SourceType;

import java.io.File;
import java.text.ParseException;
import java.util.HashMap;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Parses comma delimited callout rectangle records.
 */
public class RectDelimiteredRecordParser extends DelimiteredRecordParser {
	private static final Logger logger = Logger.getLogger(RectDelimiteredRecordParser.class);
	/**
	 * Maps catalogue code to callout code to section code. It is null until the first FOA record
	 * loads it.
	 */
	HashMap<String, HashMap<String, String>> minSectMap;

	public RectDelimiteredRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	@Override
	public IDataRecord parseDelimiteredRecord(String sRecord) throws ParseException {
		RectDataRecord partRectDataRecord = new RectDataRecord(super.metaData);
		String sourceFile = super.metaData.getMetaSourcename();

		if (!sRecord.startsWith("//")) {
			String[] splitRecord = StringUtils.splitPreserveAllTokens(sRecord, ",");

			if (splitRecord.length > 7) {
				partRectDataRecord.setCatalogueCode(Utils.ifBlankOrZerosNull(splitRecord[0]));
				partRectDataRecord.setIllustrationCode(splitRecord[1]);
				partRectDataRecord.setCalloutType(splitRecord[2]);
				// Coordinates are not read in column order: top is field 3, left field 4, bottom
				// field 5 and right field 6.
				partRectDataRecord.setLeft(splitRecord[4]);
				partRectDataRecord.setTop(splitRecord[3]);
				partRectDataRecord.setRight(splitRecord[6]);
				partRectDataRecord.setBottom(splitRecord[5]);

				if (splitRecord.length == 8) {
					partRectDataRecord.setCalloutCode(splitRecord[7]);
				}
				else if (splitRecord.length > 8) {
					// Fields from 7 onward are joined back with commas, so a callout code that
					// itself held commas survives: "...,A,B" gives "A,B".
					StringBuilder sb = new StringBuilder();
					for (int i = 7; i < splitRecord.length; i++) {
						sb.append(splitRecord[i]);
						if (i < splitRecord.length - 1)
							sb.append(",");
					}
					String calloutCode = sb.toString();
					partRectDataRecord.setCalloutCode(calloutCode);
				}

				// These checks run in order, so a name containing both "fap" and "foj" is marked
				// FAP.
				if (sourceFile.toLowerCase().contains("fap")) {
					partRectDataRecord.setMetaSourceFranchise("FAP");
				}
				else if (sourceFile.toLowerCase().contains("feu")) {
					partRectDataRecord.setMetaSourceFranchise("FEU");
				}
				else if (sourceFile.toLowerCase().contains("foj")) {
					partRectDataRecord.setMetaSourceFranchise("FOJ");
				}
				else {
					try {
						preparePMinSectMap();
					}
					catch (Exception e) {
						logger.error("Error creating PMinSectMap:", e);
						// On failure the map stays null, so the next FOA record tries to load it
						// again.
						throw new ParseException("There was an error while trying to prepare PMinSectMap", 1);
					}
					// The callout code is the inner key, so it must be set before this lookup.
					partRectDataRecord.setSectionCode(getSectionCode(partRectDataRecord.getCatalogueCode(),
							partRectDataRecord.getCalloutCode()));
					partRectDataRecord.setMetaSourceFranchise("FOA");
				}
				// This check is case-sensitive, unlike the franchise checks above.
				if (sourceFile.contains(SourceType.GCAT.name())) {
					partRectDataRecord.setSourceType(SourceType.GCAT.name());
				}
				else {
					partRectDataRecord.setSourceType(SourceType.CATMAN.name());
				}
				partRectDataRecord.setId(super.generateId());
			}

		}

		return partRectDataRecord;
	}

	/**
	 * Returns null when the catalogue code has no entry or the callout code is absent from that
	 * entry.
	 */
	private String getSectionCode(String catCode, String minCode) {
		HashMap<String, String> calloutSections = minSectMap.get(catCode);
		return calloutSections == null ? null : calloutSections.get(minCode);
	}

	private void preparePMinSectMap() throws Exception {
		if (minSectMap == null) {
			Configuration conf = this.getStorageBuilder().getDataConfiguration();
			final String supportDataFileStr = DataSourcePropertiesReader.getSupportDataFileString(conf);
			File dataSourceSubDir = ApplicationPropertiesReader.getDataSourceDir("data.source.foa.dir");
			minSectMap = MapperDataRepository.getPMinSectMap(dataSourceSubDir, supportDataFileStr);
		}
	}
}

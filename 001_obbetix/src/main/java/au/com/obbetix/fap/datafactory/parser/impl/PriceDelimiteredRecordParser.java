/*
 * Maps one tab-delimited price line onto a PriceDataRecord, or returns null unless the line splits
 * into exactly 41 fields. Fields 4 to 40 are read by position, each trimmed so that empty values
 * become null, while catalogue, section, D code and suffix are set to null. The franchise and
 * country code depend on which builders factory the monitor's DataExchanger holds. An id from the
 * base parser finishes the record.
 */
package au.com.obbetix.fap.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.DelimiteredRecordParser;
import au.com.obbetix.fap.datafactory.data.impl.PriceDataRecord;
import au.com.obbetix.fap.datafactory.dataimport.DataExchanger;
import au.com.obbetix.fap.datafactory.dataimport.FapObjectFactory;
import au.com.obbetix.fap.datafactory.dataimport.FoaObjectFactory;
import au.com.obbetix.fap.datafactory.dataimport.FojObjectFactory;
import au.com.obbetix.fap.datafactory.utils.Utils;
import au.com.obbetix.helper.datafactory.data.SourceType;

import java.text.ParseException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class PriceDelimiteredRecordParser extends DelimiteredRecordParser {
	private static final Logger logger = Logger.getLogger(PriceDelimiteredRecordParser.class);

	/**
	 * This is an exact count: a line with 40 tabs qualifies, and any other tab count yields null.
	 */
	private static final int MAX_RECORD_LENGTH = 41;

	private final String DOCUMENT_TYPE_PRICE = SourceType.PRICE.name();

	/**
	 * Static, so all instances share it, and it holds the directory given to the most recently
	 * constructed parser.
	 */
	private static String parentDirectory;

	public PriceDelimiteredRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
		PriceDelimiteredRecordParser.parentDirectory = parentDirectory;
	}

	@Override
	public IDataRecord parseDelimiteredRecord(String sRecord) throws ParseException {
		PriceDataRecord partMasterDataRecord = null;
		// Empty columns between adjacent tabs are kept as empty tokens, so positions never shift.
		// For example, "a", tab, tab, "b" gives three fields.
		String[] arrRecord = StringUtils.splitPreserveAllTokens(sRecord, "\t");

		if (arrRecord.length == MAX_RECORD_LENGTH) {

			partMasterDataRecord = new PriceDataRecord(super.metaData);

			partMasterDataRecord.setMetaDocumentType(DOCUMENT_TYPE_PRICE);

			// Fields 0 to 3 of the line are not read, and these four values are set to null.
			partMasterDataRecord.setCatalogueCode(null);
			partMasterDataRecord.setSectionCode(null);
			partMasterDataRecord.setDCode(null);
			partMasterDataRecord.setSuffix(null);

			partMasterDataRecord.setPartNumber(StringUtils.trimToNull(arrRecord[4]));
			partMasterDataRecord.setReplacedPart(Utils.ifBlankNull(StringUtils.trimToNull(arrRecord[5])));
			partMasterDataRecord.setReplacingPart(StringUtils.trimToNull(arrRecord[6]));
			partMasterDataRecord.setSupersedingPartNo(StringUtils.trimToNull(arrRecord[7]));
			partMasterDataRecord.setDescription(StringUtils.trimToNull(arrRecord[8]));

			//Individual remarks from the source
			partMasterDataRecord.setRemark1(StringUtils.trimToNull(arrRecord[9]));
			partMasterDataRecord.setRemark2(StringUtils.trimToNull(arrRecord[10]));
			partMasterDataRecord.setRemark3(StringUtils.trimToNull(arrRecord[11]));
			partMasterDataRecord.setRemark4(StringUtils.trimToNull(arrRecord[12]));
			partMasterDataRecord.setRemark5(StringUtils.trimToNull(arrRecord[13]));

			//Range info
			partMasterDataRecord.setDetailFrom(StringUtils.trimToNull(arrRecord[14]));
			partMasterDataRecord.setDetailTo(StringUtils.trimToNull(arrRecord[15]));

			partMasterDataRecord.setQuantity(StringUtils.trimToNull(arrRecord[16]));
			partMasterDataRecord.setInvySts(StringUtils.trimToNull(arrRecord[17]));
			partMasterDataRecord.setProcure(StringUtils.trimToNull(arrRecord[18]));
			partMasterDataRecord.setLifetime(StringUtils.trimToNull(arrRecord[19]));
			partMasterDataRecord.setLifeLong(StringUtils.trimToNull(arrRecord[20]));
			partMasterDataRecord.setNewPart(StringUtils.trimToNull(arrRecord[21]));

			partMasterDataRecord.setMaintDate(StringUtils.trimToNull(arrRecord[22]));
			partMasterDataRecord.setModel(StringUtils.trimToNull(arrRecord[23]));
			partMasterDataRecord.setBody(StringUtils.trimToNull(arrRecord[24]));
			partMasterDataRecord.setReason(StringUtils.trimToNull(arrRecord[25]));

			partMasterDataRecord.setWeight(StringUtils.trimToNull(arrRecord[26]));
			partMasterDataRecord.setCube(StringUtils.trimToNull(arrRecord[27]));
			partMasterDataRecord.setUnitPack(StringUtils.trimToNull(arrRecord[28]));
			partMasterDataRecord.setTaxCd(StringUtils.trimToNull(arrRecord[29]));
			partMasterDataRecord.setDiscountCode(StringUtils.trimToNull(arrRecord[30]));

			partMasterDataRecord.setTradeCode(StringUtils.trimToNull(arrRecord[31]));

			partMasterDataRecord.setListPrice(StringUtils.trimToNull(arrRecord[32]));
			partMasterDataRecord.setDistributorPrice(StringUtils.trimToNull(arrRecord[33]));
			partMasterDataRecord.setWholesalePrice(StringUtils.trimToNull(arrRecord[34]));
			partMasterDataRecord.setDealerPrice(StringUtils.trimToNull(arrRecord[35]));
			partMasterDataRecord.setTradePrice(StringUtils.trimToNull(arrRecord[36]));

			partMasterDataRecord.setBbCutoff1(StringUtils.trimToNull(arrRecord[37]));
			partMasterDataRecord.setBbPerc1(StringUtils.trimToNull(arrRecord[38]));
			partMasterDataRecord.setBbCutoff2(StringUtils.trimToNull(arrRecord[39]));
			partMasterDataRecord.setBbPerc2(StringUtils.trimToNull(arrRecord[40]));

			// The factory type decides the franchise. FAP takes its country from the first two
			// characters of the source name, FOA from the parent directory, and FOJ is fixed to
			// "JP". With any other factory, both stay unset. Each raw code is passed through
			// Utils.getCorrectCountryCode.
			DataExchanger dataExchanger = (DataExchanger) sourceProcessMonitor.getDataExchangeObject();

			if (dataExchanger.getBuildersFactory() instanceof FapObjectFactory) {
				partMasterDataRecord.setMetaSourceFranchise("FAP");
				String countryCode = getCountryCodeFromFileName();
				partMasterDataRecord.setCountryCode(Utils.getCorrectCountryCode(countryCode));  //Country Code (2 Letters)
			}
			else if (dataExchanger.getBuildersFactory() instanceof FoaObjectFactory) {
				partMasterDataRecord.setMetaSourceFranchise("FOA");
				partMasterDataRecord.setCountryCode(Utils.getCorrectCountryCode(getCountryCodeFromParentDirectory()));  //Country Code (2 Letters)
			}
			else if (dataExchanger.getBuildersFactory() instanceof FojObjectFactory) {
				partMasterDataRecord.setMetaSourceFranchise("FOJ");
				partMasterDataRecord.setCountryCode("JP");  //Country Code (2 Letters)
			}

			//Internal ID
			partMasterDataRecord.setId(super.generateId());

		}
		// Null when the field count did not match.
		return partMasterDataRecord;
	}

	/**
	 * Returns the first two characters of the source name, so "AU_parts.txt" gives "AU". A name
	 * shorter than two characters throws StringIndexOutOfBoundsException.
	 */
	public String getCountryCodeFromFileName() {
		String metaSourcename = metaData.getMetaSourcename();
		return metaSourcename.substring(0, 2);
	}

	/**
	 * Returns the shared static directory, not a per-instance value.
	 */
	public String getCountryCodeFromParentDirectory() {
		return parentDirectory;
	}

}

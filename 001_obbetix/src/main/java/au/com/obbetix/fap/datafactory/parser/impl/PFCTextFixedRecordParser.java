/*
 * Turns one fixed-width text line into a PFCDataRecord by cutting fields at set character
 * positions. parseTextFixedRecord hands each non-null line to getVINRecord and counts every call
 * that does not throw in sequenceNumber. Most code fields are kept only when not blank, have
 * spaces turned into '0', and gain a two-letter prefix and a trailing '0'. For metadata whose
 * franchise name is "EUR", a catalogue code is looked up through the PfcVinUtility singleton after
 * parsing, and when one is found the territory and that code are passed back to the utility.
 */
package au.com.obbetix.fap.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.fap.datafactory.data.impl.PFCDataRecord;
import au.com.obbetix.helper.datafactory.util.PfcVinUtility;

import java.io.IOException;
import java.text.ParseException;

import org.apache.log4j.Logger;

@SuppressWarnings("unused")
public class PFCTextFixedRecordParser extends TextFixedRecordParser {

	private static final Logger logger = Logger.getLogger(PFCTextFixedRecordParser.class);

	/**
	 * Counts calls to parseTextFixedRecord, including those given a null line.
	 */
	private int sequenceNumber = 0;

	private boolean initialized = false;

	public PFCTextFixedRecordParser(MetaData metaData, String parentDirectoryName, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectoryName, sourceProcessMonitor);
	}

	/**
	 * Returns null for a null line. An IOException from parsing is logged and rethrown as a
	 * RecordParseException that carries only its message.
	 */
	public IDataRecord parseTextFixedRecord(String sRecord, int iRecordByteLength) throws RecordParseException {
		IDataRecord dataRecord = null;

		if (sRecord != null) {
			try {
				dataRecord = getVINRecord(sRecord);
			}
			catch (IOException e) {
				logger.error(e.getMessage(), e);
				throw new RecordParseException(e.getMessage());
			}
		}

		sequenceNumber++;

		return dataRecord;
	}

	private IDataRecord getVINRecord(String sRecord) throws RecordParseException, IOException {
		if (!initialized) {
			initialized = true;
		}

		PFCDataRecord pfcRecord = new PFCDataRecord(super.metaData);
		char oldChar = 32; //for " "
		char newChar = 48; //for '0'

		// Declared outside the try so the Europe step below can read it. It stays empty if the
		// line ended before character 56.
		String territory = "";

		// A line too short for a field's range throws StringIndexOutOfBoundsException, which is
		// swallowed, so the record keeps only the fields set before that point. Any other
		// exception is logged and rethrown as RecordParseException.
		try {

			// Characters 0-16 hold the VIN. It is stored trimmed and also reversed, so "ABC" is
			// stored as "ABC" and as "CBA".
			StringBuffer vin = new StringBuffer(sRecord.substring(0, 17).trim());
			pfcRecord.setVin(vin.toString());
			vin.reverse();
			pfcRecord.setVinReverse(vin.toString());

			//Build Date (year/month/day) -18-25
			pfcRecord.setBuildDate(sRecord.substring(17, 25));

			//Model Year -26-29
			pfcRecord.setModelYear(sRecord.substring(25, 29));

			//VehicleLine -30-31
			String vehicleLine = sRecord.substring(29, 31);
			// The trimmed copy is taken before spaces become '0'. This keeps an all-blank "  "
			// from being stored as "VL000". By contrast, " A" becomes "0A" and is stored as
			// "VL0A0".
			String vehicleLineTrim = vehicleLine.trim();

			vehicleLine = vehicleLine.replace(oldChar, newChar);
			if (vehicleLineTrim.length() > 0) {
				pfcRecord.setVehicleLine("VL" + vehicleLine + "0");
			}

			String bodyStyle = sRecord.substring(31, 33);
			String bodyStyleTrim = bodyStyle.trim();
			bodyStyle = bodyStyle.replace(oldChar, newChar);

			if (bodyStyleTrim.length() > 0) {
				pfcRecord.setBodyStyle("BS" + bodyStyle + "0");
			}

			String cabStyle = sRecord.substring(33, 35);
			String cabStyleTrim = cabStyle.trim();
			cabStyle = cabStyle.replace(oldChar, newChar);

			if (cabStyleTrim.length() > 0) {
				pfcRecord.setCabStyle("CA" + cabStyle + "0");
			}

			String version = sRecord.substring(35, 37);
			String versionTrim = version.trim();
			version = version.replace(oldChar, newChar);

			if (versionTrim.length() > 0) {
				pfcRecord.setVersion("VS" + version + "0");
			}

			String series = sRecord.substring(37, 39);
			String seriesTrim = series.trim();
			series = series.replace(oldChar, newChar);

			if (seriesTrim.length() > 0) {
				pfcRecord.setSeries("SE" + series + "0");
			}

			String engine = sRecord.substring(39, 41);
			String engineTrim = engine.trim();
			engine = engine.replace(oldChar, newChar);

			if (engineTrim.length() > 0) {
				if (engineTrim.equals("@")) {
					pfcRecord.setEngine(engineTrim);
				}
				else {
					StringBuilder enginesb = new StringBuilder();
					enginesb.append("EN");
					enginesb.append(engine);
					// The third character comes from position 82 when the line is long enough,
					// otherwise it is '0'. For example, "AB" with 'X' at position 82 gives
					// "ENABX". A lone "@" is stored unchanged.
					enginesb.append((sRecord.length() > 82) ? sRecord.substring(82, 83) : "0");
					pfcRecord.setEngine(enginesb.toString());
				}
			}

			String transmission = sRecord.substring(41, 43);
			String transmissionTrim = transmission.trim();
			transmission = transmission.replace(oldChar, newChar);

			if (transmissionTrim.length() > 0) {
				pfcRecord.setTransmission("TR" + transmission + "0");
			}

			String wheelBase = sRecord.substring(43, 45);
			String wheelBaseTrim = wheelBase.trim();
			wheelBase = wheelBase.replace(oldChar, newChar);

			if (wheelBaseTrim.length() > 0) {
				pfcRecord.setWheelBase("WB" + wheelBase + "0");
			}

			String drive = sRecord.substring(45, 47);
			String driveTrim = drive.trim();

			if (driveTrim.length() > 0) {
				// Drive is built from the trimmed value padded with fixed zeros, so " 4" gives
				// "DR040".
				pfcRecord.setDrive("DR0" + driveTrim + "0");
			}

			String axleRatio = sRecord.substring(47, 52);
			String axleRatioTrim = axleRatio.trim();
			axleRatio = axleRatio.replace(oldChar, newChar);

			if (axleRatioTrim.length() > 0) {
				// Axle ratio has no prefix: "3 73 " becomes "307300".
				pfcRecord.setAxleRatio(axleRatio + "0");
			}

			String emission = sRecord.substring(52, 54);
			String emissionTrim = emission.trim();
			emission = emission.replace(oldChar, newChar);

			if (emissionTrim.length() > 0) {
				if (emissionTrim.equals("@")) {
					pfcRecord.setEmission(emissionTrim);
				}
				else {
					// Emission uses the trimmed value, so a single character is padded: "5" gives
					// "EM050", while "AB" gives "EMAB0".
					if (emissionTrim.length() > 1) {
						pfcRecord.setEmission("EM" + emissionTrim + "0");
					}
					else {
						pfcRecord.setEmission("EM0" + emissionTrim + "0");
					}
				}
			}

			String aircon = sRecord.substring(54, 56);
			aircon = aircon.trim();

			// The value "L" maps to the fixed code "AC0L5". Any other non-blank value, such as
			// "M", gives "AC0M0".
			if (aircon.equals("L")) {
				pfcRecord.setAirConditioning("AC0L5");
			}
			else {
				if (aircon.length() > 0) {
					pfcRecord.setAirConditioning("AC0" + aircon + "0");
				}
			}

			territory = sRecord.substring(56, 61);
			String territoryTrim = territory.trim();
			// The local variable keeps the zero-filled five characters without the trailing '0'
			// that the stored record value gets. The Europe step uses both forms.
			territory = territory.replace(oldChar, newChar);

			if (territoryTrim.length() > 0) {
				pfcRecord.setTerritory(territory + "0");
			}

			String paint = sRecord.substring(61, 66);
			String paintTrim = paint.trim();
			paint = paint.replace(oldChar, newChar);

			if (paintTrim.length() > 0) {
				pfcRecord.setPaint(paint + "0");
			}

			String interiorColour = sRecord.substring(66, 71);
			String interiorColourTrim = interiorColour.trim();
			interiorColour = interiorColour.replace(oldChar, newChar);

			// Interior colour and fabric are stored only when the trimmed value is still five
			// characters, meaning neither end is blank. Inner blanks still become '0'.
			if (interiorColourTrim.length() == 5) {
				pfcRecord.setInteriorColour(interiorColour + "0");
			}

			String interiorFabric = sRecord.substring(71, 76);
			String interiorFabricTrim = interiorFabric.trim();
			interiorFabric = interiorFabric.replace(oldChar, newChar);

			if (interiorFabricTrim.length() == 5) {
				pfcRecord.setInteriorFabricType(interiorFabric + "0");
			}

			// Product type and the AVS vehicle line are optional trailing fields, read only when
			// the line reaches them.
			if (sRecord.length() > 76) {
				pfcRecord.setProductType(sRecord.substring(76, 77));
			}

			if (sRecord.length() > 81) {
				pfcRecord.setAvsVehicleLine(sRecord.substring(77, 82));
			}

		}
		catch (StringIndexOutOfBoundsException e) {
			// Lets Not Throw Any Array out of bound
		}
		catch (Exception e) {
			logger.error(e);
			throw new RecordParseException(e.getMessage());
		}

		pfcRecord.setMetaSourceRegion(super.metaData.getFrFranchiseName());
		if (super.metaData.getFrFranchiseName().equals("EUR")) {  //FOR EUROPE
			PfcVinUtility vinUtility = PfcVinUtility.getInstance();
			String franchiseKey = "";

			// The key is "FAP" when the zero-filled territory is in fapTerrCodes. Otherwise it is
			// "FOA" when the stored territory value is in foaTerrCodes, and otherwise it stays
			// empty.
			if (vinUtility.fapTerrCodes.contains(territory)) {
				franchiseKey = "FAP";
			}
			else if (vinUtility.foaTerrCodes.contains(pfcRecord.getTerritory())) {
				franchiseKey = "FOA";
			}

			String catCode = "";

			try {
				// A ParseException here is printed and leaves catCode empty, which skips the step
				// below.
				catCode = vinUtility.getCatCode(pfcRecord.getVehicleLine(), pfcRecord.getBuildDate(), franchiseKey);
			}
			catch (ParseException e) {
				e.printStackTrace();
			}

			if (catCode.length() > 0) {
				StringBuilder sb = new StringBuilder();
				// Joins territory and catalogue code with a comma, so "12034" and "C1" give
				// "12034,C1".
				sb.append(territory).append(",").append(catCode);
				String territoryCatCode = sb.toString();
				if (territoryCatCode != null)
					vinUtility.matchAndAddRecs(territoryCatCode);
			}
		}

		return pfcRecord;
	}

}

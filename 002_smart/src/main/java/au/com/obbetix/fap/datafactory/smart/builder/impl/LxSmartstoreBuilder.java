package au.com.obbetix.fap.datafactory.smart.builder.impl;

import au.com.obbetix.fap.datafactory.data.impl.VttDataRecord;
import au.com.obbetix.fap.datafactory.smart.builder.SmartstoreBuilder;
import au.com.obbetix.helper.datafactory.data.DocumentType;
import au.com.obbetix.helper.datafactory.data.impl.LexiconAVSGroupDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.LexiconDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.VFCDataRecord;
import au.com.obbetix.helper.datafactory.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LxSmartstoreBuilder extends SmartstoreBuilder {

	private final String DICTIONARY_GROUP_HAVS = "HAVS";
	private final String DICTIONARY_CODE_AETP = "AETP";
        private final String DICTIONARY_CODE_AESP = "AESP";
	
	public LxSmartstoreBuilder(BuilderContext context,String configFileName, boolean doPost) throws Exception {
		// The config file name is passed both as the configuration and as the document type
		// argument.
		super(configFileName,configFileName, context, doPost);
	}

	protected void retrieveSmartstoreDocument() throws Exception {
	}

	@Override
	protected void buildDocuments() throws Exception {
            // The shared helper builder produces the base lexicon records. This class only
            // enriches them before adding them.
            au.com.obbetix.helper.datafactory.smart.builder.impl.LxSmartstoreBuilder smartHelperBuilder = 
                            new au.com.obbetix.helper.datafactory.smart.builder.impl.LxSmartstoreBuilder(builderContext,super.conf);
            ArrayList<LexiconDataRecord> smartLxRecordsList = smartHelperBuilder.createLexicons();
                
            List<LexiconAVSGroupDataRecord> vehicleLineGroups = BuilderRetrievalUtils.retrieveAvsGroupVehicleLines(builderContext);
            HashMap<String, String> vehicleLinesMap = BuilderUtils.createVehicleLinesToGroupAvs(vehicleLineGroups);

            List<VFCDataRecord> vfcRecordList = BuilderRetrievalUtils.retrieveVfcRecords(builderContext);
            List<VttDataRecord> vttRecordList = BuilderRetrievalUtils.retrieveVttRecords(builderContext);
            // Build map for accessing Lexicon record
            HashMap<String,LexiconDataRecord> lexRecMap = buildLexiconMap(smartLxRecordsList);
            // Build map for accessing AVS codes associated with the catalogue codes
            HashMap<String, ArrayList<String>> vfcVttAvsCatCodeMap = BuilderUtils.createVfcVttMap(vttRecordList, vfcRecordList, builderContext);
            
        	for(int i=0;i < smartLxRecordsList.size(); i++){
        		LexiconDataRecord smartabstractRecord = smartLxRecordsList.get(i);
        		if(!Utils.isNullAndEmpty(smartabstractRecord.getVehicleLines())){
        			// Splitting on a single space means repeated spaces yield empty tokens, which
        			// the check below skips.
        			String vehicleLines[] = smartabstractRecord.getVehicleLines().split(" ");
					for (int j = 0; j < vehicleLines.length; j++) {
						// Tokens ending in "0" or "1" are left unchanged. Any other token gets its
						// group's AVS codes appended after a space. A token with no mapping is left
						// unchanged.
						if(!Utils.isNullAndEmpty(vehicleLines[j]) && !vehicleLines[j].endsWith("0") && !vehicleLines[j].endsWith("1")){			
							String singleCodes = vehicleLinesMap.get(vehicleLines[j].trim());
							if (singleCodes != null)
								vehicleLines[j] = vehicleLines[j].trim() + " "+ singleCodes;
						}
					}
        			smartabstractRecord.setVehicleLines(Utils.getArrayValues(vehicleLines));
        		}
        		// Every record must have a dictionary group here, or this call throws.
        		if(smartabstractRecord.getDictionaryGroup().equals(DICTIONARY_GROUP_HAVS)){
        			ArrayList<String> catCodesList = vfcVttAvsCatCodeMap.get(smartabstractRecord.getLexiconCode());
        			if(catCodesList != null && !catCodesList.isEmpty()){
        				String catCodesString = Utils.concatArrayValuesToString(catCodesList, " ");
        				// An AESP record whose AETP counterpart exists in the same language keeps
        				// its own catalogue codes. Only the AETP record receives them.
        				if (shouldSetCatalogueCodes(smartabstractRecord, lexRecMap)) {
                                            smartabstractRecord.setCatalogueCodes(Utils.ifBlankOrZerosNull(catCodesString));
                                        }
        			}
        		}
        		super.addRecord(smartabstractRecord);
        	}
	}
	
	/**
         * The method to check if the catalog codes from the source data should be set or not
         * 
         * @param lexRec - Lexicon record for which catalog codes from source data will be set
         * @param lexRecMap - Map of all Lexicon Avs records. Map is used only for AESP record 
         * verification, but can be used for for other Lexicon records by modification of the 
         * shouldSetCatalogueCodes method.
         * 
	 * @return False for an AESP Lexicon record whose matching AETP record exists, 
         * true for all other Lexicon records
	 */
	private boolean shouldSetCatalogueCodes(LexiconDataRecord lexRec, HashMap<String,LexiconDataRecord> lexRecMap) {
            if (lexRec.getDictionaryCode().equals(DICTIONARY_CODE_AESP)) {
                // Check if a matching AETP record exists
                if (lexRecMap.get(prepareAETPLexRecKey(lexRec)) != null) {
                    return false;
                }
            }
            return true;
	}

	/**
         * @param smartLxRecordsList - the list of all lexicon records
         * @return the map containing key as combination of Dictionary code, Lexicon code
         * and Language code, and Lexicon records as a value
         */
        private HashMap<String,LexiconDataRecord> buildLexiconMap(ArrayList<LexiconDataRecord> smartLxRecordsList) {
            HashMap<String,LexiconDataRecord> map = new HashMap<String,LexiconDataRecord>();
            for (LexiconDataRecord lexRec : smartLxRecordsList) {
                // Records with the same dictionary, lexicon and language key overwrite one
                // another, so the last one in the list wins.
                map.put(prepareLexRecKey(lexRec), lexRec);
            }
            return map;
	}


	/**
         * Creating key in the same way as in the prepareLexRecKey method, but specifically 
         * for AETP
	 * @return the key consisting of string constant DICTIONARY_CODE_AETP + Lexicon + Language
	 */
	private String prepareAETPLexRecKey(LexiconDataRecord lexRec) {
            // This matches prepareLexRecKey with the dictionary code replaced. For example,
            // lexicon "X1" in language "EN" gives "AETPX1EN".
            StringBuilder sb = new StringBuilder();
            sb.append(DICTIONARY_CODE_AETP);
            sb.append(lexRec.getLexiconCode());
            sb.append(lexRec.getLanguageCode());
            return sb.toString();
	}

	/**
         * Creating the key by conactenating the Dictionary code, Lexicon and Language code, to be used
         * as a key in the map for accessing the combisnation of this fields as Lexicon Record
	 * @return the key consisting of Dictionary + Lexicon + Language
	 */
	private String prepareLexRecKey(LexiconDataRecord lexRec) {
            StringBuilder sb = new StringBuilder();
            sb.append(lexRec.getDictionaryCode());
            sb.append(lexRec.getLexiconCode());
            sb.append(lexRec.getLanguageCode());
            return sb.toString();
	}


	@Override
	protected String[] getInfostoreSourceTypes() {
		return new String[] { DocumentType.LX.name() };
	}

	@Override
	protected String getVersionDocumentType() {
		return DocumentType.LX.name();
	}

	@Override
	protected void cleanStorage() throws Exception {
		// no clean-up to do
		
	}

	

}

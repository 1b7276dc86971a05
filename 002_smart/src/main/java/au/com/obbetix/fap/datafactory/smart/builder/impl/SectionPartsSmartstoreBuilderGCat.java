/*
 * Builds smart-store section-part documents from GCat data. A helper SectionPartsSmartstoreBuilder
 * produces section-part and section-hierarchy records, and each is passed to addRecord. When the
 * builder factory is a FapObjectFactory, a list of new part numbers is read from the NEWPARTS
 * auxiliary files. Each record matching that list also yields a copied NewPartsSmartRecord, and
 * every record gets a basic number. Cleanup deletes both PS and NP documents of source type GCAT,
 * matching the two record kinds this builder adds.
 */
package au.com.obbetix.fap.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.fap.datafactory.dataimport.FapObjectFactory;
import au.com.obbetix.fap.datafactory.smart.builder.SmartstoreBuilder;
import au.com.obbetix.fap.datafactory.smart.data.impl.NewPartsSmartRecord;
import au.com.obbetix.fap.datafactory.utils.Utils;
import au.com.obbetix.helper.datafactory.data.SourceType;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;
import au.com.obbetix.helper.datafactory.smart.data.impl.SectionHierarchySmartRecord;
import au.com.obbetix.helper.datafactory.smart.data.impl.SectionPartsSmartRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class SectionPartsSmartstoreBuilderGCat extends SmartstoreBuilder {

	/**
	 * Auxiliary source name passed to DataSourcePropertiesReader in buildDocuments to locate the
	 * new-parts files.
	 */
	private final static String NEW_PARTS_DATA_AUX_SOURCE_NAME = "NEWPARTS";
    private static final Logger logger = Logger.getLogger(SectionPartsSmartstoreBuilderGCat.class);

    /**
     * Registers this builder under the PS document type, the same type reported by
     * getVersionDocumentType.
     */
    public SectionPartsSmartstoreBuilderGCat(BuilderContext context, String configFileName, boolean doPost) throws Exception {
        super(configFileName, SmartDocumentType.PS.name(), context, doPost);
    }

    /**
     * Left empty, so nothing is fetched here; all records come from the helper in buildDocuments.
     */
    protected void retrieveSmartstoreDocument() throws Exception {
    }

    protected void buildDocuments() throws Exception {

		
		// build documents
    	SectionPartsSmartstoreBuilder smartHelperBuilder = new SectionPartsSmartstoreBuilder(builderContext,super.conf);
		// Raw list whose elements are cast to SectionPartsSmartRecord in the loop below, so any
		// other element type would raise a ClassCastException.
		ArrayList smartRecordsListFromGcat = smartHelperBuilder.createGCatSectionDocument();
		
		// Starts empty and is only filled for a FapObjectFactory, the same condition that guards
		// its use in the loop.
		List<String> newPartsList = new ArrayList<String>();
		if(builderContext.getBuilderFactory() instanceof FapObjectFactory){
			File[] newPartsAuxiliarySource = DataSourcePropertiesReader.getAuxDataMultipleSource(super.conf, 
					 NEW_PARTS_DATA_AUX_SOURCE_NAME, builderContext.getBuilderFactory());
				newPartsList = Utils.createNewPartsListFap(newPartsAuxiliarySource);
				 
		}
		
		for(int i=0;i<smartRecordsListFromGcat.size();i++){
			
			SectionPartsSmartRecord smartabstractRecord = (SectionPartsSmartRecord)smartRecordsListFromGcat.get(i);
			
			if(builderContext.getBuilderFactory() instanceof FapObjectFactory){
				// Checked in order: stripped US service part, then stripped engineering parts,
				// then finis. The first match wins, so a record adds at most one new-parts copy
				// even if several fields match. An empty value never counts as a match, even if
				// the list holds an empty entry.
				if(newPartsList.contains(Utils.notNull(smartabstractRecord.getStrippedUsServicePart())) && !smartabstractRecord.getStrippedUsServicePart().equals("")){
					
					NewPartsSmartRecord newPartSmartRecord = createGcatNewPartSmartSectionPartDocument(smartabstractRecord);
					super.addRecord(newPartSmartRecord);
					
					
				} else if(newPartsList.contains(Utils.notNull(smartabstractRecord.getStrippedEngineeringParts())) && !smartabstractRecord.getStrippedEngineeringParts().equals("")){
					
					NewPartsSmartRecord newPartSmartRecord = createGcatNewPartSmartSectionPartDocument(smartabstractRecord);
					super.addRecord(newPartSmartRecord);
					
					
				} else if(newPartsList.contains(Utils.notNull(smartabstractRecord.getFinis())) && !smartabstractRecord.getFinis().equals("")){
					
					NewPartsSmartRecord newPartSmartRecord = createGcatNewPartSmartSectionPartDocument(smartabstractRecord);
					super.addRecord(newPartSmartRecord);
					
					
				}
				
			}
			
			// Each null part field is replaced by an empty string before building the basic
			// number. For example, a null Asia part number with engineering parts "X" calls
			// createBasicNumber("", "X").
			if(builderContext.getBuilderFactory() instanceof FapObjectFactory){
				String asiaPartNum = "";
				String engParts = "";
				if(smartabstractRecord.getAsiaPartNumber() != null && smartabstractRecord.getEngineeringParts() != null){
					asiaPartNum = smartabstractRecord.getAsiaPartNumber();
					engParts = smartabstractRecord.getEngineeringParts();
				} else if(smartabstractRecord.getAsiaPartNumber() != null){
					asiaPartNum = smartabstractRecord.getAsiaPartNumber();
				} else if(smartabstractRecord.getEngineeringParts() != null){
					engParts = smartabstractRecord.getEngineeringParts();
				}
				
				String basicNumber = Utils.createBasicNumber(asiaPartNum, engParts);		        
		        smartabstractRecord.setBasicNumber(basicNumber);
				
				
			}
			
			// The original record is added whether or not a copy was made, so a matched part
			// produces an NP record followed by its PS record.
			super.addRecord(smartabstractRecord);
		}
	
		
		// Read from the helper after createGCatSectionDocument has run, and added only after all
		// part records.
		ArrayList sectionHierarchySmartRecordsListFromGcat = smartHelperBuilder.getSectionHierarchyRecords();
		
		for(int hierarchyIndex=0;hierarchyIndex<sectionHierarchySmartRecordsListFromGcat.size();hierarchyIndex++){
			super.addRecord((SectionHierarchySmartRecord)sectionHierarchySmartRecordsListFromGcat.get(hierarchyIndex));
		}
    }
    
    /**
     * Copies the section-part fields one by one into a new-parts record. Only the catalogue code
     * and catalogue codes pass through Utils.ifBlankOrZerosNull; every other value is copied as
     * returned.
     */
    protected NewPartsSmartRecord createGcatNewPartSmartSectionPartDocument(SectionPartsSmartRecord record){
   	
		NewPartsSmartRecord newPartRecord = new NewPartsSmartRecord();
		
		newPartRecord.setSectionRemarksAvs(record.getSectionRemarksAvs());
		newPartRecord.setSmartSourceType(record.getSmartSourceType());
		newPartRecord.setGroupIndex(record.getGroupIndex());		
		newPartRecord.setCalloutLex(record.getCalloutLex());
		newPartRecord.setPartnerPartOSI(record.getPartnerPartOSI());
		newPartRecord.setEngineeringPartOSI(record.getEngineeringPartOSI());		
		newPartRecord.setEngineeringParts(record.getEngineeringParts());
		newPartRecord.setFinis(record.getFinis());
		newPartRecord.setUsServicePart(record.getUsServicePart());
		newPartRecord.setStrippedUsServicePart(record.getStrippedUsServicePart());
		newPartRecord.setStrippedEngineeringParts(record.getStrippedEngineeringParts());		
		newPartRecord.setCatalogueCode(Utils.ifBlankOrZerosNull(record.getCatalogueCode()));
		newPartRecord.setSectionCode(record.getSectionCode());
		newPartRecord.setMajorGroupIndex(record.getMajorGroupIndex());
		newPartRecord.setSubGroupIndex(record.getSubGroupIndex());
		newPartRecord.setScCodes(record.getScCodes());		
		newPartRecord.setPartSequenceNo(record.getPartSequenceNo());
		newPartRecord.setQuantity(record.getQuantity());
		newPartRecord.setIllustratedFlag(record.getIllustratedFlag());
		newPartRecord.setAvsPart(record.getAvsPart());
		newPartRecord.setCalloutCode(record.getCalloutCode());	
		newPartRecord.setSourceType(record.getSourceType());
		newPartRecord.setAcCodes(record.getAcCodes());			
		newPartRecord.setPartBeginDate(record.getPartBeginDate());
		newPartRecord.setPartEndDate(record.getPartEndDate());
		newPartRecord.setCatalogueCodes(Utils.ifBlankOrZerosNull(record.getCatalogueCodes()));
		newPartRecord.setCounter(record.getCounter());
		newPartRecord.setPartSequence(record.getPartSequence());
		newPartRecord.setPartSequenceNo(record.getPartSequenceNo());
		
		
		return newPartRecord;
    }

    /**
     * Builds "(meta_documenttype:PS SourceType:GCAT) OR (meta_documenttype:NP SourceType:GCAT)",
     * so both part records and new-parts copies from GCat are removed. The log message names only
     * PS.
     */
    protected void cleanStorage() throws Exception {
    	StringBuilder query = new StringBuilder();
    	query.append('(')
    		.append("meta_documenttype")
    		.append(':')
    		.append(SmartDocumentType.PS.name())
    		.append(' ')
    		.append("SourceType")
    		.append(':')
    		.append("GCAT")
    		.append(')')
    		.append(" OR ")
    		.append('(')
    		.append("meta_documenttype")
    		.append(':')
    		.append(SmartDocumentType.NP.name())
    		.append(' ')
    		.append("SourceType")
    		.append(':')
    		.append("GCAT")
    		.append(')');    	
    	if(logger.isInfoEnabled()){
    		logger.info("delete smart storage for " + SmartDocumentType.PS.name());
    	}
    	super.sendDeleteQuery(query.toString(), SectionPartsSmartRecord.class.getSimpleName());
    }

    /**
     * Limits the infostore sources for this builder to the catalogue type.
     */
    protected String[] getInfostoreSourceTypes() {
        return new String[] { SourceType.CATALOGUE.name() };
    }

    protected String getVersionDocumentType() {
        return SmartDocumentType.PS.name();
    }
}

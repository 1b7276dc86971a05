/*
 * Builds section parts (PS) records from the catman codebook via a SectionPartsSmartstoreBuilder
 * helper, then adds the section hierarchy records that helper returns afterwards. For FAP and FOA
 * factories, part numbers listed in the NEWPARTS auxiliary files are loaded first. Each section
 * part matching that list also yields a NewPartsSmartRecord copy, and every section part gets a
 * basic number built from its asia and engineering part numbers. cleanStorage removes PS and NP
 * documents whose SourceType is CATMAN.
 */
package au.com.obbetix.fap.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.fap.datafactory.dataimport.FapObjectFactory;
import au.com.obbetix.fap.datafactory.dataimport.FoaObjectFactory;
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

public class SectionPartsSmartstoreBuilderCatMan extends SmartstoreBuilder {
	
	/**
	 * Auxiliary source name passed to DataSourcePropertiesReader to locate the new-parts files.
	 */
	private final static String NEW_PARTS_DATA_AUX_SOURCE_NAME = "NEWPARTS";
    private static final Logger logger = Logger.getLogger(SectionPartsSmartstoreBuilderCatMan.class);

    public SectionPartsSmartstoreBuilderCatMan(BuilderContext context, String configFileName, boolean doPost) throws Exception {
        super(configFileName, SmartDocumentType.PS.name(), context, doPost);
    }

    /**
     * Creates the section parts, new parts and section hierarchy smart records.
     * @throws Exception
     */


    @Override
    protected void buildDocuments() throws Exception 
    {
    	// Creating an instance of the section parts smart builder to get the list of smart records
		SectionPartsSmartstoreBuilder smartHelperBuilder = new SectionPartsSmartstoreBuilder(this.builderContext,this.conf);
		
		// Stays empty for other franchises, whose records also skip the new-part check below.
		List<String> newPartsList = new ArrayList<String>();
        //loading data from NEWPARTS auxiliary as a list as need to query the list to find out newparts or not.  
        if(builderContext.getBuilderFactory() instanceof FapObjectFactory || builderContext.getBuilderFactory() instanceof FoaObjectFactory)
		{
        	
        	// May return several files; Utils.createNewPartsListFap merges them into one list of
        	// part numbers.
        	File[] newPartsAuxiliarySource = DataSourcePropertiesReader.getAuxDataMultipleSource(this.conf, NEW_PARTS_DATA_AUX_SOURCE_NAME, this.builderContext.getBuilderFactory());
			
			// populate NEWPARTS data file
			newPartsList  = Utils.createNewPartsListFap(newPartsAuxiliarySource);			
    	}
		
		// retrieving and creating from catman codebook to get list of section parts rec
		ArrayList smartRecordsListFromCatman = smartHelperBuilder.createCatManSectionDocument();
			
		// Each section part is handled in turn: an optional new-part record first, then the basic
		// number, then the section part record itself.
		for(int i = 0; i < smartRecordsListFromCatman.size(); i++)
		{
			SectionPartsSmartRecord smartabstractRecord  = (SectionPartsSmartRecord) smartRecordsListFromCatman.get(i);
			
			//Creating NEWPARTS Doc using section parts doc
			if(this.builderContext.getBuilderFactory() instanceof FapObjectFactory || this.builderContext.getBuilderFactory() instanceof FoaObjectFactory)
			{
				// Creating a new part document if asia parts exists
				if(newPartsList.contains(Utils.notNull((smartabstractRecord.getStrippedAsiaPartNumber())))
						&& !(smartabstractRecord.getStrippedAsiaPartNumber()).equals(""))
				{
					// The checks run in order (stripped asia part number, stripped engineering
					// parts, finis), and the first match wins, so a section part yields at most
					// one new-part record. A blank number is excluded so that it cannot match an
					// empty list entry.
					NewPartsSmartRecord newPartSmartRecord = this.createCatmanNewPartSmartSectionPartDocument(smartabstractRecord);
					super.addRecord(newPartSmartRecord);
				}
				
				// Creating a new part document if engineering parts exists
				else if(newPartsList.contains(Utils.notNull((smartabstractRecord.getStrippedEngineeringParts())))
						&& !(smartabstractRecord.getStrippedEngineeringParts()).equals(""))
				{
					NewPartsSmartRecord newPartSmartRecord = this.createCatmanNewPartSmartSectionPartDocument(smartabstractRecord);
					super.addRecord(newPartSmartRecord);
				}
				
				// Creating a new part document if finis exists
				else if(newPartsList.contains(Utils.notNull((smartabstractRecord.getFinis())))
						&& !(smartabstractRecord.getFinis()).equals(""))
				{
					NewPartsSmartRecord newPartSmartRecord = this.createCatmanNewPartSmartSectionPartDocument(smartabstractRecord);
					super.addRecord(newPartSmartRecord);
				}
			}
			
			//populate the basic number field
			if(this.builderContext.getBuilderFactory() instanceof FoaObjectFactory || this.builderContext.getBuilderFactory() instanceof FapObjectFactory)
			{
				// Null inputs stay "". For example, a null asia part number with engineering parts
				// "X" calls createBasicNumber("", "X"); the if/else chain ends up taking each
				// non-null value on its own.
				String asiaPartNum = "";
				String engParts = "";
						
				if((smartabstractRecord.getAsiaPartNumber() != null) && (smartabstractRecord.getEngineeringParts() != null))
				{
					asiaPartNum = smartabstractRecord.getAsiaPartNumber();
					engParts = smartabstractRecord.getEngineeringParts();
				}
				else if(smartabstractRecord.getAsiaPartNumber() != null)
					asiaPartNum = smartabstractRecord.getAsiaPartNumber();
				else if(smartabstractRecord.getEngineeringParts() != null)
					engParts = smartabstractRecord.getEngineeringParts();
						
						
				String basicNumber = Utils.createBasicNumber(asiaPartNum, engParts);
				smartabstractRecord.setBasicNumber(basicNumber);
			}
			
			// Added for every catman record, whether or not a new-part record was made from it.
			super.addRecord(smartabstractRecord);
		}	
		
		//now add all section hierarchy records collected by the helper builder
		ArrayList sectionHierarchySmartRecordsListFromCatman = smartHelperBuilder.getSectionHierarchyRecords();
		for(int a = 0; a < sectionHierarchySmartRecordsListFromCatman.size(); a++)
		{
			// Section hierarchy records are read from the helper only after
			// createCatManSectionDocument has run, and they are added after all section part
			// records.
			super.addRecord((SectionHierarchySmartRecord) sectionHierarchySmartRecordsListFromCatman.get(a));
		}
    }




    protected void retrieveSmartstoreDocument() throws Exception 
    {

    }

    /**
     * 
     *  This method builds a new smart parts record using a section parts smart record
     */
    protected NewPartsSmartRecord createCatmanNewPartSmartSectionPartDocument(SectionPartsSmartRecord record)
    {
		// Copies the section part's catman fields into a new-part record. Catalogue code and
		// catalogue codes go through Utils.ifBlankOrZerosNull; all other values are copied
		// unchanged.
		NewPartsSmartRecord newPartRecord =  new NewPartsSmartRecord();
        
		// ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ Catman Part ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
        newPartRecord.setCatmanCallout(record.getCatmanCallout());
        newPartRecord.setSectionRemarksAvs(record.getSectionRemarksAvs());
        newPartRecord.setSmartSourceType(record.getSmartSourceType());
        newPartRecord.setGroupIndex(record.getGroupIndex());
        newPartRecord.setCalloutLex(record.getCalloutLex());
        newPartRecord.setEngineeringPartOSI(record.getEngineeringPartOSI());
        newPartRecord.setEngineeringParts(record.getEngineeringParts());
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
        newPartRecord.setEngineeringParts(record.getEngineeringParts());
        newPartRecord.setAsiaPartNumber(record.getAsiaPartNumber());
        newPartRecord.setStrippedAsiaPartNumber(record.getStrippedAsiaPartNumber());
        newPartRecord.setFinis(record.getFinis());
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
     * Clean the storage by sending a delete query for the PS and NP documents with SourceType = CATMAN
     */
    @Override
    protected void cleanStorage() throws Exception 
    {
        StringBuilder query = new StringBuilder();

        // Produces (meta_documenttype:PS SourceType:CATMAN) OR (meta_documenttype:NP
        // SourceType:CATMAN).
        query.append("(").append("meta_documenttype").append(':').append(SmartDocumentType.PS.name()).append(" ").append("SourceType").append(':')
                .append("CATMAN").append(") OR ").append("(").append("meta_documenttype").append(':').append(SmartDocumentType.NP.name()).append(" ")
                .append("SourceType").append(':').append("CATMAN").append(")");

        if (logger.isInfoEnabled())
            logger.info("delete smart storage for " + SmartDocumentType.PS.name());

        super.sendDeleteQuery(query.toString(), SectionPartsSmartRecord.class.getSimpleName());

    }


    /** 
     * Get the information store source types used for the smart records creation
     * @return the information store source type
     */
    @Override
    protected String[] getInfostoreSourceTypes() 
    {
        // The infostore source is CATALOGUE, the same one used by the section hierarchy builder.
        return new String[] { SourceType.CATALOGUE.name() };
    }

    @Override
    protected String getVersionDocumentType() 
    {
        return SmartDocumentType.PS.name();
    }

}

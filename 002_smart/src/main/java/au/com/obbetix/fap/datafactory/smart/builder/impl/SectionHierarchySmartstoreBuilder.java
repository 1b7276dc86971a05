/*
 * Fills section hierarchy (SH) records by delegating to the helper-package builder of the same
 * simple name and adding every record it returns. Catman records are always added; GCat records
 * are added only when the builder factory is a FapObjectFactory. cleanStorage deletes every SH
 * document, and the infostore source is CATALOGUE.
 */
package au.com.obbetix.fap.datafactory.smart.builder.impl;

import au.com.obbetix.fap.datafactory.dataimport.FapObjectFactory;
import au.com.obbetix.fap.datafactory.smart.builder.SmartstoreBuilder;
import au.com.obbetix.helper.datafactory.data.SourceType;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;
import au.com.obbetix.helper.datafactory.smart.data.impl.SectionHierarchySmartRecord;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class SectionHierarchySmartstoreBuilder extends SmartstoreBuilder
{
  private static final Logger logger = Logger.getLogger(SectionHierarchySmartstoreBuilder.class);

  public SectionHierarchySmartstoreBuilder(BuilderContext context, String configFileName, boolean doPost) throws Exception
  {
    super(configFileName, SmartDocumentType.SH.name(), context, doPost);
  }


  /** 
   * Creates the section hierarchy smart records using the helper builder.
   * @throws Exception 
   **/
  @Override
  protected void buildDocuments() throws Exception
  {
    // The fully qualified name is needed because the helper class has the same simple name; it
    // shares this builder's context and conf.
    au.com.obbetix.helper.datafactory.smart.builder.impl.SectionHierarchySmartstoreBuilder smartHelperBuilder = new au.com.obbetix.helper.datafactory.smart.builder.impl.SectionHierarchySmartstoreBuilder(this.builderContext,this.conf); 
    
    /** retrieving and creating the SH (Section Hierarchy) smart records from catman **/    
    ArrayList smartRecordsListFromCatman = smartHelperBuilder.createCatManSmartDocument();

    // The list is raw, so each element is cast; any element that is not a
    // SectionHierarchySmartRecord throws ClassCastException here.
    for (int i = 0; i < smartRecordsListFromCatman.size(); i++)
    {
      SectionHierarchySmartRecord smartabstractRecord = (SectionHierarchySmartRecord) smartRecordsListFromCatman.get(i);
      super.addRecord(smartabstractRecord);
    }

    /** retrieving and creating the SH smart records from GCat, for FAP only **/
    if(builderContext.getBuilderFactory() instanceof FapObjectFactory)
    {
      // Added after all catman records.
      ArrayList smartRecordsListFromGCat = smartHelperBuilder.createGCatSmartDocument();
      for (int i = 0; i < smartRecordsListFromGCat.size(); i++)
      {
        SectionHierarchySmartRecord smartabstractRecord = (SectionHierarchySmartRecord) smartRecordsListFromGCat.get(i);
        super.addRecord(smartabstractRecord);
      }
    }
  
  }
   
  protected void retrieveSmartstoreDocument() throws Exception
  {
  }

  /**
   * Clean the storage by sending a delete query with meta_documenttype = SH
   */
  @Override
  protected void cleanStorage() throws Exception
  {
    StringBuilder query = new StringBuilder();

    // Produces the query meta_documenttype:SH.
    query.append("meta_documenttype").append(':').append(SmartDocumentType.SH.name());

    if (logger.isInfoEnabled())
      logger.info("delete smart storage for " + SmartDocumentType.SH.name());


    super.sendDeleteQuery(query.toString(), SectionHierarchySmartRecord.class.getSimpleName());
  }


  @Override
  protected String[] getInfostoreSourceTypes()
  {
    return new String[] { SourceType.CATALOGUE.name() };
  }
  
  @Override
  protected String getVersionDocumentType()
  {
    return SmartDocumentType.SH.name();
  }
}

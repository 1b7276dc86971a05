/*
 * Base for the smartstore builders created by BuildRunner. It keeps the BuilderContext and adapts
 * the parent's region-based hooks to region-free ones, so subclasses implement buildDocuments()
 * and cleanStorage() and any regions passed in are ignored. It also assembles a single version
 * record from the metadata of all infostore source types.
 */
package au.com.obbetix.fap.datafactory.smart.builder;

import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.data.VersionRecord;
import au.com.obbetix.datafactory.smart.builder.BuilderRetrievalUtils;
import au.com.obbetix.fap.datafactory.smart.builder.impl.BuilderContext;

import java.util.ArrayList;

public abstract class SmartstoreBuilder extends au.com.obbetix.datafactory.smart.builder.SmartstoreBuilder {

	/**
	 * The same context given to the parent constructor, kept here with the FAP BuilderContext type
	 * for metadata retrieval.
	 */
	protected BuilderContext builderContext;
	public SmartstoreBuilder(String propertyFileName, String xmlRootTag, BuilderContext context, boolean doPost) throws Exception {
		super(propertyFileName, xmlRootTag, context, doPost);
		this.builderContext = context;		
	}	
	
	protected void buildDocuments(Region[] region) throws Exception {
		buildDocuments();
	}

	protected abstract void buildDocuments() throws Exception;

	/**
	 * Builds a version record from the meta data of the infostore source types.
	 * 
	 * @throws Exception
	 */
	protected void buildVersionRecords(Region[] regions) throws Exception {
		String[] sourceTypes = getInfostoreSourceTypes();
		if(null == sourceTypes || sourceTypes.length == 0){
			return;
		}
		ArrayList<MetaData> metaDataList = new ArrayList<MetaData>();
		
		// A null entry ends the method at once, so no version record is added even if earlier
		// types returned metadata.
		for(int i = 0; i < sourceTypes.length; i++ ){
			if(null == sourceTypes[i]){
				return;
			}
			MetaData[] metaDataRecord = BuilderRetrievalUtils.retrieveMetaData(sourceTypes[i], builderContext);
			for(int j = 0; j < metaDataRecord.length; j++){
				metaDataList.add(metaDataRecord[j]);
			}
		}
		
		// Metadata from all source types goes into one VersionRecord; when none was found, no
		// record is added.
		if(metaDataList.size() > 0) {
			// Now we have meta data
			
			VersionRecord version = new VersionRecord();
			String[] versionDescriptors = createVersionDescriptor(metaDataList, version);
			version.setVersionDocType( getVersionDocumentType() );
			version.setVersionDescriptors( versionDescriptors );
			addRecord(version);
		
		}
	}
	
	protected void cleanStorage(Region[] regions) throws Exception {
		
		cleanStorage();
	}

	protected abstract void cleanStorage() throws Exception;
}

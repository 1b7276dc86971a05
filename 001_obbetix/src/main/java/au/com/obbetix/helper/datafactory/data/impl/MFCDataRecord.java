/*
 * Links a VIN to its MFC stream as a SolrJ bean with two write-only fields bound to Vin and
 * MfcStream. Values go in through the setters and come out only in the indexed document.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * MFC stream of a VIN.
 */
public class MFCDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	@Field("Vin")
	private String vin;

	@Field("MfcStream")
	private String mfcStream;

	public MFCDataRecord() {
	}

	public MFCDataRecord(MetaData metaData) {
		super(metaData);
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public void setMfcStream(String mfcStream) {
		this.mfcStream = mfcStream;
	}
}

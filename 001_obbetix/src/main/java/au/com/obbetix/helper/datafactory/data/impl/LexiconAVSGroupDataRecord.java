/*
 * Pairs a group vehicle line with the vehicle lines it covers, as a SolrJ bean bound field by
 * field to GroupVehicleLine and VehicleLines.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Cross-reference lexicon line: a group vehicle line and the single vehicle lines it stands for.
 */
public class LexiconAVSGroupDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	@Field("GroupVehicleLine")
	private String groupVehicleLine;

	/**
	 * A single String, not a collection, so several vehicle lines are held in one value whose
	 * format is set by whoever fills it.
	 */
	@Field("VehicleLines")
	private String vehicleLines;

	public LexiconAVSGroupDataRecord() {
	}

	public LexiconAVSGroupDataRecord(MetaData metaData) {
		super(metaData);
	}

	public String getGroupVehicleLine() {
		return groupVehicleLine;
	}

	public void setGroupVehicleLine(String groupVehicleLine) {
		this.groupVehicleLine = groupVehicleLine;
	}

	public String getVehicleLines() {
		return vehicleLines;
	}

	public void setVehicleLines(String vehicleLines) {
		this.vehicleLines = vehicleLines;
	}
}

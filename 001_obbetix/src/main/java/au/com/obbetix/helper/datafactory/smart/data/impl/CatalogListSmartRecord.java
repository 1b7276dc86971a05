/*
 * Holds one catalogue list entry as a bean that SolrJ maps to a Solr document through the @Field
 * names, and that JPA entities extending it can persist, with the model and menu strings in text
 * columns. No getRecordId is overridden here, so the id is the inherited one. PfcVinUtility groups
 * these records by franchise and vehicle line, then reads the start and end dates and returns the
 * catalogue code of the first record whose dates enclose a build date.
 */
package au.com.obbetix.helper.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import org.apache.solr.client.solrj.beans.Field;

/**
 * One catalogue of a franchise's catalogue list (CL). The builder sets the record id. The cat* fields
 * are stored lower camel case, like the catMarket of the franchise record, and apart from the
 * catalogue list records' own (array) fields.
 */
@MappedSuperclass
public class CatalogListSmartRecord extends AbstractSmartRecord {

	private static final long serialVersionUID = 1L;

	@Field("CatalogueCode")
	private String catalogueCode;

	/**
	 * PfcVinUtility keys the record under the franchise plus this value trimmed; a null or empty
	 * vehicle line leaves the record out of its map, so getCatCode never finds it.
	 */
	@Field("VehicleLine")
	private String vehicleLine;

	@Field("SourceType")
	private String sourceType;

	/**
	 * Kept as text: getCatCode reads it as dd/MM/yyyy, or as an MS-DOS date number when it is one
	 * to five digits, e.g. 20001 gives 20190101; blank or "0" leaves the start open and any other
	 * form throws ParseException.
	 */
	@Field("catStartDate")
	private String catStartDate;

	/**
	 * Read like catStartDate and compared inclusively, so a build on the end day still matches.
	 */
	@Field("catEndDate")
	private String catEndDate;

	@Field("ViSort")
	private String viSort;

	@Field("catModelStrs")
	@Column(columnDefinition = "text")
	private String catModelStrs;

	@Field("catSearchableModels")
	@Column(columnDefinition = "text")
	private String catSearchableModels;

	@Field("catName")
	private String catName;

	@Field("catMenuStr")
	@Column(columnDefinition = "text")
	private String catMenuStr;

	/**
	 * The int fields hold 0, not null, when never set.
	 */
	@Field("catNumber")
	private int catNumber;

	@Field("MenuCategory")
	private int menuCategory;

	@Field("catFranchise")
	private int catFranchise;

	@Field("catDataType")
	private int catDataType;

	@Field("catIsFinal")
	private int catIsFinal;

	@Field("catNoModels")
	private int catNoModels;

	@Override
	public String getMetaDocumenttype() {
		// Fixed to the CL name; no setter can change this record's type.
		return SmartDocumentType.CL.name();
	}

	public String getCatalogueCode() {
		return catalogueCode;
	}

	public void setCatalogueCode(String catalogueCode) {
		this.catalogueCode = catalogueCode;
	}

	public String getVehicleLine() {
		return vehicleLine;
	}

	public void setVehicleLine(String vehicleLine) {
		this.vehicleLine = vehicleLine;
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public String getCatStartDate() {
		return catStartDate;
	}

	public void setCatStartDate(String catStartDate) {
		this.catStartDate = catStartDate;
	}

	public String getCatEndDate() {
		return catEndDate;
	}

	public void setCatEndDate(String catEndDate) {
		this.catEndDate = catEndDate;
	}

	public String getViSort() {
		return viSort;
	}

	public void setViSort(String viSort) {
		this.viSort = viSort;
	}

	public String getCatModelStrs() {
		return catModelStrs;
	}

	public void setCatModelStrs(String catModelStrs) {
		this.catModelStrs = catModelStrs;
	}

	public String getCatSearchableModels() {
		return catSearchableModels;
	}

	public void setCatSearchableModels(String catSearchableModels) {
		this.catSearchableModels = catSearchableModels;
	}

	public String getCatName() {
		return catName;
	}

	public void setCatName(String catName) {
		this.catName = catName;
	}

	public String getCatMenuStr() {
		return catMenuStr;
	}

	public void setCatMenuStr(String catMenuStr) {
		this.catMenuStr = catMenuStr;
	}

	public int getCatNumber() {
		return catNumber;
	}

	public void setCatNumber(int catNumber) {
		this.catNumber = catNumber;
	}

	public int getMenuCategory() {
		return menuCategory;
	}

	public void setMenuCategory(int menuCategory) {
		this.menuCategory = menuCategory;
	}

	public int getCatFranchise() {
		return catFranchise;
	}

	public void setCatFranchise(int catFranchise) {
		this.catFranchise = catFranchise;
	}

	public int getCatDataType() {
		return catDataType;
	}

	public void setCatDataType(int catDataType) {
		this.catDataType = catDataType;
	}

	public int getCatIsFinal() {
		return catIsFinal;
	}

	public void setCatIsFinal(int catIsFinal) {
		this.catIsFinal = catIsFinal;
	}

	public int getCatNoModels() {
		return catNoModels;
	}

	public void setCatNoModels(int catNoModels) {
		this.catNoModels = catNoModels;
	}
}

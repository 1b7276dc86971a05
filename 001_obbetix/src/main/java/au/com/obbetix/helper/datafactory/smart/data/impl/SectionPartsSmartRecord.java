/*
 * Holds one section part line as a SolrJ-mapped bean that JPA entities extending it can persist,
 * with long code, part and AVS lists in text columns. NewPartsSmartRecord extends it and changes
 * only the document type. The id joins the type with the fields that tell part lines apart, and
 * because getRecordId calls getMetaDocumenttype instead of writing PS, a subclass copy of a part
 * line gets an id of its own. Every field outside the id is carried as set and does not change the
 * id.
 */
package au.com.obbetix.helper.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import org.apache.solr.client.solrj.beans.Field;

/**
 * One part line of a catalogue section (PS), from GCAT or CATMAN (SourceType).
 */
@MappedSuperclass
public class SectionPartsSmartRecord extends AbstractSmartRecord {

	private static final long serialVersionUID = 1L;

	/**
	 * Second in the id after the type, so a GCAT line and a CATMAN line with otherwise equal
	 * fields get different ids.
	 */
	@Field("SourceType")
	private String sourceType;

	/**
	 * Not in the id, unlike SourceType: two lines that differ only here share one id.
	 */
	@Field("SmartSourceType")
	private String smartSourceType;

	@Field("CatalogueCode")
	private String catalogueCode;

	@Field("SectionCode")
	private String sectionCode;

	/**
	 * The three group indexes are not in the id; of the section fields only SectionCode is.
	 */
	@Field("MajorGroupIndex")
	private String majorGroupIndex;

	@Field("GroupIndex")
	private String groupIndex;

	@Field("SubGroupIndex")
	private String subGroupIndex;

	/**
	 * In the id, while CatmanCallout and CalloutLex are not, so two lines that differ only in
	 * those share one id.
	 */
	@Field("CalloutCode")
	private String calloutCode;

	@Field("CatmanCallout")
	private String catmanCallout;

	@Field("CalloutLex")
	private String calloutLex;

	/**
	 * An int, so an unset sequence is 0 and adds "0" to the id; besides the type it is the only id
	 * part that can never read "null".
	 */
	@Field("PartSequence")
	private int partSequence;

	/**
	 * Not in the id, and nothing here keeps it in step with the int partSequence.
	 */
	@Field("PartSequenceNo")
	private String partSequenceNo;

	/**
	 * Not in the id: two lines equal in the id fields but with different quantities share one id.
	 */
	@Field("Quantity")
	private String quantity;

	/**
	 * Its whole text goes into the id, so any change to it, even in spacing or order, gives the
	 * line a new id.
	 */
	@Field("EngineeringParts")
	@Column(columnDefinition = "text")
	private String engineeringParts;

	/**
	 * Not in the id; only the EngineeringParts value above is.
	 */
	@Field("StrippedEngineeringParts")
	@Column(columnDefinition = "text")
	private String strippedEngineeringParts;

	@Field("EngineeringPartOSI")
	@Column(columnDefinition = "text")
	private String engineeringPartOSI;

	/**
	 * PartnerParts and the other part numbers below are not in the id either.
	 */
	@Field("PartnerParts")
	@Column(columnDefinition = "text")
	private String partnerParts;

	@Field("PartnerPartOSI")
	@Column(columnDefinition = "text")
	private String partnerPartOSI;

	@Field("AsiaPartNumber")
	private String asiaPartNumber;

	@Field("StrippedAsiaPartNumber")
	private String strippedAsiaPartNumber;

	@Field("Finis")
	private String finis;

	@Field("UsServicePart")
	private String usServicePart;

	@Field("StrippedUsServicePart")
	private String strippedUsServicePart;

	@Field("MotorcraftPartNumber")
	private String motorcraftPartNumber;

	@Field("BasicNumber")
	private String basicNumber;

	@Field("IllustratedFlag")
	private String illustratedFlag;

	/**
	 * AcCodes, ScCodes, LsCodes and the AVS fields are stored as set and left out of the id.
	 */
	@Field("AcCodes")
	@Column(columnDefinition = "text")
	private String acCodes;

	@Field("ScCodes")
	@Column(columnDefinition = "text")
	private String scCodes;

	@Field("LsCodes")
	@Column(columnDefinition = "text")
	private String lsCodes;

	@Field("SectionRemarksAvs")
	@Column(columnDefinition = "text")
	private String sectionRemarksAvs;

	/**
	 * Both dates go into the id as text, so the same part in the same section and callout with
	 * another date range is a separate document.
	 */
	@Field("PartBeginDate")
	private String partBeginDate;

	@Field("PartEndDate")
	private String partEndDate;

	@Field("AvsPart")
	@Column(columnDefinition = "text")
	private String avsPart;

	/**
	 * Kept as text and not in the id.
	 */
	@Field("Counter")
	private String counter;

	/**
	 * Not in the id, so setting the catalogue codes on a part line that already exists keeps its
	 * id.
	 */
	@Field("CatalogueCodes")
	@Column(columnDefinition = "text")
	private String catalogueCodes;

	/**
	 * The document type, source type and the fields the section-parts builder groups parts by, so
	 * that one part line of a section has one document (a null field counts as "null").
	 */
	@Override
	public String getRecordId() {
		// Concatenation runs left to right from a String, so partSequence is appended as text, not
		// added. For source GCAT, catalogue C1, parts E1, section S1, callout 7, begin 20200101,
		// no end and sequence 3 the id is "PSGCATC1E1S1720200101null3"; a NewPartsSmartRecord with
		// the same fields gives "NPGCATC1E1S1720200101null3".
		return getMetaDocumenttype() + sourceType + catalogueCode + engineeringParts + sectionCode + calloutCode + partBeginDate + partEndDate
				+ partSequence;
	}

	@Override
	public String getMetaDocumenttype() {
		// NewPartsSmartRecord overrides this with NP, and getRecordId picks the override up.
		return SmartDocumentType.PS.name();
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public String getSmartSourceType() {
		return smartSourceType;
	}

	public void setSmartSourceType(String smartSourceType) {
		this.smartSourceType = smartSourceType;
	}

	public String getCatalogueCode() {
		return catalogueCode;
	}

	public void setCatalogueCode(String catalogueCode) {
		this.catalogueCode = catalogueCode;
	}

	public String getSectionCode() {
		return sectionCode;
	}

	public void setSectionCode(String sectionCode) {
		this.sectionCode = sectionCode;
	}

	public String getMajorGroupIndex() {
		return majorGroupIndex;
	}

	public void setMajorGroupIndex(String majorGroupIndex) {
		this.majorGroupIndex = majorGroupIndex;
	}

	public String getGroupIndex() {
		return groupIndex;
	}

	public void setGroupIndex(String groupIndex) {
		this.groupIndex = groupIndex;
	}

	public String getSubGroupIndex() {
		return subGroupIndex;
	}

	public void setSubGroupIndex(String subGroupIndex) {
		this.subGroupIndex = subGroupIndex;
	}

	public String getCalloutCode() {
		return calloutCode;
	}

	public void setCalloutCode(String calloutCode) {
		this.calloutCode = calloutCode;
	}

	public String getCatmanCallout() {
		return catmanCallout;
	}

	public void setCatmanCallout(String catmanCallout) {
		this.catmanCallout = catmanCallout;
	}

	public String getCalloutLex() {
		return calloutLex;
	}

	public void setCalloutLex(String calloutLex) {
		this.calloutLex = calloutLex;
	}

	public int getPartSequence() {
		return partSequence;
	}

	public void setPartSequence(int partSequence) {
		this.partSequence = partSequence;
	}

	public String getPartSequenceNo() {
		return partSequenceNo;
	}

	public void setPartSequenceNo(String partSequenceNo) {
		this.partSequenceNo = partSequenceNo;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getEngineeringParts() {
		return engineeringParts;
	}

	public void setEngineeringParts(String engineeringParts) {
		this.engineeringParts = engineeringParts;
	}

	public String getStrippedEngineeringParts() {
		return strippedEngineeringParts;
	}

	public void setStrippedEngineeringParts(String strippedEngineeringParts) {
		this.strippedEngineeringParts = strippedEngineeringParts;
	}

	public String getEngineeringPartOSI() {
		return engineeringPartOSI;
	}

	public void setEngineeringPartOSI(String engineeringPartOSI) {
		this.engineeringPartOSI = engineeringPartOSI;
	}

	public String getPartnerParts() {
		return partnerParts;
	}

	public void setPartnerParts(String partnerParts) {
		this.partnerParts = partnerParts;
	}

	public String getPartnerPartOSI() {
		return partnerPartOSI;
	}

	public void setPartnerPartOSI(String partnerPartOSI) {
		this.partnerPartOSI = partnerPartOSI;
	}

	public String getAsiaPartNumber() {
		return asiaPartNumber;
	}

	public void setAsiaPartNumber(String asiaPartNumber) {
		this.asiaPartNumber = asiaPartNumber;
	}

	public String getStrippedAsiaPartNumber() {
		return strippedAsiaPartNumber;
	}

	public void setStrippedAsiaPartNumber(String strippedAsiaPartNumber) {
		this.strippedAsiaPartNumber = strippedAsiaPartNumber;
	}

	public String getFinis() {
		return finis;
	}

	public void setFinis(String finis) {
		this.finis = finis;
	}

	public String getUsServicePart() {
		return usServicePart;
	}

	public void setUsServicePart(String usServicePart) {
		this.usServicePart = usServicePart;
	}

	public String getStrippedUsServicePart() {
		return strippedUsServicePart;
	}

	public void setStrippedUsServicePart(String strippedUsServicePart) {
		this.strippedUsServicePart = strippedUsServicePart;
	}

	public String getMotorcraftPartNumber() {
		return motorcraftPartNumber;
	}

	public void setMotorcraftPartNumber(String motorcraftPartNumber) {
		this.motorcraftPartNumber = motorcraftPartNumber;
	}

	public String getBasicNumber() {
		return basicNumber;
	}

	public void setBasicNumber(String basicNumber) {
		this.basicNumber = basicNumber;
	}

	public String getIllustratedFlag() {
		return illustratedFlag;
	}

	public void setIllustratedFlag(String illustratedFlag) {
		this.illustratedFlag = illustratedFlag;
	}

	public String getAcCodes() {
		return acCodes;
	}

	public void setAcCodes(String acCodes) {
		this.acCodes = acCodes;
	}

	public String getScCodes() {
		return scCodes;
	}

	public void setScCodes(String scCodes) {
		this.scCodes = scCodes;
	}

	public String getLsCodes() {
		return lsCodes;
	}

	public void setLsCodes(String lsCodes) {
		this.lsCodes = lsCodes;
	}

	public String getSectionRemarksAvs() {
		return sectionRemarksAvs;
	}

	public void setSectionRemarksAvs(String sectionRemarksAvs) {
		this.sectionRemarksAvs = sectionRemarksAvs;
	}

	public String getPartBeginDate() {
		return partBeginDate;
	}

	public void setPartBeginDate(String partBeginDate) {
		this.partBeginDate = partBeginDate;
	}

	public String getPartEndDate() {
		return partEndDate;
	}

	public void setPartEndDate(String partEndDate) {
		this.partEndDate = partEndDate;
	}

	public String getAvsPart() {
		return avsPart;
	}

	public void setAvsPart(String avsPart) {
		this.avsPart = avsPart;
	}

	public String getCounter() {
		return counter;
	}

	public void setCounter(String counter) {
		this.counter = counter;
	}

	public String getCatalogueCodes() {
		return catalogueCodes;
	}

	public void setCatalogueCodes(String catalogueCodes) {
		this.catalogueCodes = catalogueCodes;
	}
}

/*
 * Holds one price line of a part in one country as a SolrJ bean, each field bound to the Solr
 * field named in its annotation, with a plain getter and setter for every field. Every value,
 * prices and dates included, is a String, so the record passes text through unparsed. No field is
 * derived from another and none is validated. The catalogue, section, dCode and suffix fields
 * place the part, the replacement fields link it to other part numbers, and the price, cutoff and
 * percentage fields carry its commercial terms.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Price line of a part in a country. The franchise (meta_sourcefranchise) is bound by the fap subclass.
 */
public class PriceDataRecord extends BaseAbstractDataRecord {

	/**
	 * Serialization version; instances serialized under a different value cannot be read back.
	 */
	private static final long serialVersionUID = 1L;

	@Field("CatalogueCode")
	private String catalogueCode;

	@Field("SectionCode")
	private String sectionCode;

	/**
	 * The Java field dCode maps to the Solr field DCode and its accessors are getDCode and
	 * setDCode. SolrJ binds through the annotated field, so the accessor names do not affect
	 * indexing.
	 */
	@Field("DCode")
	private String dCode;

	/**
	 * Maps to the Solr field Suffix, the same name the GCAT part and section records use for
	 * sectionSuffix.
	 */
	@Field("Suffix")
	private String suffix;

	@Field("PartNumber")
	private String partNumber;

	/**
	 * ReplacedPart, ReplacingPart and SupersedingPartNo are three separate Solr fields; setting
	 * one leaves the others as they were.
	 */
	@Field("ReplacedPart")
	private String replacedPart;

	@Field("ReplacingPart")
	private String replacingPart;

	@Field("SupersedingPartNo")
	private String supersedingPartNo;

	@Field("Description")
	private String description;

	/**
	 * Five numbered remark fields, each bound to its own Solr field rather than to one
	 * multi-valued field.
	 */
	@Field("Remark1")
	private String remark1;

	@Field("Remark2")
	private String remark2;

	@Field("Remark3")
	private String remark3;

	@Field("Remark4")
	private String remark4;

	@Field("Remark5")
	private String remark5;

	/**
	 * DetailFrom and DetailTo are two text bounds held as given; nothing here checks that one
	 * comes before the other.
	 */
	@Field("DetailFrom")
	private String detailFrom;

	@Field("DetailTo")
	private String detailTo;

	/**
	 * Quantity is text here, unlike the int sequence fields of the GCAT part record, so the bean
	 * hands Solr a string, not a number.
	 */
	@Field("Quantity")
	private String quantity;

	@Field("InvySts")
	private String invySts;

	@Field("Procure")
	private String procure;

	/**
	 * Lifetime and LifeLong are distinct Solr fields despite the similar names, each with its own
	 * accessors.
	 */
	@Field("Lifetime")
	private String lifetime;

	@Field("LifeLong")
	private String lifeLong;

	@Field("NewPart")
	private String newPart;

	/**
	 * MaintDate has no format enforced here, so any sorting or comparison on it works on the text.
	 */
	@Field("MaintDate")
	private String maintDate;

	@Field("Model")
	private String model;

	@Field("Body")
	private String body;

	@Field("Reason")
	private String reason;

	/**
	 * Weight, cube and unit pack are text, so any units or decimal places are kept exactly as
	 * supplied.
	 */
	@Field("Weight")
	private String weight;

	@Field("Cube")
	private String cube;

	@Field("UnitPack")
	private String unitPack;

	@Field("TaxCd")
	private String taxCd;

	@Field("DiscountCode")
	private String discountCode;

	@Field("TradeCode")
	private String tradeCode;

	/**
	 * Each of the five price levels is a separate String field, and no arithmetic happens in this
	 * class; a value such as 12.50 is indexed as the text given and keeps its trailing zero.
	 */
	@Field("ListPrice")
	private String listPrice;

	@Field("DistributorPrice")
	private String distributorPrice;

	@Field("WholesalePrice")
	private String wholesalePrice;

	@Field("DealerPrice")
	private String dealerPrice;

	@Field("TradePrice")
	private String tradePrice;

	/**
	 * The cutoff and percentage fields come in numbered pairs, BbCutoff1 with BbPerc1 and
	 * BbCutoff2 with BbPerc2; nothing here ties a cutoff to its percentage.
	 */
	@Field("BbCutoff1")
	private String bbCutoff1;

	@Field("BbPerc1")
	private String bbPerc1;

	@Field("BbCutoff2")
	private String bbCutoff2;

	@Field("BbPerc2")
	private String bbPerc2;

	/**
	 * CountryCode is the only field in this class that names the country of the price.
	 */
	@Field("CountryCode")
	private String countryCode;

	/**
	 * No-argument constructor that SolrJ calls when it binds a query result to this class.
	 */
	public PriceDataRecord() {
	}

	/**
	 * Passes the metadata on to BaseAbstractDataRecord; every data field stays null until its
	 * setter runs.
	 */
	public PriceDataRecord(MetaData metaData) {
		super(metaData);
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

	public String getDCode() {
		return dCode;
	}

	public void setDCode(String dCode) {
		this.dCode = dCode;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getReplacedPart() {
		return replacedPart;
	}

	public void setReplacedPart(String replacedPart) {
		this.replacedPart = replacedPart;
	}

	public String getReplacingPart() {
		return replacingPart;
	}

	public void setReplacingPart(String replacingPart) {
		this.replacingPart = replacingPart;
	}

	public String getSupersedingPartNo() {
		return supersedingPartNo;
	}

	public void setSupersedingPartNo(String supersedingPartNo) {
		this.supersedingPartNo = supersedingPartNo;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRemark1() {
		return remark1;
	}

	public void setRemark1(String remark1) {
		this.remark1 = remark1;
	}

	public String getRemark2() {
		return remark2;
	}

	public void setRemark2(String remark2) {
		this.remark2 = remark2;
	}

	public String getRemark3() {
		return remark3;
	}

	public void setRemark3(String remark3) {
		this.remark3 = remark3;
	}

	public String getRemark4() {
		return remark4;
	}

	public void setRemark4(String remark4) {
		this.remark4 = remark4;
	}

	public String getRemark5() {
		return remark5;
	}

	public void setRemark5(String remark5) {
		this.remark5 = remark5;
	}

	public String getDetailFrom() {
		return detailFrom;
	}

	public void setDetailFrom(String detailFrom) {
		this.detailFrom = detailFrom;
	}

	public String getDetailTo() {
		return detailTo;
	}

	public void setDetailTo(String detailTo) {
		this.detailTo = detailTo;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getInvySts() {
		return invySts;
	}

	public void setInvySts(String invySts) {
		this.invySts = invySts;
	}

	public String getProcure() {
		return procure;
	}

	public void setProcure(String procure) {
		this.procure = procure;
	}

	public String getLifetime() {
		return lifetime;
	}

	public void setLifetime(String lifetime) {
		this.lifetime = lifetime;
	}

	public String getLifeLong() {
		return lifeLong;
	}

	public void setLifeLong(String lifeLong) {
		this.lifeLong = lifeLong;
	}

	public String getNewPart() {
		return newPart;
	}

	public void setNewPart(String newPart) {
		this.newPart = newPart;
	}

	public String getMaintDate() {
		return maintDate;
	}

	public void setMaintDate(String maintDate) {
		this.maintDate = maintDate;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getCube() {
		return cube;
	}

	public void setCube(String cube) {
		this.cube = cube;
	}

	public String getUnitPack() {
		return unitPack;
	}

	public void setUnitPack(String unitPack) {
		this.unitPack = unitPack;
	}

	public String getTaxCd() {
		return taxCd;
	}

	public void setTaxCd(String taxCd) {
		this.taxCd = taxCd;
	}

	public String getDiscountCode() {
		return discountCode;
	}

	public void setDiscountCode(String discountCode) {
		this.discountCode = discountCode;
	}

	public String getTradeCode() {
		return tradeCode;
	}

	public void setTradeCode(String tradeCode) {
		this.tradeCode = tradeCode;
	}

	public String getListPrice() {
		return listPrice;
	}

	public void setListPrice(String listPrice) {
		this.listPrice = listPrice;
	}

	public String getDistributorPrice() {
		return distributorPrice;
	}

	public void setDistributorPrice(String distributorPrice) {
		this.distributorPrice = distributorPrice;
	}

	public String getWholesalePrice() {
		return wholesalePrice;
	}

	public void setWholesalePrice(String wholesalePrice) {
		this.wholesalePrice = wholesalePrice;
	}

	public String getDealerPrice() {
		return dealerPrice;
	}

	public void setDealerPrice(String dealerPrice) {
		this.dealerPrice = dealerPrice;
	}

	public String getTradePrice() {
		return tradePrice;
	}

	public void setTradePrice(String tradePrice) {
		this.tradePrice = tradePrice;
	}

	public String getBbCutoff1() {
		return bbCutoff1;
	}

	public void setBbCutoff1(String bbCutoff1) {
		this.bbCutoff1 = bbCutoff1;
	}

	public String getBbPerc1() {
		return bbPerc1;
	}

	public void setBbPerc1(String bbPerc1) {
		this.bbPerc1 = bbPerc1;
	}

	public String getBbCutoff2() {
		return bbCutoff2;
	}

	public void setBbCutoff2(String bbCutoff2) {
		this.bbCutoff2 = bbCutoff2;
	}

	public String getBbPerc2() {
		return bbPerc2;
	}

	public void setBbPerc2(String bbPerc2) {
		this.bbPerc2 = bbPerc2;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
}

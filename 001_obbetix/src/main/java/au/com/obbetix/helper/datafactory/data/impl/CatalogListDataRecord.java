/*
 * Holds one entry of the catalogue list as a SolrJ bean. Each private field is read from and
 * written to the Solr field named in its @Field annotation, and the String[] fields bind as
 * multi-valued fields. The record is created empty or from MetaData and filled through setters.
 * Array setters store the caller's array itself and getters return that same array, so later
 * changes to it show up in the record.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Catalogue entry of the binary catalogue list (FAPC). CatDataType 3 is a GCAT catalogue.
 */
public class CatalogListDataRecord extends BaseAbstractDataRecord {

	/**
	 * Serialization version pinned rather than derived from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	@Field("CatName")
	private String catName;

	@Field("CatNumber")
	private int catNumber;

	@Field("CatMenuStr")
	private String catMenuStr;

	@Field("CatModelStrs")
	private String[] catModelStrs;

	@Field("CatModelStrsShort")
	private String[] catModelStrsShort;

	@Field("CatSearchableModels")
	private String[] catSearchableModels;

	/**
	 * PubDateFrom and PubDateTo are separate arrays; this class does not check that they have the
	 * same length or pair up by index.
	 */
	@Field("PubDateFrom")
	private String[] pubDateFrom;

	@Field("PubDateTo")
	private String[] pubDateTo;

	@Field("MenuCategory")
	private int menuCategory;

	@Field("CatFranchise")
	private int catFranchise;

	/**
	 * Compared as a raw int; no constants or checks in this class restrict its values.
	 */
	@Field("CatDataType")
	private int catDataType;

	/**
	 * An int rather than a boolean, so any integer can be stored.
	 */
	@Field("CatIsFinal")
	private int catIsFinal;

	/**
	 * A plain int set on its own; nothing here ties it to the length of catModelStrs or the other
	 * model arrays.
	 */
	@Field("CatNoModels")
	private int catNoModels;

	@Field("RectsRef")
	private String[] rectsRef;

	@Field("Flags")
	private String[] flags;

	@Field("CatalogueStyle")
	private int catalogueStyle;

	@Field("CatSource")
	private int catSource;

	/**
	 * SolrJ creates the bean through this constructor when it reads results.
	 */
	public CatalogListDataRecord() {
	}

	/**
	 * Only the base record takes the metadata; ints start at 0 and arrays at null.
	 */
	public CatalogListDataRecord(MetaData metaData) {
		super(metaData);
	}

	public String getCatName() {
		return catName;
	}

	public void setCatName(String catName) {
		this.catName = catName;
	}

	public int getCatNumber() {
		return catNumber;
	}

	public void setCatNumber(int catNumber) {
		this.catNumber = catNumber;
	}

	public String getCatMenuStr() {
		return catMenuStr;
	}

	public void setCatMenuStr(String catMenuStr) {
		this.catMenuStr = catMenuStr;
	}

	public String[] getCatModelStrs() {
		return catModelStrs;
	}

	public void setCatModelStrs(String[] catModelStrs) {
		this.catModelStrs = catModelStrs;
	}

	public String[] getCatModelStrsShort() {
		return catModelStrsShort;
	}

	public void setCatModelStrsShort(String[] catModelStrsShort) {
		this.catModelStrsShort = catModelStrsShort;
	}

	public String[] getCatSearchableModels() {
		return catSearchableModels;
	}

	public void setCatSearchableModels(String[] catSearchableModels) {
		this.catSearchableModels = catSearchableModels;
	}

	public String[] getPubDateFrom() {
		return pubDateFrom;
	}

	public void setPubDateFrom(String[] pubDateFrom) {
		this.pubDateFrom = pubDateFrom;
	}

	public String[] getPubDateTo() {
		return pubDateTo;
	}

	public void setPubDateTo(String[] pubDateTo) {
		this.pubDateTo = pubDateTo;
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

	public void setRectsRef(String[] rectsRef) {
		this.rectsRef = rectsRef;
	}

	public void setFlags(String[] flags) {
		this.flags = flags;
	}

	public void setCatalogueStyle(int catalogueStyle) {
		this.catalogueStyle = catalogueStyle;
	}

	public void setCatSource(int catSource) {
		this.catSource = catSource;
	}
}

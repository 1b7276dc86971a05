/*
 * Ties each section hierarchy field to a source value string and finds a field by that value.
 */
package au.com.obbetix.fap.datafactory.data;

public enum Gi4SectionHierarchyFieldValues {
	CatalogueException("PD"), MajorGroupIndex("GI4"), GroupIndex("GI4"), SubGroupIndex("GI4"), SectionCode("GI4"), IllustrationCode(
			"GI4"), SourceType("GI4"), MajorGroupLex("12949"), GroupLex("12949"), SubGroupLex("12949");

	private String fieldValue;

	Gi4SectionHierarchyFieldValues(String fieldValue) {
		this.fieldValue = fieldValue;
	}

	/**
	 * get enum by field value
	 * 
	 * @param fieldValue
	 * 
	 * @return enum
	 */
	public static Gi4SectionHierarchyFieldValues getByFieldValue(String fieldValue) {
		if (fieldValue != null) {
			for (Gi4SectionHierarchyFieldValues value : values()) {
				// Several constants share a value (six use "GI4", three "12949"), so the first in
				// declaration order wins: "GI4" yields MajorGroupIndex.
				if (value.fieldValue.equals(fieldValue)) {
					return value;
				}
			}
		}
		// A null value or one with no match gives null.
		return null;
	}

	/**
	 * get fieldValue
	 * 
	 * @return fieldValue (string)
	 */
	public String getFieldValue() {
		return fieldValue;
	}
}

package au.com.obbetix.helper.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.data.VersionRecord;
import au.com.obbetix.datafactory.smart.data.VersionSummaryRecord;
import au.com.obbetix.helper.datafactory.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Folds the version records of a smartstore into its summary document.
 */
public class VersionSummarySmartstoreBuilder {

	/**
	 * One summary descriptor per descriptor of each version record, in the order given:
	 * "versionDocType|region|descriptor" (a missing value is empty; a record without descriptors
	 * still gives one).
	 */
	public static VersionSummaryRecord createVersionSummaryDocument(List<VersionRecord> versions) {
		List<String> descriptors = new ArrayList<String>();
		for (VersionRecord version : versions) {
			String prefix = Utils.notNull(version.getVersionDocType()) + "|" + Utils.notNull(version.getMetaSourceRegion()) + "|";
			String[] versionDescriptors = version.getVersionDescriptors();
			if (versionDescriptors == null || versionDescriptors.length == 0) {
				descriptors.add(prefix);
			} else {
				for (String descriptor : versionDescriptors) {
					descriptors.add(prefix + Utils.notNull(descriptor));
				}
			}
		}
		VersionSummaryRecord summary = new VersionSummaryRecord();
		summary.setVersionDescriptors(descriptors.toArray(new String[descriptors.size()]));
		return summary;
	}
}

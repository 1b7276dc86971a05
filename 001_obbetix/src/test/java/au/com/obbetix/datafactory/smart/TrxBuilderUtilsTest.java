package au.com.obbetix.datafactory.smart;

import static org.junit.Assert.assertEquals;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GCatAVSDataRecord;
import au.com.obbetix.helper.datafactory.smart.builder.impl.trx.BuilderUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class TrxBuilderUtilsTest {

	private static GCatAVSDataRecord avs(String suffix, int sequenceNumber) {
		GCatAVSDataRecord record = new GCatAVSDataRecord();
		record.setCatalogueCode("C1");
		record.setSectionCode("S01");
		record.setSectionSuffix(suffix);
		record.setPartSequence(5);
		record.setProductType("A");
		record.setSequenceNumber(sequenceNumber);
		return record;
	}

	/**
	 * The section-parts builder looks part AVS up by catalogue + section + part sequence + suffix
	 * ("" for none) + product type, and pairs the list with the part dates in file order.
	 */
	@Test
	public void gcatPartAvsAreKeyedByThePartKeyInFileOrder() {
		GCatAVSDataRecord second = avs(null, 9);
		GCatAVSDataRecord first = avs(null, 7);
		GCatAVSDataRecord suffixed = avs("X", 8);
		List<BaseAbstractDataRecord> records = Arrays.<BaseAbstractDataRecord> asList(second, suffixed, first);

		Map<String, List<GCatAVSDataRecord>> map = BuilderUtils.createGCatAvsMapSectionParts(records);

		assertEquals(Arrays.asList(first, second), map.get("C1S015A"));
		assertEquals(Arrays.asList(suffixed), map.get("C1S015XA"));
		assertEquals(2, map.size());
	}
}
